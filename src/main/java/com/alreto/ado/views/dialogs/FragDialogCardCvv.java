/*
 * All three values are resource ids that newInstance keeps in the arguments, so they survive the
 * fragment being recreated. onCreateDialog reads them and builds an AlertDialog whose custom view
 * is a plain ImageView made in code. The accept button has no handler, so tapping it only closes
 * the dialog.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Where the card's security code is printed (PaymentCardFactory.showTitleCvv): a title, the help
 * text and the card's picture, with one button to close.
 */
public class FragDialogCardCvv extends DialogFragment {
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String IMAGE = "IMAGE";

    /**
     * title and message are string resource ids, and image is a drawable id. Ids that do not
     * resolve throw when the dialog is built.
     */
    public static FragDialogCardCvv newInstance(int title, int message, int image) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(IMAGE, image);
        FragDialogCardCvv dialog = new FragDialogCardCvv();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created in code instead of inflated, so it has default size and scaling.
        ImageView image = new ImageView(requireContext());
        image.setImageResource(requireArguments().getInt(IMAGE));
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(TITLE))
                .setMessage(requireArguments().getInt(MESSAGE))
                .setView(image)
                .setPositiveButton(R.string.frag_dialog_message_accept, null)
                .create();
    }
}
