package com.alreto.ado.mvvm.data.models.ticketCancellation

/** A ticket folio sent to the travel policies check ({"foliosBoleto":[{"folioBoleto"}]}). */
class ValidatePolicies {
    data class TicketFolio(
        val folioBoleto: String? = ""
    )
}
