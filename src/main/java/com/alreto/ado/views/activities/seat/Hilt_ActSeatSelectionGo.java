package com.alreto.ado.views.activities.seat;

import android.os.Bundle;

import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;

/**
 * Written in place of the base that Hilt's processor generates for ActSeatSelectionGo: injects
 * ActSeatSelectionGo from the App's graph before onCreate.
 */
public abstract class Hilt_ActSeatSelectionGo extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.INSTANCE.getGraph().injectActSeatSelectionGo((ActSeatSelectionGo) this);
        super.onCreate(savedInstanceState);
    }
}
