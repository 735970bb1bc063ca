package com.alreto.ado.core.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {
    private static final String TAG = "ADO";

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
