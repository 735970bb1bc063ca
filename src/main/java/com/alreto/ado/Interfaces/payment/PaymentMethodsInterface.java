/*
 * Carries the purchase's total, fares, ticket counts, passenger types, coupon state and three
 * dates from the Presenter to the Model. The Model answers with one PaymentMehodsMain, which is
 * passed on to ViewI.
 */
package com.alreto.ado.Interfaces.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for the payment methods the server offers for the purchase in progress.
 */
public interface PaymentMethodsInterface {

    interface Model {
        /**
         * The Presenter signature repeats these ten values in the same order, so a new parameter
         * must be added to both. The three dates are plain strings whose format this contract does
         * not fix.
         */
        void requestMethods(float transactionTotal, float tarifaPV, int idPromocion, int ticketsGo, int ticketsReturn,
                            String idTypePassengers, boolean estatusCupon, String dateNow, String runDateTime,
                            String lastDate, ErrorListener errorListener);
    }

    interface Presenter {
        void requestMethods(float transactionTotal, float tarifaPV, int idPromocion, int ticketsGo, int ticketsReturn,
                            String idTypePassengers, boolean estatusCupon, String dateNow, String runDateTime,
                            String lastDate);

        void responsePaymentMethods(PaymentMehodsMain paymentMehodsMain);
    }

    interface ViewI extends IBaseViewError {
        void responsePaymentMethods(PaymentMehodsMain paymentMehodsMain);
    }
}
