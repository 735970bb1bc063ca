package internal;

/**
 * Stand-in for the device-check SDK's string hider (not served). It decodes nothing: each call
 * hands back the text it is given.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decryptShort(String text, char first, char second) {
        return text;
    }

    public static String decryptLong(String text, char first, char second, char third) {
        return text;
    }
}
