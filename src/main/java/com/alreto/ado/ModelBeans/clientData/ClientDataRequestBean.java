package com.alreto.ado.ModelBeans.clientData;

/**
 * Asks for the stored profile of the customer with this e-mail.
 */
public class ClientDataRequestBean {
    private String clientEmail;

    public void setClientEmail(String clientEmail) { this.clientEmail = clientEmail; }
}
