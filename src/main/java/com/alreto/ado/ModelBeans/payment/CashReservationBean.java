package com.alreto.ado.ModelBeans.payment;

/**
 * A purchase reserved to be paid in cash: the reservation number, the payment reference to give
 * at the bank or store, the amount and the time limit to pay.
 */
public class CashReservationBean {
    private String numeroReservacion;
    private String referencia;
    private String importeTotal;
    private String fechaLimite;

    public String getNumeroReservacion() {
        return numeroReservacion;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getImporteTotal() {
        return importeTotal;
    }

    public String getFechaLimite() {
        return fechaLimite;
    }
}
