/*
 * Mediates the wallet balance check between a view and a WalletImpl it creates for itself.
 * Requests reach the model only when a view is present; each result is stored app-wide before
 * being passed to the view.
 */
package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.WalletImpl;
import com.alreto.ado.Interfaces.wallet.WalletInterface;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.ado.views.App;

public class WalletPresenter implements WalletInterface.Presenter {
    private final WalletInterface.Model model;
    private final WalletInterface.ViewI view;

    public WalletPresenter(WalletInterface.ViewI view) {
        this.view = view;
        this.model = new WalletImpl(this);
    }

    @Override
    public void requestCheckBalance(CheckBalance.Request params) {
        if (view != null) {
            model.requestCheckBalance(params);
        }
    }

    @Override
    public void responseCheckBalance(double balance) {
        // Stored before the null check, so the app-wide balance updates even without a view.
        App.INSTANCE.setBaseWalletBalance(balance);
        if (view != null) {
            view.responseCheckBalance(balance);
        }
    }
}
