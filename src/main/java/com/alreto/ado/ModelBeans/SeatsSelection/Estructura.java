package com.alreto.ado.ModelBeans.SeatsSelection;

/**
 * One cell of a bus: its row and column, its kind ("ASIENTO" or "PASILLO"), its seat number (null
 * in the aisle) and its state: "DP" free, "OC" taken, "SL" chosen by this purchase, "USL" chosen
 * and being changed.
 */
public class Estructura {
    private String tipo;
    private String estatus;
    private Integer asiento;
    private int columna;
    private int fila;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public Integer getAsiento() {
        return asiento;
    }

    public void setAsiento(Integer asiento) {
        this.asiento = asiento;
    }

    public int getColumna() {
        return columna;
    }

    public void setColumna(int columna) {
        this.columna = columna;
    }

    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }
}
