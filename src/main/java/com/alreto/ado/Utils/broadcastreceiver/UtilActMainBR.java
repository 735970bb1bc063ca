package com.alreto.ado.Utils.broadcastreceiver;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers of ActMain's section events, sent under FILTER_NAME; the receiver that
 * ActMain registers decides what each event does.
 */
public abstract class UtilActMainBR extends BroadcastReceiver {
    public static final String FILTER_NAME = UtilActMainBR.class.getName();
}
