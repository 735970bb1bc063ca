package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.Map;

/**
 * Contract for the seat screens: a run's seat map (kept in SingletonHelper for the leg being
 * chosen), the lock of the chosen seats and their unlock. A seat map the server can't give comes
 * as a notice (onInfo); a lock refused because the seat is no longer free, as seatsNotAvailable;
 * other errors with the server's code ("1000": not every seat could be locked).
 */
public interface SeatSelectionInterface {

    interface Model {
        void getDatosAsientos(Map<String, String> run, ErrorListener errorListener);

        void bloquearAsiento(BloquearAsientoBean bloquearAsientoBean, ErrorListener errorListener);

        void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean, ErrorListener errorListener);
    }

    interface Presenter {
        void getDatosAsientos(Map<String, String> run);

        void bloquearAsiento(BloquearAsientoBean bloquearAsientoBean);

        void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean);

        void respuestaDatosAsientos(SeatsSelectionMain seatsSelectionMain);

        void respuestaBloqueoAsiento(BloquearAsientoBean bloquearAsientoBean, CommonResponseBean<LockSeatMain> response);

        void responseUnlockSeats();

        void onInfo(String message);
    }

    interface View {
        void respuestaDatosAsientos(SeatsSelectionMain seatsSelectionMain);

        void respuestaBloqueoAsiento(BloquearAsientoBean bloquearAsientoBean, CommonResponseBean<LockSeatMain> response);

        void responseUnlockSeats();

        void onInfo(String message);

        void seatsNotAvailable();

        void onError(String code, String message);

        void onNetworKFailure(int message);
    }
}
