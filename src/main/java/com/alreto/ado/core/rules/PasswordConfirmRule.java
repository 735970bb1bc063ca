package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field repeats the password it is given.
 */
public class PasswordConfirmRule extends QuickRule<TextInputLayout> {
    private final int message;
    private final String password;

    public PasswordConfirmRule(int sequence, int message, String password) {
        super(sequence);
        this.message = message;
        this.password = password;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        return view.getEditText().getText().toString().equals(password);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
