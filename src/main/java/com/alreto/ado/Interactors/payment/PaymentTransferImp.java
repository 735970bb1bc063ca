/*
 * Asks the app server for a transfer reference for the purchase in progress and passes it to the
 * presenter. Only the bank comes from the caller. The transaction ID and total are read from
 * SingletonHelper and the e-mail from the app preferences, all when the method runs. The body is
 * then sent by a fetch whose onSuccess forwards the contenido.
 */
package com.alreto.ado.Interactors.payment;

import com.google.gson.JsonObject;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentTransferInterface;
import com.alreto.ado.ModelBeans.payment.transfer.TransferReferenceBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;

import retrofit2.Call;

/**
 * The app server's transfer call: the reference of the purchase in progress for a bank.
 */
public class PaymentTransferImp extends BaseServices implements PaymentTransferInterface.Model {

    private final PaymentTransferInterface.Presenter presenter;

    public PaymentTransferImp(PaymentTransferInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestReference(String bank, ErrorListener errorListener) {
        // The transaction ID and total are not arguments, so the purchase must already be stored
        // in SingletonHelper before this is called. Otherwise whatever values it holds at that
        // moment are sent.
        JsonObject body = new JsonObject();
        body.addProperty("idTransaccion", SingletonHelper.getTransactionID());
        body.addProperty("banco", bank);
        body.addProperty("total", SingletonHelper.getTransactionTotalAmount());
        // This is the e-mail saved in preferences at request time. A null value becomes a JSON
        // null through addProperty.
        body.addProperty("correo", App.mPreferences.getMail());
        new NetworkFetch<TransferReferenceBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TransferReferenceBean>> createCall(String token) {
                return getToken(token).transferReference(body);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TransferReferenceBean> response) {
                presenter.responseReference(response.getContenido());
            }
        };
    }
}
