/*
 * Lets the user pick which of a trip's tickets to change, then passes that choice on. newInstance
 * packs the trip, its detail and its policy result into the arguments. initComponents builds the
 * ticket list from them and keeps the next button's state in step with two inputs: the terms
 * checkbox and the tickets the adapter reports as chosen. The click handler copies the whole
 * argument bundle, adds ticketsSelected and replaces the trip-detail container with
 * FragSearchTicketModificationTravels on the back stack.
 */
package com.alreto.ado.views.fragments.myTravels;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.travels.AdpTravelModifyTicket;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelPassengerBean;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Choose which tickets of a trip to change: the trip's tickets that its policies allow, then, with
 * the terms accepted, on to FragSearchTicketModificationTravels with the choice.
 */
public class FragTicketModificationTravels extends BaseFragment {
    private RecyclerView rvTicketsModify;
    private CheckBox cbTermsConditions;
    private Button btnCancel;
    /**
     * Holds the tickets the adapter last reported. It is replaced whole on each report, read by
     * both enable checks and handed on to the next screen on click.
     */
    private final ArrayList<TravelGetTicket.Boleto> ticketsSelected = new ArrayList<>();

    /**
     * Every value goes into the arguments. Origin, destination and travelType are not read here,
     * but they reach the next screen because the click copies the whole bundle.
     */
    public static Fragment newInstance(int travelType, TravelValidatePoliciesTicketModel travelTicket,
                                       TravelGetTicket travelDetail, TravelBean travelBean,
                                       String originTravel, String destinationTravel) {
        Fragment fragment = new FragTicketModificationTravels();
        Bundle args = new Bundle();
        args.putSerializable("travelTicket", travelTicket);
        args.putSerializable("travelDetail", travelDetail);
        args.putString("originTravel", originTravel);
        args.putString("destinationTravel", destinationTravel);
        args.putSerializable("travelBean", travelBean);
        args.putInt("travelType", travelType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_ticket_modification_travels;
    }

    @Override
    protected void initializeView(View view) {
        rvTicketsModify = view.findViewById(R.id.rvTicketsModify);
        cbTermsConditions = view.findViewById(R.id.cbTermsConditions);
        btnCancel = view.findViewById(R.id.btnCancel);
        ((TextView) view.findViewById(R.id.txtCancel)).setOnClickListener(v -> requireActivity().onBackPressed());
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        // Uses the views found in initializeView. The arguments must hold the three objects
        // newInstance stored under these keys.
        Bundle args = requireArguments();
        TravelBean travelBean = (TravelBean) args.getSerializable("travelBean");
        TravelGetTicket travelDetail = (TravelGetTicket) args.getSerializable("travelDetail");
        TravelValidatePoliciesTicketModel travelTicket = (TravelValidatePoliciesTicketModel) args.getSerializable("travelTicket");
        ((TextView) requireActivity().findViewById(R.id.toolbarTitleTextView)).setText(R.string.ticket_modification);
        btnCancel.setText(R.string.ticket_modification_next);
        // The trip of the sale that holds this trip's tickets
        ArrayList<TravelGetTicket.Boleto> tickets = new ArrayList<>();
        // If several trips hold a passenger's folio, the last one visited wins. If none does, the
        // adapter gets an empty list.
        for (TravelGetTicket.Viaje viaje : travelDetail.getViajes()) {
            for (TravelGetTicket.Boleto boleto : viaje.getBoletos()) {
                for (TravelPassengerBean passenger : travelBean.getPasajeros()) {
                    if (boleto.getFolioBoleto().equals(passenger.getFolioBoleto())) {
                        tickets = viaje.getBoletos();
                    }
                }
            }
        }
        rvTicketsModify.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the tickets the policies allow, the trip's tickets and an empty map.
        // Its callback passes back the whole current choice, which replaces ticketsSelected rather
        // than adding to it.
        rvTicketsModify.setAdapter(new AdpTravelModifyTicket(getContext(), travelTicket.getBoletos(), tickets, new HashMap<>(),
                selected -> {
                    ticketsSelected.clear();
                    ticketsSelected.addAll(selected);
                    // Both this check and the checkbox listener use the same rule: next is on only
                    // with the terms accepted and at least one ticket. For example, two tickets
                    // chosen with the terms unchecked leaves it off.
                    btnCancel.setEnabled(cbTermsConditions.isChecked() && !ticketsSelected.isEmpty());
                }));
        // Starts off, since nothing is chosen and the terms are not yet accepted.
        btnCancel.setEnabled(false);
        cbTermsConditions.setOnCheckedChangeListener((button, checked) -> btnCancel.setEnabled(checked && !ticketsSelected.isEmpty()));
        // Marks the shared helper as being in a modification flow before the next screen opens.
        SingletonHelper.setIsModification(true);
    }

    @Override
    protected void setOnClickListener() {
        btnCancel.setOnClickListener(v -> {
            // A copy of the arguments, so the next screen gets the trip, detail, policies, route
            // and type as well as the choice.
            Bundle bundle = new Bundle(requireArguments());
            bundle.putSerializable("ticketsSelected", ticketsSelected);
            FragSearchTicketModificationTravels next = FragSearchTicketModificationTravels.newInstance();
            next.setArguments(bundle);
            // Replacing the container and adding to the back stack means back returns to this
            // screen.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_trip_detail, next).addToBackStack("").commit();
        });
    }
}
