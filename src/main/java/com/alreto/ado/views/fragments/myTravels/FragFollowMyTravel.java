/*
 * Shows a trip's origin-to-destination route and a status line from its tracking. Both objects
 * travel in the arguments bundle, so they are read back in initComponents instead of being held in
 * fields, and they survive re-creation through the empty constructor.
 */
package com.alreto.ado.views.fragments.myTravels;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;

/**
 * Follow my trip in ActTripDetail: the trip's route and whether its run is on its way ("100").
 */
public class FragFollowMyTravel extends BaseFragment {
    private static final String TRAVEL = "TRAVEL";
    private static final String TRACKING = "TRACKING";
    private TextView tvRoute, tvStatus;

    /** For the system's re-creation: the trip and its tracking come back from the arguments. */
    public FragFollowMyTravel() {
    }

    /**
     * Only the trip and the tracking are put in the arguments. The tracking may be null, which
     * initComponents allows for.
     */
    public FragFollowMyTravel(TravelBean travelBean, int travelType, Context context, TrackingTravelMain trackingTravelMain) {
        Bundle args = new Bundle();
        args.putSerializable(TRAVEL, travelBean);
        args.putSerializable(TRACKING, trackingTravelMain);
        setArguments(args);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_follow_my_travel;
    }

    @Override
    protected void initializeView(View view) {
        tvRoute = view.findViewById(R.id.tvFollowRoute);
        tvStatus = view.findViewById(R.id.tvFollowStatus);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        // travelBean is used without a null check, so TRAVEL must be present in the arguments.
        TravelBean travelBean = (TravelBean) requireArguments().getSerializable(TRAVEL);
        TrackingTravelMain trackingTravelMain = (TrackingTravelMain) requireArguments().getSerializable(TRACKING);
        tvRoute.setText(getString(R.string.frag_trip_detail_route, travelBean.getNombreOrigen(), travelBean.getNombreDestino()));
        // A null tracking or any status other than "100" selects the not-yet text. A missing
        // tracking response therefore reads the same as a run not on its way.
        boolean onItsWay = trackingTravelMain != null && "100".equals(trackingTravelMain.getEstatus());
        tvStatus.setText(onItsWay ? R.string.frag_follow_my_travel_on_way : R.string.frag_follow_my_travel_not_yet);
    }

    @Override
    protected void setOnClickListener() {
    }
}
