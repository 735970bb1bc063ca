package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Tells that the run no longer has room for every passenger asked for: the user goes on with the
 * seats there are, or goes back to the runs list; the listener is told which (true: back).
 */
public class FragDialogAvailabilityChanged extends DialogFragment {
    public static final String TAG = "FragDialogAvailabilityChanged";

    public interface OnBackToRunListListener {
        void onBackToRunList(boolean backToRunList);
    }

    private OnBackToRunListListener onBackToRunListListener;

    public static FragDialogAvailabilityChanged newInstance() {
        return new FragDialogAvailabilityChanged();
    }

    public void setOnBackToRunListListener(OnBackToRunListListener listener) {
        onBackToRunListListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.frag_dialog_availability_changed_message)
                .setPositiveButton(R.string.frag_dialog_availability_changed_continue, (dialog, which) -> onBackToRunListListener.onBackToRunList(false))
                .setNegativeButton(R.string.frag_dialog_availability_changed_back, (dialog, which) -> onBackToRunListListener.onBackToRunList(true))
                .create();
    }
}
