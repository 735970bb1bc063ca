/*
 * Sends the wallet sale as a JSON object to ConfirmSaleWalletImpl and hands the
 * PurchaseDetail.Result back to the screen. Errors and network failures are forwarded as well, and
 * every call is ignored when the view is null.
 */
package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.ConfirmSaleWalletImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.ConfirmSaleWalletInterface;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.google.gson.JsonObject;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Hands the wallet sale to ConfirmSaleWalletImpl and its operation number back to the screen while it is there.
 */
public class ConfirmSaleWalletPresenter implements ConfirmSaleWalletInterface.Presenter, ErrorListener {

    private final ConfirmSaleWalletInterface.Model model;
    private final ConfirmSaleWalletInterface.ViewI view;

    public ConfirmSaleWalletPresenter(ConfirmSaleWalletInterface.ViewI view) {
        this.view = view;
        model = new ConfirmSaleWalletImpl(this);
    }

    @Override
    public void requestConfirmSaleWallet(JsonObject sale) {
        if (view != null) {
            // The JsonObject is passed by reference without being copied or checked, so its
            // contents are whatever the caller built.
            model.requestConfirmSaleWallet(sale, this);
        }
    }

    @Override
    public void responseConfirmSaleWallet(PurchaseDetail.Result result) {
        if (view != null) {
            // The result object goes to the view as it arrived, with no changes.
            view.responseConfirmSaleWallet(result);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message goes through NetworkFetch.messageOf before display; the title does not.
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
