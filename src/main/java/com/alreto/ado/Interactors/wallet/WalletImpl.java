/*
 * Fetches the wallet balance over Retrofit and hands it back to the presenter given at
 * construction. The request is queued asynchronously with the wallet API token read from
 * preferences, and the callback always answers the presenter with a double. It falls back to 0.0
 * when the body or result is missing or the call fails, so each request yields one reply.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.wallet.WalletInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.ado.views.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletImpl extends BaseServices implements WalletInterface.Model {

    private final WalletInterface.Presenter presenter;

    public WalletImpl(WalletInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCheckBalance(CheckBalance.Request params) {
        // The service is built on every call, so it uses whatever token is stored in preferences
        // at that moment.
        ApiRest servicio = UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken());
        Call<CommonResponseBean<CheckBalance.Result>> call = servicio.checkBalance(params);
        call.enqueue(new Callback<CommonResponseBean<CheckBalance.Result>>() {
            @Override
            public void onResponse(Call<CommonResponseBean<CheckBalance.Result>> call, Response<CommonResponseBean<CheckBalance.Result>> response) {
                // This default also covers non-success HTTP responses, where Retrofit leaves
                // body() null.
                double walletBalance = 0.0;
                if (response.body() != null && response.body().getResult() != null) {
                    walletBalance = response.body().getResult().getWalletBalance();
                }
                presenter.responseCheckBalance(walletBalance);
            }

            @Override
            public void onFailure(Call<CommonResponseBean<CheckBalance.Result>> call, Throwable t) {
                // A network or conversion failure is reported the same way, as a balance of 0.0.
                presenter.responseCheckBalance(0.0);
            }
        });
    }
}
