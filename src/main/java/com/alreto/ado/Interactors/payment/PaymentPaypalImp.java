/*
 * Runs the two PayPal calls against the app server, the validation and the confirmation. Both
 * bodies arrive ready-made from the caller and go to the API unchanged. Each fetch's onSuccess
 * passes the contenido to its own presenter method. No state links the two calls, so this class
 * does not check that validation ran before confirmation.
 */
package com.alreto.ado.Interactors.payment;

import com.alreto.ado.Factory.payment.PaypalConfirmationBody;
import com.alreto.ado.Factory.payment.PaypalValidationBody;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.PaypalInterface;
import com.alreto.ado.ModelBeans.payment.PaymentPaypalBean;
import com.alreto.ado.ModelBeans.payment.PaypalConfirmationBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

/**
 * The app server's PayPal calls: the validation (PayPal access token) and the confirmation of the
 * sale.
 */
public class PaymentPaypalImp extends BaseServices implements PaypalInterface.Model {

    /**
     * Gets the validation result through responseValidation and the confirmation through
     * responseConfirmation.
     */
    private final PaypalInterface.Presenter presenter;

    public PaymentPaypalImp(PaypalInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestValidation(PaypalValidationBody body, ErrorListener errorListener) {
        // The body object is captured as is. Any change the caller makes to it before the call is
        // created would be sent.
        new NetworkFetch<PaymentPaypalBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<PaymentPaypalBean>> createCall(String token) {
                return getToken(token).paypalValidation(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<PaymentPaypalBean> response) {
                presenter.responseValidation(response.getContenido());
            }
        };
    }

    @Override
    public void requestConfirmation(PaypalConfirmationBody body, ErrorListener errorListener) {
        // Same pattern as the validation, but typed by PaypalConfirmationBean.
        new NetworkFetch<PaypalConfirmationBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<PaypalConfirmationBean>> createCall(String token) {
                return getToken(token).paypalConfirmation(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<PaypalConfirmationBean> response) {
                presenter.responseConfirmation(response.getContenido());
            }
        };
    }
}
