/*
 * Fetches the saved passengers for the passenger data screen through MyPassengersImp, the same
 * interactor that the passenger list and add/edit presenters also build. The presenter is handed
 * to the interactor at construction and again as the error callback on each request. Results and
 * failures reach the view only while it is non-null.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.MyPassengersImp;
import com.alreto.ado.Interfaces.DatosPasajeroInterface;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.myPassengers.MyPassengersInterface;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.ArrayList;

/** The passenger data screen's saved passengers, read through the saved passengers' interactor. */
public class DatosPasajeroPresenter implements DatosPasajeroInterface.Presenter, MyPassengersInterface.Presenter, ErrorListener {

    private final MyPassengersInterface.Model model;
    private DatosPasajeroInterface.View view;

    public DatosPasajeroPresenter(DatosPasajeroInterface.View view) {
        this.view = view;
        model = new MyPassengersImp(this);
    }

    /**
     * Has the same effect as calling requestMyPassengers: one request, answered through
     * responseMyPassengers.
     */
    @Override
    public void getNamesPassengers() {
        requestMyPassengers();
    }

    @Override
    public void requestMyPassengers() {
        if (view != null) {
            model.requestMyPassengers(this);
        }
    }

    @Override
    public void responseMyPassengers(ArrayList<MyPassengersBean> passengers) {
        if (view != null) {
            view.responseMyPassengers(passengers);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view gets NetworkFetch.messageOf applied to the message, not the raw string.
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
