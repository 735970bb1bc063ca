/*
 * Sends operations on a saved passenger to MyPassengersImp, the interactor shared with the
 * passenger list presenters, tagging each operation with an int action. The answer's message comes
 * back with that same action code, so the view can match it to the request. With a null view,
 * nothing is sent or shown.
 */
package com.alreto.ado.Presenters.myPassengers;

import com.alreto.ado.Interactors.MyPassengersImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.myPassengers.AddEditMyPassengersInterface;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.ado.Utils.http.NetworkFetch;

public class AddEditMyPassengersPresenter implements AddEditMyPassengersInterface.Presenter, ErrorListener {

    private AddEditMyPassengersInterface.Model model;
    private AddEditMyPassengersInterface.ViewI view;

    public AddEditMyPassengersPresenter(AddEditMyPassengersInterface.ViewI view) {
        this.view = view;
        model = new MyPassengersImp(this);
    }

    @Override
    public void requestMyPassengerOperations(MyPassengersOperationsBean operations, int action) {
        if (view != null) {
            model.requestMyPassengerOperations(operations, action, this);
        }
    }

    @Override
    public void responseMyPassengerOperations(String message, int action) {
        if (view != null) {
            view.responseMyPassengerOperations(message, action);
        }
    }

    /** The screens show the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message reaches the view through NetworkFetch.messageOf.
            view.onError(title, NetworkFetch.messageOf(message));
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
