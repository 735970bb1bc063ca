/*
 * Holds one fare of a passenger type as the seat map delivers it, with getters and setters for
 * every field and no logic of its own. The amounts are float, so they are binary floating point
 * rather than exact cents.
 */
package com.alreto.ado.ModelBeans.SeatsSelection;

/** A fare of a passenger type: its name, prices with and without IVA, and the seats left at it. */
public class Precio {
    private String nombre;
    private String descripcion;
    /**
     * total is the price with IVA. iva and precioSinIVA are stored separately, and nothing here
     * checks that they add up to total.
     */
    private float total;
    private float iva;
    private float precioSinIVA;
    private float tarifaPV;
    /**
     * How many seats remain at this fare; nothing in this class lowers it when a seat is chosen.
     */
    private int availableSeats;
    private int idPromocion;
    private int idTipoBoleto;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getIva() {
        return iva;
    }

    public void setIva(float iva) {
        this.iva = iva;
    }

    public float getPrecioSinIVA() {
        return precioSinIVA;
    }

    public void setPrecioSinIVA(float precioSinIVA) {
        this.precioSinIVA = precioSinIVA;
    }

    public float getTarifaPV() {
        return tarifaPV;
    }

    public void setTarifaPV(float tarifaPV) {
        this.tarifaPV = tarifaPV;
    }

    public int getAvailableSeats() {
        return availableSeats;
    }

    public void setAvailableSeats(int availableSeats) {
        this.availableSeats = availableSeats;
    }

    public int getIdPromocion() {
        return idPromocion;
    }

    public void setIdPromocion(int idPromocion) {
        this.idPromocion = idPromocion;
    }

    public int getIdTipoBoleto() {
        return idTipoBoleto;
    }

    public void setIdTipoBoleto(int idTipoBoleto) {
        this.idTipoBoleto = idTipoBoleto;
    }
}
