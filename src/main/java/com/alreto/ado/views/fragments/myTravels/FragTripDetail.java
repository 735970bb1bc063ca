/*
 * Shows one trip as text. The constructors store the trip in the fragment arguments under TRAVEL.
 * initComponents reads it back and writes route, departure, operation number, status and one line
 * per ticket folio into the views initializeView found.
 */
package com.alreto.ado.views.fragments.myTravels;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelPassengerBean;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;

/**
 * A trip's detail in ActTripDetail: route, departure, operation number, status and its tickets.
 */
public class FragTripDetail extends BaseFragment {
    private static final String TRAVEL = "TRAVEL";
    private TextView tvRoute, tvDeparture, tvOperation, tvStatus, tvTickets;

    /** For the system's re-creation: the trip comes back from the arguments. */
    public FragTripDetail() {
    }

    /**
     * Only the trip goes into the arguments. The arguments survive the system re-creating the
     * fragment through the empty constructor.
     */
    public FragTripDetail(TravelBean travelBean, int travelType, Context context, boolean isFromAARModule) {
        Bundle args = new Bundle();
        args.putSerializable(TRAVEL, travelBean);
        setArguments(args);
    }

    /**
     * Same as the four-argument form with false as the last value.
     */
    public FragTripDetail(TravelBean travelBean, int travelType, Context context) {
        this(travelBean, travelType, context, false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_trip_detail;
    }

    @Override
    protected void initializeView(View view) {
        tvRoute = view.findViewById(R.id.tvTripRoute);
        tvDeparture = view.findViewById(R.id.tvTripDeparture);
        tvOperation = view.findViewById(R.id.tvTripOperation);
        tvStatus = view.findViewById(R.id.tvTripStatus);
        tvTickets = view.findViewById(R.id.tvTripTickets);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        // The arguments must hold a trip under TRAVEL, as both other constructors put there.
        TravelBean travelBean = (TravelBean) requireArguments().getSerializable(TRAVEL);
        tvRoute.setText(getString(R.string.frag_trip_detail_route, travelBean.getNombreOrigen(), travelBean.getNombreDestino()));
        tvDeparture.setText(getString(R.string.frag_trip_detail_departure, travelBean.getFecHorSal()));
        tvOperation.setText(getString(R.string.frag_trip_detail_operation, travelBean.getNumeroOperacion()));
        tvStatus.setText(travelBean.getEstatusOperacion());
        // Adds one formatted line per passenger, each ending in a newline, and trim drops the last
        // one. Two passengers give two lines with no trailing break; no passengers give empty
        // text.
        StringBuilder folios = new StringBuilder();
        for (TravelPassengerBean passenger : travelBean.getPasajeros()) {
            folios.append(getString(R.string.frag_trip_detail_ticket, passenger.getFolioBoleto())).append('\n');
        }
        tvTickets.setText(folios.toString().trim());
    }

    @Override
    protected void setOnClickListener() {
    }
}
