package com.alreto.ado.ModelBeans;

/** A locked ticket and whether a coupon code can apply to it (its fare takes no other discount). */
public class BoletoParaCuponBean {
    private String idBoletoBloqueado;
    private boolean aplicaCodigo;

    public String getIdBoletoBloqueado() {
        return idBoletoBloqueado;
    }

    public boolean getAplicaCodigo() {
        return aplicaCodigo;
    }
}
