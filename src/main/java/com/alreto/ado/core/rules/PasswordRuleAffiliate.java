/*
 * Form rule that hands the whole check to UtilsRules.isPassworAfilieddValid on the field's text
 * and shows the given string resource when it fails.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field holds a password in the affiliate format (UtilsRules.isPassworAfilieddValid).
 */
public class PasswordRuleAffiliate extends QuickRule<TextInputLayout> {
    private final int message;

    public PasswordRuleAffiliate(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        // The text is not trimmed, so spaces typed around the password reach the check exactly as
        // entered.
        return UtilsRules.isPassworAfilieddValid(view.getEditText().getText().toString());
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
