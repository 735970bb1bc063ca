/*
 * Each provider builds one link of a chain: preferences, then the interceptor, then an
 * OkHttpClient, then a Retrofit and finally the ApiServices proxy. There are two parallel chains
 * that differ only in the interceptor's flag and in whether a logging interceptor is added.
 */
package com.example.profileadomodule.di

import android.content.Context
import com.alreto.ado.R
import com.alreto.ado.views.App
import com.example.profileadomodule.data.Helpers.SingletonSharedPreferences
import com.example.profileadomodule.data.api.ApiServices
import com.example.profileadomodule.utils.AuthenticationInterceptor
import com.ihsanbal.logging.LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the profile module's API (through the checked-in NetworkModule_*Factory classes), with
 * client credentials or with the stored access token; the address is the setting occ_base_url.
 */
object NetworkModule {

    fun provideSharedPreferences(context: Context): SingletonSharedPreferences = SingletonSharedPreferences(context)

    /**
     * true selects the client-credentials mode, and the token provider below passes false; what
     * each mode puts on a request is decided inside AuthenticationInterceptor.
     */
    fun provideInterceptorWithBasicAuth(preferences: SingletonSharedPreferences): AuthenticationInterceptor =
        AuthenticationInterceptor(true, preferences)

    fun provideInterceptorWithTokenAuth(preferences: SingletonSharedPreferences): AuthenticationInterceptor =
        AuthenticationInterceptor(false, preferences)

    fun provideOkHttpClientWithBasicAuth(authInterceptor: AuthenticationInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).build()

    /**
     * OkHttp runs interceptors in the order they are added, so the logger sees each request as the
     * auth interceptor passes it on.
     */
    fun provideOkHttpClientTokenAuth(authInterceptor: AuthenticationInterceptor, loggingInterceptor: LoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(authInterceptor).addInterceptor(loggingInterceptor).build()

    /**
     * Both Retrofit providers differ only in the client they are given; the base URL and the Gson
     * converter come from retrofit().
     */
    fun provideRetrofitWithBasicAuth(okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    fun provideRetrofitWithTokenAuth(okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    fun provideApiServicesWithBasicAuth(retrofit: Retrofit): ApiServices = retrofit.create(ApiServices::class.java)

    fun provideApiServicesWithTokenAuth(retrofit: Retrofit): ApiServices = retrofit.create(ApiServices::class.java)

    /**
     * The base URL is read through App.INSTANCE each time a Retrofit is built, so the application
     * instance must already exist; Retrofit throws if the URL does not end in "/".
     */
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(App.INSTANCE.getString(R.string.occ_base_url))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
