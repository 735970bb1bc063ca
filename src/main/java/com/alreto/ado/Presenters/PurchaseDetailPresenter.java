/*
 * Sends a coupon validation request for a string of ticket ids, and a seat unlock request, through
 * PurchaseDetailImp, then relays each result to the view. The ticket ids are handed on as one
 * unchanged string. The presenter registers itself as the error callback on both requests, and
 * with a null view every call is dropped.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.PurchaseDetailImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.Utils.http.NetworkFetch;

import java.util.ArrayList;

public class PurchaseDetailPresenter implements PurchaseDetailInterface.Presenter, ErrorListener {

    private PurchaseDetailInterface.Model model;
    private PurchaseDetailInterface.View view;

    public PurchaseDetailPresenter(PurchaseDetailInterface.View view) {
        this.view = view;
        model = new PurchaseDetailImp(this);
    }

    @Override
    public void requestCouponValidation(int idEmpresa, int idPuntoVenta, String idsBoletos) {
        if (view != null) {
            model.requestCouponValidation(idEmpresa, idPuntoVenta, idsBoletos, this);
        }
    }

    /**
     * Uses the same request type as SeleccionAsientosPresenter.unlockSeats, but here the answer
     * arrives as a boolean in responseUnlockSeat.
     */
    @Override
    public void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean) {
        if (view != null) {
            model.unlockSeats(desbloqueoAsientoBean, this);
        }
    }

    @Override
    public void responseCouponValidation(ArrayList<BoletoParaCuponBean> boletos) {
        if (view != null) {
            view.responseCouponValidation(boletos);
        }
    }

    /**
     * The success value is forwarded as given, so the view alone decides what a false value means.
     */
    @Override
    public void responseUnlockSeat(boolean success) {
        if (view != null) {
            view.responseUnlockSeat(success);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view gets NetworkFetch.messageOf of the message.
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
