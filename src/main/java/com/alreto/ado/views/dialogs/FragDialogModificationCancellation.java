/*
 * Shows the message passed to newInstance with one accept button, which calls the listener before
 * the dialog closes as AlertDialog buttons do. The message is kept in the arguments Bundle under
 * MESSAGE, so it is read back whenever the dialog is built or rebuilt. The listener lives only in
 * a field and has to be set by the caller after newInstance.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Tells why a ticket's change or cancellation can't go on; accepting tells the listener.
 */
public class FragDialogModificationCancellation extends DialogFragment {
    private static final String MESSAGE = "MESSAGE";

    public interface OnClickAcceptListener {
        void onAccept();
    }

    private OnClickAcceptListener onClickAcceptListener;

    public static FragDialogModificationCancellation newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        FragDialogModificationCancellation dialog = new FragDialogModificationCancellation();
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
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> {
                    // With no listener set, as after the system re-creates the dialog, accepting
                    // only closes it.
                    if (onClickAcceptListener != null) {
                        onClickAcceptListener.onAccept();
                    }
                })
                .create();
    }
}
