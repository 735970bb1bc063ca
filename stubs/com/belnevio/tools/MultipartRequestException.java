package com.belnevio.tools;

/** Stand-in for the device-check SDK's sending error (not served): a tag, a message and a cause's text. */
public class MultipartRequestException extends Exception {
    public MultipartRequestException(String tag, String message, String detail) {
        super(message);
    }
}
