/*
 * Declares the contracts for validating an affiliate payment. PaymentAffiliateImpl implements
 * Model and, on success, calls Presenter.responseValidation with the unwrapped response.
 */
package com.alreto.ado.Interfaces.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationBean;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

public interface PaymentAffiliateInterface {

    interface Model {
        /**
         * Failures are reported to the given listener, not to the presenter.
         */
        void requestPaymentValid(AffiliatePaymentValidationBean validationRequest, ErrorListener errorListener);
    }

    interface Presenter {
        void requestValidation(AffiliatePaymentValidationBean validationRequest);

        void responseValidation(AffiliatePaymentValidationResponseBean contenido);
    }

    interface ViewI extends IBaseViewError {
        void responsePaymentValid(AffiliatePaymentValidationResponseBean response);

        void message(int i, boolean isInternetActive);
    }
}
