package com.alreto.ado.Interfaces.payment.mercadoPago;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoReference;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for paying through Mercado Pago: the checkout reference of a purchase (its checkout
 * address), and the validation of the payment, which answers the sale once it is paid and the
 * pending code 01MPGE002 while it is not.
 */
public interface MercadoPagoInterface {

    interface Model {
        void requestReference(MercadoPagoReference.Request request, ErrorListener errorListener);

        void requestValidation(MercadoPagoValidation.Request request, ErrorListener errorListener);
    }

    interface Presenter {
        void requestReference(MercadoPagoReference.Request request);

        void requestValidation(MercadoPagoValidation.Request request);

        void responseReference(String urlReference);

        void responseValidation(MercadoPagoValidation.Response response);
    }

    interface ViewI extends IBaseViewError {
        void responseReference(String urlReference);

        void responseValidation(MercadoPagoValidation.Response response);
    }
}
