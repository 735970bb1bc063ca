/*
 * Starts the cancellation of a sale's ticket folios and passes the server's
 * TransactionCancellation.Response to the presenter. The folio list is turned into a JSON tree
 * under one key, and the fetch sends that object with the token it is handed. Errors go to the
 * ErrorListener.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelModificationCancellation;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.ticketCancellation.TransactionCancellation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

/** Opens the cancellation transaction of a sale's ticket folios. */
public class TravelModificationCancellationImp extends BaseServices implements TravelModificationCancellation.Model {

    private final TravelModificationCancellation.Presenter presenter;

    public TravelModificationCancellationImp(TravelModificationCancellation.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTravelModificationCancellation(ArrayList<TransactionCancellation.TicketFolio> folios, ErrorListener errorListener) {
        JsonObject request = new JsonObject();
        // A new Gson turns the list into a JSON array. An empty list gives [] and a null list
        // gives a JSON null, and both are sent as they are.
        request.add("foliosBoleto", new Gson().toJsonTree(folios));
        new NetworkFetch<TransactionCancellation.Response>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TransactionCancellation.Response>> createCall(String token) {
                return getToken(token).cancellationTransaction(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TransactionCancellation.Response> response) {
                // Only the contenido is forwarded, so the header's codigo and mensaje stay here.
                presenter.responseTravelModificationCancellation(response.getContenido());
            }
        };
    }
}
