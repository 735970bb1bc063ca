/*
 * Gson target for PayPal's agreement and agreement-token answers, filled by reflection with
 * @SerializedName mapping the snake_case keys. Any key missing from the JSON leaves its field
 * null. The same shape serves both lookups: for an unapproved token, payer stays null, which the
 * token task checks before reading further.
 */
package com.alreto.ado.Utils.paypal.entities;

import com.google.gson.annotations.SerializedName;

/**
 * PayPal's answer about a billing agreement or a billing agreement token: its id and state, the
 * payer who approved it and the merchant it pays.
 */
public class PaypalGetBillingAgreementResponse {
    private String id;
    private String state;
    private Payer payer;
    private Merchant merchant;

    public String getId() { return id; }
    public String getState() { return state; }
    public Payer getPayer() { return payer; }
    public Merchant getMerchant() { return merchant; }

    public static class Payer {
        @SerializedName("payer_info")
        private PayerInfo payerInfo;

        public PayerInfo getPayerInfo() { return payerInfo; }

        /** The PayPal account that approved the agreement. */
        public static class PayerInfo {
            private String email;
            @SerializedName("first_name")
            private String firstName;
            @SerializedName("last_name")
            private String lastName;
            @SerializedName("payer_id")
            private String payerId;
            @SerializedName("country_code")
            private String countryCode;

            public String getEmail() { return email; }
            public String getFirstName() { return firstName; }
            public String getLastName() { return lastName; }
            public String getPayerId() { return payerId; }
            public String getCountryCode() { return countryCode; }
            /**
             * The only setter in these classes; every other field is set only by Gson.
             */
            public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
        }
    }

    public static class Merchant {
        @SerializedName("payee_info")
        private PayeeInfo payeeInfo;

        public PayeeInfo getPayeeInfo() { return payeeInfo; }

        /**
         * The agreement lookup reads email from here and the token lookup reads merchantId, which
         * the payment later sends as payee merchant_id.
         */
        public static class PayeeInfo {
            private String email;
            @SerializedName("merchant_id")
            private String merchantId;

            public String getEmail() { return email; }
            public String getMerchantId() { return merchantId; }
        }
    }
}
