package com.alreto.ado.Interfaces.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.payment.CashReservationBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for reserving the purchase to pay it in cash (at Banamex or at other stores): the
 * server answers the reservation number and the payment reference.
 */
public interface PaymentCashInterface {

    interface Model {
        void requestReservation(String transactionId, int idPaymentWay, float total, String mail, ErrorListener errorListener);
    }

    interface Presenter {
        void requestReservation(String transactionId, int idPaymentWay, float total, String mail);

        void responseReservation(CashReservationBean reservation);
    }

    interface ViewI extends IBaseViewError {
        void responseReservation(CashReservationBean reservation);
    }
}
