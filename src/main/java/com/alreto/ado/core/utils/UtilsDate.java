package com.alreto.ado.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class UtilsDate {

    /** The date written in one pattern, rewritten in another; the text as it is when it is no such date. */
    public static String formatToDateCustom(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static Date dateNow() {
        return new Date();
    }

    /** The date as "dd-MM-yyyy HH:mm". */
    public static String formatToString(Date date) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(date);
    }

    /** The date in the pattern. */
    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** This moment as "yyyy-MM-dd HH:mm:ss". */
    public static String stringDateNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dateNow());
    }

    /** A "dd/MM/yyyy" date in the given pattern, in Spanish (e.g. "sáb 20 de dic 2026"); the text as it is when it is no such date. */
    public static String formatToDate(String date, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, new Locale("es", "MX")).format(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
