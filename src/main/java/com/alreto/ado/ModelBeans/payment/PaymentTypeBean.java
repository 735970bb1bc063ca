package com.alreto.ado.ModelBeans.payment;

import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;

import java.util.ArrayList;

/**
 * A payment method offered for the purchase ("tipoPago"): 1 cash, 2 card, 3 PayPal, 4 transfer,
 * 7 wallet, 10 Mercado Pago; its image and its ways to pay.
 */
public class PaymentTypeBean {
    private int id;
    private String nombre;
    private String imagen;
    private ArrayList<PaymentMethodsBean> formasPago = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public ArrayList<PaymentMethodsBean> getFormasPago() {
        return formasPago;
    }
}
