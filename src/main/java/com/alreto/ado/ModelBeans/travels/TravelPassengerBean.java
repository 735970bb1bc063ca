package com.alreto.ado.ModelBeans.travels;

import java.io.Serializable;

/**
 * A passenger's ticket in a sold trip.
 */
public class TravelPassengerBean implements Serializable {
    private String folioBoleto;
    private String nombre;

    public String getFolioBoleto() { return folioBoleto; }

    public String getNombre() { return nombre; }
}
