package com.alreto.ado.mvvm.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alreto.ado.R

/**
 * A web content (the address LiferayWebContent's title gives) in a dialog with up to two buttons.
 * @param title and message are shown above the content when not empty.
 * @param isCancelableDialog lets back close the dialog, which then runs onClickSecondaryBtn.
 */
class LiferayWebContentWithButtonsDialog(
    private val url: String,
    private val title: String,
    private val primaryBtnText: String,
    private val secondaryBtnText: String,
    private val showPrimaryBtn: Boolean,
    private val isCancelableDialog: Boolean,
    private val showSecondaryBtn: Boolean,
    private val message: String,
    private val onClickPrimaryBtn: () -> Unit,
    private val onClickSecondaryBtn: () -> Unit
) : DialogFragment() {

    /** For the system's re-creation, after which the dialog closes (see onCreate). */
    constructor() : this("", "", "", "", false, false, false, "", {}, {})

    companion object {
        val TAG = "LiferayWebContentWithButtonsDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its content and callbacks: it closes unshown.
        if (savedInstanceState != null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.frag_dialog_liferay_web_content, null)
        val webView = view.findViewById<WebView>(R.id.webContentDialog)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        isCancelable = isCancelableDialog
        val builder = AlertDialog.Builder(requireContext()).setView(view)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (message.isNotEmpty()) builder.setMessage(message)
        if (showPrimaryBtn) builder.setPositiveButton(primaryBtnText) { _, _ -> onClickPrimaryBtn() }
        if (showSecondaryBtn) builder.setNegativeButton(secondaryBtnText) { _, _ -> onClickSecondaryBtn() }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClickSecondaryBtn()
    }
}
