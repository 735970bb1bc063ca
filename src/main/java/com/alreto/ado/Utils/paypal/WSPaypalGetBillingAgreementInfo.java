/*
 * Fetches one billing agreement off the main thread and parses it with Gson. The state, payer
 * details and merchant e-mail then go to the callback on the main thread. A null result means the
 * shared call failed, and it is reported with the errorCode that call set.
 */
package com.alreto.ado.Utils.paypal;

import com.alreto.ado.Utils.paypal.entities.PaypalGetBillingAgreementResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reads a billing agreement: its state (ACTIVE while it can be charged), the payer and the
 * merchant's e-mail. Execute with the access token and the agreement's id.
 */
public class WSPaypalGetBillingAgreementInfo extends WSPaypalTask<PaypalGetBillingAgreementResponse> {

    public interface Callback {
        void onPrexEcute();

        void onPostExecute();

        void onSuccess(String status, PaypalGetBillingAgreementResponse.Payer.PayerInfo payerInfo, String merchantEmail);

        void onFail(String errorCode);
    }

    private final Callback callback;

    public WSPaypalGetBillingAgreementInfo(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrexEcute();
    }

    @Override
    protected PaypalGetBillingAgreementResponse doInBackground(String... params) {
        // params[0] is the access token, which later calls that pass none also reuse, and
        // params[1] is the agreement id added to the path; the null body makes this a GET.
        JsonObject answer = call(params[0], "v1/billing-agreements/agreements/" + params[1], null, null);
        return answer == null ? null : new Gson().fromJson(answer, PaypalGetBillingAgreementResponse.class);
    }

    @Override
    protected void onPostExecute(PaypalGetBillingAgreementResponse agreement) {
        callback.onPostExecute();
        if (agreement == null) {
            callback.onFail(errorCode);
        } else {
            callback.onSuccess(agreement.getState(), agreement.getPayer().getPayerInfo(),
                    agreement.getMerchant().getPayeeInfo().getEmail());
        }
    }
}
