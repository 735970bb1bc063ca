package com.alreto.ado.Interfaces.myPassengers;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for adding, changing and deleting saved passengers; the action the caller names comes
 * back with the server's message.
 */
public interface AddEditMyPassengersInterface {

    interface Model {
        void requestMyPassengerOperations(MyPassengersOperationsBean operations, int action, ErrorListener errorListener);
    }

    interface Presenter {
        void requestMyPassengerOperations(MyPassengersOperationsBean operations, int action);

        void responseMyPassengerOperations(String message, int action);
    }

    interface ViewI extends IBaseViewError {
        void responseMyPassengerOperations(String message, int action);
    }
}
