/*
 * Creates Retrofit service implementations on OkHttp, with Gson turning bodies into objects. Each
 * createService call builds its own client, so services made with different tokens never share an
 * Authorization header.
 */
package com.alreto.ado.Utils.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on a base URL, sending the token, when there is one, as a bearer
 * Authorization header. Answers are delivered on the main thread.
 */
public class BaseUtilServiceGenerator {

    /**
     * Level BODY logs the headers and full bodies of requests and answers.
     */
    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    protected static <S> S createService(String baseUrl, Class<S> serviceClass, final String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // A null or empty token adds no header, so the request goes out without authorization; a
        // token "abc" is sent as "Authorization: Bearer abc".
        if (token != null && !token.isEmpty()) {
            client.addInterceptor((Interceptor.Chain chain) -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + token).build()));
        }
        // Retrofit requires the base URL to end in "/". The callback executor posts each answer to
        // the main looper, so onResponse and onFailure run on the UI thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }
}
