package com.alreto.ado.views.activities.payment;

import android.os.Bundle;

import com.alreto.ado.views.App;

/**
 * Written in place of the base that Hilt's processor generates for ActPaymentMethods: injects the
 * screen from the App's graph before onCreate. The payment screens' base is ActPaymentBase.
 */
public abstract class Hilt_ActPaymentMethods extends ActPaymentBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.INSTANCE.getGraph().injectActPaymentMethods((ActPaymentMethods) this);
        super.onCreate(savedInstanceState);
    }
}
