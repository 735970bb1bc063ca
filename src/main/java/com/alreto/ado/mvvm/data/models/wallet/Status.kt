/*
 * Groups a wallet request, carrying nip, amount (default 20.0), wallet id and expiry, with its
 * folios result.
 */
package com.alreto.ado.mvvm.data.models.wallet

class Status {
    data class Requet(
        val nip:String="",
        var amount:Double=20.0,
        val idWallet:String="",
        val walletAmountExpiration:String="",
        val sendMail:Boolean=true
    )
    data class Result(
        val folios:String=""
    )
}
