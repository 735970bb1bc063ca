/*
 * Requests the wallet's balance history from WalletHistoryImp and passes the result to the screen.
 * Each answer's balance is also stored in App.INSTANCE as the base wallet balance. The other parts
 * of the app that read that value depend on this presenter receiving a response.
 */
package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.WalletHistoryImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.WalletHistoryInterface;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalanceHistory;
import com.alreto.ado.views.App;

/** The wallet's balance and movements; the balance is kept as the App's wallet balance. */
public class WalletHistoryPresenter implements WalletHistoryInterface.Presenter, ErrorListener {
    private final WalletHistoryInterface.Model model;
    private final WalletHistoryInterface.ViewI view;

    public WalletHistoryPresenter(WalletHistoryInterface.ViewI view) {
        this.view = view;
        this.model = new WalletHistoryImpl(this);
    }

    @Override
    public void requestCheckHistory(CheckBalanceHistory.Request request) {
        if (view != null) {
            model.requestCheckHistory(request, this);
        }
    }

    @Override
    public void responseCheckHistory(CheckBalanceHistory.Result result) {
        // The balance is stored before the view check, so it is updated even when there is no view
        // to show the result.
        App.INSTANCE.setBaseWalletBalance(result.getWalletBalance());
        // The view receives the whole result, including the balance just stored.
        if (view != null) {
            view.responseCheckHistory(result);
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
