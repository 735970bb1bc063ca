package com.alreto.ado.ModelBeans.payment.transfer;

import android.util.Log;

import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;

import java.util.Comparator;

public class ComparePayment implements Comparator<PaymentTypeBean> {

    @Override
    public int compare(PaymentTypeBean o1, PaymentTypeBean o2) {

        // Items whose name starts with "M" come first, then the larger id comes first. A
        // null name on either item throws.
        boolean m1 = o1.getNombre().startsWith("M");
        boolean m2 = o2.getNombre().startsWith("M");
        if(m1 != m2 ? m1 : o1.getId()>o2.getId()) {
            Log.d("Prueba", "Exito MENOS UNO");
            return -1;
        } else if (m1 == m2 && o1.getId() == o2.getId()) {
            Log.d("Prueba", "Exito ZERO");
            return 0;
        } else {
            Log.d("Prueba", "Exito UNO");
            return 1;
        }
    }
}
