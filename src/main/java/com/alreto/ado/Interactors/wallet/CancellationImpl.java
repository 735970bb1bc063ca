/*
 * Cancels tickets into the wallet through the wallet API and passes the StatusResult to the
 * presenter. The service is built inside createCall from the wallet token in preferences.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.CancellationInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;
import com.alreto.ado.views.App;

import retrofit2.Call;

/** Asks the wallet API to cancel tickets into the wallet, with its NIP. */
public class CancellationImpl extends BaseServices implements CancellationInterface.Model {

    private final CancellationInterface.Presenter presenter;

    public CancellationImpl(CancellationInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCancelTicket(Cancellation.Request request, ErrorListener errorListener) {
        new NetworkFetch<Cancellation.StatusResult>(errorListener) {
            @Override
            protected Call<CommonResponseBean<Cancellation.StatusResult>> createCall(String token) {
                // The token the fetch passes in is not used. A new wallet service is made with the
                // wallet API token read from preferences each time a call is created.
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .cancelTickets(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<Cancellation.StatusResult> response) {
                // Wallet answers are read through getResult, not getContenido as the app-server
                // calls are.
                presenter.responseCancelTicket(response.getResult());
            }
        };
    }
}
