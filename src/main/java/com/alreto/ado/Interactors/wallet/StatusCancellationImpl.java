/*
 * Builds a one-field JSON body from an operation number and posts it to the wallet API's
 * cancellation-status endpoint through an anonymous NetworkFetch. On success, only the envelope's
 * result goes to the presenter given at construction. Failures go to the ErrorListener passed with
 * each request, never to the presenter.
 */
package com.alreto.ado.Interactors.wallet;

import com.alreto.ado.Interfaces.ApiRest;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.StatusCancellationInterface;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.Utils.http.UtilServiceGenerator;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;
import com.alreto.ado.views.App;
import com.google.gson.JsonObject;

import retrofit2.Call;

/** Asks the wallet API for a cancellation's status by its operation number. */
public class StatusCancellationImpl extends BaseServices implements StatusCancellationInterface.Model {

    /**
     * Set once in the constructor and shared by every request this object makes; it receives each
     * successful status answer.
     */
    private final StatusCancellationInterface.Presenter presenter;

    public StatusCancellationImpl(StatusCancellationInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestStatusCancelTicket(String numeroOperacion, ErrorListener errorListener) {
        // Example: operation number "123" gives the body {"numeroOperacion":"123"}; with a null
        // number, Gson stores a JSON null under that key.
        JsonObject operation = new JsonObject();
        operation.addProperty("numeroOperacion", numeroOperacion);
        // The body built above is captured by this anonymous class, so it must stay effectively
        // final, and any call createCall builds sends that same object.
        new NetworkFetch<Cancellation.StatusCancellationResult>(errorListener) {
            @Override
            protected Call<CommonResponseBean<Cancellation.StatusCancellationResult>> createCall(String token) {
                // The token argument is not used: the service is created for the wallet API with
                // the wallet token read from App.mPreferences when the call is built.
                return UtilServiceGenerator.createServiceForWallet(ApiRest.class, App.mPreferences.getWalletApiToken())
                        .statusCancelTickets(operation);
            }

            @Override
            protected void onSuccess(CommonResponseBean<Cancellation.StatusCancellationResult> response) {
                presenter.responseStatusCancelTicket(response.getResult());
            }
        };
    }
}
