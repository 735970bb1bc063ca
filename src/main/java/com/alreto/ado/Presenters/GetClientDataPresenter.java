/*
 * Sends a client data request bean to GetClientDataImp and forwards the user id it yields, or a
 * failure, to the view. The presenter is its own error callback, and every method skips its work
 * when the view is null.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.GetClientDataImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.GetClientDataInterface;
import com.alreto.ado.ModelBeans.clientData.ClientDataRequestBean;

public class GetClientDataPresenter implements GetClientDataInterface.Presenter, ErrorListener {

    private GetClientDataInterface.Model model;
    private GetClientDataInterface.ViewI view;

    public GetClientDataPresenter(GetClientDataInterface.ViewI view) {
        this.view = view;
        model = new GetClientDataImp(this);
    }

    @Override
    public void requestObtenerDatosCliente(ClientDataRequestBean clientDataRequestBean) {
        if (view != null) {
            model.requestObtenerDatosCliente(clientDataRequestBean, this);
        }
    }

    /**
     * The view receives only a user id string.
     */
    @Override
    public void responseObtenerDatosCliente(String userId) {
        if (view != null) {
            view.responseObtenerDatosCliente(userId);
        }
    }

    /**
     * Unlike most presenters in this package, this one passes the message to the view unchanged,
     * with no NetworkFetch.messageOf step.
     */
    @Override
    public void onError(String title, String message) {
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
