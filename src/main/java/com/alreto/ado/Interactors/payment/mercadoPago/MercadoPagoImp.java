/*
 * Makes two Mercado Pago calls on the ticketing API, each sending the caller's request object
 * unchanged. The reference call is typed by String, because its contenido is a bare string and not
 * an object. The validation call returns a MercadoPagoValidation.Response. Each onSuccess passes
 * only the contenido to the matching presenter method, and failures go to the ErrorListener given
 * with that request.
 */
package com.alreto.ado.Interactors.payment.mercadoPago;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.mercadoPago.MercadoPagoInterface;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoReference;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

/**
 * Asks the ticketing API for a purchase's Mercado Pago checkout reference (its contenido is the
 * checkout address) and for the validation of its payment (the sale, once paid).
 */
public class MercadoPagoImp extends BaseServices implements MercadoPagoInterface.Model {

    private final MercadoPagoInterface.Presenter presenter;

    public MercadoPagoImp(MercadoPagoInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestReference(MercadoPagoReference.Request request, ErrorListener errorListener) {
        // Typed by String, so Gson reads the contenido as a plain string value.
        new NetworkFetch<String>(errorListener) {
            @Override
            protected Call<CommonResponseBean<String>> createCall(String token) {
                return getToken(token).mercadoPagoReference(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<String> response) {
                // The string is forwarded unchanged. Opening the checkout address is up to the
                // presenter.
                presenter.responseReference(response.getContenido());
            }
        };
    }

    @Override
    public void requestValidation(MercadoPagoValidation.Request request, ErrorListener errorListener) {
        // The request and response types both come from MercadoPagoValidation, which keeps the
        // pair together.
        new NetworkFetch<MercadoPagoValidation.Response>(errorListener) {
            @Override
            protected Call<CommonResponseBean<MercadoPagoValidation.Response>> createCall(String token) {
                return getToken(token).mercadoPagoValidation(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<MercadoPagoValidation.Response> response) {
                presenter.responseValidation(response.getContenido());
            }
        };
    }
}
