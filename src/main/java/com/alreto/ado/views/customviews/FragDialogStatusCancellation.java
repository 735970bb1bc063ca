package com.alreto.ado.views.customviews;

import android.app.AlertDialog;
import android.content.Context;

import com.alreto.ado.R;

/**
 * Tells the outcome of a wallet operation (e.g. a balance too low to pay, or a cancellation's
 * error): its title and message, a primary button, the secondary one when asked, and a way to the
 * help center when asked; the taps go to the listener.
 */
public class FragDialogStatusCancellation extends AlertDialog {

    public interface OnButtonClickListener {
        void onPrimaryButtonClickListener(AlertDialog dialog);

        void onSecondaryButtonClickListener(AlertDialog dialog);

        void onUrlClickListener(AlertDialog dialog, String url);

        void onHelpCenter();
    }

    public FragDialogStatusCancellation(Context context, boolean showHelpCenter, boolean showSecondaryButton,
                                        int primaryText, int secondaryText, String title, String message,
                                        OnButtonClickListener listener) {
        super(context);
        setCancelable(false);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(primaryText), (dialog, which) -> listener.onPrimaryButtonClickListener(this));
        if (showSecondaryButton) {
            setButton(BUTTON_NEGATIVE, context.getString(secondaryText), (dialog, which) -> listener.onSecondaryButtonClickListener(this));
        }
        if (showHelpCenter) {
            setButton(BUTTON_NEUTRAL, context.getString(R.string.act_hello), (dialog, which) -> listener.onHelpCenter());
        }
    }
}
