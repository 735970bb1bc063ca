package com.alreto.ado.mvvm.data.models.ticketCancellation

import com.alreto.ado.ModelBeans.travels.TravelCancellationModel

/**
 * The cancellation transaction opened for a sale's tickets before they are cancelled to the
 * wallet: the folios sent, and the transaction's id (idTransaccionCancelacion) answered.
 */
class TransactionCancellation {
    data class TicketFolio(
        val folioBoleto: String? = ""
    )

    class Response : TravelCancellationModel()
}
