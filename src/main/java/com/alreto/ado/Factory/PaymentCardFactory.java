package com.alreto.ado.Factory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.R;
import com.alreto.ado.core.utils.enums.ECardType;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.payment.Act3DSecure;

/**
 * The card payment's requests and its 3DS steps: the validation body from the screen's card
 * bundle, the confirmation body of the purchase in progress, the validation data kept between the
 * two, and the intents of the 3DS screen.
 */
public class PaymentCardFactory {

    /** The validation of the card typed on the screen, for the purchase in progress. */
    public static JsonObject validationBody(Bundle card) {
        JsonObject body = new JsonObject();
        body.addProperty("idTransaccion", SingletonHelper.getTransactionID());
        body.addProperty("total", SingletonHelper.getTransactionTotalAmount());
        body.addProperty("meses", SingletonHelper.getMsi());
        for (String key : card.keySet()) {
            Object value = card.get(key);
            if (value instanceof Number) {
                body.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                body.addProperty(key, (Boolean) value);
            } else if (value != null) {
                body.addProperty(key, value.toString());
            }
        }
        return body;
    }

    /** The sale of the purchase in progress, with the authorization its validation gave and the purchase order. */
    public static JsonObject confirmationBody() {
        JsonObject body = new JsonObject();
        body.addProperty("idTransaccion", SingletonHelper.getTransactionID());
        body.addProperty("numeroAutorizacion", App.getSingletonValidation().getNumberAuthorization());
        body.addProperty("idFormaPago", SingletonHelper.getIdPayment());
        body.addProperty("meses", SingletonHelper.getMsi());
        body.addProperty("correo", App.mPreferences.getMail());
        body.add("ordenCompra", new com.google.gson.Gson().toJsonTree(com.alreto.ado.Factory.payment.PaymentFactory.getOrder()));
        return body;
    }

    /** Keeps the validation's authorization for the confirmation. */
    public static void setValidationDataDefault(JsonObject content) {
        if (content.has("numeroAutorizacion") && !content.get("numeroAutorizacion").isJsonNull()) {
            App.getSingletonValidation().setNumberAuthorization(content.get("numeroAutorizacion").getAsString());
        }
    }

    /** A validation with no 3DS step: the payment method it was made with goes to the sale. */
    public static void setValidationDataDefaultNot3DS(JsonObject content) {
        App.getSingletonValidation().setIdFormaPago(SingletonHelper.getIdPayment());
    }

    /** The 3DS screen for a Visa or Mastercard challenge; it gets the validation's whole answer. */
    public static Intent createIntent3DS(Context context, String responseBody) {
        Intent intent = new Intent(context, Act3DSecure.class);
        intent.putExtra(Act3DSecure.RESPONSE_BODY, responseBody);
        return intent;
    }

    /** The 3DS screen for American Express: the issuer's page and whether it asks a challenge. */
    public static Intent createIntent3DSAmex(Context context, String html, Boolean conDesafio) {
        Intent intent = new Intent(context, Act3DSecure.class);
        intent.putExtra(Act3DSecure.HTML, html);
        intent.putExtra(Act3DSecure.CHALLENGE, conDesafio);
        return intent;
    }

    /** Where the security code is printed on the card: the help text and its picture. */
    public static Pair<Integer, Integer> showTitleCvv(ECardType cardType) {
        if (cardType == ECardType.AMERICAN_EXPRESS) {
            return new Pair<>(R.string.dialog_card_cvv_amex, R.drawable.img_cvv_amex);
        }
        return new Pair<>(R.string.dialog_card_cvv_default, R.drawable.img_cvv_default);
    }
}
