/*
 * Loads origins, destinations for a terminal and population id, and runs between two ids on a date
 * string, all through SearchImp, then relays each result to the view. Only the runs arrive as a
 * list; the origin and destination callbacks pass nothing to the view. Each request hands the
 * presenter in as the error callback, and a null view turns every method into a no-op.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.SearchImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.SearchInterface;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.util.ArrayList;

public class SearchPresenter implements SearchInterface.Presenter, ErrorListener {

    private SearchInterface.Model model;
    private SearchInterface.ViewI view;

    public SearchPresenter(SearchInterface.ViewI view) {
        this.view = view;
        model = new SearchImp(this);
    }

    @Override
    public void requestOrigins() {
        if (view != null) {
            model.requestOrigins(this);
        }
    }

    /**
     * The boxed ids are never unboxed here, so null values reach the interactor as they are.
     */
    @Override
    public void requestDestinations(Integer idTerminal, Integer idPopulation) {
        if (view != null) {
            model.requestDestinations(idTerminal, idPopulation, this);
        }
    }

    /**
     * The origin, destination and date strings go through unchanged; this presenter neither parses
     * nor checks the date.
     */
    @Override
    public void requestRuns(String idOrigin, String idDestination, String date) {
        if (view != null) {
            model.requestRuns(idOrigin, idDestination, date, this);
        }
    }

    @Override
    public void responseRuns(ArrayList<RunBean> runs) {
        if (view != null) {
            view.responseRuns(runs);
        }
    }

    @Override
    public void responseOrigins() {
        if (view != null) {
            view.responseOrigins();
        }
    }

    @Override
    public void responseDestinations() {
        if (view != null) {
            view.responseDestinations();
        }
    }

    /** The screens show the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view receives NetworkFetch.messageOf of the message.
            view.onError(title, NetworkFetch.messageOf(message));
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
