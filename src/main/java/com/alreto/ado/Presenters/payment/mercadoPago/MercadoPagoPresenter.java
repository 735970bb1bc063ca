/*
 * Relays a Mercado Pago reference request and a validation request to MercadoPagoImp. It passes
 * back a URL string for the reference and a response object for the validation. Errors and network
 * failures are forwarded too. The view never changes after construction, and each method skips its
 * work when the view is null.
 */
package com.alreto.ado.Presenters.payment.mercadoPago;

import com.alreto.ado.Interactors.payment.mercadoPago.MercadoPagoImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.mercadoPago.MercadoPagoInterface;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoReference;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Hands the screen's Mercado Pago requests to MercadoPagoImp and its answers and errors back to
 * the screen while it is there.
 */
public class MercadoPagoPresenter implements MercadoPagoInterface.Presenter, ErrorListener {

    private final MercadoPagoInterface.Model model;
    private final MercadoPagoInterface.ViewI view;

    public MercadoPagoPresenter(MercadoPagoInterface.ViewI view) {
        this.view = view;
        // The interactor gets this presenter at construction, so requests can be sent as soon as
        // the constructor returns.
        model = new MercadoPagoImp(this);
    }

    @Override
    public void requestReference(MercadoPagoReference.Request request) {
        if (view != null) {
            // The request object goes on untouched, with this presenter alongside it.
            model.requestReference(request, this);
        }
    }

    @Override
    public void requestValidation(MercadoPagoValidation.Request request) {
        if (view != null) {
            model.requestValidation(request, this);
        }
    }

    @Override
    public void responseReference(String urlReference) {
        if (view != null) {
            // The reference comes back as a plain URL string and reaches the view without any
            // parsing.
            view.responseReference(urlReference);
        }
    }

    @Override
    public void responseValidation(MercadoPagoValidation.Response response) {
        if (view != null) {
            view.responseValidation(response);
        }
    }

    /** The code goes on as it is (01MPGE002: still pending); the screens show the server's message. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // NetworkFetch.messageOf is applied to the message only; the title goes through
            // unchanged.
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
