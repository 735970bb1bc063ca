/*
 * Turns a given OkHttpClient.Builder into a wrapped client, then turns a wrapped client into a
 * Retrofit service through the private retrofit helper. The services differ only in their base-URL
 * setting, client and interface; every call builds a new Retrofit, so sharing one instance is up
 * to the caller, as AppGraph's DoubleCheck providers do for the AWS service.
 */
package com.alreto.ado.mvvm.di

import com.alreto.ado.R
import com.alreto.ado.mvvm.data.network.AwsOkHttpClient
import com.alreto.ado.mvvm.data.network.OccOkHttpClient
import com.alreto.ado.mvvm.data.network.api.AWSApiServices
import com.alreto.ado.mvvm.data.network.api.OccApiServices
import com.alreto.ado.views.App
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the mvvm layer's HTTP clients and Retrofit services (through the checked-in
 * NetworkModule_*Factory classes). The addresses are the settings aws_base_url and occ_base_url.
 */
object NetworkModule {

    fun provideAwsHttpClient(builder: OkHttpClient.Builder): AwsOkHttpClient = AwsOkHttpClient(builder)

    fun provideOccHttpClient(builder: OkHttpClient.Builder): OccOkHttpClient = OccOkHttpClient(builder)

    fun provideOccHttpLoginClient(builder: OkHttpClient.Builder): OccOkHttpClientLogin = OccOkHttpClientLogin(builder)

    fun provideRetrofitAWS(httpClient: AwsOkHttpClient): AWSApiServices =
        retrofit(R.string.aws_base_url, httpClient.client).create(AWSApiServices::class.java)

    fun provideRetrofitOracle(httpClient: OccOkHttpClient): OccApiServices =
        retrofit(R.string.occ_base_url, httpClient.client).create(OccApiServices::class.java)

    fun provideRetrofitOracleLogin(httpClient: OccOkHttpClientLogin): OccApiLoginServices =
        retrofit(R.string.occ_base_url, httpClient.client).create(OccApiLoginServices::class.java)

    /**
     * baseUrl is a string resource id read from App.INSTANCE when the call is made, so the app
     * instance must already exist; Gson converts the request and response bodies.
     */
    private fun retrofit(baseUrl: Int, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(App.INSTANCE.getString(baseUrl))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
