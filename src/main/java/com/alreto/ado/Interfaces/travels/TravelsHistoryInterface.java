/*
 * Fetches the customer's trips through one Model request keyed by type. The Presenter receives the
 * sections with that type and hands them to one of two ViewI methods.
 */
package com.alreto.ado.Interfaces.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.core.beans.SectionModelBean;

import java.util.ArrayList;

/**
 * Contract for the signed-in customer's trips, next (type 1) or previous (type 2), in sections of
 * one month each.
 */
public interface TravelsHistoryInterface {

    interface Model {
        void requestTravelsList(int type, ErrorListener errorListener);
    }

    interface Presenter {
        /**
         * Both Presenter requests take type, and the Model has one request method, so next and
         * previous differ only by that value.
         */
        void requestNextTravelsList(int type);

        void requestPreviousTravelsList(int type);

        /**
         * type comes back with the sections so the Presenter knows which of the two ViewI methods
         * receives them.
         */
        void responseTravelsList(int type, ArrayList<SectionModelBean> sections);
    }

    interface ViewI extends IBaseViewError {
        void responseNextTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList);

        void responsePreviousTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList);
    }
}
