/*
 * Shows a payment error built from fields that the caller sets through the setters before the
 * dialog is shown. On accept it hands the error code and the tries counter back to a listener. The
 * fields are written to the saved state and read back in onCreateDialog, so a re-created dialog
 * keeps its text and its buttons. The listener is not saved; it is recovered from the hosting
 * activity when that activity implements the listener interface.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * A failed card payment (ActPaymentCard): the message, and the bank's error name and code when
 * there are; accepting tells the listener the error code and the failed tries so far, which
 * decides whether the card screen stays. With showCancelButton, a cancel button closes it only.
 */
public class FragDialogRetryPayment extends DialogFragment {
    public static final String TAG = "FragDialogRetryPayment";

    public interface OnPositiveButtonClickListener {
        void onPositiveButtonClick(String errorCode, int creditDebitPaymentOptionTries);
    }

    private OnPositiveButtonClickListener onPositiveButtonClickListener;
    private String errorCode;
    /**
     * Passed through unchanged to the listener; nothing here counts tries, so the caller sets the
     * count it has.
     */
    private int creditDebitPaymentOptionTriesCounter;
    private String messageString;
    private String cd_error;
    private String nb_error;
    private boolean showCancelButton;

    public static FragDialogRetryPayment newInstance() {
        return new FragDialogRetryPayment();
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) { onPositiveButtonClickListener = listener; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public void setCreditDebitPaymentOptionTriesCounter(int tries) { creditDebitPaymentOptionTriesCounter = tries; }
    public void setMessageString(String messageString) { this.messageString = messageString; }
    public void setCd_error(String cd_error) { this.cd_error = cd_error; }
    public void setNb_error(String nb_error) { this.nb_error = nb_error; }
    public void showCancelButton(boolean show) { showCancelButton = show; }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("errorCode", errorCode);
        outState.putInt("creditDebitPaymentOptionTriesCounter", creditDebitPaymentOptionTriesCounter);
        outState.putString("messageString", messageString);
        outState.putString("cd_error", cd_error);
        outState.putString("nb_error", nb_error);
        outState.putBoolean("showCancelButton", showCancelButton);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a re-created dialog has saved state; on first show the setter values stand. A
        // missing key reads as null, false or 0.
        if (savedInstanceState != null) {
            errorCode = savedInstanceState.getString("errorCode");
            creditDebitPaymentOptionTriesCounter = savedInstanceState.getInt("creditDebitPaymentOptionTriesCounter");
            messageString = savedInstanceState.getString("messageString");
            cd_error = savedInstanceState.getString("cd_error");
            nb_error = savedInstanceState.getString("nb_error");
            showCancelButton = savedInstanceState.getBoolean("showCancelButton");
        }
        // A listener set by the caller wins; the activity is the fallback that a re-created dialog
        // relies on.
        if (onPositiveButtonClickListener == null && getActivity() instanceof OnPositiveButtonClickListener) {
            onPositiveButtonClickListener = (OnPositiveButtonClickListener) getActivity();
        }
        String message = messageString == null ? "" : messageString;
        // The bank's name and code go in a paragraph after the message, with the code in
        // parentheses. Message Declined, name Not authorized and code E1 give Declined, a blank
        // line, then Not authorized (E1). With only the code, the last line reads " (E1)" with its
        // leading space.
        if (nb_error != null || cd_error != null) {
            message += "\n\n" + (nb_error == null ? "" : nb_error) + (cd_error == null ? "" : " (" + cd_error + ")");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> {
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.onPositiveButtonClick(errorCode, creditDebitPaymentOptionTriesCounter);
                    }
                });
        // The cancel button has no listener, so it closes the dialog without telling the listener.
        if (showCancelButton) {
            builder.setNegativeButton(R.string.frag_dialog_retry_payment_cancel, null);
        }
        return builder.create();
    }
}
