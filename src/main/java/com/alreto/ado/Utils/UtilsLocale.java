package com.alreto.ado.Utils;

import java.util.Locale;

/** Amounts in the app's locale. */
public class UtilsLocale {

    /** The amount with thousands separators and two decimals, without the currency sign, e.g. "1,234.50". */
    public static String currencyFormatFromAmount(float amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }
}
