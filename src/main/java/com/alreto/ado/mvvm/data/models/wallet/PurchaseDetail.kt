package com.alreto.ado.mvvm.data.models.wallet

/**
 * A purchase paid with the wallet. Request is the sale sent with the wallet's id and NIP (the
 * amounts as text with two decimals, the purchase order with each run and its tickets); Result is
 * the operation number the sale's status is then asked for.
 */
class PurchaseDetail {
    data class Request(
        val idEmpresa: Int = 1,
        val correoElectronico: String? = "",
        val idUsuario: String? = "",
        val idTipoVenta: Int = 0,
        val idPuntoVenta: Int = 0,
        val numeroOperacion: String? = "",
        val paridad: String = "",
        val idFormaPago: Int = 0,
        val idCanalVenta: Int = 0,
        val importeTotal: String = "",
        val iva: String = "",
        val cargosExtras: String = "",
        val importeMonedero: String = "",
        val idCategoriaPago: Int = 0,
        val idMedioPago: Int = 0,
        val idMonedero: String? = "",
        val nip: String = "",
        val ordenCompra: PurchaseOrder? = null
    )

    /** The outgoing run and, on a round trip, the return run (null otherwise). */
    data class PurchaseOrder(
        val corridaIda: Run? = null,
        val corridaRegreso: Run? = null
    )

    data class Run(
        val paradas: Int = 0,
        val idCorrida: String? = "",
        val fechaCorrida: String? = "",
        val horaDisponibilidad: String? = "",
        val idMarca: Int = 0,
        val idClaseServicio: Int = 0,
        val idOrigenTerminal: Int = 0,
        val idDestinoTerminal: Int = 0,
        val fechaHoraSalida: String? = "",
        val indExcepcionIVA: Boolean = false,
        val boletos: ArrayList<Tickets> = ArrayList()
    )

    data class Tickets(
        val asiento: String = "",
        val idBoletoBloqueado: String? = "",
        val nombrePasajero: String = "",
        val idTipoPasajero: String = "",
        val idTipoBoleto: String = "",
        val precio: String = "",
        val iva: String = "",
        val idFormaPago: String = "",
        val total: String = "",
        val serviciosAdicionales: ArrayList<ServicioAdicional> = ArrayList()
    )

    data class ServicioAdicional(
        val id: Int = 0,
        val nombre: String? = "",
        val precio: Float = 0f
    )

    data class Result(
        val numeroOperacion: String = ""
    )
}
