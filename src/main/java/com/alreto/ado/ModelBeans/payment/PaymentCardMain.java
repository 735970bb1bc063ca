package com.alreto.ado.ModelBeans.payment;

import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferRun;

/**
 * The app server's answer to a confirmed sale: the operation, the bank's authorization, the total
 * charged and the runs paid.
 */
public class PaymentCardMain {
    private String numeroOperacion;
    private String numeroAutorizacion;
    private String importeTotal;
    private PaymentTransferRun corridaIda;
    private PaymentTransferRun corridaRegreso;

    public String getNumeroOperacion() { return numeroOperacion; }
    public String getNumeroAutorizacion() { return numeroAutorizacion; }
    public String getImporteTotal() { return importeTotal; }
    public PaymentTransferRun getCorridaIda() { return corridaIda; }
    public PaymentTransferRun getCorridaRegreso() { return corridaRegreso; }
}
