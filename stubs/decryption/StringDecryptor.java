package decryption;

/**
 * Stand-in for the device-check SDK's string hider of its lifecycle code (not served). It decodes
 * nothing: each call hands back the text it is given.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decodeTripleKey(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeDoubleKey(String text, char first, char second) {
        return text;
    }
}
