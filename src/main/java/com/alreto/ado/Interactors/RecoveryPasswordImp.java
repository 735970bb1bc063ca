/*
 * Sends the password-restore request with the caller's bean and, on success, tells the presenter
 * with no data; the ErrorListener is handed to the fetch.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.RecoveryPasswordInterface;
import com.alreto.ado.ModelBeans.UserRestorePasswordBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

/**
 * Holds only the presenter; each requestEmail call builds a new fetch.
 */
public class RecoveryPasswordImp extends BaseServices implements RecoveryPasswordInterface.Model {

    private final RecoveryPasswordInterface.Presenter presenter;

    public RecoveryPasswordImp(RecoveryPasswordInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestEmail(final UserRestorePasswordBean userRestorePasswordBean, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).restorePassword(userRestorePasswordBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // The response is not read; success alone is reported.
                presenter.responseEmail();
            }
        };
    }
}
