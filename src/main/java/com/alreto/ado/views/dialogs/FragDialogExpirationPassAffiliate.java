/*
 * newInstance stores the message and the expired flag in the arguments, and onCreateView inflates
 * the layout, shows the message and wires two buttons. Change password opens
 * ActChangePasswordAfiliado and finishes the host activity, so going back does not return to that
 * activity. The close button's label and effect follow the flag. When expired, it only dismisses.
 * Otherwise it dismisses and restarts from ActSplashScreen in a fresh task.
 */
package com.alreto.ado.views.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.password.ActChangePasswordAfiliado;

/**
 * The affiliate's password notice. Expired: the password must be changed before logging in, and
 * the dialog offers the change or closing. About to expire: the affiliate is logged in, and the
 * dialog offers the change or going on into the app.
 */
public class FragDialogExpirationPassAffiliate extends DialogFragment {
    private static final String MESSAGE = "MESSAGE";
    private static final String EXPIRED = "EXPIRED";

    public static FragDialogExpirationPassAffiliate newInstance(String message) {
        // Defaults to not expired, so the close button reads continue and restarts the app.
        return newInstance(message, false);
    }

    public static FragDialogExpirationPassAffiliate newInstance(String message, boolean expired) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putBoolean(EXPIRED, expired);
        FragDialogExpirationPassAffiliate dialog = new FragDialogExpirationPassAffiliate();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_expiration_pass_affiliate, container, false);
        // Read once and captured by the close listener. A missing key reads as false.
        boolean expired = requireArguments().getBoolean(EXPIRED);
        ((TextView) view.findViewById(R.id.tv_expiration_message)).setText(requireArguments().getString(MESSAGE));
        view.findViewById(R.id.mb_change_password).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), ActChangePasswordAfiliado.class));
            // Finishing the host activity removes it from the back stack, and the dialog goes with
            // it.
            requireActivity().finish();
        });
        Button close = view.findViewById(R.id.mb_close);
        // For example, expired=true shows the close label and only dismisses; false shows the
        // continue label.
        close.setText(expired ? R.string.frag_dialog_expiration_close : R.string.frag_dialog_expiration_continue);
        close.setOnClickListener(v -> {
            dismiss();
            if (!expired) {
                // NEW_TASK together with CLEAR_TASK discards every activity in the task, so the
                // splash screen becomes the only one and back leaves the app.
                startActivity(new Intent(requireContext(), ActSplashScreen.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        return view;
    }
}
