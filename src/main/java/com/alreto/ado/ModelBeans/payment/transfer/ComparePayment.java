package com.alreto.ado.ModelBeans.payment.transfer;

import android.util.Log;

import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;

import java.util.Comparator;

public class ComparePayment implements Comparator<PaymentTypeBean> {

    @Override
    public int compare(PaymentTypeBean o1, PaymentTypeBean o2) {

        // Returns -1 only when the left item has the larger id and its name starts with "M". A
        // null name on the left item throws.
        if(o1.getId()>o2.getId() && o1.getNombre().startsWith("M")) {
            Log.d("Prueba", "Exito MENOS UNO");
            return -1;
        } else if (o1.getId()<o2.getId() && o1.getNombre().startsWith("C")) {
            Log.d("Prueba", "Exito ZERO");
            return 0;
        } else {
            Log.d("Prueba", "Exito UNO");
            return 1;
        }
    }
}
