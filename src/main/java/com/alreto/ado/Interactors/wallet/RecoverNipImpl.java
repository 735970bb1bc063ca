/*
 * Asks the wallet API to mail a wallet's NIP and passes the resulting message to the presenter.
 * Both a success and an informational answer reach the same presenter method.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.RecoverNipInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.ado.views.App;

import retrofit2.Call;

/** Asks the wallet API to mail a wallet's NIP to its owner; the answer is a notice ("message"). */
public class RecoverNipImpl extends BaseServices implements RecoverNipInterface.Model {

    private final RecoverNipInterface.Presenter presenter;

    public RecoverNipImpl(RecoverNipInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestRecoverNip(String idWallet, ErrorListener errorListener) {
        new NetworkFetch<String>(errorListener) {
            @Override
            protected Call<CommonResponseBean<String>> createCall(String token) {
                // A CheckBalance.Request is reused as the body, made from the wallet id and true.
                // The service uses the wallet token from preferences, not the token argument.
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .recoverNip(new CheckBalance.Request(idWallet, true));
            }

            @Override
            protected void onSuccess(CommonResponseBean<String> response) {
                // On success the result string is the notice shown to the user.
                presenter.responseRecoverNip(response.getResult());
            }

            // An informational answer goes through the same presenter method, so the screen gets a
            // message string either way.
            @Override
            protected void onInfo(String message) {
                presenter.responseRecoverNip(message);
            }
        };
    }
}
