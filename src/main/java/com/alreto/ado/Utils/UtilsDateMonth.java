package com.alreto.ado.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates with the month by its Spanish name.
 */
public class UtilsDateMonth {

    /** A "dd/MM/yyyy HH:mm:ss" date in the pattern, months in Spanish without a dot (e.g. "05 ene 24"); the text as it is when it is no such date. */
    public static String formatToDateHour(String date, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, new Locale("es", "MX"))
                    .format(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).parse(date)).replace(".", "");
        } catch (ParseException e) {
            return date;
        }
    }
}
