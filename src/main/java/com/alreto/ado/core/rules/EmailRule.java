package com.alreto.ado.core.rules;

import android.content.Context;

import com.alreto.ado.R;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * The field holds an e-mail address. As a form rule it checks the field; isValid(String) and
 * isValidByLosingFocus(String) give the state of a text: EMPTY_FIELD, BAD_FORMAT or VALID_FIELD.
 */
public class EmailRule extends QuickRule<TextInputLayout> {
    public static final String EMPTY_FIELD = "EMPTY_FIELD";
    public static final String BAD_FORMAT = "BAD_FORMAT";
    public static final String VALID_FIELD = "VALID_FIELD";

    private final int message;

    public EmailRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    public EmailRule(Context context) {
        this(0, R.string.app_message_invalid_format_email_input);
    }

    public String isValid(String email) {
        if (email.isEmpty()) {
            return EMPTY_FIELD;
        }
        return UtilsRules.isEmail(email) ? VALID_FIELD : BAD_FORMAT;
    }

    /** When the field loses focus, the spaces around the address are not held against it. */
    public String isValidByLosingFocus(String email) {
        return isValid(email.trim());
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        return VALID_FIELD.equals(isValid(view.getEditText().getText().toString().trim()));
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
