package com.alreto.ado.Factory;

import android.os.Build;

import com.alreto.ado.core.utils.UtilsConstants;

/**
 * Session set-up after a log-in.
 */
public class LoginFactory {

    /** Records this device's name for the device records (bitacora) of the session. */
    public static void getInfoDeviceInLogin() {
        UtilsConstants._NAME_DEVICE = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
