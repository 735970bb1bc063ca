package com.alreto.ado.core.utils;

/**
 * Text helpers.
 */
public class UtilsString {

    /** Where text first holds search, or -1. */
    public static int searchIndex(String text, String search) {
        return text.indexOf(search);
    }
}
