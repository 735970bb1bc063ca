/*
 * Form rule for a card-number field that passes only for exactly 15 digits which UtilsRules
 * classifies as American Express and which pass its Luhn check.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.core.utils.enums.ECardType;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * An American Express number: 15 digits starting with 34 or 37 whose Luhn check digit holds.
 */
public class CardAmexRule extends QuickRule<TextInputLayout> {
    private final int message;

    public CardAmexRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        String text = view.getEditText().getText().toString();
        // The digit-count regex runs first and && stops early, so text with spaces or dashes fails
        // before the brand or the checksum is examined.
        return text.matches("\\d{15}") && UtilsRules.validationCard(text) == ECardType.AMERICAN_EXPRESS
                && UtilsRules.isLuhnValid(text);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
