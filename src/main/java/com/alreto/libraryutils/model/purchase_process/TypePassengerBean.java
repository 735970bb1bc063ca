package com.alreto.libraryutils.model.purchase_process;

import java.io.Serializable;

/**
 * A ticket type a run sells: the passenger type (name, idTypePassenger), the fare (nameComplement,
 * idTypeTicket, idPromocion) and its prices; once sold to a passenger, the seat and the locked
 * ticket's id; its additional service, and the coupon applied to it (code, its id, percentage
 * and the amount taken off).
 */
public class TypePassengerBean implements Serializable {
    public int id;
    public String name;
    public String nameComplement;
    public int idTypePassenger;
    public int idTypeTicket;
    public int idPromocion;
    public float tarifaPV;
    public int seat;
    public String seatName;
    public String idBoletoBloqueado;
    public AdditionalServices additionalServices = new AdditionalServices();
    public String codigoUnico;
    public float impCodigoUnico;
    public float porcCodigoUnico;
    public int idCodigoUnico;
    private float total;
    private float price;
    private float iva;

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    /** The price without IVA. */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getIva() {
        return iva;
    }

    public void setIva(float iva) {
        this.iva = iva;
    }

    public String getIdBoletoBloqueado() { return idBoletoBloqueado; }

    public AdditionalServices getAdditionalServices() { return additionalServices; }
}
