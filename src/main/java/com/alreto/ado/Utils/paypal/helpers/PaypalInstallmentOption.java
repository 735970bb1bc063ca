package com.alreto.ado.Utils.paypal.helpers;

import com.alreto.ado.R;
import com.alreto.ado.views.App;

/**
 * One way to pay a PayPal purchase: a term in months and its monthly payment.
 */
public class PaypalInstallmentOption {
    private final int term;
    private final String monthlyPaymentValue;
    private final String monthlyPaymentCurrency;

    public PaypalInstallmentOption(int term, String monthlyPaymentValue, String monthlyPaymentCurrency) {
        this.term = term;
        this.monthlyPaymentValue = monthlyPaymentValue;
        this.monthlyPaymentCurrency = monthlyPaymentCurrency;
    }

    public int getTerm() { return term; }
    public String getMonthlyPaymentValue() { return monthlyPaymentValue; }
    public String getMonthlyPaymentCurrency() { return monthlyPaymentCurrency; }

    /** "Un pago de $1160.00 MXN", or "3 meses de $386.67 MXN". */
    public String getDisplayedText() {
        if (term <= 1) {
            return App.INSTANCE.getString(R.string.paypal_single_payment, monthlyPaymentValue, monthlyPaymentCurrency);
        }
        return App.INSTANCE.getString(R.string.paypal_installments, term, monthlyPaymentValue, monthlyPaymentCurrency);
    }
}
