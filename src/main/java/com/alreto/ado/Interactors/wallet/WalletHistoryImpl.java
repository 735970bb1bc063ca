/*
 * Sends the caller's CheckBalanceHistory.Request to the wallet API's historial endpoint through an
 * anonymous NetworkFetch. On success, the result goes to the presenter fixed at construction.
 * Failures go to the ErrorListener supplied with each request.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.WalletHistoryInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalanceHistory;
import com.alreto.ado.views.App;

import retrofit2.Call;

/** Asks the wallet API for the wallet's balance and movements. */
public class WalletHistoryImpl extends BaseServices implements WalletHistoryInterface.Model {
    /**
     * Shared by all history requests from this object; it gets the result of every successful
     * answer.
     */
    private final WalletHistoryInterface.Presenter presenter;

    public WalletHistoryImpl(WalletHistoryInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCheckHistory(CheckBalanceHistory.Request request, ErrorListener errorListener) {
        // The request object is passed through untouched and captured by the anonymous class, so
        // it has to stay effectively final.
        new NetworkFetch<CheckBalanceHistory.Result>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CheckBalanceHistory.Result>> createCall(String token) {
                // The token argument goes unused; the service is built against the wallet API with
                // the token App.mPreferences holds when the call is created.
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .checkBalanceHistory(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CheckBalanceHistory.Result> response) {
                // Only getResult() reaches the presenter; any other data in the envelope is
                // discarded here.
                presenter.responseCheckHistory(response.getResult());
            }
        };
    }
}
