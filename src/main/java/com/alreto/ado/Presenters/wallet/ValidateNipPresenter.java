/*
 * Sends a ValidateNip.Request to ValidateNipImpl and passes the answer string back to the screen.
 * Errors and network failures are forwarded too, and any call is dropped when the view is null.
 */
package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.ValidateNipImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.ValidateNipInterface;
import com.alreto.ado.mvvm.data.models.wallet.ValidateNip;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Hands the NIP check to ValidateNipImpl and its answer (the NIP, or the message of a wrong one) back to the screen while it is there.
 */
public class ValidateNipPresenter implements ValidateNipInterface.Presenter, ErrorListener {

    private final ValidateNipInterface.Model model;
    private final ValidateNipInterface.ViewI view;

    public ValidateNipPresenter(ValidateNipInterface.ViewI view) {
        this.view = view;
        model = new ValidateNipImpl(this);
    }

    @Override
    public void requestValidateNip(ValidateNip.Request request) {
        if (view != null) {
            // The request object is handed on untouched.
            model.requestValidateNip(request, this);
        }
    }

    @Override
    public void responseValidateNip(String response) {
        if (view != null) {
            // Both a valid result and a rejected NIP come back as one string through this method,
            // so the view has to tell them apart.
            view.responseValidateNip(response);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // Errors go through NetworkFetch.messageOf before reaching the view.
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
