/*
 * Builds the coupon request from the caller's values and, on a successful response, hands only the
 * response content to the presenter; the ErrorListener given is passed to the fetch.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.AddCouponInterface;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/** Asks the server to apply a coupon code to the given locked tickets. */
public class AddCouponImp extends BaseServices implements AddCouponInterface.Model {

    private final AddCouponInterface.Presenter presenter;

    public AddCouponImp(AddCouponInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestApplyCoupon(int idEmpresa, int idPuntoVenta, String codigo, String idsBoletos, ErrorListener errorListener) {
        // The map keys are the field names the applyCoupon body carries; idsBoletos is sent as the
        // single string the caller gives and is not split here.
        final Map<String, Object> request = new HashMap<>();
        request.put("idEmpresa", idEmpresa);
        request.put("idPuntoVenta", idPuntoVenta);
        request.put("codigo", codigo);
        request.put("idsBoletos", idsBoletos);
        new NetworkFetch<CuponBoletos>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CuponBoletos>> createCall(String token) {
                return getToken(token).applyCoupon(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CuponBoletos> response) {
                // Only the content reaches the presenter; the response header is not read here.
                presenter.responseApplyCoupon(response.getContenido());
            }
        };
    }
}
