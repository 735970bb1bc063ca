package com.alreto.ado.core.utils;

import android.os.Build;

/**
 * Values shared across the app: this device's name, the signed-in affiliate's point of sale and the
 * patterns of a customer's names (letters, accents and spaces).
 */
public class UtilsConstants {
    public static String _NAME_DEVICE = Build.MANUFACTURER + " " + Build.MODEL;
    public static int _ID_PUNTO_VENTA_AFILIADO;
    public static final String PATTERN_NAME = "[A-Za-zÁÉÍÓÚÜÑáéíóúüñ ]{2,40}";
    public static final String PATTERN_LASTNAME = "[A-Za-zÁÉÍÓÚÜÑáéíóúüñ ]{2,60}";
    /** The holder's name as printed on a card. */
    public static final String PATTERN_NAME_CARD = "[A-Za-zÑñ ]{2,60}";
}
