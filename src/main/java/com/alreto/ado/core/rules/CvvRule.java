/*
 * Form rule that passes when the field's text is exactly three digits, the length of a Visa or
 * Mastercard security code.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The security code of a Visa or Mastercard: 3 digits.
 */
public class CvvRule extends QuickRule<TextInputLayout> {
    private final int message;

    public CvvRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        String text = view.getEditText().getText().toString();
        // The text is not trimmed and matches needs all of it to fit, so "1234" and "12 " both
        // fail.
        return text.matches("\\d{3}");
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
