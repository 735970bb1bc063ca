/*
 * Sends country, BIN, card validation and sale confirmation requests through PaymentCardImp and
 * relays each typed answer to the view. Confirming a sale also sets a flag on the app-wide
 * validation singleton before the request is sent. The view and interactor fields are final, so
 * each null check reflects only the constructor argument.
 */
package com.alreto.ado.Presenters.payment;

import android.os.Bundle;

import com.alreto.ado.Interactors.payment.PaymentCardImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentCardInterface;
import com.alreto.ado.ModelBeans.config.bines.BinBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.views.App;

import java.util.List;

/**
 * Forwards the card screen's requests to the app server, and the answers and errors back to the
 * screen while it is there. The BIN lookup reports its errors to the listener the screen gives.
 */
public class PaymentCardPresenter implements PaymentCardInterface.Presenter, ErrorListener {

    private final PaymentCardInterface.Model model;
    private final PaymentCardInterface.ViewI view;

    public PaymentCardPresenter(PaymentCardInterface.ViewI view) {
        this.view = view;
        model = new PaymentCardImp(this);
    }

    @Override
    public void requestCountries() {
        if (view != null) {
            model.requestCountries(this);
        }
    }

    /**
     * Unlike the other requests, the error callback here is the caller's listener, not this
     * presenter, so BIN lookup failures reach this class's onError only if the caller passes this
     * presenter.
     */
    @Override
    public void requestBines(String bin, ErrorListener errorListener) {
        if (view != null) {
            model.requestBines(bin, errorListener);
        }
    }

    /**
     * The card data travels as an Android Bundle and is handed to the interactor unchanged.
     */
    @Override
    public void requestPaymentValid(Bundle card) {
        if (view != null) {
            model.requestPaymentValid(card, this);
        }
    }

    /** From here on the screen ignores validation answers (App.getSingletonValidation()). */
    @Override
    public void requestConfirmationSale() {
        if (view != null) {
            // The flag is set before the request goes out, and only when the view is non-null;
            // nothing in this class sets it back.
            App.getSingletonValidation().setEsConfirmacion(true);
            model.requestConfirmationSale(this);
        }
    }

    @Override
    public void responseCountries(List<CountryBean> countryBeans) {
        if (view != null) {
            view.responseCountries(countryBeans);
        }
    }

    @Override
    public void responseBines(List<BinBean> binBeanList) {
        if (view != null) {
            view.responseBines(binBeanList);
        }
    }

    /**
     * The validation answer is forwarded as the raw response body string, and this presenter does
     * not parse it.
     */
    @Override
    public void responsePaymentValid(String responseBody) {
        if (view != null) {
            view.responsePaymentValid(responseBody);
        }
    }

    @Override
    public void responseConfirmedSale(PaymentCardMain responseConfirmedSale) {
        if (view != null) {
            view.responseConfirmedSale(responseConfirmedSale);
        }
    }

    /** The screen shows the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view receives NetworkFetch.messageOf of the message, not the raw string.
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
