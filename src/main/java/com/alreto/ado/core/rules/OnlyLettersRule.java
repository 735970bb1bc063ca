/*
 * Form rule that passes when the field's text, trimmed at both ends, fully matches the regex it
 * was given.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field's trimmed text matches the given pattern (letters only, see UtilsConstants.PATTERN_*).
 */
public class OnlyLettersRule extends QuickRule<TextInputLayout> {
    private final String pattern;
    private final int message;

    public OnlyLettersRule(int sequence, String pattern, int message) {
        super(sequence);
        this.pattern = pattern;
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        // Trimming first means surrounding spaces never cause a failure, while any inner spaces
        // must be allowed by the pattern itself, because matches requires the whole trimmed text
        // to fit.
        return view.getEditText().getText().toString().trim().matches(pattern);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
