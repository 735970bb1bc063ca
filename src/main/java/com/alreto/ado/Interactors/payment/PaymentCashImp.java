/*
 * Sends one cash reservation, built from the caller's values, and passes the server's reservation
 * to the presenter.
 */
package com.alreto.ado.Interactors.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentCashInterface;
import com.alreto.ado.ModelBeans.payment.CashReservationBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * Reserves the purchase to be paid in cash with the chosen way (1 Banamex, 11 other stores).
 */
public class PaymentCashImp extends BaseServices implements PaymentCashInterface.Model {

    private final PaymentCashInterface.Presenter presenter;

    public PaymentCashImp(PaymentCashInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestReservation(String transactionId, int idPaymentWay, float total, String mail, ErrorListener errorListener) {
        // Keys are the server's field names. idPaymentWay goes as a JSON number and total as a
        // float, so 350.5f is sent as 350.5. A null transactionId or mail is written as a JSON
        // null by addProperty.
        JsonObject body = new JsonObject();
        body.addProperty("numeroOperacion", transactionId);
        body.addProperty("idFormaPago", idPaymentWay);
        body.addProperty("importeTotal", total);
        body.addProperty("correo", mail);
        new NetworkFetch<CashReservationBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CashReservationBean>> createCall(String token) {
                return getToken(token).cashReservation(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CashReservationBean> response) {
                // Only the contenido reaches the presenter; the header is not passed on.
                presenter.responseReservation(response.getContenido());
            }
        };
    }
}
