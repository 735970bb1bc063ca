/*
 * Asks the server which payment methods apply to one purchase and passes the answer's contenido to
 * the presenter. The method copies its ten arguments into a flat JSON body and then creates the
 * fetch, whose createCall sends that body with the token it receives. Errors are handled through
 * the ErrorListener, and nothing is stored between requests.
 */
package com.alreto.ado.Interactors.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentMethodsInterface;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * Asks the server which payment methods it offers for the purchase's total, tickets and run.
 */
public class PaymentMethodsImp extends BaseServices implements PaymentMethodsInterface.Model {

    private final PaymentMethodsInterface.Presenter presenter;

    public PaymentMethodsImp(PaymentMethodsInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestMethods(float transactionTotal, float tarifaPV, int idPromocion, int ticketsGo, int ticketsReturn,
                               String idTypePassengers, boolean estatusCupon, String dateNow, String runDateTime,
                               String lastDate, ErrorListener errorListener) {
        // Values are copied without any check or conversion. Floats go as JSON numbers, for
        // example 1234.5f as 1234.5, and estatusCupon goes as a JSON boolean.
        JsonObject body = new JsonObject();
        body.addProperty("importeTotal", transactionTotal);
        body.addProperty("tarifaPV", tarifaPV);
        body.addProperty("idPromocion", idPromocion);
        body.addProperty("boletosIda", ticketsGo);
        body.addProperty("boletosRegreso", ticketsReturn);
        // idTypePassengers is already a single string, so any joining of several passenger types
        // happens before this call.
        body.addProperty("tiposPasajero", idTypePassengers);
        body.addProperty("estatusCupon", estatusCupon);
        // The three dates are sent as strings in whatever format the caller used. This method
        // neither parses nor compares them.
        body.addProperty("fechaActual", dateNow);
        body.addProperty("fechaCorrida", runDateTime);
        body.addProperty("fechaUltima", lastDate);
        new NetworkFetch<PaymentMehodsMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<PaymentMehodsMain>> createCall(String token) {
                return getToken(token).paymentMethods(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<PaymentMehodsMain> response) {
                presenter.responsePaymentMethods(response.getContenido());
            }
        };
    }
}
