package com.alreto.ado.core.utils.enums;

/**
 * The brand of a card, told by the first digits of its number (UtilsRules.validationCard).
 */
public enum ECardType {
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    UNKNOWN
}
