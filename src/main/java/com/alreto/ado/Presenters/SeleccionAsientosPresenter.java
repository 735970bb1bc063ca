/*
 * Loads seat data for a run, locks a chosen seat and unlocks seats through SeatSelectionImp,
 * relaying each answer to the view. Errors are split by code: one server code goes to a dedicated
 * view callback, and every other code goes to the generic error display. The presenter is the
 * error callback for each request it sends, and informational messages also pass through it via
 * onInfo. With a null view, every method returns without effect.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.SeatSelectionImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.SeatSelectionInterface;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.Map;

public class SeleccionAsientosPresenter implements SeatSelectionInterface.Presenter, ErrorListener {
    /** The server's code for a seat that is no longer free. */
    public static final String SEAT_NOT_AVAILABLE = "01ASIE001";

    private SeatSelectionInterface.Model model;
    private SeatSelectionInterface.View view;

    public SeleccionAsientosPresenter(SeatSelectionInterface.View view) {
        this.view = view;
        model = new SeatSelectionImp(this);
    }

    /**
     * The run is a map of strings handed to the interactor unchanged; this presenter reads no keys
     * from it.
     */
    @Override
    public void getDatosAsientos(Map<String, String> run) {
        if (view != null) {
            model.getDatosAsientos(run, this);
        }
    }

    @Override
    public void bloquearAsiento(BloquearAsientoBean bloquearAsientoBean) {
        if (view != null) {
            model.bloquearAsiento(bloquearAsientoBean, this);
        }
    }

    @Override
    public void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean) {
        if (view != null) {
            model.unlockSeats(desbloqueoAsientoBean, this);
        }
    }

    @Override
    public void respuestaDatosAsientos(SeatsSelectionMain seatsSelectionMain) {
        if (view != null) {
            view.respuestaDatosAsientos(seatsSelectionMain);
        }
    }

    /**
     * The lock answer comes back together with the bean that was sent, so the view gets the
     * requested lock alongside the server's CommonResponseBean.
     */
    @Override
    public void respuestaBloqueoAsiento(BloquearAsientoBean bloquearAsientoBean, CommonResponseBean<LockSeatMain> response) {
        if (view != null) {
            view.respuestaBloqueoAsiento(bloquearAsientoBean, response);
        }
    }

    @Override
    public void responseUnlockSeats() {
        if (view != null) {
            view.responseUnlockSeats();
        }
    }

    /**
     * Informational messages are forwarded untouched, with no NetworkFetch.messageOf step.
     */
    @Override
    public void onInfo(String message) {
        if (view != null) {
            view.onInfo(message);
        }
    }

    /** A seat that is no longer free goes to seatsNotAvailable; other errors keep their code. */
    @Override
    public void onError(String code, String message) {
        if (view != null) {
            // equals is called on the constant, so a null code falls to the else branch instead of
            // throwing. For a matching code the message is dropped, because seatsNotAvailable
            // takes no arguments.
            if (SEAT_NOT_AVAILABLE.equals(code)) {
                view.seatsNotAvailable();
            } else {
                // Here the first parameter is the code, and that code is what the view receives in
                // its title position.
                view.onError(code, NetworkFetch.messageOf(message));
            }
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
