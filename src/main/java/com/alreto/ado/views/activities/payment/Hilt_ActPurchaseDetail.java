package com.alreto.ado.views.activities.payment;

import android.os.Bundle;

import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;

/**
 * Written in place of the base that Hilt's processor generates for ActPurchaseDetail: injects
 * ActPurchaseDetail from the App's graph before onCreate.
 */
public abstract class Hilt_ActPurchaseDetail extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.INSTANCE.getGraph().injectActPurchaseDetail((ActPurchaseDetail) this);
        super.onCreate(savedInstanceState);
    }
}
