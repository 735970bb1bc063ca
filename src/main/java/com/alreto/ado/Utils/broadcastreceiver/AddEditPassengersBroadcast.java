package com.alreto.ado.Utils.broadcastreceiver;

import android.content.BroadcastReceiver;

/**
 * Base of the receiver of the passenger to add or edit, sent under FILTER_NAME with the
 * passenger's extras (none when a new one is added).
 */
public abstract class AddEditPassengersBroadcast extends BroadcastReceiver {
    public static final String FILTER_NAME = AddEditPassengersBroadcast.class.getName();
}
