package com.alreto.ado.Interfaces;

import com.alreto.ado.Factory.payment.PaypalConfirmationBody;
import com.alreto.ado.Factory.payment.PaypalValidationBody;
import com.alreto.ado.ModelBeans.payment.PaymentPaypalBean;
import com.alreto.ado.ModelBeans.payment.PaypalConfirmationBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for paying with PayPal through the app server: the validation that hands out the
 * PayPal access token, and the confirmation that charges the buyer's billing agreement.
 */
public interface PaypalInterface {

    interface Model {
        void requestValidation(PaypalValidationBody body, ErrorListener errorListener);

        void requestConfirmation(PaypalConfirmationBody body, ErrorListener errorListener);
    }

    interface Presenter {
        void requestValidation(PaypalValidationBody body);

        void requestConfirmation(PaypalConfirmationBody body);

        void responseValidation(PaymentPaypalBean paymentPaypalBean);

        void responseConfirmation(PaypalConfirmationBean confirmation);
    }

    interface ViewI extends IBaseViewError {
        void responseValidation(PaymentPaypalBean paymentPaypalBean);

        void responseConfirmation(PaypalConfirmationBean confirmation);

        void message(int messageRes, boolean showDialog);
    }
}
