/*
 * Covers the three steps of a trip search. Origins and destinations are stored in SingletonHelper
 * and the presenter is only told they are ready. Runs go straight to the presenter. Destinations
 * are asked for by a terminal id and a population id, and runs by origin, destination and date
 * strings.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.SearchInterface;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the places of the search and keeps them in SingletonHelper.
 */
public class SearchImp extends BaseServices implements SearchInterface.Model {

    private final SearchInterface.Presenter presenter;

    public SearchImp(SearchInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestOrigins(ErrorListener errorListener) {
        new NetworkFetch<ArrayList<FilterBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<FilterBean>>> createCall(String token) {
                return getToken(token).origins();
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<FilterBean>> response) {
                // The origins reach the presenter only through SingletonHelper; responseOrigins
                // carries no data.
                SingletonHelper.setOriginList(response.getContenido());
                presenter.responseOrigins();
            }
        };
    }

    @Override
    public void requestDestinations(Integer idTerminal, Integer idPopulation, ErrorListener errorListener) {
        // The server's keys differ from the parameter names, so idPopulation is sent as
        // idPoblacion; null ids go into the map as given.
        final Map<String, Integer> origin = new HashMap<>();
        origin.put("idTerminal", idTerminal);
        origin.put("idPoblacion", idPopulation);
        new NetworkFetch<ArrayList<FilterBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<FilterBean>>> createCall(String token) {
                return getToken(token).destinations(origin);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<FilterBean>> response) {
                // As with origins, the destination list goes to SingletonHelper and
                // responseDestinations carries no data.
                SingletonHelper.setDestinationList(response.getContenido());
                presenter.responseDestinations();
            }
        };
    }

    @Override
    public void requestRuns(String idOrigin, String idDestination, String date, ErrorListener errorListener) {
        // Origin, destination and date go as strings; the date's format is whatever the caller
        // gives, since nothing here checks it.
        final Map<String, String> search = new HashMap<>();
        search.put("idOrigen", idOrigin);
        search.put("idDestino", idDestination);
        search.put("fecha", date);
        new NetworkFetch<ArrayList<RunBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<RunBean>>> createCall(String token) {
                return getToken(token).runs(search);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<RunBean>> response) {
                // Unlike the places, runs are not stored; the presenter gets the list directly.
                presenter.responseRuns(response.getContenido());
            }
        };
    }
}
