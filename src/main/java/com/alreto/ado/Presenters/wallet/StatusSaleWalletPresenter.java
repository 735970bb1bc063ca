package com.alreto.ado.Presenters.wallet;

import com.alreto.ado.Interactors.wallet.StatusSaleWalletImpl;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.wallet.StatusSaleWalletInterface;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Hands the status request of a wallet sale to StatusSaleWalletImpl and the sale back to the screen; the code 01ERPE018 (still pending) reaches the screen's onError as it is.
 */
public class StatusSaleWalletPresenter implements StatusSaleWalletInterface.Presenter, ErrorListener {

    private final StatusSaleWalletInterface.Model model;
    private final StatusSaleWalletInterface.ViewI view;

    public StatusSaleWalletPresenter(StatusSaleWalletInterface.ViewI view) {
        this.view = view;
        model = new StatusSaleWalletImpl(this);
    }

    @Override
    public void requesStatusSaleWallet(String numeroOperacion) {
        if (view != null) {
            model.requesStatusSaleWallet(numeroOperacion, this);
        }
    }

    @Override
    public void responseStatusSaleWallet(PaymentCardMain sale) {
        if (view != null) {
            view.responseStatusSaleWallet(sale);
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
