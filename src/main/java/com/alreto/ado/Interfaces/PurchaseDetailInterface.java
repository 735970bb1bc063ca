package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

import java.util.ArrayList;

/**
 * Contract for the purchase's locked tickets: which of them a coupon can apply to, and their
 * unlock (true once the server freed them, false when it could not).
 */
public interface PurchaseDetailInterface {

    interface Model {
        void requestCouponValidation(int idEmpresa, int idPuntoVenta, String idsBoletos, ErrorListener errorListener);

        void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestCouponValidation(int idEmpresa, int idPuntoVenta, String idsBoletos);

        void unlockSeats(DesbloqueoAsientoBean desbloqueoAsientoBean);

        void responseCouponValidation(ArrayList<BoletoParaCuponBean> boletos);

        void responseUnlockSeat(boolean success);
    }

    interface View extends IBaseViewError {
        void responseCouponValidation(ArrayList<BoletoParaCuponBean> boletos);

        void responseUnlockSeat(boolean success);
    }
}
