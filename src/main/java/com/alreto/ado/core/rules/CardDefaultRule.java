/*
 * Form rule for a card-number field that passes for exactly 16 digits whose brand UtilsRules
 * recognises, other than American Express, and which pass its Luhn check.
 */
package com.alreto.ado.core.rules;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.core.utils.enums.ECardType;
import com.mobsandgeeks.saripaar.QuickRule;

/**
 * A Visa or Mastercard number: 16 digits of that brand whose Luhn check digit holds.
 */
public class CardDefaultRule extends QuickRule<TextInputLayout> {
    private final int message;

    public CardDefaultRule(int sequence, int message) {
        super(sequence);
        this.message = message;
    }

    @Override
    public boolean isValid(TextInputLayout view) {
        String text = view.getEditText().getText().toString();
        // The order matters: text that is not exactly 16 ASCII digits never reaches validationCard
        // or the Luhn check, and an UNKNOWN brand fails before the checksum is computed.
        return text.matches("\\d{16}") && UtilsRules.validationCard(text) != ECardType.AMERICAN_EXPRESS
                && UtilsRules.validationCard(text) != ECardType.UNKNOWN && UtilsRules.isLuhnValid(text);
    }

    @Override
    public String getMessage(Context context) {
        return context.getString(message);
    }
}
