/*
 * Generic response envelope that Gson fills from JSON. It holds two header objects keyed
 * "encabezado" and "header", a "message" string, and two payload slots, "result" and "contenido",
 * both typed T. Plain getters and setters expose each field on its own, and nothing links the
 * paired fields.
 */
package com.alreto.ado.core.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonResponseBean<T> implements Serializable {
    @Expose
    @SerializedName("encabezado")
    private EncabezadoBean encabezado;

    @Expose
    @SerializedName("header")
    private HeaderBean header;

    @Expose
    @SerializedName("result")
    private T result;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("contenido")
    private T contenido;

    public EncabezadoBean getEncabezado() {
        return encabezado;
    }

    public void setEncabezado(EncabezadoBean encabezado) {
        this.encabezado = encabezado;
    }

    public T getContenido() {
        return contenido;
    }

    public void setContenido(T contenido) {
        this.contenido = contenido;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }
    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reports only encabezado and contenido; header, result and message never appear in the
     * output.
     */
    @Override
    public String toString() {
        return "CommonResponseBean{" +
                "encabezado=" + encabezado +
                ", contenido=" + contenido +
                '}';
    }
}
