package com.alreto.ado.Utils.paypal;

import android.os.AsyncTask;

import com.alreto.ado.R;
import com.alreto.ado.views.App;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the PayPal REST calls: each task sends one request off the main thread and hands the
 * answer to its callback on the main thread. PayPal's address is the setting paypal_base_url. The
 * calls carry, as a bearer token, the PayPal access token that the app server handed out; a call
 * given none (the payment) uses the last one.
 */
abstract class WSPaypalTask<T> extends AsyncTask<String, Void, T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String lastAccessToken = "";

    private final String baseUrl = App.INSTANCE.getString(R.string.paypal_base_url);
    /** Why the call failed: PayPal's error name, else the HTTP status, or NETWORK. */
    protected String errorCode = "";

    /**
     * Sends a GET (body null) or a POST of the body to the path and returns PayPal's answer, or
     * null with errorCode set.
     */
    protected JsonObject call(String accessToken, String path, JsonObject body, String clientMetadataId) {
        if (accessToken != null) {
            lastAccessToken = accessToken;
        }
        Request.Builder request = new Request.Builder().url(baseUrl + path)
                .header("Authorization", "Bearer " + lastAccessToken);
        if (clientMetadataId != null) {
            request.header("PayPal-Client-Metadata-Id", clientMetadataId);
        }
        if (body != null) {
            request.post(RequestBody.create(JSON, body.toString()));
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonObject answer = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (response.isSuccessful()) {
                return answer;
            }
            errorCode = answer.has("name") ? answer.get("name").getAsString() : String.valueOf(response.code());
        } catch (IOException | RuntimeException e) {
            errorCode = "NETWORK";
        }
        return null;
    }
}
