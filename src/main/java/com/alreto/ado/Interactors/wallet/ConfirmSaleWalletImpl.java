/*
 * Sends a wallet sale, as JSON prepared by the caller, to the wallet API and passes the
 * PurchaseDetail.Result to the presenter. The call uses a wallet service built from the wallet
 * token in preferences, not the token the fetch hands to createCall.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.ConfirmSaleWalletInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.alreto.ado.views.App;
import com.google.gson.JsonObject;

import retrofit2.Call;

/** Sends a wallet sale to the wallet API, which charges it and answers its operation number. */
public class ConfirmSaleWalletImpl extends BaseServices implements ConfirmSaleWalletInterface.Model {

    private final ConfirmSaleWalletInterface.Presenter presenter;

    public ConfirmSaleWalletImpl(ConfirmSaleWalletInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestConfirmSaleWallet(JsonObject sale, ErrorListener errorListener) {
        new NetworkFetch<PurchaseDetail.Result>(errorListener) {
            @Override
            protected Call<CommonResponseBean<PurchaseDetail.Result>> createCall(String token) {
                // The wallet token is read from preferences when the call is created. The sale
                // JSON is sent unchanged.
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .confirmSaleWallet(sale);
            }

            @Override
            protected void onSuccess(CommonResponseBean<PurchaseDetail.Result> response) {
                // getResult holds the wallet's answer, including the operation number the
                // presenter needs.
                presenter.responseConfirmSaleWallet(response.getResult());
            }
        };
    }
}
