/*
 * Wraps PaymentCashImp for the cash payment screen: the reservation request passes its transaction
 * id, payment way id, float total and mail through in that order, with this presenter appended as
 * the error callback. A null view makes both the request and every response a no-op.
 */
package com.alreto.ado.Presenters.payment;

import com.alreto.ado.Interactors.payment.PaymentCashImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentCashInterface;
import com.alreto.ado.ModelBeans.payment.CashReservationBean;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Forwards the cash payment's reservation to the server, and the reservation number and payment
 * reference, or the error, back to the screen while it is there.
 */
public class PaymentCashPresenter implements PaymentCashInterface.Presenter, ErrorListener {

    private final PaymentCashInterface.Model model;
    private final PaymentCashInterface.ViewI view;

    public PaymentCashPresenter(PaymentCashInterface.ViewI view) {
        this.view = view;
        model = new PaymentCashImp(this);
    }

    /**
     * The float total goes on unrounded; this presenter does no arithmetic on it.
     */
    @Override
    public void requestReservation(String transactionId, int idPaymentWay, float total, String mail) {
        if (view != null) {
            model.requestReservation(transactionId, idPaymentWay, total, mail, this);
        }
    }

    @Override
    public void responseReservation(CashReservationBean reservation) {
        if (view != null) {
            view.responseReservation(reservation);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view gets NetworkFetch.messageOf applied to the message.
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
