package com.alreto.ado.Factory;

/**
 * Where the server keeps the picture of a brand's service class.
 */
public class AmenitiesFactory {

    /** The picture's path under the API's base address. */
    public static String getImageClassService(int idClaseServicio, int idMarca) {
        return String.format("imagenes/servicios/%s_%s.png", idMarca, idClaseServicio);
    }
}
