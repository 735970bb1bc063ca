package com.alreto.ado.Utils;

import android.os.Build;

/**
 * Facts about this device.
 */
public class UtilsDevice {

    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
