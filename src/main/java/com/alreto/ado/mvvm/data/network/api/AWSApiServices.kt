package com.alreto.ado.mvvm.data.network.api

import com.alreto.ado.mvvm.data.models.salesforce.Salesforce
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The AWS services: the Salesforce marketing push (an abandoned cart). */
interface AWSApiServices {
    @POST("salesforce/push")
    fun salesforcePush(@Header("Authorization") token: String, @Body request: Salesforce.Request): Call<Salesforce.Response>
}
