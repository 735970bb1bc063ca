package com.belnevio;

/** Stand-in for the device-check SDK's untyped answer (not served). */
public interface InMobileCallback {
    void onComplete(Object result, InMobileException error);
}
