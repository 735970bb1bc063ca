package com.alreto.ado.mvvm.utils.enums

/**
 * The app's own analytics events (Firebase), by the name they are logged under.
 */
enum class AnalyticsEvents(val eventName: String) {
    START_SALDO_MAX_PAYMENT("start_saldo_max_payment"),
    SALDO_MAX_COMBINED_PAYMENT_FINISH("saldo_max_combined_payment_finish")
}
