package com.alreto.ado.ModelBeans.payment;

import java.util.ArrayList;

/**
 * The payment methods the server offers for a purchase.
 */
public class PaymentMehodsMain {
    private ArrayList<PaymentTypeBean> tipoPago = new ArrayList<>();

    public ArrayList<PaymentTypeBean> getTipoPago() {
        return tipoPago;
    }
}
