/*
 * Builds a POST body from the amount, MXN, the MX country and the billing agreement id, and sends
 * it off the main thread. PayPal's answer is flattened into one list of qualifying options for the
 * callback. The constructor strips the commas from the amount once, so doInBackground reads only
 * fields and ignores its params. A null list means the call failed and goes to onFail with the
 * helper's errorCode; an empty list still counts as a success.
 */
package com.alreto.ado.Utils.paypal;

import com.alreto.ado.Utils.paypal.entities.PaypalGetFinancingOptionsResponse;
import com.alreto.ado.Utils.paypal.entities.PaypalGetFinancingOptionsResponse.FinancingOptions.QualifyingFinancingOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks PayPal in how many months (terms) an amount in pesos can be paid through a billing
 * agreement, with the monthly payment of each. The amount may carry thousands separators
 * ("1,160.00").
 */
public class WSPaypalGetFinancingOptions extends WSPaypalTask<List<QualifyingFinancingOptions>> {

    public interface Callback {
        void onPreExecute();

        void onPostExecute();

        void onSuccess(List<QualifyingFinancingOptions> financingOptions);

        void onFail(String errorCode);
    }

    private final String accessToken;
    private final String amount;
    private final String billingAgreementId;
    private final Callback callback;

    public WSPaypalGetFinancingOptions(String accessToken, String amount, String billingAgreementId, Callback callback) {
        this.accessToken = accessToken;
        // Only commas are removed, so "1,160.00" becomes "1160.00"; amount must not be null here,
        // before the task ever runs.
        this.amount = amount.replace(",", "");
        this.billingAgreementId = billingAgreementId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected List<QualifyingFinancingOptions> doInBackground(String... params) {
        JsonObject transactionAmount = new JsonObject();
        transactionAmount.addProperty("value", amount);
        transactionAmount.addProperty("currency_code", "MXN");
        JsonObject agreement = new JsonObject();
        agreement.addProperty("billing_agreement_id", billingAgreementId);
        JsonObject instrument = new JsonObject();
        instrument.addProperty("type", "BILLING_AGREEMENT");
        instrument.add("billing_agreement", agreement);
        JsonObject body = new JsonObject();
        body.addProperty("financing_country_code", "MX");
        body.add("transaction_amount", transactionAmount);
        body.add("funding_instrument", instrument);
        // The access token passed here is also stored as the one that later calls without a token
        // reuse.
        JsonObject answer = call(accessToken, "v1/credit/calculated-financing-options", body, null);
        if (answer == null) {
            return null;
        }
        List<QualifyingFinancingOptions> options = new ArrayList<>();
        // Each financing entry carries its own list of qualifying options; they are joined in the
        // order PayPal returns them, so terms from different entries end up in one list.
        for (PaypalGetFinancingOptionsResponse.FinancingOptions financing
                : new Gson().fromJson(answer, PaypalGetFinancingOptionsResponse.class).getFinancingOptions()) {
            options.addAll(financing.getQualifyingFinancingOptions());
        }
        return options;
    }

    @Override
    protected void onPostExecute(List<QualifyingFinancingOptions> options) {
        callback.onPostExecute();
        if (options == null) {
            callback.onFail(errorCode);
        } else {
            callback.onSuccess(options);
        }
    }
}
