package com.alreto.ado.Utils.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.ModelBeans.CuponBoletos;

/**
 * The purchase screens' events (FILTER_NAME, with an EVENT_TYPE): the coupon applied to or removed
 * from the outgoing (4) and return (5) tickets, and the payment steps' events that their fragments
 * listen to. This receiver keeps the coupon of the purchase in SingletonCoupon: a coupon event
 * with a COUPON applies it, one without removes it.
 */
public class UtilBroadcastReceiver extends BroadcastReceiver {
    public static final String FILTER_NAME = "com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver";
    private static final int COUPON_GO = 4;
    private static final int COUPON_RETURN = 5;

    @Override
    public void onReceive(Context context, Intent intent) {
        int eventType = intent.getIntExtra("EVENT_TYPE", -1);
        if (eventType == COUPON_GO || eventType == COUPON_RETURN) {
            CuponBoletos coupon = intent.getParcelableExtra("COUPON");
            SingletonCoupon.getInstance().setCuponBoletos(coupon);
            SingletonCoupon.getInstance().setAddCoupon(coupon != null);
        }
    }
}
