package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.CancellationImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.CancellationInterface;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;

/**
 * Hands a cancellation of tickets to the wallet to CancellationImpl and its operation number back to the screen; the code 01GRLE040 (a ticket that can't be cancelled) reaches the screen's onError as it is.
 */
public class CancellationPresenter implements CancellationInterface.Presenter, ErrorListener {

    private final CancellationInterface.Model model;
    private final CancellationInterface.ViewI view;

    public CancellationPresenter(CancellationInterface.ViewI view) {
        this.view = view;
        model = new CancellationImpl(this);
    }

    @Override
    public void requestCancelTicket(Cancellation.Request request) {
        if (view != null) {
            model.requestCancelTicket(request, this);
        }
    }

    @Override
    public void responseCancelTicket(Cancellation.StatusResult response) {
        if (view != null) {
            view.responseCancelTicket(response);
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
