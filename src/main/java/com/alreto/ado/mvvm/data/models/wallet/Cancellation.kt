package com.alreto.ado.mvvm.data.models.wallet

/**
 * The cancellation of tickets paid back into the wallet. Request names the wallet, its NIP, the
 * amount and each ticket with its refund and the additional services refunded with it;
 * StatusResult is the operation number whose status is then asked for.
 */
class Cancellation {
    data class Request(
        val idEmpresa: Int = 1,
        val idPuntoVenta: Int = 0,
        val idMonedero: String? = "",
        val importe: String = "",
        val nip: String = "",
        val boletos: ArrayList<TicketFolio> = ArrayList()
    )

    data class TicketFolio(
        val folioBoleto: String? = "",
        val importe: Double = 0.0,
        val serviciosAdicionales: ArrayList<AdditionalService> = ArrayList()
    )

    data class AdditionalService(
        val nombre: String = "",
        val importe: Double = 0.0
    )

    data class StatusResult(
        val numeroOperacion: String = ""
    )

    data class StatusCancellationResult(
        val numeroOperacion: String = ""
    )
}
