/*
 * newInstance stores the title, message and success flag in the arguments, and onCreateDialog
 * builds a one-button AlertDialog from them. The accept handler reads the flag again when tapped.
 * True clears the stored session through App.mPreferences and starts ActSplashScreen in a cleared
 * task. False does nothing beyond the button's own close.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;

/**
 * Tells the outcome of the account deletion. After a deletion, accepting forgets the session and
 * starts the app again; after a failure it only closes.
 */
public class FragDialogMessage extends DialogFragment {
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String SUCCESS = "SUCCESS";

    public static FragDialogMessage newInstance(String title, String message, boolean isSuccess) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putBoolean(SUCCESS, isSuccess);
        FragDialogMessage dialog = new FragDialogMessage();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(TITLE))
                .setMessage(requireArguments().getString(MESSAGE))
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> {
                    if (requireArguments().getBoolean(SUCCESS)) {
                        // Cleared before the restart, so the new task starts with the session
                        // already gone.
                        App.mPreferences.clearSession();
                        // NEW_TASK together with CLEAR_TASK removes every earlier activity, so
                        // back cannot return to screens of the deleted account.
                        startActivity(new Intent(requireContext(), ActSplashScreen.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                })
                .create();
    }
}
