package com.alreto.ado.mvvm.data.network

import okhttp3.OkHttpClient

/** The HTTP client of the commerce admin services (the screens' texts and icons). */
class OccOkHttpClient(builder: OkHttpClient.Builder) {
    val client: OkHttpClient = builder.build()
}
