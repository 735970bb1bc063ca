/*
 * Shows a fixed title and message from string resources, with an accept button that only closes
 * the dialog. It takes no arguments, so newInstance just constructs it and nothing needs saving
 * when the system re-creates it.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Tells what each class of service offers.
 */
public class FragDialogShowServiceTypes extends DialogFragment {
    public static final String TAG = "FragDialogShowServiceTypes";

    public static FragDialogShowServiceTypes newInstance() {
        return new FragDialogShowServiceTypes();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.frag_dialog_service_types_title)
                .setMessage(R.string.frag_dialog_service_types_message)
                .setPositiveButton(R.string.frag_dialog_message_accept, null)
                .create();
    }
}
