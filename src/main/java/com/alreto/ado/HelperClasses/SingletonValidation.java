package com.alreto.ado.HelperClasses;

/**
 * State of the payment being confirmed: its authorization number, whether the screen is in its
 * confirmation step, and the chosen payment type. Reached through App.getSingletonValidation().
 */
public class SingletonValidation {
    private String numberAuthorization;
    private boolean esConfirmacion;
    private int idFormaPago;

    public String getNumberAuthorization() {
        return numberAuthorization;
    }

    public void setNumberAuthorization(String numberAuthorization) {
        this.numberAuthorization = numberAuthorization;
    }

    public boolean isEsConfirmacion() {
        return esConfirmacion;
    }

    public void setEsConfirmacion(boolean esConfirmacion) {
        this.esConfirmacion = esConfirmacion;
    }

    public void setIdFormaPago(int idFormaPago) {
        this.idFormaPago = idFormaPago;
    }

    public void cleanAll() {
        numberAuthorization = null;
        esConfirmacion = false;
        idFormaPago = 0;
    }
}
