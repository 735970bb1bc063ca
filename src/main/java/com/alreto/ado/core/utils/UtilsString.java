package com.alreto.ado.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers.
 */
public class UtilsString {

    /** A decimal amount as money text, e.g. "1250.5" as "$1,250.50". */
    public static String coinFormat(String amount) {
        return new DecimalFormat("$#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(amount));
    }

    /** The amount as money text in the given pattern, e.g. 1250.5 in "$#,###,###,###.00" as "$1,250.50". */
    public static String coinFormat(double amount, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** Where text first holds search, or -1. */
    public static int searchIndex(String text, String search) {
        return text.indexOf(search);
    }

    /** The address with "https://" in front when it names no scheme. */
    public static String concatHTTPS(String url) {
        return url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*") ? url : "https://" + url;
    }

    /**
     * The amount to the given decimals with the given rounding, except that an amount exactly
     * halfway (its only digit past them a 5, as 10.125 to two) is rounded down, e.g. 10.125 to
     * 10.12 and 10.126 to 10.13 with HALF_UP.
     */
    public static double roundAmountHalfUpExceptDot5(double amount, int decimals, RoundingMode roundingMode) {
        return roundAmountHalfUpExceptDot5((float) amount, decimals, roundingMode);
    }

    public static float roundAmountHalfUpExceptDot5(float amount, int decimals, RoundingMode roundingMode) {
        BigDecimal value = new BigDecimal(Float.toString(amount));
        boolean halfway = value.scale() == decimals + 1 && value.unscaledValue().abs().mod(BigDecimal.TEN.toBigInteger()).intValue() == 5;
        return value.setScale(decimals, halfway ? RoundingMode.DOWN : roundingMode).floatValue();
    }

    /** A seat number as shown on a ticket, two digits at least: "5" as "05". */
    public static String seatFormat(String seat) {
        return seat.length() < 2 ? "0" + seat : seat;
    }
}
