package com.alreto.ado.ModelBeans.myTickets;

/**
 * A passenger's ticket of a purchase order.
 */
public class TicketPasssengerBean {
    private String estatusBoleto;

    public String getEstatusBoleto() { return estatusBoleto; }
}
