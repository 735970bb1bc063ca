package com.alreto.ado.core.rules;

import android.content.Context;

import com.alreto.ado.R;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * A customer's password: 8 to 15 letters or digits with at least one uppercase letter. isValid(String)
 * gives the first fault of a text: EMPTY_FIELD, HAS_SPACES, SHORT_INPUT, BAD_FORMAT, or VALID_FIELD.
 */
public class PasswordRule extends QuickRule<TextInputLayout> {
    private final int message;

    public PasswordRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    public PasswordRule(Context context) {
        this(0, R.string.app_message_incorrect_format_new_password);
    }

    public String isValid(String password) {
        if (password.isEmpty()) {
            return "EMPTY_FIELD";
        } else if (password.matches(".*\\s.*")) {
            return "HAS_SPACES";
        } else if (password.length() < 8) {
            return "SHORT_INPUT";
        }
        return password.matches("(?=.*[A-Z])[a-zA-Z0-9]{8,15}") ? "VALID_FIELD" : "BAD_FORMAT";
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        return "VALID_FIELD".equals(isValid(view.getEditText().getText().toString()));
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
