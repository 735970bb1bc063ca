package com.alreto.ado.mvvm.data.network

import okhttp3.OkHttpClient

/** The HTTP client of the AWS services (the marketing pushes of Salesforce). */
class AwsOkHttpClient(builder: OkHttpClient.Builder) {
    val client: OkHttpClient = builder.build()
}
