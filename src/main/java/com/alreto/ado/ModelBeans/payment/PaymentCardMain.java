package com.alreto.ado.ModelBeans.payment;

import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferRun;

/**
 * A confirmed sale as the payment answers return it (the card's sale confirmation, the wallet
 * sale's status): its operation number, its total and its runs with their tickets.
 */
public class PaymentCardMain {
    private String numeroOperacion;
    private String importeTotal;
    private PaymentTransferRun corridaIda;
    private PaymentTransferRun corridaRegreso;

    public String getNumeroOperacion() {
        return numeroOperacion;
    }

    public String getImporteTotal() {
        return importeTotal;
    }

    public PaymentTransferRun getCorridaIda() {
        return corridaIda;
    }

    public PaymentTransferRun getCorridaRegreso() {
        return corridaRegreso;
    }
}
