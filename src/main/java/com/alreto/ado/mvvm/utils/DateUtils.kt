package com.alreto.ado.mvvm.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates for the mvvm layer's requests. */
object DateUtils {

    /** This moment as "yyyyMMddHHmmss", e.g. to make an event id unique. */
    fun getCurrentDateTime(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
}
