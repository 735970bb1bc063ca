package com.alreto.ado.mvvm.utils.enums

import com.alreto.ado.R
import com.alreto.ado.views.App

/**
 * The web content the purchase and trip screens show. Like ELiferayContent, title holds the
 * content's address: its path on the content server of the setting content_base_url.
 */
enum class LiferayWebContent(private val path: String) {
    TERMS_AND_CONDITIONS("contenido/terminos"),
    NOTICE_OF_PRIVACY("contenido/aviso-privacidad"),
    EARLY_PURCHASE_INFO("contenido/compra-anticipada"),
    TOTAL_ASSISTANCE("contenido/asistencia"),
    INFO_FOLLOW_TRIP("contenido/seguir-viaje"),
    SORRY_TICKET_NO_CANCELABLE("contenido/boleto-no-cancelable");

    val title: String
        get() = App.INSTANCE.getString(R.string.content_base_url) + path
}
