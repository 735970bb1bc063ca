package com.alreto.ado.ModelBeans.payment;

/**
 * A run of a reserved order.
 */
public class PaymentReservationRun {
}
