package com.alreto.ado.ModelBeans.payment;

/**
 * A year of the card's expiry list (0 is the blank first entry).
 */
public class PaymentYeaersBean {
    private final int year;

    public PaymentYeaersBean(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }
}
