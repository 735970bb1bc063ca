package com.alreto.ado.Utils.paypal;

import com.alreto.ado.Utils.paypal.entities.PaypalGetBillingAgreementResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Reads a billing agreement token once the buyer is back from PayPal's page: the payer's country
 * and the merchant's id. A token the buyer has not approved has no payer: it fails with its state.
 * Execute with the access token and the token.
 */
public class WSPaypalGetBillingAgreementTokenInfo extends WSPaypalTask<PaypalGetBillingAgreementResponse> {

    public interface Callback {
        void onPrexEcute();

        void onPostExecute();

        void onSuccess(String payerCountryCode, String merchantId);

        void onFail(String errorCode);
    }

    private final Callback callback;

    public WSPaypalGetBillingAgreementTokenInfo(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrexEcute();
    }

    @Override
    protected PaypalGetBillingAgreementResponse doInBackground(String... params) {
        JsonObject answer = call(params[0], "v1/billing-agreements/agreement-tokens/" + params[1], null, null);
        if (answer == null) {
            return null;
        }
        PaypalGetBillingAgreementResponse token = new Gson().fromJson(answer, PaypalGetBillingAgreementResponse.class);
        if (token.getPayer() == null) {
            errorCode = token.getState();
            return null;
        }
        return token;
    }

    @Override
    protected void onPostExecute(PaypalGetBillingAgreementResponse token) {
        callback.onPostExecute();
        if (token == null) {
            callback.onFail(errorCode);
        } else {
            callback.onSuccess(token.getPayer().getPayerInfo().getCountryCode(),
                    token.getMerchant().getPayeeInfo().getMerchantId());
        }
    }
}
