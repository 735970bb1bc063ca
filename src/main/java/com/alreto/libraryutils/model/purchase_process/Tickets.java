package com.alreto.libraryutils.model.purchase_process;

/** A ticket chosen on the seat map: its seat, passenger type, fare and prices. */
public class Tickets {
    public int asiento;
    public int idTipoPasajero;
    public int idTipoBoleto;
    public int idPromocion;
    public String nombreBoleto;
    public String seatName;
    public float tarifaPV;
    public float total;
    public float iva;
    public float precioSinIVA;

    public float getTotal() {
        return total;
    }
}
