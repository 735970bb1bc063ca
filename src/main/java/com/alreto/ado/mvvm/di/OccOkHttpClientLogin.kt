package com.alreto.ado.mvvm.di

import okhttp3.OkHttpClient

/** The HTTP client of the commerce admin log-in (its access token). */
class OccOkHttpClientLogin(builder: OkHttpClient.Builder) {
    val client: OkHttpClient = builder.build()
}
