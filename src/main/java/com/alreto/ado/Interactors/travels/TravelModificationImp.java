/*
 * Looks up a sale by operation number, buyer e-mail, company and sales point, and passes the
 * TravelGetTicket contenido, with its trips and tickets, to the presenter.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelModificationInterface;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * A sale by its operation number and buyer's e-mail, with its trips and tickets.
 */
public class TravelModificationImp extends BaseServices implements TravelModificationInterface.Model {

    private final TravelModificationInterface.Presenter presenter;

    public TravelModificationImp(TravelModificationInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTravelModification(String numeroOperacion, String correo, int idEmpresa, int idPuntoVenta, ErrorListener errorListener) {
        // A map of Object values lets the strings and ints share one body. The ints go as JSON
        // numbers.
        final Map<String, Object> request = new HashMap<>();
        request.put("numeroOperacion", numeroOperacion);
        request.put("correoElectronico", correo);
        request.put("idEmpresa", idEmpresa);
        request.put("idPuntoVenta", idPuntoVenta);
        // The map is final and captured, so the fetch sends the values as they were when the
        // method ran.
        new NetworkFetch<TravelGetTicket>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TravelGetTicket>> createCall(String token) {
                return getToken(token).travelTickets(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TravelGetTicket> response) {
                // Only the contenido reaches the presenter; errors arrive through the
                // ErrorListener instead.
                presenter.responseTravelModification(response.getContenido());
            }
        };
    }
}
