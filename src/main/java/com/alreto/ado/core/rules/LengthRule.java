/*
 * Form rule that counts the field's characters after removing every occurrence of the ignored
 * string, and passes when the count lies between min and max inclusive.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field's text, without the given characters, must be from min to max characters long.
 */
public class LengthRule extends QuickRule<TextInputLayout> {
    private final int message;
    private final int max;
    private final int min;
    private final String ignored;

    /**
     * Arguments come max first and then min; swapped values form a range that no length satisfies
     * unless the two are equal.
     */
    public LengthRule(int sequence, int message, int max, int min, String ignored) {
        super(sequence);
        this.message = message;
        this.max = max;
        this.min = min;
        this.ignored = ignored;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        // replace removes a literal string, not a pattern, so with ignored " " the text "1234
        // 5678" counts as 8 characters.
        int length = view.getEditText().getText().toString().replace(ignored, "").length();
        return length >= min && length <= max;
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
