/*
 * Requests the saved passengers through MyPassengersImp and forwards the list, or any failure, to
 * the view. The presenter is its own error callback and does nothing while the view is null.
 */
package com.alreto.ado.Presenters.myPassengers;

import com.alreto.ado.Interactors.MyPassengersImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.myPassengers.MyPassengersInterface;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.ArrayList;

public class MyPassengersPresenter implements MyPassengersInterface.Presenter, ErrorListener {

    private MyPassengersInterface.Model model;
    private MyPassengersInterface.ViewI view;

    public MyPassengersPresenter(MyPassengersInterface.ViewI view) {
        this.view = view;
        model = new MyPassengersImp(this);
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
        // The message goes to the view raw, whereas DatosPasajeroPresenter, which issues the same
        // request, passes it through NetworkFetch.messageOf.
        if (view != null) {
            view.onError(title, message);
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
