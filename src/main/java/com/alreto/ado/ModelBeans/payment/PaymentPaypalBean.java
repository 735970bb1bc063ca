package com.alreto.ado.ModelBeans.payment;

/**
 * The app server's answer to the PayPal validation: the PayPal access token, AES-encrypted.
 */
public class PaymentPaypalBean {
    private String accessToken;

    public String getAccessToken() { return accessToken; }
}
