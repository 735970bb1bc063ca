package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for applying a coupon code to the purchase's locked tickets that take one: the answer
 * is the discount on each ticket; an unknown or expired code is refused with its code.
 */
public interface AddCouponInterface {

    interface Model {
        void requestApplyCoupon(int idEmpresa, int idPuntoVenta, String codigo, String idsBoletos, ErrorListener errorListener);
    }

    interface Presenter {
        void requestApplyCoupon(int idEmpresa, int idPuntoVenta, String codigo, String idsBoletos);

        void responseApplyCoupon(CuponBoletos cuponBoletos);
    }

    interface View extends IBaseViewError {
        void responseApplyCoupon(CuponBoletos cuponBoletos);
    }
}
