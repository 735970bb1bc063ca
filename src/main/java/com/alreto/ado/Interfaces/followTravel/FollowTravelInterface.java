/*
 * Splits follow-my-trip into a Model request and two answers. The Model request takes a
 * FollowTravelBean and an ErrorListener. The Presenter relays the answers to the View: the raw
 * status string and the tracking data. No request method for tracking appears in these interfaces,
 * though both Presenter and View take TrackingTravelMain.
 */
package com.alreto.ado.Interfaces.followTravel;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.followTravel.FollowTravelBean;
import com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

import java.util.Date;

/**
 * Contract for follow-my-trip: whether a run can be followed ("100"), and its tracking data.
 */
public interface FollowTravelInterface {

    interface Model {
        void requestFollowTravelStatus(FollowTravelBean followTravelBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestFollowTravelStatus(FollowTravelBean followTravelBean);

        void responseTrackingTravel(TrackingTravelMain trackingTravelMain);

        /**
         * Takes a date string, its pattern and a summer-time flag, and returns a Date. Unlike the
         * other Presenter methods it answers the caller directly instead of going through the
         * View.
         */
        Date setSummerOrWinterTime(String date, String format, boolean summerTime);
    }

    interface View extends IBaseViewError {
        void responseFollowTravelStatus(String validation);

        void responseTrackingTravel(TrackingTravelMain trackingTravelMain);
    }
}
