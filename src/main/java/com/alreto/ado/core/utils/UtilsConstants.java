package com.alreto.ado.core.utils;

import android.os.Build;

/**
 * Values shared across the app: this device's name and the signed-in affiliate's point of sale.
 */
public class UtilsConstants {
    public static String _NAME_DEVICE = Build.MANUFACTURER + " " + Build.MODEL;
    public static int _ID_PUNTO_VENTA_AFILIADO;
}
