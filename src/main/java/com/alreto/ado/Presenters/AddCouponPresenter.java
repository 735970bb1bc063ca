/*
 * Relays a coupon application for a string of ticket ids from the screen to AddCouponImp, and
 * relays the resulting CuponBoletos or a failure back to the view. Each request hands the
 * presenter itself to the interactor as the error callback. No method here reassigns the view, so
 * a view that was null at construction turns every method into a no-op.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.AddCouponImp;
import com.alreto.ado.Interfaces.AddCouponInterface;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.Utils.http.NetworkFetch;

public class AddCouponPresenter implements AddCouponInterface.Presenter, ErrorListener {

    private AddCouponInterface.Model model;
    private AddCouponInterface.View view;

    public AddCouponPresenter(AddCouponInterface.View view) {
        this.view = view;
        model = new AddCouponImp(this);
    }

    @Override
    public void requestApplyCoupon(int idEmpresa, int idPuntoVenta, String codigo, String idsBoletos) {
        if (view != null) {
            model.requestApplyCoupon(idEmpresa, idPuntoVenta, codigo, idsBoletos, this);
        }
    }

    @Override
    public void responseApplyCoupon(CuponBoletos cuponBoletos) {
        if (view != null) {
            view.responseApplyCoupon(cuponBoletos);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The title reaches the view unchanged, and the message is replaced by what
            // NetworkFetch.messageOf returns for it.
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
