package com.alreto.ado.ModelBeans.SeatsSelection;

import com.google.gson.JsonArray;

/**
 * The seats locked for a purchase: its operation number, the run and date, and each locked
 * ticket (its seat, passenger type and fare, and the id that unlocks it, idBoletoBloqueado).
 */
public class LockSeatMain {
    private String numeroOperacion;
    private String idCorrida;
    private String fechaCorrida;
    private JsonArray boletosBloqueados;

    public String getNumeroOperacion() {
        return numeroOperacion;
    }

    public String getIdCorrida() {
        return idCorrida;
    }

    public String getFechaCorrida() {
        return fechaCorrida;
    }

    public JsonArray getBoletosBloqueados() {
        return boletosBloqueados;
    }
}
