package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * A month or year of the card's expiry was chosen: the spinner's text, taken when the rule is
 * made, is not the blank first entry.
 */
public class DateExpirationCardRule extends QuickRule<TextInputLayout> {
    private final int message;
    private final String selected;

    public DateExpirationCardRule(int sequence, int message, String selected) {
        super(sequence);
        this.message = message;
        this.selected = selected;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        return selected != null && !selected.trim().isEmpty() && !selected.trim().equals("0");
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
