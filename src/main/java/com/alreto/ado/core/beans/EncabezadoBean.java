package com.alreto.ado.core.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The header of a ticketing answer: its code and message.
 */
public class EncabezadoBean implements Serializable {
    @SerializedName("codigo")
    private String codigo;
    @SerializedName("mensaje")
    private String mensaje;

    public String getCodigo() {
        return codigo;
    }

    public String getMensaje() {
        return mensaje;
    }
}
