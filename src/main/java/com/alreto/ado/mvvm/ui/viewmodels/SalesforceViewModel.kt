package com.alreto.ado.mvvm.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.alreto.ado.HelperClasses.SingletonHelper
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce
import com.alreto.ado.views.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The purchase screens' Salesforce marketing: the abandoned-cart push sent when the purchase time
 * runs out, with the purchase's passengers and trip type.
 */
class SalesforceViewModel : ViewModel() {

    /** The passengers of the purchase by type: adults, kids and INAPAM, e.g. "2,1,0". */
    fun getPassengerData(): String {
        val counts = IntArray(3)
        for (passenger in SingletonHelper.getPassengerArrayList()) {
            when (passenger.outgoingPassengerTripInfoBean?.passengerTypeString) {
                "Niño" -> counts[1]++
                "INAPAM" -> counts[2]++
                else -> counts[0]++
            }
        }
        return counts.joinToString(",")
    }

    /** "Redondo" on a round trip, else "Sencillo". */
    fun getTravelType(): String = if (SingletonHelper.isIsTravelRound()) "Redondo" else "Sencillo"

    /** Sends the push; its answer is not waited for. */
    fun getSalesforcePush(request: Salesforce.Request, token: String) {
        App.INSTANCE.graph.awsApiServices().salesforcePush("Bearer $token", request)
            .enqueue(object : Callback<Salesforce.Response> {
                override fun onResponse(call: Call<Salesforce.Response>, response: Response<Salesforce.Response>) {}

                override fun onFailure(call: Call<Salesforce.Response>, t: Throwable) {}
            })
    }
}
