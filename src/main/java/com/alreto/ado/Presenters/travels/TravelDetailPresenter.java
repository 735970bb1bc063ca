/*
 * Asks TravelDetailImp for a trip's detail using an operation number and a run id. It passes the
 * TravelDetailMain result, errors and network failures to the screen, and ignores every call when
 * the view is null.
 */
package com.alreto.ado.Presenters.travels;

import com.alreto.ado.Interactors.travels.TravelDetailImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelDetailInterface;
import com.alreto.ado.ModelBeans.travels.TravelDetailMain;
import com.alreto.ado.Utils.http.NetworkFetch;

public class TravelDetailPresenter implements TravelDetailInterface.Presenter, ErrorListener {

    private final TravelDetailInterface.Model model;
    private final TravelDetailInterface.ViewI view;

    public TravelDetailPresenter(TravelDetailInterface.ViewI view) {
        this.view = view;
        model = new TravelDetailImp(this);
    }

    @Override
    public void requestTravelDetail(String numeroOperacion, String idCorrida) {
        if (view != null) {
            // Both strings go to the interactor in the same order they arrived.
            model.requestTravelDetail(numeroOperacion, idCorrida, this);
        }
    }

    @Override
    public void responseTravelDetail(TravelDetailMain travelDetailMain) {
        if (view != null) {
            view.responseTravelDetail(travelDetailMain);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message is normalised through NetworkFetch.messageOf; the title passes
            // unchanged.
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
