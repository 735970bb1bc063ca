/*
 * The message is a string resource id stored in the arguments. onCreateDialog shows it with an
 * accept button that calls the listener, and a second button with no handler that only closes. The
 * listener must be set before accept is tapped, because it is called without a null check.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Asks to confirm what its message says; accepting tells the listener.
 */
public class FragDialogDefault extends DialogFragment {
    private static final String MESSAGE = "MESSAGE";

    public interface IDialogDefault {
        void onAccept();
    }

    private IDialogDefault mIDialogDefault;

    public static FragDialogDefault newInstance(int message) {
        Bundle args = new Bundle();
        args.putInt(MESSAGE, message);
        FragDialogDefault dialog = new FragDialogDefault();
        dialog.setArguments(args);
        return dialog;
    }

    public void setIDialogDefault(IDialogDefault iDialogDefault) {
        mIDialogDefault = iDialogDefault;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button reuses the "no" label of the delete-account dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getInt(MESSAGE))
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> mIDialogDefault.onAccept())
                .setNegativeButton(R.string.frag_dialog_decision_delete_account_no, null)
                .create();
    }
}
