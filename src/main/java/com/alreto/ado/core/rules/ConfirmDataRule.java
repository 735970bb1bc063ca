package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field repeats the data it is given, such as an e-mail or a password typed twice.
 */
public class ConfirmDataRule extends QuickRule<TextInputLayout> {
    private final int message;
    private final String data;

    public ConfirmDataRule(int sequence, int message, String data) {
        super(sequence);
        this.message = message;
        this.data = data;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        return view.getEditText().getText().toString().equals(data);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
