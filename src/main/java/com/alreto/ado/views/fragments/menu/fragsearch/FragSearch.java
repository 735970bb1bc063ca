/*
 * Keeps the search form: the chosen origin and destination go into a SearchParammetersBean, the
 * dates into Calendars, and the passenger counts into a map of three counters. Place picks come
 * back through onActivityResult, dates through DatePicker callbacks, and counts through the
 * passenger dialog's listener; each updates its field and its label. search checks the route and,
 * on a round trip, the return date. It then packs the runs request, the place names and the
 * counters into a Bundle, sets the round-trip flag in SingletonHelper and asks ActMain to show the
 * runs.
 */
package com.alreto.ado.views.fragments.menu.fragsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alreto.ado.Factory.SearchFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.HelperClasses.SingletonSearchParameters;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.ModelBeans.SearchParammetersBean;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.components.datepicker.DatePicker;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.enums.OriginsDestinationEnum;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActSearch;
import com.alreto.ado.views.dialogs.FragDialogSelectPassengerTypeAndNumber;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * ActMain's search: origin and destination through ActSearch, one way or round trip (a spinner
 * through JgilSpinnerAdapter) with the dates, the passengers through FragDialogSelectPassengerTypeAndNumber; the search button shows
 * the runs list (FragRuns). The chosen places are kept in SingletonSearchParameters.
 */
