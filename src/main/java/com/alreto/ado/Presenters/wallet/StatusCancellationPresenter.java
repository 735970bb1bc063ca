package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.StatusCancellationImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.StatusCancellationInterface;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;

/**
 * Hands the status request of a cancellation to the wallet to StatusCancellationImpl and the answer back to the screen; the code 01ERPE014 (still pending) reaches the screen's onError as it is.
 */
public class StatusCancellationPresenter implements StatusCancellationInterface.Presenter, ErrorListener {

    private final StatusCancellationInterface.Model model;
    private final StatusCancellationInterface.ViewI view;

    public StatusCancellationPresenter(StatusCancellationInterface.ViewI view) {
        this.view = view;
        model = new StatusCancellationImpl(this);
    }

    @Override
    public void requestStatusCancelTicket(String numeroOperacion) {
        if (view != null) {
            model.requestStatusCancelTicket(numeroOperacion, this);
        }
    }

    @Override
    public void responseStatusCancelTicket(Cancellation.StatusCancellationResult response) {
        if (view != null) {
            view.responseStatusCancelTicket(response);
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
