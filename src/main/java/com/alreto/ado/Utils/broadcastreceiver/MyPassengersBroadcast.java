package com.alreto.ado.Utils.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alreto.ado.views.fragments.myPassengers.FragMyPassengers;

/**
 * Told under FILTER_NAME that the saved passengers changed elsewhere; the list asks for them again.
 */
public class MyPassengersBroadcast extends BroadcastReceiver {
    public static final String FILTER_NAME = MyPassengersBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        FragMyPassengers.presenter.requestMyPassengers();
    }
}
