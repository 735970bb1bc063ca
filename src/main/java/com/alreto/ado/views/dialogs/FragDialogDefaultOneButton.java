/*
 * The two factories store the message under different keys: newInstance(String) stores text under
 * MESSAGE_TEXT, and newInstance(int) stores a resource id under MESSAGE. onCreateDialog checks for
 * MESSAGE_TEXT first and otherwise resolves MESSAGE with getString. The only button closes the
 * dialog and calls the listener when one is set.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Tells what its message says, with one button; accepting tells the listener, if there is one.
 */
public class FragDialogDefaultOneButton extends DialogFragment {
    /**
     * Key for the resource-id message. It is read only when MESSAGE_TEXT is absent.
     */
    private static final String MESSAGE = "MESSAGE";

    public interface IAcceptDialog {
        void accept();
    }

    /**
     * Key for ready text. Its presence alone decides which message is shown, even when the stored
     * text is null.
     */
    private static final String MESSAGE_TEXT = "MESSAGE_TEXT";

    private IAcceptDialog mIacceptDialog;

    /** The dialog with a message already written (e.g. the server's). */
    public static FragDialogDefaultOneButton newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(MESSAGE_TEXT, message);
        FragDialogDefaultOneButton dialog = new FragDialogDefaultOneButton();
        dialog.setArguments(args);
        return dialog;
    }

    public static FragDialogDefaultOneButton newInstance(int message) {
        Bundle args = new Bundle();
        args.putInt(MESSAGE, message);
        FragDialogDefaultOneButton dialog = new FragDialogDefaultOneButton();
        dialog.setArguments(args);
        return dialog;
    }

    public void setmIacceptDialog(IAcceptDialog iAcceptDialog) {
        mIacceptDialog = iAcceptDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For example, newInstance("Saved") shows "Saved" as is, while the int factory's id goes
        // through getString. An id that does not resolve throws here.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().containsKey(MESSAGE_TEXT) ? requireArguments().getString(MESSAGE_TEXT)
                        : getString(requireArguments().getInt(MESSAGE)))
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> {
                    if (mIacceptDialog != null) {
                        mIacceptDialog.accept();
                    }
                })
                .create();
    }
}
