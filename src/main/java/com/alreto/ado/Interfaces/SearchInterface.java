package com.alreto.ado.Interfaces;

import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for the places of the search: the origins, and the destinations of a terminal or of a
 * town (one of the two ids is null). Both are kept in SingletonHelper for UtilSearch.
 */
public interface SearchInterface {

    interface Model {
        void requestOrigins(ErrorListener errorListener);

        void requestDestinations(Integer idTerminal, Integer idPopulation, ErrorListener errorListener);
    }

    interface Presenter {
        void requestOrigins();

        void requestDestinations(Integer idTerminal, Integer idPopulation);

        void responseOrigins();

        void responseDestinations();
    }

    interface ViewI extends IBaseViewError {
        void responseOrigins();

        void responseDestinations();
    }
}
