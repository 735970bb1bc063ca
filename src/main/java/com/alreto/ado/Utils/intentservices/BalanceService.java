package com.alreto.ado.Utils.intentservices;

import android.app.IntentService;
import android.content.Intent;

/**
 * Re-emits each intent it handles as a "BalanceOperation" broadcast, keeping the same extras.
 */
public class BalanceService extends IntentService {
    //constructor obligatorio
    public BalanceService() {
        // This name is used for the worker thread.
        super(BalanceService.class.getName());
    }
    // mensaje que se ejecutará en segundo plano.
    @Override
    protected void onHandleIntent(Intent intent) {
        // enviar al broadcastreceiver en cualquier actividad.

        Intent intentR = new Intent("BalanceOperation");
        // guardamos el contenido que está en el intent mensaje.
        intentR.putExtras(intent);
        // Limited to this app's package, so it reaches only this app's receivers for this action.
        intentR.setPackage(getPackageName());
        sendBroadcast(intentR);
    }
}
