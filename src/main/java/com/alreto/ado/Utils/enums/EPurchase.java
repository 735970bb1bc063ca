package com.alreto.ado.Utils.enums;

/**
 * The pages of the balance screen, in page order.
 */
public enum EPurchase {
    BALANCE, METHOD_RECHARGE
}
