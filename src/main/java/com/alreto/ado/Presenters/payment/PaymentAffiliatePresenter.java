/*
 * Relays an affiliate payment validation from a view to PaymentAffiliateImpl and carries the
 * model's answer back. The model gets this presenter at construction and again with each request
 * as the error listener, so a reply returns through responseValidation and failures through
 * onError or onNetworKFailure.
 */
package com.alreto.ado.Presenters.payment;

import com.alreto.ado.Interactors.payment.PaymentAffiliateImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentAffiliateInterface;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationBean;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;

public class PaymentAffiliatePresenter implements PaymentAffiliateInterface.Presenter, ErrorListener {

    private PaymentAffiliateInterface.Model mModel;
    private PaymentAffiliateInterface.ViewI mView;

    public PaymentAffiliatePresenter(PaymentAffiliateInterface.ViewI view) {
        mView = view;
        mModel = new PaymentAffiliateImpl(this);
    }

    /**
     * Unlike the error callbacks, the request and its response are forwarded without a null check
     * on the view, so this presenter needs a non-null view.
     */
    @Override
    public void requestValidation(AffiliatePaymentValidationBean affiliatePaymentValidationBean) {
        mModel.requestPaymentValid(affiliatePaymentValidationBean, this);
    }

    @Override
    public void responseValidation(AffiliatePaymentValidationResponseBean affiliatePaymentValidationResponseBean) {
        mView.responsePaymentValid(affiliatePaymentValidationResponseBean);
    }

    @Override
    public void onError(String message, String cveResult) {
        if (mView != null) {
            mView.onError(message, cveResult);
        }
    }

    @Override
    public void onNetworKFailure(int typeFailure) {
        if (mView != null) {
            mView.onNetworKFailure(typeFailure);
        }
    }
}
