/*
 * Holds the detail of one bought trip as the server returns it. Every field has only a getter, and
 * the class is Serializable, so the whole detail, passengers included, can be written with Java
 * serialization.
 */
package com.alreto.ado.ModelBeans.travels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The detail of a bought trip: route, times ("dd/MM/yyyy HH:mm:ss"), payment and its passengers.
 * idTipoPago is null for a ticket bought at the ticket office.
 */
public class TravelDetailMain implements Serializable {
    private String nombreOrigen;
    private String nombreDestino;
    private int idOrigen;
    private int idDestino;
    private int idMarca;
    private int idClaseServicio;
    private String fecHorSal;
    private String fecHorLle;
    /**
     * Boxed so that it can be null. Unboxing getIdTipoPago() into an int for a ticket-office
     * purchase throws NullPointerException, so compare it as an Integer or check for null first.
     */
    private Integer idTipoPago;
    private String metodoPago;
    private String numeroTarjeta;
    private String tipoTarjeta;
    private ArrayList<TravelPassengerBean> pasajeros;

    public String getNombreOrigen() { return nombreOrigen; }

    public String getNombreDestino() { return nombreDestino; }

    public int getIdOrigen() { return idOrigen; }

    public int getIdDestino() { return idDestino; }

    public int getIdMarca() { return idMarca; }

    public int getIdClaseServicio() { return idClaseServicio; }

    public String getFecHorSal() { return fecHorSal; }

    public String getFecHorLle() { return fecHorLle; }

    public Integer getIdTipoPago() { return idTipoPago; }

    public String getMetodoPago() { return metodoPago; }

    public String getNumeroTarjeta() { return numeroTarjeta; }

    public String getTipoTarjeta() { return tipoTarjeta; }

    public ArrayList<TravelPassengerBean> getPasajeros() { return pasajeros; }
}
