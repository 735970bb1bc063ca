/*
 * Sends a bank name from a transfer tab to PaymentTransferImp and hands the resulting reference,
 * errors and network failures back to that tab. With a null view, every call is ignored.
 */
package com.alreto.ado.Presenters.payment;

import com.alreto.ado.Interactors.payment.PaymentTransferImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentTransferInterface;
import com.alreto.ado.ModelBeans.payment.transfer.TransferReferenceBean;
import com.alreto.ado.Utils.http.NetworkFetch;

/**
 * Forwards a transfer tab's request for its reference to the app server, and the answer and
 * errors back to the tab while it is there.
 */
public class PaymentTransferPresenter implements PaymentTransferInterface.Presenter, ErrorListener {

    private final PaymentTransferInterface.Model model;
    private final PaymentTransferInterface.ViewI view;

    public PaymentTransferPresenter(PaymentTransferInterface.ViewI view) {
        this.view = view;
        // The interactor holds this presenter from the start, so a reference request needs no
        // other setup first.
        model = new PaymentTransferImp(this);
    }

    @Override
    public void requestReference(String bank) {
        if (view != null) {
            // The bank string is forwarded as given, with no check for null or empty values.
            model.requestReference(bank, this);
        }
    }

    @Override
    public void responseReference(TransferReferenceBean reference) {
        if (view != null) {
            view.responseReference(reference);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message is passed through NetworkFetch.messageOf before display; the title is
            // not.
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
