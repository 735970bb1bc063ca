package com.alreto.ado.Interfaces.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for fetching a sale by its operation number and buyer's e-mail, to change its tickets.
 */
public interface TravelModificationInterface {

    interface Model {
        void requestTravelModification(String numeroOperacion, String correo, int idEmpresa, int idPuntoVenta, ErrorListener errorListener);
    }

    interface Presenter {
        void requestTravelModification(String numeroOperacion, String correo, int idEmpresa, int idPuntoVenta);

        void responseTravelModification(TravelGetTicket body);
    }

    interface ViewI extends IBaseViewError {
        void responseTravelModification(TravelGetTicket body);
    }
}
