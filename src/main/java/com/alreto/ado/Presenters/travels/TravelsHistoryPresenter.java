/*
 * Loads upcoming or past trips through TravelsHistoryImp and returns the sections to the matching
 * view method. Both request methods make the same interactor call. Only the type number carried
 * back decides which list the view receives.
 */
package com.alreto.ado.Presenters.travels;

import com.alreto.ado.Interactors.travels.TravelsHistoryImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelsHistoryInterface;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.SectionModelBean;

import java.util.ArrayList;

public class TravelsHistoryPresenter implements TravelsHistoryInterface.Presenter, ErrorListener {

    private final TravelsHistoryInterface.Model model;
    private final TravelsHistoryInterface.ViewI view;

    public TravelsHistoryPresenter(TravelsHistoryInterface.ViewI view) {
        this.view = view;
        model = new TravelsHistoryImp(this);
    }

    @Override
    public void requestNextTravelsList(int type) {
        if (view != null) {
            // The request is not marked as next or previous here. The type value is the only thing
            // that separates the two kinds of request once they reach responseTravelsList.
            model.requestTravelsList(type, this);
        }
    }

    @Override
    public void requestPreviousTravelsList(int type) {
        if (view != null) {
            model.requestTravelsList(type, this);
        }
    }

    @Override
    public void responseTravelsList(int type, ArrayList<SectionModelBean> sections) {
        // Type 1 goes to responseNextTravelsList; any other value, such as 2, goes to
        // responsePreviousTravelsList. A next request sent with a type other than 1 would
        // therefore end up in the previous list.
        if (view != null && type == 1) {
            view.responseNextTravelsList(sections);
        } else if (view != null) {
            view.responsePreviousTravelsList(sections);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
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
