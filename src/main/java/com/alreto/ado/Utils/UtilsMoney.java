package com.alreto.ado.Utils;

import java.util.Locale;

/** Amounts as the screens show them. */
public class UtilsMoney {

    /** The amount in pesos with thousands separators and two decimals, e.g. "$1,234.50". */
    public static String currencyFormat(double amount) {
        return String.format(Locale.US, "$%,.2f", amount);
    }
}
