package com.alreto.ado.views.activities;

import android.os.Bundle;

import com.alreto.ado.views.App;

/**
 * Written in place of the base that Hilt's processor generates for ActPassengerData: injects
 * ActPassengerData from the App's graph before onCreate.
 */
public abstract class Hilt_ActPassengerData extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.INSTANCE.getGraph().injectActPassengerData((ActPassengerData) this);
        super.onCreate(savedInstanceState);
    }
}
