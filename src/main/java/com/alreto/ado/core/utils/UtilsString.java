package com.alreto.ado.core.utils;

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

    /** Where text first holds search, or -1. */
    public static int searchIndex(String text, String search) {
        return text.indexOf(search);
    }

    /** The address with "https://" in front when it names no scheme. */
    public static String concatHTTPS(String url) {
        return url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*") ? url : "https://" + url;
    }
}
