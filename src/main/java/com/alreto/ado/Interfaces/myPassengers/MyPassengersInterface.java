/*
 * Presenter.requestMyPassengers takes no arguments and forwards to the Model with an
 * ErrorListener. The list returns through responseMyPassengers on the Presenter and then on ViewI.
 */
package com.alreto.ado.Interfaces.myPassengers;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.ArrayList;

/**
 * Contract for the list of the customer's saved passengers.
 */
public interface MyPassengersInterface {

    interface Model {
        void requestMyPassengers(ErrorListener errorListener);
    }

    interface Presenter {
        void requestMyPassengers();

        void responseMyPassengers(ArrayList<MyPassengersBean> passengers);
    }

    interface ViewI extends IBaseViewError {
        void responseMyPassengers(ArrayList<MyPassengersBean> passengers);
    }
}
