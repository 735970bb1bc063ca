package com.alreto.ado.mvvm.data.models.wallet

/**
 * The wallet's balance with its movements, newest first; sendMail also mails them to the
 * wallet's owner.
 */
class CheckBalanceHistory {
    data class Request(
        val idWallet: String = "",
        val sendMail: Boolean = false
    )

    data class Result(
        val idWallet: Int = 0,
        val walletBalance: Double = 0.0,
        val movements: List<Movement> = emptyList()
    )

    /** A charge (negative amount) or a credit, with its date and what it was for. */
    data class Movement(
        val date: String = "",
        val concept: String = "",
        val amount: Double = 0.0
    )
}
