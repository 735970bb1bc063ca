package com.belnevio;

/** Stand-in for the device-check SDK's error (not served). */
public class InMobileException extends Exception {
    public InMobileException(String message, Throwable cause) {
        super(message, cause);
    }
}
