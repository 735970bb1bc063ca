package com.alreto.ado.Interfaces;

import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.ArrayList;

/**
 * Contract for the passenger data screen: the logged customer's saved passengers, offered for
 * each passenger of the purchase.
 */
public interface DatosPasajeroInterface {

    interface Presenter {
        void getNamesPassengers();
    }

    interface View extends IBaseViewError {
        void responseMyPassengers(ArrayList<MyPassengersBean> passengers);

        void errorBlockSeat(String message);

        void responseBlockSeat(boolean isBlocked);
    }
}
