/*
 * Passes a PayPal validation or confirmation body from the screen to PaymentPaypalImp, and relays
 * results, errors and network failures back to the screen. The view is fixed at construction, so
 * the null checks only matter for a presenter built with a null view, and such a presenter does
 * nothing in either direction.
 */
package com.alreto.ado.Presenters.payment;

import com.alreto.ado.Factory.payment.PaypalConfirmationBody;
import com.alreto.ado.Factory.payment.PaypalValidationBody;
import com.alreto.ado.Interactors.payment.PaymentPaypalImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.PaypalInterface;
import com.alreto.ado.ModelBeans.payment.PaymentPaypalBean;
import com.alreto.ado.ModelBeans.payment.PaypalConfirmationBean;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Forwards the screen's PayPal validation and confirmation to the app server, and the answers and
 * errors back to the screen while it is there.
 */
public class PaymentPaypalPresenter implements PaypalInterface.Presenter, ErrorListener {

    private final PaypalInterface.Model model;
    private final PaypalInterface.ViewI view;

    public PaymentPaypalPresenter(PaypalInterface.ViewI view) {
        this.view = view;
        // The interactor is built around this presenter, and this presenter is also passed with
        // each request below.
        model = new PaymentPaypalImp(this);
    }

    @Override
    public void requestValidation(PaypalValidationBody body) {
        if (view != null) {
            // The body is handed on unchanged and nothing is returned here. The two request
            // methods do not depend on each other's order in this class.
            model.requestValidation(body, this);
        }
    }

    @Override
    public void requestConfirmation(PaypalConfirmationBody body) {
        if (view != null) {
            model.requestConfirmation(body, this);
        }
    }

    @Override
    public void responseValidation(PaymentPaypalBean paymentPaypalBean) {
        if (view != null) {
            view.responseValidation(paymentPaypalBean);
        }
    }

    @Override
    public void responseConfirmation(PaypalConfirmationBean confirmation) {
        if (view != null) {
            view.responseConfirmation(confirmation);
        }
    }

    /** The screen shows the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // Only the message goes through NetworkFetch.messageOf; the title reaches the screen
            // as received.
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
