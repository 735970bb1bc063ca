package com.alreto.ado.Interfaces;

import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.util.ArrayList;

/**
 * Contract for the places of the search: the origins, and the destinations of a terminal or of a
 * town (one of the two ids is null). Both are kept in SingletonHelper for UtilSearch. And the runs
 * from an origin to a destination on a date ("dd/MM/yyyy ...").
 */
public interface SearchInterface {

    interface Model {
        void requestOrigins(ErrorListener errorListener);

        void requestDestinations(Integer idTerminal, Integer idPopulation, ErrorListener errorListener);

        void requestRuns(String idOrigin, String idDestination, String date, ErrorListener errorListener);
    }

    interface Presenter {
        void requestOrigins();

        void requestDestinations(Integer idTerminal, Integer idPopulation);

        void responseOrigins();

        void responseDestinations();

        void requestRuns(String idOrigin, String idDestination, String date);

        void responseRuns(ArrayList<RunBean> runs);
    }

    interface ViewI extends IBaseViewError {
        void responseOrigins();

        void responseDestinations();

        default void responseRuns(ArrayList<RunBean> runs) {
        }
    }
}
