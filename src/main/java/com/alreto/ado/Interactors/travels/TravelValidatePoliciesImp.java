/*
 * Checks a sale's ticket folios against the travel policies. It copies the caller's JSON, adds
 * company and sales point, sends the result and passes the TravelValidatePoliciesTicketModel
 * contenido to the presenter.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelValidatePoliciesTicketInterface;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * The travel policies check of a sale's ticket folios.
 */
public class TravelValidatePoliciesImp extends BaseServices implements TravelValidatePoliciesTicketInterface.Model {

    private final TravelValidatePoliciesTicketInterface.Presenter presenter;

    public TravelValidatePoliciesImp(TravelValidatePoliciesTicketInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTravelValidationPoliciesTicket(JsonObject folios, int idEmpresa, int idPuntoVenta, ErrorListener errorListener) {
        // deepCopy leaves the caller's object untouched. Without it, the two ids below would be
        // written into the caller's folios JSON.
        final JsonObject request = folios.deepCopy();
        // If folios already has idEmpresa or idPuntoVenta, addProperty replaces those values with
        // these arguments.
        request.addProperty("idEmpresa", idEmpresa);
        request.addProperty("idPuntoVenta", idPuntoVenta);
        new NetworkFetch<TravelValidatePoliciesTicketModel>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TravelValidatePoliciesTicketModel>> createCall(String token) {
                return getToken(token).validateTravelPolicies(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TravelValidatePoliciesTicketModel> response) {
                // Only the contenido is forwarded, and failures go to the ErrorListener.
                presenter.responseTravelValidationPoliciesTicket(response.getContenido());
            }
        };
    }
}
