package com.alreto.ado.views.activities.payment;

import android.os.Bundle;

import com.alreto.ado.views.App;

/**
 * Written in place of the base that Hilt's processor generates for ActPaymentMercadoPago: injects the
 * screen from the App's graph before onCreate. The payment screens' base is ActPaymentBase.
 */
public abstract class Hilt_ActPaymentMercadoPago extends ActPaymentBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.INSTANCE.getGraph().injectActPaymentMercadoPago((ActPaymentMercadoPago) this);
        super.onCreate(savedInstanceState);
    }
}
