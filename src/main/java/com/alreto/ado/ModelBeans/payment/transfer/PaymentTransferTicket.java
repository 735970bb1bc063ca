package com.alreto.ado.ModelBeans.payment.transfer;

/**
 * A ticket of a paid order's run, as the payment answers return it.
 */
public class PaymentTransferTicket {
    private String nombrePasajero;

    public String getNombrePasajero() {
        return nombrePasajero;
    }
}
