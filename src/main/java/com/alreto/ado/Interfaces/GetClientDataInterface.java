/*
 * Defines the Model, Presenter and view layers for fetching the signed-in customer's data. Model
 * failures go to the ErrorListener, and the presenter relays success to the view as a single user
 * id string rather than a whole profile.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.clientData.ClientDataRequestBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for fetching the signed-in customer's stored profile.
 */
public interface GetClientDataInterface {

    interface Model {
        void requestObtenerDatosCliente(ClientDataRequestBean clientDataRequestBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestObtenerDatosCliente(ClientDataRequestBean clientDataRequestBean);

        /**
         * Carries only a user id string, not the profile data.
         */
        void responseObtenerDatosCliente(String userId);
    }

    interface ViewI extends IBaseViewError {
        void responseObtenerDatosCliente(String userId);
    }
}
