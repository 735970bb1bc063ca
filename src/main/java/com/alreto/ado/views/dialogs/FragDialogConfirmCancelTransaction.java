/*
 * onCreateDialog builds an AlertDialog whose two buttons both go through answer: yes passes true
 * and no passes false. answer skips the call when no listener is set, and the dialog then just
 * closes. Closing by back press or outside tap reaches neither button, so the listener hears
 * nothing.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Asks whether to leave the payment in progress; the listener gets the answer (true to leave).
 */
public class FragDialogConfirmCancelTransaction extends DialogFragment {

    public interface OnCancelTransactionListener {
        void onCancelTransaction(boolean confirmed);
    }

    /**
     * Set by the caller after newInstance. It is not kept in the arguments, so a recreated
     * fragment has no listener and answer drops its replies.
     */
    private OnCancelTransactionListener onCancelTransactionListener;

    public static FragDialogConfirmCancelTransaction newInstance() {
        return new FragDialogConfirmCancelTransaction();
    }

    public void setOnCancelTransactionListener(OnCancelTransactionListener listener) {
        onCancelTransactionListener = listener;
    }

    private void answer(boolean confirmed) {
        if (onCancelTransactionListener != null) {
            onCancelTransactionListener.onCancelTransaction(confirmed);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.frag_dialog_confirm_cancel_transaction)
                .setPositiveButton(R.string.frag_dialog_confirm_cancel_transaction_yes, (dialog, which) -> answer(true))
                .setNegativeButton(R.string.frag_dialog_confirm_cancel_transaction_no, (dialog, which) -> answer(false))
                .create();
    }
}