public class FragSearch extends BaseFragment implements View.OnClickListener {
    /**
     * Used both for the labels and for the dates in the request, as day, month and four-digit year
     * with slashes. Locale.US keeps the digits Western whatever the device language.
     */
    private static final SimpleDateFormat DATE = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * The route is read from and written to this bean, so the form starts with whatever route the
     * bean already holds.
     */
    private final SearchParammetersBean parameters = new SingletonSearchParameters().getSearchParammetersBean();
    /**
     * Holds three keys, seeded in initComponents. showPassengers and search unbox all three, so
     * each must stay present; the dialog's result is merged in with putAll rather than replacing
     * the map.
     */
    private final HashMap<String, Integer> ticketsCounterMap = new HashMap<>();
    private TextView tvOrigin;
    private TextView tvDestination;
    private TextView tvDepartureDate;
    private TextView tvReturnDate;
    private TextView tvPassengers;
    private PowerSpinnerView spTripType;
    /**
     * The departure starts as the current day and time; picking a date changes only the day, so
     * the time of day stays from creation.
     */
    private Calendar departureDate = Calendar.getInstance();
    /**
     * Null until a return date is picked; search rejects a round trip without one.
     */
    private Calendar returnDate;

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_search;
    }

    @Override
    protected void initializeView(View view) {
        tvOrigin = view.findViewById(R.id.tv_origin);
        tvDestination = view.findViewById(R.id.tv_destination);
        tvDepartureDate = view.findViewById(R.id.tv_departure_date);
        tvReturnDate = view.findViewById(R.id.tv_return_date);
        tvPassengers = view.findViewById(R.id.tv_passengers);
        spTripType = view.findViewById(R.id.sp_trip_type);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        ticketsCounterMap.put("adultTicketsCounter", 1);
        ticketsCounterMap.put("kidTicketsCounter", 0);
        ticketsCounterMap.put("inapamTicketsCounter", 0);
        tvOrigin.setText(parameters.getTerminalOriginName());
        tvDestination.setText(parameters.getTerminalDestinationName());
        tvDepartureDate.setText(DATE.format(departureDate.getTime()));
        showPassengers();
        // Index 0 is one way and index 1 is round trip. The selection listener and search both
        // test index 1, so the items must stay in this order.
        spTripType.setSpinnerAdapter(new JgilSpinnerAdapter(spTripType));
        spTripType.setItems(Arrays.asList(getString(R.string.frag_search_one_way), getString(R.string.frag_search_round_trip)));
        spTripType.selectItemByIndex(0);
    }

    @Override
    protected void setOnClickListener() {
        // The search button is found through requireView, so this must run after the view is
        // created.
        for (View view : new View[]{tvOrigin, tvDestination, tvDepartureDate, tvReturnDate, tvPassengers,
                requireView().findViewById(R.id.btn_search)}) {
            view.setOnClickListener(this);
        }
        // Switching back to one way hides the return date but keeps any returnDate already picked,
        // which search then ignores.
        spTripType.setOnSpinnerItemSelectedListener((OnSpinnerItemSelectedListener<CharSequence>) (oldIndex, oldItem, newIndex, newItem) ->
                tvReturnDate.setVisibility(newIndex == 1 ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_origin) {
            startActivityForResult(new Intent(getContext(), ActSearch.class)
                    .putExtra(ActSearch.TYPE_SEARCH, OriginsDestinationEnum.ORIGIN.ordinal()), 0);
        } else if (id == R.id.tv_destination) {
            // The destination search is given the origin's id and type, so it can't open before an
            // origin is chosen.
            if (parameters.getTerminalOriginId() == null) {
                Toast.makeText(getContext(), R.string.frag_search_origin_first, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(new Intent(getContext(), ActSearch.class)
                    .putExtra(ActSearch.TYPE_SEARCH, OriginsDestinationEnum.DESTINATION.ordinal())
                    .putExtra("ORIGIN_ID", parameters.getTerminalOriginId())
                    .putExtra("ORIGIN_TYPE", parameters.getTerminalOriginType().ordinal()), 0);
        } else if (id == R.id.tv_departure_date) {
            DatePicker.newInstance(getContext(), (picker, year, month, day) -> {
                departureDate.set(year, month, day);
                tvDepartureDate.setText(DATE.format(departureDate.getTime()));
            }).show(getParentFragmentManager(), "departure");
        } else if (id == R.id.tv_return_date) {
            DatePicker.newInstance(getContext(), (picker, year, month, day) -> {
                // Each pick creates a fresh Calendar, so the return keeps the time of day of the
                // pick. Because that time is later than the departure's, a return on the departure
                // day passes search's before check.
                returnDate = Calendar.getInstance();
                returnDate.set(year, month, day);
                tvReturnDate.setText(DATE.format(returnDate.getTime()));
            }).show(getParentFragmentManager(), "return");
        } else if (id == R.id.tv_passengers) {
            FragDialogSelectPassengerTypeAndNumber dialog = FragDialogSelectPassengerTypeAndNumber.newInstance(ticketsCounterMap);
            dialog.setFragDialogSelectPassengerTypeAndNumberOnResultListener(counters -> {
                // putAll overwrites the three counters with the dialog's values and keeps the keys
                // the rest of the class reads.
                ticketsCounterMap.putAll(counters);
                showPassengers();
            });
            dialog.show(getParentFragmentManager(), FragDialogSelectPassengerTypeAndNumber.TAG);
        } else if (id == R.id.btn_search) {
            search();
        }
    }

    private void showPassengers() {
        // For example, 2 adults, 1 kid and 0 on the third counter give 3, and the plural resource
        // picks its form for 3.
        int passengers = ticketsCounterMap.get("adultTicketsCounter") + ticketsCounterMap.get("kidTicketsCounter")
                + ticketsCounterMap.get("inapamTicketsCounter");
        tvPassengers.setText(getResources().getQuantityString(R.plurals.frag_search_passengers, passengers, passengers));
    }

    /** The origin or destination chosen in ActSearch. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the form as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The chosen place arrives as a FilterBean under the extra filter; its preview name is
        // optional and stays null when absent.
        FilterBean place = (FilterBean) data.getSerializableExtra("filter");
        String previewName = place.getPreview() != null ? place.getPreview().getName() : null;
        // The result carries the search type back to tell origin from destination; a missing type
        // reads as 0.
        if (data.getIntExtra(ActSearch.TYPE_SEARCH, 0) == OriginsDestinationEnum.ORIGIN.ordinal()) {
            parameters.setTerminalOriginId(String.valueOf(place.getId()));
            parameters.setTerminalOriginName(place.getName());
            parameters.setTerminalOriginPreviewName(previewName);
            parameters.setTerminalOriginType(place.getType());
            // A new origin clears the destination id, name and label, since that destination was
            // picked for the old origin.
            parameters.setTerminalDestinationId(null);
            parameters.setTerminalDestinationName(null);
            tvOrigin.setText(place.getName());
            tvDestination.setText(null);
        } else {
            parameters.setTerminalDestinationId(String.valueOf(place.getId()));
            parameters.setTerminalDestinationName(place.getName());
            parameters.setTerminalDestinationPreviewName(previewName);
            parameters.setTerminalDestinationType(place.getType());
            tvDestination.setText(place.getName());
        }
    }

    private void search() {
        boolean roundTrip = spTripType.getSelectedIndex() == 1;
        if (parameters.getTerminalOriginId() == null || parameters.getTerminalDestinationId() == null) {
            Toast.makeText(getContext(), R.string.frag_search_choose_route, Toast.LENGTH_SHORT).show();
            return;
        }
        // On a round trip the return must be picked and must not fall before the departure; a
        // one-way search never looks at returnDate.
        if (roundTrip && (returnDate == null || returnDate.before(departureDate))) {
            Toast.makeText(getContext(), R.string.frag_search_choose_return_date, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle search = new Bundle();
        // Dates are sent as day/month/year plus 00:00. A one-way search sends a null return date,
        // which FragRuns takes as no return leg.
        search.putParcelable(FragRuns.SEARCH_RUNS, SearchFactory.runs(parameters.getTerminalOriginId(),
                parameters.getTerminalDestinationId(), DATE.format(departureDate.getTime()) + " 00:00",
                roundTrip ? DATE.format(returnDate.getTime()) + " 00:00" : null, UtilsDate.stringDateNow()));
        search.putString(FragRuns.NOMBRE_ORIGEN, parameters.getTerminalOriginName());
        search.putString(FragRuns.NOMBRE_DESTINO, parameters.getTerminalDestinationName());
        search.putInt("ADULT_TICKET_COUNTER", ticketsCounterMap.get("adultTicketsCounter"));
        search.putInt("KID_TICKET_COUNTER", ticketsCounterMap.get("kidTicketsCounter"));
        search.putInt("INAPAM_TICKET_COUNTER", ticketsCounterMap.get("inapamTicketsCounter"));
        // FragRuns reads this flag together with the return date to decide whether to list return
        // runs after the outgoing choice.
        SingletonHelper.setIsTravelRound(roundTrip);
        ((ActMain) requireActivity()).showRuns(search);
    }
}
