/*
 * Sends the cancel request in doInBackground through WSPaypalTask's call, then reports through the
 * Callback. onPrexEcute comes before the work; afterwards onPostExecute is followed by exactly one
 * of onSuccess or onFail.
 */
package com.alreto.ado.Utils.paypal;

import com.google.gson.JsonObject;

/**
 * Cancels a billing agreement, so it can no longer be charged. Execute with the access token and
 * the agreement's id.
 */
public class WSPaypalCancelBillingAgreement extends WSPaypalTask<Boolean> {

    public interface Callback {
        void onPrexEcute();

        void onPostExecute();

        void onSuccess();

        void onFail(String errorCode);
    }

    private final Callback callback;

    public WSPaypalCancelBillingAgreement(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrexEcute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        JsonObject body = new JsonObject();
        body.addProperty("note", "Cancelado por el comprador");
        // params[0] is the access token and params[1] is the agreement id. Any non-null answer
        // from call counts as cancelled.
        return call(params[0], "v1/billing-agreements/agreements/" + params[1] + "/cancel", body, null) != null;
    }

    @Override
    protected void onPostExecute(Boolean cancelled) {
        callback.onPostExecute();
        if (cancelled) {
            callback.onSuccess();
        } else {
            // errorCode is the field WSPaypalTask leaves after a failed call.
            callback.onFail(errorCode);
        }
    }
}
