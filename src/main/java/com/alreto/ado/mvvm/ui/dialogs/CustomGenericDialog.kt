package com.alreto.ado.mvvm.ui.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alreto.ado.databinding.CustomGenericDialogBinding
import com.alreto.ado.mvvm.ui.base.BaseDialogFragment
import com.alreto.ado.mvvm.utils.extensions.hide
import com.alreto.ado.mvvm.utils.extensions.show
import com.alreto.ado.views.activities.ChatZendeskActivity

/**
 * Custom dialog to show information based on data.
 * All information sent to the attribute names corresponds to a view in [custom_generic_dialog]
 * @param icon show an icon on top to represent the general idea of the dialog. For example, a "!" icon will indicate that is an error or notification.
 * @param shortMessage show a short message on top of the view. For example, "Validación en curso"
 * @param fullMessage show a full message on the body of the dialog. For example, "La validación de un medio de pago suele tardar maxímo 24 horas"
 * @param primaryBtnText text for primary button. For example, "Aceptar"
 * @param secondaryBtnText text for secondary button. This button is not necessary, that's why it can be empty.
 * @param showContactUs contact us button. Show or hide the contact us button depending on the case. Sending by default, it'll be shown.
 * @param onClickSecondaryBtn for custom behaviour, this lambda can be call every time the secondary button is pressed. Sending by default, it is empty.
 * */
class CustomGenericDialog(
    private val icon: Int,
    private val shortMessage: String,
    private val fullMessage: String,
    private val primaryBtnText: String,
    private val secondaryBtnText: String = "",
    private val showContactUs: Boolean = true,
    private val onClickPrimaryBtn: () -> Unit = {},
    private val onClickSecondaryBtn: () -> Unit = {}
) : BaseDialogFragment() {

    /** For the system's re-creation, after which the dialog closes (see onCreate). */
    constructor() : this(0, "", "", "")

    // Inflated once on first use, so the root returned by getLayoutRes and the views set up in
    // initializeView are the same instance.
    private val binding by lazy { CustomGenericDialogBinding.inflate(layoutInflater) }

    // Dialog tag
    companion object {
        const val TAG = "CustomGenericDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its texts and callbacks: it closes unshown.
        if (savedInstanceState != null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun getLayoutRes(): View = binding.root

    override fun initializeView() {

        // The user can't close this dialog outside the borders
        isCancelable = false

        with(binding){
            ivIcon.setImageResource(icon)
            tvShortMessage.text = shortMessage
            tvFullMessage.text = fullMessage
            ivClose.setOnClickListener { dismiss() }
            btnPrimary.text = primaryBtnText
            btnPrimary.setOnClickListener {
                // The dismiss is requested before the callback runs, so a callback that opens
                // another dialog or screen does so with this one already closing.
                dismiss()
                onClickPrimaryBtn()
            }
            // If a secondary button exist, show it
            if (secondaryBtnText.isNotEmpty()) btnSecondary.show() else btnSecondary.hide()
            // Text and listener are set even when hidden. Only an empty secondaryBtnText hides the
            // button, so passing onClickSecondaryBtn alone never shows it.
            btnSecondary.text = secondaryBtnText
            btnSecondary.setOnClickListener {
                dismiss()
                onClickSecondaryBtn()
            }
            // Show the "contact us" footer only when requested
            if (showContactUs) includeFooter.root.show() else includeFooter.root.hide()
            includeFooter.tvContactUs.setOnClickListener {
                // This does not dismiss the dialog, and isCancelable is false, so it is still open
                // when the user comes back from the chat.
                startActivity(Intent(context, ChatZendeskActivity::class.java))
            }
        }

    }

}
