/*
 * Holds the login request and its response; the token, its type and expiry sit in the nested Data,
 * which defaults to an empty instance.
 */
package com.alreto.ado.mvvm.data.models.wallet

object WalletAuth {
    data class Request (
        val usuario: String="",
        val password:String = ""
    )
    data class Response (
        val message: String="",
        val error: Boolean=false,
        val success:Boolean=false,
        val data: Data = Data()
    )

    data class Data (
        val id_token: String="",
        val expires_in:Long = 0,
        val token_type: String="",
    )
}
