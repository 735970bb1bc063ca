/*
 * Builds a Retrofit instance for a given base URL, backed by an OkHttp client with 15-second read
 * and connect timeouts and a shared logging interceptor. A Gson converter maps the JSON responses
 * into the beans that the API interface declares.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import android.content.Context;

import com.alreto.ado.Utils.http.BaseUtilServiceGenerator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class OccApiRetrofitClient {

    //Define the connection timeout in millis
    private static final int CONNECTION_TIMEOUT = 15 * 1000;

    //Define the read timeout in millis
    private static final int READ_TIMEOUT = 15 * 1000;

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofitClient(Context context, String baseUrl) {

        // A null base URL returns null without building anything, so callers must check the result
        // before creating a service.
        if (baseUrl == null) {
            return null;
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(BaseUtilServiceGenerator.getLoggingInterceptor())
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();

        // Retrofit rejects a malformed base URL, or one whose path does not end in a slash, with
        // IllegalArgumentException. Here that exception is only printed, and the method then
        // returns whatever the static field already held: the client from an earlier successful
        // call, or null.
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return retrofit;
    }
}
