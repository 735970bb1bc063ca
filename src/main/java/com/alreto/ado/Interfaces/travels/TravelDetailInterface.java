package com.alreto.ado.Interfaces.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.travels.TravelDetailMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for the detail of a bought trip: its operation number and run give the route, times,
 * payment and passengers.
 */
public interface TravelDetailInterface {

    interface Model {
        void requestTravelDetail(String numeroOperacion, String idCorrida, ErrorListener errorListener);
    }

    interface Presenter {
        void requestTravelDetail(String numeroOperacion, String idCorrida);

        void responseTravelDetail(TravelDetailMain travelDetailMain);
    }

    interface ViewI extends IBaseViewError {
        void responseTravelDetail(TravelDetailMain travelDetailMain);
    }
}
