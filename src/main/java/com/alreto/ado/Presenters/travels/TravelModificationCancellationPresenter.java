/*
 * Sends a list of ticket folios to TravelModificationCancellationImp to open a cancellation. It
 * returns the interactor's response, errors and network failures to the screen. Every method
 * returns without effect when the view is null.
 */
package com.alreto.ado.Presenters.travels;

import com.alreto.ado.Interactors.travels.TravelModificationCancellationImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelModificationCancellation;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.mvvm.data.models.ticketCancellation.TransactionCancellation;

import java.util.ArrayList;

/** Hands the opening of a cancellation transaction to its interactor and the answer back to the screen. */
public class TravelModificationCancellationPresenter implements TravelModificationCancellation.Presenter, ErrorListener {

    private final TravelModificationCancellation.Model model;
    private final TravelModificationCancellation.ViewI view;

    public TravelModificationCancellationPresenter(TravelModificationCancellation.ViewI view) {
        this.view = view;
        model = new TravelModificationCancellationImp(this);
    }

    @Override
    public void requestTravelModificationCancellation(ArrayList<TransactionCancellation.TicketFolio> folios) {
        if (view != null) {
            // The folio list is passed on by reference, not copied, so changing it afterwards on
            // the caller's side touches the same object.
            model.requestTravelModificationCancellation(folios, this);
        }
    }

    @Override
    public void responseTravelModificationCancellation(TransactionCancellation.Response data) {
        if (view != null) {
            // The response object reaches the view exactly as the interactor delivered it.
            view.responseTravelModificationCancellation(data);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // Only the message is run through NetworkFetch.messageOf.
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
