/*
 * Groups the request and result shapes for a wallet balance query; since every field has a
 * default, each can be built empty.
 */
package com.alreto.ado.mvvm.data.models.wallet

class CheckBalance {
    data class Request (
        val idWallet: String="",
        val sendMail:Boolean = false
    )
    data class Result (
        val idWallet: Int=0,
        val walletBalance:Double=0.0,
        val walletBalanceExpiration: String="",
        val creationDate: String="",
        val statusWallet: String="",
        val region: String="",
    )
}
