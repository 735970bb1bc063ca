/*
 * Base activity for the purchase flow; each setContentTimer call puts a new CounterTimerFragment
 * into the given container, replacing whatever fragment is there.
 */
package com.alreto.libraryutils.base

import android.os.Bundle
import com.alreto.libraryutils.ui.fragment.purchase_counter_timer.CounterTimerFragment

/**
 * Actividad base para lanzar el proceso de compra
 */
open class BaseProcessPaymentCompactActivity : BaseCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setContentTimer(id: Int) {
        supportFragmentManager.beginTransaction().replace(id, CounterTimerFragment()).commit()

    }
}
