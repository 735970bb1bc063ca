package com.alreto.ado.views.fragments.myTravels;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;

import java.util.ArrayList;

/**
 * The change of the chosen tickets in ActTripDetail: the route and how many tickets change. The
 * search of the new run and the modification purchase (ActModificationPurchaseDetail) are not in
 * the build yet.
 */
public class FragSearchTicketModificationTravels extends BaseFragment {
    private TextView tvRoute, tvTickets;

    public static FragSearchTicketModificationTravels newInstance() {
        return new FragSearchTicketModificationTravels();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_search_ticket_modification_travels;
    }

    @Override
    protected void initializeView(View view) {
        tvRoute = view.findViewById(R.id.tvSearchRoute);
        tvTickets = view.findViewById(R.id.tvSearchTickets);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        Bundle args = requireArguments();
        tvRoute.setText(getString(R.string.frag_trip_detail_route, args.getString("originTravel"), args.getString("destinationTravel")));
        ArrayList<?> selected = (ArrayList<?>) args.getSerializable("ticketsSelected");
        tvTickets.setText(getString(R.string.frag_search_ticket_selected, selected == null ? 0 : selected.size()));
    }

    @Override
    protected void setOnClickListener() {
    }
}
