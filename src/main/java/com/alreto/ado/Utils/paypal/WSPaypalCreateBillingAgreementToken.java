/*
 * Builds the request that asks for a billing agreement token, where PayPal charges without the
 * buyer present, and posts it with the access token in params[0]. From the answer it takes the
 * token and the approval_url link and hands both to the Callback's onSuccess. A missing answer or
 * a missing link goes to onFail with errorCode. setPackageName must be called before execute,
 * because the return addresses are built from it.
 */
package com.alreto.ado.Utils.paypal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Asks PayPal for a billing agreement token, which the buyer approves on PayPal's page (the
 * approval URL). PayPal sends the buyer back to the app: an intent address for the app's package,
 * carrying the extra user_choice, success or cancel. Execute with the access token.
 */
public class WSPaypalCreateBillingAgreementToken extends WSPaypalTask<String[]> {

    public interface Callback {
        void onPrexEcute();

        void onPostExecute();

        void onSuccess(String baToken, String approvalUrl);

        void onFail(String errorCode);
    }

    private final Callback callback;
    /**
     * Stays "" unless setPackageName is called, and then the return addresses carry empty scheme
     * and package.
     */
    private String packageName = "";

    public WSPaypalCreateBillingAgreementToken(Callback callback) {
        this.callback = callback;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrexEcute();
    }

    @Override
    protected String[] doInBackground(String... params) {
        JsonObject preferences = new JsonObject();
        String back = "intent://paypal#Intent;scheme=" + packageName + ";package=" + packageName + ";S.user_choice=";
        preferences.addProperty("return_url", back + "success;end");
        preferences.addProperty("cancel_url", back + "cancel;end");
        JsonObject plan = new JsonObject();
        plan.addProperty("type", "MERCHANT_INITIATED_BILLING");
        plan.add("merchant_preferences", preferences);
        JsonObject payer = new JsonObject();
        payer.addProperty("payment_method", "PAYPAL");
        JsonObject body = new JsonObject();
        body.addProperty("description", "Compra de boletos");
        body.add("payer", payer);
        body.add("plan", plan);
        // A null answer means there is nothing to read, so null is returned and errorCode stays as
        // call left it.
        JsonObject answer = call(params[0], "v1/billing-agreements/agreement-tokens", body, null);
        if (answer == null) {
            return null;
        }
        // The first link whose rel is approval_url wins. The result is the pair [token_id, href],
        // which onPostExecute unpacks in that order.
        for (JsonElement link : answer.getAsJsonArray("links")) {
            if ("approval_url".equals(link.getAsJsonObject().get("rel").getAsString())) {
                return new String[]{answer.get("token_id").getAsString(), link.getAsJsonObject().get("href").getAsString()};
            }
        }
        // An answer without an approval link still fails, and this code tells onFail why.
        errorCode = "NO_APPROVAL_URL";
        return null;
    }

    @Override
    protected void onPostExecute(String[] tokenAndUrl) {
        callback.onPostExecute();
        if (tokenAndUrl == null) {
            callback.onFail(errorCode);
        } else {
            callback.onSuccess(tokenAndUrl[0], tokenAndUrl[1]);
        }
    }
}
