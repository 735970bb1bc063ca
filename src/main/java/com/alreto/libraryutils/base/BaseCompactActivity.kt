/*
 * Base activity that keeps at most one progress dialog: showProgress builds it on first use, with
 * or without a message resource, and shows it, while dismissProgress dismisses it and clears the
 * reference so the next show builds a fresh one. It also stores the New Relic trace set through
 * TraceFieldInterface and reports start and stop events to the agent's application state monitor.
 */
package com.alreto.libraryutils.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.alreto.libraryutils.ui.dialogs.ProgressDialog
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

/**
 * Actividad base con diálogo de progreso
 */
@Instrumented
open class BaseCompactActivity : AppCompatActivity(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    /**
     * @param mScreen Progress dialog
     */
    private var mScreen: ProgressDialog? = null
    val REQUEST_PERMISSION_LOCATION = 1

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    fun showProgress() {
        if (mScreen == null) {
            createInstanceProgress()
        }
        if (mScreen == null) {
            return
        }
        mScreen!!.show()
    }

    /**
     * @param message: Int
     * Muestra la carga de procesos de compra
     */
    fun showProgress(message: Int) {
        // An existing dialog is reused as it is, so the message is ignored until dismissProgress
        // has cleared it.
        if (mScreen == null) {
            createInstanceProgress(message)
        }
        if (mScreen == null) {
            return
        }
        mScreen!!.show()
    }

    fun dismissProgress() {
        if (mScreen == null) {
            return
        }
        mScreen!!.dismiss()
        mScreen = null
    }


    private fun createInstanceProgress() {
        mScreen = ProgressDialog(this)
    }

    private fun createInstanceProgress(message: Int) {
        mScreen = ProgressDialog(this, message)
    }

    /**
     * Opens the terms link in whatever app handles ACTION_VIEW, showing and dismissing the
     * progress dialog within the same call.
     */
    fun toHelpCenter() {
        showProgress()
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://content.example/terminos-y-condiciones")))
        dismissProgress()

    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

}
