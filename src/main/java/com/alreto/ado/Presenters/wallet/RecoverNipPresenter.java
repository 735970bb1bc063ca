/*
 * Sends a wallet id to RecoverNipImpl to start recovering a forgotten NIP. It hands the returned
 * message string, errors and network failures to the screen, and ignores all calls when the view
 * is null.
 */
package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.RecoverNipImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.RecoverNipInterface;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Hands the forgotten-NIP request to RecoverNipImpl and the server's notice back to the screen while it is there.
 */
public class RecoverNipPresenter implements RecoverNipInterface.Presenter, ErrorListener {

    private final RecoverNipInterface.Model model;
    private final RecoverNipInterface.ViewI view;

    public RecoverNipPresenter(RecoverNipInterface.ViewI view) {
        this.view = view;
        model = new RecoverNipImpl(this);
    }

    @Override
    public void requestRecoverNip(String idWallet) {
        if (view != null) {
            // The wallet id is forwarded unchanged, without checking it for null or empty values.
            model.requestRecoverNip(idWallet, this);
        }
    }

    @Override
    public void responseRecoverNip(String message) {
        if (view != null) {
            // The success answer is just a message string, delivered exactly as received.
            view.responseRecoverNip(message);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message is normalised through NetworkFetch.messageOf.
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
