package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.ValidateNipInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.ValidateNip;
import com.alreto.ado.views.App;

import retrofit2.Call;

/**
 * Asks the wallet API to check the NIP. A right NIP answers the wallet's data with the NIP; a
 * wrong one (01MONE002) answers the message with the attempts left, which goes to the screen in
 * place of the NIP.
 */
public class ValidateNipImpl extends BaseServices implements ValidateNipInterface.Model {
    public static final String WRONG_NIP = "01MONE002";

    private final ValidateNipInterface.Presenter presenter;

    public ValidateNipImpl(ValidateNipInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestValidateNip(ValidateNip.Request request, ErrorListener errorListener) {
        new NetworkFetch<ValidateNip.DataResults>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ValidateNip.DataResults>> createCall(String token) {
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .validateNip(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ValidateNip.DataResults> response) {
                presenter.responseValidateNip(response.getResult().getNip());
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                if (WRONG_NIP.equals(errorCode)) {
                    presenter.responseValidateNip(NetworkFetch.messageOf(errorMessage));
                } else {
                    super.onError(errorCode, errorMessage);
                }
            }
        };
    }
}
