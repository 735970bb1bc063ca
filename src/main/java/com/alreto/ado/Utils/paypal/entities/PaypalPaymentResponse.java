package com.alreto.ado.Utils.paypal.entities;

/**
 * PayPal's answer to a payment: its id and state ("approved" once charged).
 */
public class PaypalPaymentResponse {
    private String id;
    private String state;

    public String getId() { return id; }
    public String getState() { return state; }
}
