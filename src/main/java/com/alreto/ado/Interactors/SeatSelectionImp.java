/*
 * Makes three seat requests for a run. The seat map is stored in SingletonHelper and also handed
 * to the presenter, and an informational message from its fetch goes to the presenter's onInfo. A
 * seat lock hands the presenter both the request bean and the whole response. An unlock only
 * reports that it finished.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.SeatSelectionInterface;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.Map;

import retrofit2.Call;

/**
 * Reads a run's seat map (kept in SingletonHelper for the leg being chosen), locks the chosen
 * seats and unlocks them.
 */
public class SeatSelectionImp extends BaseServices implements SeatSelectionInterface.Model {

    private final SeatSelectionInterface.Presenter presenter;

    public SeatSelectionImp(SeatSelectionInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getDatosAsientos(Map<String, String> run, ErrorListener errorListener) {
        new NetworkFetch<SeatsSelectionMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<SeatsSelectionMain>> createCall(String token) {
                return getToken(token).seats(run);
            }

            @Override
            protected void onSuccess(CommonResponseBean<SeatsSelectionMain> response) {
                // Stored before the presenter is called, so anything the presenter triggers finds
                // the current seat map in SingletonHelper.
                SingletonHelper.setContenido(response.getContenido());
                presenter.respuestaDatosAsientos(response.getContenido());
            }

            // onInfo is overridden only here, so the seat-map request is the one in this class
            // whose informational messages reach the presenter.
            @Override
            protected void onInfo(String message) {
                presenter.onInfo(message);
            }
        };
    }

    @Override
    public void bloquearAsiento(BloquearAsientoBean bloquearAsientoBean, ErrorListener errorListener) {
        new NetworkFetch<LockSeatMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<LockSeatMain>> createCall(String token) {
                return getToken(token).lockSeats(bloquearAsientoBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<LockSeatMain> response) {
                // The presenter gets the bean that was sent together with the full response,
                // header included, so it has both the seats asked for and the server's answer.
                presenter.respuestaBloqueoAsiento(bloquearAsientoBean, response);
            }
        };
    }

    /**
     * Same unlock call as PurchaseDetailImp, but with no onError override, and success is reported
     * without a flag.
     */
    @Override
    public void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).unlockSeats(desbloqueoAsientoBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                presenter.responseUnlockSeats();
            }
        };
    }
}
