/*
 * Form rule that passes when the field's text is exactly four digits, the length of an American
 * Express security code.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The security code of an American Express card: 4 digits.
 */
public class CvvAmexRule extends QuickRule<TextInputLayout> {
    private final int message;

    public CvvAmexRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        String text = view.getEditText().getText().toString();
        // matches requires the whole text to fit and nothing is trimmed, so "12345" and " 1234"
        // both fail.
        return text.matches("\\d{4}");
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
