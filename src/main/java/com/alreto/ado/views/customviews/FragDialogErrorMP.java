/*
 * An AlertDialog built from its own layout instead of the builder. The constructor only stores the
 * settings, and onCreate applies them once the window exists: it fills in the message and both
 * button texts. Both buttons share one handler, onClick, which picks the listener method by view
 * id. The handler passes the dialog itself, so the caller decides whether and when to dismiss it.
 */
package com.alreto.ado.views.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alreto.ado.R;

/**
 * Tells that a Mercado Pago payment did not go through: its message, and two buttons with the
 * given texts (try again, pay another way) whose taps go to the listener.
 */
public class FragDialogErrorMP extends AlertDialog implements View.OnClickListener {

    /**
     * Applied in onCreate through setCancelable. When false, back presses and taps outside the
     * dialog do not close it.
     */
    private final boolean cancelable;
    /**
     * String resource ids, not text. Button.setText(int) resolves them, so a value that is not a
     * valid resource fails in onCreate.
     */
    private final int primaryText;
    private final int secondaryText;
    private final String message;
    private final OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onPrimaryButtonClickListener(AlertDialog alertDialog);

        void onSecondaryButtonClickListener(AlertDialog alertDialog);
    }

    public FragDialogErrorMP(Context context, boolean cancelable, int primaryText, int secondaryText,
                             String message, OnButtonClickListener listener) {
        super(context);
        this.cancelable = cancelable;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCancelable(cancelable);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_dialog_error_mp);
        ((TextView) findViewById(R.id.tvErrorMessage)).setText(message);
        Button primary = findViewById(R.id.btnPrimary);
        primary.setText(primaryText);
        primary.setOnClickListener(this);
        Button secondary = findViewById(R.id.btnSecondary);
        secondary.setText(secondaryText);
        secondary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the primary button counts as secondary, since only these two buttons
        // have this listener. Neither branch dismisses the dialog; the listener gets the dialog
        // for that.
        if (v.getId() == R.id.btnPrimary) {
            listener.onPrimaryButtonClickListener(this);
        } else {
            listener.onSecondaryButtonClickListener(this);
        }
    }
}
