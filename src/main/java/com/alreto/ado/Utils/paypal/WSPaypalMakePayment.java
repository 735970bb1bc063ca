/*
 * Builds the whole payment body in the constructor from the installment choice, payer, amounts and
 * merchant, and posts it off the main thread with the client metadata id as a header. The callback
 * is set separately with setCallback and must be set before execute, since every lifecycle step
 * calls it. No access token is passed, so the request carries the one stored by the last earlier
 * task that passed one, and such a task has to run first in the same process. A null response goes
 * to onFail with the helper's errorCode; any other response goes to onSuccess unchanged.
 */
package com.alreto.ado.Utils.paypal;

import com.alreto.ado.Utils.paypal.entities.PaypalGetBillingAgreementResponse;
import com.alreto.ado.Utils.paypal.entities.PaypalPaymentResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Charges an amount in pesos (with its subtotal and tax) to the buyer's billing agreement, in the
 * chosen number of monthly payments, for the merchant, under the app's invoice number. The
 * device's data-collector id (Magnes) goes with it.
 */
public class WSPaypalMakePayment extends WSPaypalTask<PaypalPaymentResponse> {

    public interface Callback {
        void onPrexEcute();

        void onPostExecute();

        void onSuccess(PaypalPaymentResponse response);

        void onFail(String errorCode);
    }

    private final String clientMetadataId;
    /**
     * Filled once in the constructor and sent as is; a second payment needs a new instance, as an
     * AsyncTask can be executed only once.
     */
    private final JsonObject body = new JsonObject();
    private Callback callback;

    public WSPaypalMakePayment(String clientMetadataId, String merchantId, String billingAgreementId, String amount,
                               String amountWOTax, String tax, String internalInvoice, String email,
                               PaypalGetBillingAgreementResponse.Payer.PayerInfo payerInfo, String payerCountryCode,
                               String installment, String installmentAmount, String installmentCurrencyCode) {
        this.clientMetadataId = clientMetadataId;
        JsonObject monthlyPayment = new JsonObject();
        monthlyPayment.addProperty("value", installmentAmount);
        monthlyPayment.addProperty("currency_code", installmentCurrencyCode);
        JsonObject installmentOption = new JsonObject();
        // installment must hold a decimal integer such as "3", or Integer.parseInt throws
        // NumberFormatException from the constructor; the term then goes out as a JSON number.
        installmentOption.addProperty("term", Integer.parseInt(installment));
        installmentOption.add("monthly_payment", monthlyPayment);
        JsonObject billing = new JsonObject();
        billing.addProperty("billing_agreement_id", billingAgreementId);
        billing.add("selected_installment_option", installmentOption);
        JsonObject instrument = new JsonObject();
        instrument.add("billing", billing);
        JsonArray instruments = new JsonArray();
        instruments.add(instrument);
        // A null payerInfo gives an empty payer_info. Otherwise its Gson tree keeps the serialized
        // names such as first_name and payer_id, and addProperty then replaces any country_code
        // with payerCountryCode.
        JsonObject payerData = payerInfo == null ? new JsonObject() : new Gson().toJsonTree(payerInfo).getAsJsonObject();
        payerData.addProperty("country_code", payerCountryCode);
        JsonObject payer = new JsonObject();
        payer.addProperty("payment_method", "paypal");
        payer.add("funding_instruments", instruments);
        payer.add("payer_info", payerData);

        JsonObject details = new JsonObject();
        details.addProperty("subtotal", amountWOTax);
        details.addProperty("tax", tax);
        JsonObject total = new JsonObject();
        total.addProperty("total", amount);
        total.addProperty("currency", "MXN");
        total.add("details", details);
        JsonObject payee = new JsonObject();
        payee.addProperty("merchant_id", merchantId);
        JsonObject transaction = new JsonObject();
        transaction.add("amount", total);
        transaction.add("payee", payee);
        transaction.addProperty("invoice_number", internalInvoice);
        // The e-mail rides in custom, next to the invoice number, inside the single transaction.
        transaction.addProperty("custom", email);
        JsonArray transactions = new JsonArray();
        transactions.add(transaction);
        body.addProperty("intent", "sale");
        body.add("payer", payer);
        body.add("transactions", transactions);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrexEcute();
    }

    @Override
    protected PaypalPaymentResponse doInBackground(String... params) {
        JsonObject answer = call(null, "v1/payments/payment", body, clientMetadataId);
        return answer == null ? null : new Gson().fromJson(answer, PaypalPaymentResponse.class);
    }

    @Override
    protected void onPostExecute(PaypalPaymentResponse response) {
        callback.onPostExecute();
        if (response == null) {
            callback.onFail(errorCode);
        } else {
            callback.onSuccess(response);
        }
    }
}
