/*
 * Asks FollowTravelImp for a trip's tracking data and forwards it to the view, along with the
 * status read from that same response. It also converts a date string to a Date with an optional
 * one-hour shift; that helper uses no view or interactor state. Both fields are final, so each
 * method's null check depends only on what the constructor received.
 */
package com.alreto.ado.Presenters.followTravel;

import com.alreto.ado.Interactors.travels.FollowTravelImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.followTravel.FollowTravelInterface;
import com.alreto.ado.ModelBeans.followTravel.FollowTravelBean;
import com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain;
import com.alreto.ado.Utils.http.NetworkFetch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FollowTravelPresenter implements FollowTravelInterface.Presenter, ErrorListener {

    private final FollowTravelInterface.Model model;
    private final FollowTravelInterface.View view;

    public FollowTravelPresenter(FollowTravelInterface.View view) {
        this.view = view;
        model = new FollowTravelImp(this);
    }

    @Override
    public void requestFollowTravelStatus(FollowTravelBean followTravelBean) {
        if (view != null) {
            model.requestFollowTravelStatus(followTravelBean, this);
        }
    }

    /** The tracking data goes to the view first, then its status, which may show the follow page. */
    @Override
    public void responseTrackingTravel(TrackingTravelMain trackingTravelMain) {
        if (view != null) {
            view.responseTrackingTravel(trackingTravelMain);
            // trackingTravelMain must be non-null, because getEstatus is read from it right after
            // the first view call.
            view.responseFollowTravelStatus(trackingTravelMain.getEstatus());
        }
    }

    /** The date read in the format; in summer time the clock is one hour ahead. Null if unreadable. */
    @Override
    public Date setSummerOrWinterTime(String date, String format, boolean summerTime) {
        try {
            // A new SimpleDateFormat is made on each call, because instances of that class are not
            // safe to share across threads. Locale.US makes month and day names parse in English
            // whatever the device locale.
            Date parsed = new SimpleDateFormat(format, Locale.US).parse(date);
            // Adds 3,600,000 ms, which is one hour: a parse result of t ms becomes t + 3,600,000
            // ms. With summerTime false, the parsed Date itself is returned.
            return summerTime ? new Date(parsed.getTime() + 3_600_000L) : parsed;
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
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
