/*
 * Gson target for the calculated-financing-options answer: a list of financing entries, each with
 * its own list of qualifying options, which the financing task joins into one list. Keys PayPal
 * leaves out stay null, so either list may be null.
 */
package com.alreto.ado.Utils.paypal.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PayPal's financing options for an amount paid through a billing agreement: for each term
 * (months), the monthly payment.
 */
public class PaypalGetFinancingOptionsResponse {
    @SerializedName("financing_options")
    private List<FinancingOptions> financingOptions;

    public List<FinancingOptions> getFinancingOptions() { return financingOptions; }

    public static class FinancingOptions {
        @SerializedName("qualifying_financing_options")
        private List<QualifyingFinancingOptions> qualifyingFinancingOptions;

        public List<QualifyingFinancingOptions> getQualifyingFinancingOptions() { return qualifyingFinancingOptions; }

        public static class QualifyingFinancingOptions {
            @SerializedName("credit_financing")
            private CreditFinancing creditFinancing;
            @SerializedName("monthly_payment")
            private MonthlyPayment monthlyPayment;

            public CreditFinancing getCreditFinancing() { return creditFinancing; }
            public MonthlyPayment getMonthlyPayment() { return monthlyPayment; }

            public static class CreditFinancing {
                /**
                 * A primitive, so when credit_financing has no term it stays 0 rather than null;
                 * the installment text treats any term of 1 or less as a single payment.
                 */
                private int term;

                public int getTerm() { return term; }
            }

            public static class MonthlyPayment {
                private String value;
                @SerializedName("currency_code")
                private String currencyCode;

                public String getValue() { return value; }
                public String getCurrencyCode() { return currencyCode; }
            }
        }
    }
}
