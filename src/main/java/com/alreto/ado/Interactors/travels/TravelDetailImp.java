/*
 * Fetches one trip's detail by operation number and run id and passes the TravelDetailMain
 * contenido to the presenter.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelDetailInterface;
import com.alreto.ado.ModelBeans.travels.TravelDetailMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the detail of a bought trip.
 */
public class TravelDetailImp extends BaseServices implements TravelDetailInterface.Model {

    private final TravelDetailInterface.Presenter presenter;

    public TravelDetailImp(TravelDetailInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTravelDetail(String numeroOperacion, String idCorrida, ErrorListener errorListener) {
        // Both values are strings, so idCorrida goes as JSON text even when it holds digits. A
        // null value is kept in the map under its key.
        final Map<String, String> travel = new HashMap<>();
        travel.put("numeroOperacion", numeroOperacion);
        travel.put("idCorrida", idCorrida);
        new NetworkFetch<TravelDetailMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TravelDetailMain>> createCall(String token) {
                return getToken(token).travelDetail(travel);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TravelDetailMain> response) {
                // Only the contenido is forwarded to the presenter.
                presenter.responseTravelDetail(response.getContenido());
            }
        };
    }
}
