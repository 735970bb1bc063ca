/*
 * Unlike FragDialogDefault, this dialog keeps the message as ready text in the arguments, not as a
 * resource id. The accept button calls the listener, which must be set first because it is called
 * without a null check. The other button uses the delete-account dialog's "no" label and only
 * closes. Back presses and outside taps also close without a call.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Asks yes or no about its message; yes tells the listener.
 */
public class FragDialogDefaultTwoOptions extends DialogFragment {
    private static final String MESSAGE = "MESSAGE";

    public interface OnClickAcceptListener {
        void onAccept();
    }

    private OnClickAcceptListener onClickAcceptListener;

    public static FragDialogDefaultTwoOptions newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        FragDialogDefaultTwoOptions dialog = new FragDialogDefaultTwoOptions();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickAcceptListener(OnClickAcceptListener onClickAcceptListener) {
        this.onClickAcceptListener = onClickAcceptListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(MESSAGE))
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> onClickAcceptListener.onAccept())
                .setNegativeButton(R.string.frag_dialog_decision_delete_account_no, null)
                .create();
    }
}
