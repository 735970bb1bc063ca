package com.belnevio;

import java.util.Map;

/** Stand-in for the device-check SDK's answer as a map (not served). */
public interface InMobileStringObjectMapCallback {
    void onComplete(Map<String, Object> result, InMobileException error);
}
