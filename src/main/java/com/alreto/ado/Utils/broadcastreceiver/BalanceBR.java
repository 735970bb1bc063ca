/*
 * Relays a received broadcast to BalanceService, which rebroadcasts the same extras as
 * "BalanceOperation" to this app's own receivers.
 */
package com.alreto.ado.Utils.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alreto.ado.Utils.intentservices.BalanceService;

public class BalanceBR extends BroadcastReceiver {
    //filtro que responderá al intentFilter.
    public static final String FILTER_NAME=UtilActMainBR.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mIntentService = new Intent(context, BalanceService.class);
        // Copies only the extras; the incoming action and data are dropped.
        mIntentService.putExtras(intent);
        context.startService(mIntentService);
    }
}
