/*
 * Fetches a sale's status from the wallet API by posting {"numeroOperacion": value} to
 * venta/estatus through an anonymous NetworkFetch. The result, typed as a PaymentCardMain, goes to
 * the presenter held since construction. Errors reach the ErrorListener given with each request.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.StatusSaleWalletInterface;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;
import com.google.gson.JsonObject;

import retrofit2.Call;

/** Asks the wallet API for a sale's status by its operation number. */
public class StatusSaleWalletImpl extends BaseServices implements StatusSaleWalletInterface.Model {

    /**
     * Fixed at construction; every successful sale-status answer from this object is delivered
     * here.
     */
    private final StatusSaleWalletInterface.Presenter presenter;

    public StatusSaleWalletImpl(StatusSaleWalletInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requesStatusSaleWallet(String numeroOperacion, ErrorListener errorListener) {
        // Example: "987" becomes {"numeroOperacion":"987"}; the anonymous NetworkFetch below
        // captures this object, so it has to stay effectively final.
        JsonObject operation = new JsonObject();
        operation.addProperty("numeroOperacion", numeroOperacion);
        new NetworkFetch<PaymentCardMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<PaymentCardMain>> createCall(String token) {
                // The token parameter is ignored; the wallet token comes from App.mPreferences at
                // the moment the call is created.
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .statusSaleWallet(operation);
            }

            @Override
            protected void onSuccess(CommonResponseBean<PaymentCardMain> response) {
                // Only the envelope's result is forwarded; its other fields are dropped here.
                presenter.responseStatusSaleWallet(response.getResult());
            }
        };
    }
}
