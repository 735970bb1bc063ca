package com.alreto.ado.Factory;

import com.alreto.ado.ModelBeans.DatosCorridaBean;

/**
 * Builds searches of runs.
 */
public class SearchFactory {

    /** A one-way search from origin to destination on the given date, made at the given moment. */
    public static DatosCorridaBean runs(String idOrigen, String idDestino, String fechaIda, String fechaConsulta) {
        return new DatosCorridaBean(idOrigen, idDestino, fechaIda, null, fechaConsulta);
    }

    /** A search with its return date ("dd/MM/yyyy HH:mm"), or one way when that is null. */
    public static DatosCorridaBean runs(String idOrigen, String idDestino, String fechaIda, String fechaRegreso, String fechaConsulta) {
        return new DatosCorridaBean(idOrigen, idDestino, fechaIda, fechaRegreso, fechaConsulta);
    }
}
