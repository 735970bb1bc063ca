/*
 * A DialogFragment with a custom layout in which both buttons close the dialog. Only the log-in
 * button then calls the listener; the guest button just closes and leaves the caller's flow to go
 * on.
 */
package com.alreto.ado.views.customviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/** Asks a guest how to go on with the purchase: logging in (the listener is told) or as a guest. */
public class FragDialogSelectWayToContinue extends DialogFragment {

    public interface DialogButtonClickListener {
        void onLogInClick();
    }

    /**
     * Must be set before the log-in button is tapped, because the click calls it without a null
     * check.
     */
    private DialogButtonClickListener dialogButtonClickListener;

    public static FragDialogSelectWayToContinue newInstance() {
        return new FragDialogSelectWayToContinue();
    }

    public void setDialogButtonClickListener(DialogButtonClickListener listener) {
        dialogButtonClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_select_way_to_continue, container, false);
        view.findViewById(R.id.btn_log_in).setOnClickListener(v -> {
            // Dismissed first, so the listener runs while the dialog is already closing and can
            // open another screen.
            dismiss();
            dialogButtonClickListener.onLogInClick();
        });
        view.findViewById(R.id.btn_guest).setOnClickListener(v -> dismiss());
        return view;
    }
}
