/*
 * Passes the ten values that the payment methods query takes to PaymentMethodsImp: totals,
 * promotion id, ticket counts each way, passenger types, coupon status and three date strings. It
 * appends itself as the error callback. It keeps no state beyond the final view and interactor
 * references.
 */
package com.alreto.ado.Presenters.payment;

import com.alreto.ado.Interactors.payment.PaymentMethodsImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentMethodsInterface;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Forwards the screen's request for the payment methods to the server, and the answer and errors
 * back to the screen while it is there.
 */
public class PaymentMethodsPresenter implements PaymentMethodsInterface.Presenter, ErrorListener {

    private final PaymentMethodsInterface.Model model;
    private final PaymentMethodsInterface.ViewI view;

    public PaymentMethodsPresenter(PaymentMethodsInterface.ViewI view) {
        this.view = view;
        model = new PaymentMethodsImp(this);
    }

    /**
     * The arguments go to the interactor in declaration order. Several share a type (two floats,
     * three ints and three date strings), so swapping two of them at a call site still compiles.
     */
    @Override
    public void requestMethods(float transactionTotal, float tarifaPV, int idPromocion, int ticketsGo, int ticketsReturn,
                               String idTypePassengers, boolean estatusCupon, String dateNow, String runDateTime,
                               String lastDate) {
        if (view != null) {
            model.requestMethods(transactionTotal, tarifaPV, idPromocion, ticketsGo, ticketsReturn, idTypePassengers,
                    estatusCupon, dateNow, runDateTime, lastDate, this);
        }
    }

    /**
     * The whole PaymentMehodsMain goes to the view; nothing is filtered here.
     */
    @Override
    public void responsePaymentMethods(PaymentMehodsMain paymentMehodsMain) {
        if (view != null) {
            view.responsePaymentMethods(paymentMehodsMain);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message reaching the view is NetworkFetch.messageOf of the argument.
            view.onError(title, NetworkFetch.messageOf(message));
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
