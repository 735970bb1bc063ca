/*
 * Runs a card payment's 3-D Secure challenge in a WebView built in code, then reports the result
 * to the caller. The challenge arrives either as a JSON response whose contenido holds
 * idTransaccion and urlDesafio, or as raw HTML carrying a data-transaccion attribute, and the
 * transaction id is kept from either source. When the page navigates to the finish URL, consult
 * asks the server for the outcome. finishWith sets RESULT_OK in all three outcomes, so only the
 * code extra tells success from failure.
 */
package com.alreto.ado.views.activities.payment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

/**
 * The card's 3DS step (PaymentCardFactory.createIntent3DS[Amex]): shows the issuer's page in a web
 * view; when the page returns to the app (a URL with "/3ds/fin") it asks the app server for the
 * payment's outcome and gives the card screen RESULT_CONSULTATION ("0" authorized, else the
 * server's code) with RESULT_CONSULTATION_RESPONSE_BODY_JSON.
 */
public class Act3DSecure extends AppCompatActivity {
    /**
     * RESPONSE_BODY is checked first; the HTML extra is read only when RESPONSE_BODY is absent.
     */
    public static final String RESPONSE_BODY = "RESPONSE_BODY";
    public static final String HTML = "HTML";
    public static final String CHALLENGE = "CHALLENGE";

    private String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the finish URL, so that page is
                // never shown. Each such navigation calls consult again.
                if (url.contains("/3ds/fin")) {
                    consult();
                    return true;
                }
                return false;
            }
        });
        String responseBody = getIntent().getStringExtra(RESPONSE_BODY);
        if (responseBody != null) {
            // A missing contenido, idTransaccion or urlDesafio throws here, because Gson returns
            // null for an absent member.
            JsonObject content = JsonParser.parseString(responseBody).getAsJsonObject().getAsJsonObject("contenido");
            transactionId = content.get("idTransaccion").getAsString();
            webView.loadUrl(content.get("urlDesafio").getAsString());
        } else {
            String html = getIntent().getStringExtra(HTML);
            // Only the first capture group is kept. Because the leading .* is greedy, the last
            // data-transaccion attribute wins. If no attribute is present, replaceAll finds no
            // match and the whole HTML becomes the id.
            transactionId = html.replaceAll("(?s).*data-transaccion=\"([^\"]*)\".*", "$1");
            // With a null base URL the WebView loads the HTML as about:blank.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /** Asks the app server whether the bank authorized the payment after the 3DS step. */
    void consult() {
        // The request body carries only the idTransaccion read in onCreate.
        JsonObject body = new JsonObject();
        body.addProperty("idTransaccion", transactionId);
        new NetworkFetch<JsonObject>() {
            @Override
            protected Call<CommonResponseBean<JsonObject>> createCall(String token) {
                return BaseServices.getToken(token).cardConsultation(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<JsonObject> response) {
                // The header's codigo becomes the result code, and the whole response is
                // serialized back to JSON for the card screen.
                finishWith(response.getEncabezado().getCodigo(), new Gson().toJson(response));
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                // On a server error, the error message is passed in the body extra.
                finishWith(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                // When no response arrives at all, the code "1" is returned with no body.
                finishWith("1", null);
            }
        };
    }

    private void finishWith(String code, String responseBody) {
        Intent data = new Intent();
        data.putExtra("RESULT_CONSULTATION", code);
        data.putExtra("RESULT_CONSULTATION_RESPONSE_BODY_JSON", responseBody);
        setResult(RESULT_OK, data);
        finish();
    }
}
