/*
 * Formats the operation number and run id into the pass message string. newInstance stores both in
 * the arguments Bundle, so a dialog the system re-creates still has them.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * A trip's boarding pass: the operation number and the run to show at the boarding gate.
 */
public class FragDialogOnboardingPass extends DialogFragment {
    public static final String TAG = "FragDialogOnboardingPass";
    private static final String OPERATION = "OPERATION";
    private static final String RUN = "RUN";

    public static FragDialogOnboardingPass newInstance(String operationNumber, String idRun) {
        Bundle args = new Bundle();
        args.putString(OPERATION, operationNumber);
        args.putString(RUN, idRun);
        FragDialogOnboardingPass dialog = new FragDialogOnboardingPass();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message resource takes the operation first and the run second, in the order of its
        // format arguments. The accept button has no listener and only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.frag_dialog_onboarding_pass_title)
                .setMessage(getString(R.string.frag_dialog_onboarding_pass_message,
                        requireArguments().getString(OPERATION), requireArguments().getString(RUN)))
                .setPositiveButton(R.string.frag_dialog_message_accept, null)
                .create();
    }
}
