/*
 * Requests a ticket for modification from TravelModificationImp, using an operation number, an
 * email and two integer ids. It returns the TravelGetTicket result, errors and network failures to
 * the screen, and ignores calls when the view is null.
 */
package com.alreto.ado.Presenters.travels;

import com.alreto.ado.Interactors.travels.TravelModificationImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelModificationInterface;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.Utils.http.NetworkFetch;

public class TravelModificationPoliciesPresenter implements TravelModificationInterface.Presenter, ErrorListener {

    private final TravelModificationInterface.Model model;
    private final TravelModificationInterface.ViewI view;

    public TravelModificationPoliciesPresenter(TravelModificationInterface.ViewI view) {
        this.view = view;
        model = new TravelModificationImp(this);
    }

    @Override
    public void requestTravelModification(String numeroOperacion, String correo, int idEmpresa, int idPuntoVenta) {
        if (view != null) {
            // All four arguments go on in their original order.
            model.requestTravelModification(numeroOperacion, correo, idEmpresa, idPuntoVenta, this);
        }
    }

    @Override
    public void responseTravelModification(TravelGetTicket body) {
        if (view != null) {
            view.responseTravelModification(body);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message is normalised with NetworkFetch.messageOf; the title is left alone.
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
