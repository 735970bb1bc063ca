package com.alreto.ado.views.fragments.myTravels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.AdpRuns;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.SearchFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.SearchInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.Presenters.SearchPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;
import com.alreto.ado.views.fragments.menu.fragsearch.FragRuns;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The change of the chosen tickets in ActTripDetail: the route, how many tickets change and the
 * runs of the trip's route on its day. The chosen run opens its seats (ActSeatSelectionGo), a seat
 * per changed ticket, with the change kept in SingletonHelper; the seats then go on to
 * ActModificationPurchaseDetail with purchaseDetail's extras.
 */
public class FragSearchTicketModificationTravels extends BaseFragment implements SearchInterface.ViewI, IOnClickListener {
    private TextView tvRoute, tvTickets, tvEmpty;
    private AdpRuns adpRuns;
    private SearchInterface.Presenter presenter;
    private TravelBean travelBean;
    private ArrayList<TravelGetTicket.Boleto> selected;
    private String date;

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
        tvEmpty = view.findViewById(R.id.tvSearchRunsEmpty);
        RecyclerView runs = view.findViewById(R.id.rvSearchRuns);
        runs.setLayoutManager(new LinearLayoutManager(getContext()));
        adpRuns = new AdpRuns(this);
        runs.setAdapter(adpRuns);
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchPresenter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initComponents() {
        Bundle args = requireArguments();
        tvRoute.setText(getString(R.string.frag_trip_detail_route, args.getString("originTravel"), args.getString("destinationTravel")));
        selected = (ArrayList<TravelGetTicket.Boleto>) args.getSerializable("ticketsSelected");
        tvTickets.setText(getString(R.string.frag_search_ticket_selected, selected == null ? 0 : selected.size()));
        travelBean = (TravelBean) args.getSerializable("travelBean");
        date = travelBean.getFecHorSal().split(" ")[0];
        tvEmpty.setText(getString(R.string.frag_search_ticket_runs, date));
        tvEmpty.setVisibility(View.VISIBLE);
        showProgress();
        presenter.requestRuns(String.valueOf(travelBean.getIdOrigenTerminal()), String.valueOf(travelBean.getIdDestinoTerminal()), date + " 00:00");
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    public void responseRuns(ArrayList<RunBean> runs) {
        dismissProgress();
        adpRuns.load(runs);
    }

    /** The chosen run, as the runs list keeps it, with one adult seat per changed ticket. */
    @Override
    public void onClick(View view, int position) {
        Bundle run = new Bundle();
        run.putParcelable(FragRuns.SEARCH_RUNS, SearchFactory.runs(String.valueOf(travelBean.getIdOrigenTerminal()),
                String.valueOf(travelBean.getIdDestinoTerminal()), date + " 00:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
        run.putString(FragRuns.NOMBRE_ORIGEN, travelBean.getNombreOrigen());
        run.putString(FragRuns.NOMBRE_DESTINO, travelBean.getNombreDestino());
        run.putInt("ADULT_TICKET_COUNTER", selected.size());
        run.putSerializable(FragRuns.RUN, adpRuns.getItem(position));
        App.getSigletonRuns().setRemoveMapRuns();
        App.getSigletonRuns().getRunsMap().put("runGo", run);
        SingletonHelper.cleanAll();
        SingletonHelper.setModification((TravelValidatePoliciesTicketModel) requireArguments().getSerializable("travelTicket"), selected);
        startActivity(new Intent(getContext(), ActSeatSelectionGo.class));
    }

    /**
     * ActModificationPurchaseDetail's extras for the change under way and its new seats, paired in
     * order with the changed tickets: each new seat with its passenger's name and type, each old
     * seat with its new one, and what is left to pay (the new fares less what the tickets cost).
     */
    public static Bundle purchaseDetail(ArrayList<PassengerBean> passengers, String time) {
        ArrayList<TravelGetTicket.Boleto> tickets = SingletonHelper.getModificationTickets();
        ArrayList<String> seats = new ArrayList<>();
        HashMap<String, String> names = new HashMap<>();
        HashMap<String, Integer> oldSeatsNewSeats = new HashMap<>();
        double difference = 0;
        for (int i = 0; i < passengers.size(); i++) {
            int seat = passengers.get(i).outgoingPassengerTripInfoBean.seatNumber;
            seats.add(String.valueOf(seat));
            names.put(String.valueOf(seat), tickets.get(i).getNombre() + " - " + passengers.get(i).outgoingPassengerTripInfoBean.passengerTypeString);
            oldSeatsNewSeats.put(tickets.get(i).getAsiento(), seat);
            difference += passengers.get(i).outgoingPassengerTripInfoBean.typePassengerBean.getTotal() - tickets.get(i).getImporte();
        }
        PurchaseDetailBean detail = PurchaseDetailFactory.loadDataDetails(PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);
        Bundle extras = new Bundle();
        extras.putString("time", time);
        extras.putSerializable("validatePolicies", SingletonHelper.getModificationPolicies());
        extras.putSerializable("ticketsSelected", tickets);
        extras.putString("differenceToPay", UtilsMoney.currencyFormat((float) Math.max(difference, 0)));
        extras.putString("adultInfoString", info(detail.getAdultTotalQuantity(), "Adulto(s)", detail.getAdultTotalPrice()));
        extras.putString("kidInfoString", info(detail.getKidTotalQuantity(), "Niño(s)", detail.getKidTotalPrice()));
        extras.putString("inapamInfoString", info(detail.getInapamTotalQuantity(), "INAPAM", detail.getInapamTotalPrice()));
        extras.putStringArrayList("seatsList", seats);
        extras.putSerializable("oldSeatsNewSeats", oldSeatsNewSeats);
        extras.putSerializable("map", names);
        return extras;
    }

    private static String info(int quantity, String label, float total) {
        return "<b>" + (quantity < 10 ? "0" + quantity : "" + quantity) + "</b> " + label + " <b>" + UtilsMoney.currencyFormat(total) + "</b>";
    }

    @Override
    public void responseOrigins() {
    }

    @Override
    public void responseDestinations() {
    }

    @Override
    public void onError(String title, String message) {
        dismissProgress();
        tvEmpty.setText(message);
    }

    @Override
    public void onNetworKFailure(int message) {
        dismissProgress();
        tvEmpty.setText(message);
    }
}
