/*
 * Runs four card-payment calls against the app server: the country list, a BIN lookup, the card
 * validation and the sale confirmation. Each method builds its request body first, then creates an
 * anonymous NetworkFetch typed by the expected content. Its createCall turns the token it is
 * handed into the Retrofit call through getToken, and its onSuccess passes the result to the
 * presenter fixed at construction. The ErrorListener given with each request goes to the fetch,
 * and the presenter hears only from onSuccess. No state is kept between calls, so this class does
 * not enforce any order among them.
 */
package com.alreto.ado.Interactors.payment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alreto.ado.Factory.PaymentCardFactory;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentCardInterface;
import com.alreto.ado.ModelBeans.config.bines.BinBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.List;

import retrofit2.Call;

/**
 * The app server's card calls: countries, BIN lookup, card validation and sale confirmation.
 */
public class PaymentCardImp extends BaseServices implements PaymentCardInterface.Model {

    /**
     * Receives the result of every request made through this object; it is set once and shared by
     * all four methods.
     */
    private final PaymentCardInterface.Presenter presenter;

    public PaymentCardImp(PaymentCardInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCountries(ErrorListener errorListener) {
        new NetworkFetch<List<CountryBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<List<CountryBean>>> createCall(String token) {
                return getToken(token).countries();
            }

            @Override
            protected void onSuccess(CommonResponseBean<List<CountryBean>> response) {
                presenter.responseCountries(response.getContenido());
            }
        };
    }

    @Override
    public void requestBines(String bin, ErrorListener errorListener) {
        // The body is built outside createCall, so any call the fetch creates sends this same bin
        // value.
        JsonObject body = new JsonObject();
        body.addProperty("bin", bin);
        new NetworkFetch<List<BinBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<List<BinBean>>> createCall(String token) {
                return getToken(token).cardBins(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<List<BinBean>> response) {
                presenter.responseBines(response.getContenido());
            }
        };
    }

    /** The screen reads the answer's header and content itself, so it gets the body as JSON. */
    @Override
    public void requestPaymentValid(Bundle card, ErrorListener errorListener) {
        // The Bundle is turned into JSON here, when the request is made, and not inside
        // createCall.
        JsonObject body = PaymentCardFactory.validationBody(card);
        new NetworkFetch<JsonObject>(errorListener) {
            @Override
            protected Call<CommonResponseBean<JsonObject>> createCall(String token) {
                return getToken(token).cardValidation(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<JsonObject> response) {
                // The whole response, header included, is serialised back to a JSON string with a
                // new Gson. The other methods pass only the contenido.
                presenter.responsePaymentValid(new Gson().toJson(response));
            }
        };
    }

    @Override
    public void requestConfirmationSale(ErrorListener errorListener) {
        // The factory takes no arguments here, so every value in this body comes from the
        // factory's own sources.
        JsonObject body = PaymentCardFactory.confirmationBody();
        new NetworkFetch<PaymentCardMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<PaymentCardMain>> createCall(String token) {
                return getToken(token).cardConfirmation(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<PaymentCardMain> response) {
                presenter.responseConfirmedSale(response.getContenido());
            }
        };
    }
}
