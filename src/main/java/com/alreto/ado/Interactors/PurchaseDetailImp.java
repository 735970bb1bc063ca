/*
 * Two requests deal with a purchase's locked tickets. The coupon check sends company, point of
 * sale and ticket ids, and passes the list of eligible tickets to the presenter. The seat unlock
 * reports its outcome as a boolean: true on success, false from its own onError.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/** Asks which locked tickets a coupon can apply to, and unlocks the purchase's seats. */
public class PurchaseDetailImp extends BaseServices implements PurchaseDetailInterface.Model {

    private final PurchaseDetailInterface.Presenter presenter;

    public PurchaseDetailImp(PurchaseDetailInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCouponValidation(int idEmpresa, int idPuntoVenta, String idsBoletos, ErrorListener errorListener) {
        // The body has the same keys as the apply-coupon request except the code.
        final Map<String, Object> request = new HashMap<>();
        request.put("idEmpresa", idEmpresa);
        request.put("idPuntoVenta", idPuntoVenta);
        request.put("idsBoletos", idsBoletos);
        new NetworkFetch<ArrayList<BoletoParaCuponBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<BoletoParaCuponBean>>> createCall(String token) {
                return getToken(token).ticketsForCoupon(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<BoletoParaCuponBean>> response) {
                // The presenter receives the content list as is; nothing is filtered here.
                presenter.responseCouponValidation(response.getContenido());
            }
        };
    }

    @Override
    public void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).unlockSeats(desbloqueoAsientoBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                presenter.responseUnlockSeat(true);
            }

            // Overriding onError turns a failure into responseUnlockSeat(false), so the presenter
            // hears of both outcomes; the error code and message are not passed on.
            @Override
            protected void onError(String errorCode, String errorMessage) {
                presenter.responseUnlockSeat(false);
            }
        };
    }
}
