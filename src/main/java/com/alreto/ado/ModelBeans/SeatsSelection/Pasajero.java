package com.alreto.ado.ModelBeans.SeatsSelection;

import java.util.ArrayList;

/** A passenger type of a run ("Adulto", "Niño", "INAPAM") with its fares. */
public class Pasajero {
    private String nombre;
    private int idTipoPasajero;
    private ArrayList<Precio> precios;

    public String getNombre() {
        return nombre;
    }

    public int getIdTipoPasajero() {
        return idTipoPasajero;
    }

    public ArrayList<Precio> getPrecios() {
        return precios;
    }

    public void setPrecios(ArrayList<Precio> precios) {
        this.precios = precios;
    }
}
