package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;

/**
 * The request for the PayPal access token of the purchase in progress. The first call goes
 * without the device's data-collector id (cmid); the second sends it for the same purchase.
 */
public class PaypalValidationBody {
    private final String idTransaccion = SingletonHelper.getTransactionID();
    private String cmid;

    public PaypalValidationBody(String cmid) {
        this.cmid = cmid;
    }

    public boolean isFirstCall() {
        return cmid == null;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }
}
