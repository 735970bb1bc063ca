/*
 * Posts the approved token in doInBackground and turns PayPal's JSON answer into a
 * PaypalGetBillingAgreementResponse with Gson. onPostExecute then reports through the Callback:
 * onPostExecute first, then onSuccess with the agreement's pieces, or onFail with the task's
 * errorCode when there was no answer.
 */
package com.alreto.ado.Utils.paypal;

import com.alreto.ado.Utils.paypal.entities.PaypalGetBillingAgreementResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Turns a billing agreement token that the buyer approved into a billing agreement: its id, the
 * payer and the merchant's e-mail. Execute with the access token and the token.
 */
public class WSPaypalCreateBillingAgreement extends WSPaypalTask<PaypalGetBillingAgreementResponse> {

    public interface Callback {
        void onPrexEcute();

        void onPostExecute();

        void onSuccess(String baId, PaypalGetBillingAgreementResponse.Payer.PayerInfo payer, String merchantEmail);

        void onFail(String errorCode);
    }

    private final Callback callback;

    public WSPaypalCreateBillingAgreement(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrexEcute();
    }

    @Override
    protected PaypalGetBillingAgreementResponse doInBackground(String... params) {
        JsonObject body = new JsonObject();
        // params[1] is the token the buyer approved, from WSPaypalCreateBillingAgreementToken;
        // params[0] is the access token.
        body.addProperty("token_id", params[1]);
        JsonObject answer = call(params[0], "v1/billing-agreements/agreements", body, null);
        // A null answer stays null, and onPostExecute treats null as failure.
        return answer == null ? null : new Gson().fromJson(answer, PaypalGetBillingAgreementResponse.class);
    }

    @Override
    protected void onPostExecute(PaypalGetBillingAgreementResponse agreement) {
        callback.onPostExecute();
        if (agreement == null) {
            callback.onFail(errorCode);
        } else {
            // Expects the answer to have a payer with payer info and a merchant with payee info;
            // they are read without null checks.
            callback.onSuccess(agreement.getId(), agreement.getPayer().getPayerInfo(),
                    agreement.getMerchant().getPayeeInfo().getEmail());
        }
    }
}
