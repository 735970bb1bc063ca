/*
 * Form rule that fails when the field is empty or holds only whitespace, since trim drops leading
 * and trailing characters up to U+0020.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field holds more than spaces.
 */
public class NotEmptyRule extends QuickRule<TextInputLayout> {
    private final int message;

    public NotEmptyRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        // For example "   " trims to nothing and fails, while " a " trims to "a" and passes.
        return !view.getEditText().getText().toString().trim().isEmpty();
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
