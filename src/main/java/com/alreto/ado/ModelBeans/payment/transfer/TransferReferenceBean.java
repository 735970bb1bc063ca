package com.alreto.ado.ModelBeans.payment.transfer;

/**
 * The reference to pay a purchase by bank transfer: the bank and account (or CLABE) to pay to, the
 * beneficiary, the reference to quote and the amount.
 */
public class TransferReferenceBean {
    private String banco;
    private String beneficiario;
    private String cuenta;
    private String clabe;
    private String referencia;
    private String importe;

    public String getBanco() { return banco; }
    public String getBeneficiario() { return beneficiario; }
    public String getCuenta() { return cuenta; }
    public String getClabe() { return clabe; }
    public String getReferencia() { return referencia; }
    public String getImporte() { return importe; }
}
