package com.alreto.ado.Utils;

/** The texts of the screens shown when a search finds nothing to sell. */
public class EmptyStateScreenUtils {

    /** The message (HTML) for a search of the given seats from origin to destination on a date that found none. */
    public static String getMessage(int seats, String origin, String destination, String date) {
        return "<b>¡Lo sentimos!</b><br>No encontramos " + seats + (seats == 1 ? " asiento" : " asientos")
                + " de " + origin + " a " + destination + " para el " + date + ".<br>Por favor cambia tu búsqueda.";
    }
}
