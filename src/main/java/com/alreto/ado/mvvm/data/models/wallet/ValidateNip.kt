/*
 * Nests three data shapes for wallet nip validation: a request, a remaining-attempts status and
 * stored data with failed-nip counters.
 */
package com.alreto.ado.mvvm.data.models.wallet

import com.alreto.ado.views.App

class ValidateNip {
    data class StatusNipResult(
        val remainingAttempts:String="",
        val message:String=""
    )
    /**
     * Defaults read App.mPreferences at each construction, becoming null whenever mPreferences is
     * null.
     */
    data class Request(
        var nip:String?= App.mPreferences?.nipWallet,
        var idWallet:String?= App.mPreferences?.walletId,
        var idCustomerUnique:String?= App.mPreferences?.uniqueCustomerId,
    )
    data class DataResults(
        var idCustomerUnique: String?=null,
        var walletId: String?=null,
        var customerId:Int?=null,
        var nip:String?=null,
        var failedNIP:Int?=null,
        var dateLastFailedNIP:Long?=null,

    )
}
