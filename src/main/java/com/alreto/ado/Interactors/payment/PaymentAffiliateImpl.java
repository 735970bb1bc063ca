/*
 * Sends an affiliate payment validation request through a NetworkFetch and routes the outcome. A
 * successful response is unwrapped and handed to the presenter given at construction, while server
 * errors and network failures go to the ErrorListener passed with each request. The presenter is
 * shared by every request from this instance, and the listener belongs to a single call.
 */
package com.alreto.ado.Interactors.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentAffiliateInterface;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationBean;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

public class PaymentAffiliateImpl extends BaseServices implements PaymentAffiliateInterface.Model {

    PaymentAffiliateInterface.Presenter presenter;

    public PaymentAffiliateImpl(PaymentAffiliateInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestPaymentValid(AffiliatePaymentValidationBean validationRequest, ErrorListener errorListener) {

        new NetworkFetch<AffiliatePaymentValidationResponseBean>() {
            @Override
            protected Call<CommonResponseBean<AffiliatePaymentValidationResponseBean>> createCall(String token) {
                // NetworkFetch supplies the token. getToken from BaseServices yields the service
                // whose validarPagoAfiliado call carries the request bean unchanged.
                return getToken(token).validarPagoAfiliado(validationRequest);
            }

            @Override
            protected void onSuccess(CommonResponseBean<AffiliatePaymentValidationResponseBean> bean) {
                // Only the content of the common response wrapper reaches the presenter, not the
                // wrapper itself.
                presenter.responseValidation(bean.getContenido());
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int stringId) {
                errorListener.onNetworKFailure(stringId);
            }
        };
    }
}
