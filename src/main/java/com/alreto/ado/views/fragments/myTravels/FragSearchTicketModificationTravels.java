/*
 * Reads everything it needs from its arguments in initComponents. originTravel and
 * destinationTravel give the route, ticketsSelected the tickets and travelBean the trip. Whether
 * the validatePolicies key is present chooses between two modes. In change mode it asks
 * SearchPresenter for the runs between the trip's terminals from midnight of the departure day. In
 * cancellation mode it first fetches the wallet balance, then totals the refunds from the policies
 * and opens the NIP dialog. purchaseDetail is static and reads the change stored in
 * SingletonHelper, so it works without this fragment's state.
 */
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
import com.alreto.ado.Interfaces.wallet.WalletInterface;
import com.alreto.ado.Presenters.wallet.WalletPresenter;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.customviews.FragDialogNipRecover;
import com.alreto.ado.views.customviews.FragDialogNipRequestOnCancellation;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;
import com.alreto.ado.views.fragments.menu.fragsearch.FragRuns;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The change of the chosen tickets in ActTripDetail: the route, how many tickets change and the
 * runs of the trip's route on its day. The chosen run opens its seats (ActSeatSelectionGo), a seat
 * per changed ticket, with the change kept in SingletonHelper; the seats then go on to
 * ActModificationPurchaseDetail with purchaseDetail's extras. Reached from the cancellation
 * (FragTicketCancelationTravels, with the policies check), it cancels the chosen tickets to the
 * wallet with its NIP instead (FragDialogNipRequestOnCancellation).
 */
public class FragSearchTicketModificationTravels extends BaseFragment implements SearchInterface.ViewI, IOnClickListener {
    private TextView tvRoute, tvTickets, tvEmpty;
    private AdpRuns adpRuns;
    private SearchInterface.Presenter presenter;
    private TravelBean travelBean;
    /**
     * These are the tickets from ticketsSelected. onClick sorts this list in place before storing
     * it, and the cancellation path works on a copy.
     */
    private ArrayList<TravelGetTicket.Boleto> selected;
    /**
     * This is the departure day, set only in change mode and used both for the runs request and
     * for the run bundle built in onClick.
     */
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
        // The adapter calls onClick below with the tapped run's position.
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
        // The label counts 0 when no tickets came in the arguments; its wording depends on which
        // mode the arguments select.
        tvTickets.setText(getString(args.containsKey("validatePolicies") ? R.string.frag_search_ticket_cancel : R.string.frag_search_ticket_selected,
                selected == null ? 0 : selected.size()));
        travelBean = (TravelBean) args.getSerializable("travelBean");
        // The mode depends only on whether the key is present, not on its value.
        if (args.containsKey("validatePolicies")) {
            // FragTicketCancelationTravels' choice: the chosen tickets are cancelled to the wallet
            requestWalletBalance();
            return;
        }
        // This keeps the text before the first space, so a departure of day and time yields only
        // the day; the search starts at that day's 00:00.
        date = travelBean.getFecHorSal().split(" ")[0];
        tvEmpty.setText(getString(R.string.frag_search_ticket_runs, date));
        // The day is shown before the request; onError and onNetworKFailure replace this text with
        // the failure message.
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

    /** The passenger type of a ticket: 2 a child, 3 INAPAM, else 1 an adult. */
    private static int type(TravelGetTicket.Boleto ticket) {
        // Any other value, including null, counts as 1, so parseInt only receives "2" or "3".
        return "2".equals(ticket.getTipoBoleto()) || "3".equals(ticket.getTipoBoleto()) ? Integer.parseInt(ticket.getTipoBoleto()) : 1;
    }

    /**
     * The chosen run, as the runs list keeps it, with one seat per changed ticket of its passenger
     * type; the tickets in the seats' order (adults, children, INAPAM), so each pairs with its seat.
     */
    @Override
    public void onClick(View view, int position) {
        // Sorting by type 1, 2 and 3 puts adults first, then children, then INAPAM, which is the
        // seats' order described above. purchaseDetail relies on it when it pairs ticket i with
        // passenger i.
        selected.sort(java.util.Comparator.comparingInt(FragSearchTicketModificationTravels::type));
        // type() returns 1 to 3, so index 0 stays 0. For example, two adults and one child give
        // count {0, 2, 1, 0}.
        int[] count = new int[4];
        for (TravelGetTicket.Boleto ticket : selected) {
            count[type(ticket)]++;
        }
        Bundle run = new Bundle();
        // The search is rebuilt for the same terminals and day and stamped with the current time
        // in yyyy-MM-dd HH:mm:ss.
        run.putParcelable(FragRuns.SEARCH_RUNS, SearchFactory.runs(String.valueOf(travelBean.getIdOrigenTerminal()),
                String.valueOf(travelBean.getIdDestinoTerminal()), date + " 00:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
        run.putString(FragRuns.NOMBRE_ORIGEN, travelBean.getNombreOrigen());
        run.putString(FragRuns.NOMBRE_DESTINO, travelBean.getNombreDestino());
        run.putInt("ADULT_TICKET_COUNTER", count[1]);
        run.putInt("KID_TICKET_COUNTER", count[2]);
        run.putInt("INAPAM_TICKET_COUNTER", count[3]);
        run.putSerializable(FragRuns.RUN, adpRuns.getItem(position));
        App.getSigletonRuns().setRemoveMapRuns();
        App.getSigletonRuns().getRunsMap().put("runGo", run);
        // setModification follows cleanAll, so the reset cannot wipe the change stored here; that
        // change pairs the travelTicket policies with the sorted tickets.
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
        // Ticket i is paired with passenger i, so the passengers must arrive in seat order and
        // tickets must have at least as many entries as passengers.
        ArrayList<TravelGetTicket.Boleto> tickets = SingletonHelper.getModificationTickets();
        ArrayList<String> seats = new ArrayList<>();
        HashMap<String, String> names = new HashMap<>();
        HashMap<String, Integer> oldSeatsNewSeats = new HashMap<>();
        double difference = 0;
        for (int i = 0; i < passengers.size(); i++) {
            int seat = passengers.get(i).outgoingPassengerTripInfoBean.seatNumber;
            seats.add(String.valueOf(seat));
            names.put(String.valueOf(seat), tickets.get(i).getNombre() + " - " + passengers.get(i).outgoingPassengerTripInfoBean.passengerTypeString);
            // This map is keyed by the old seat; if two tickets had the same old seat number, the
            // later one's new seat would be the one kept.
            oldSeatsNewSeats.put(tickets.get(i).getAsiento(), seat);
            // For example, new fares of 500 and 300 against old amounts of 450 and 400 give 50 +
            // (-100) = -50.
            difference += passengers.get(i).outgoingPassengerTripInfoBean.typePassengerBean.getTotal() - tickets.get(i).getImporte();
        }
        PurchaseDetailBean detail = PurchaseDetailFactory.loadDataDetails(PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);
        Bundle extras = new Bundle();
        extras.putString("time", time);
        extras.putSerializable("validatePolicies", SingletonHelper.getModificationPolicies());
        extras.putSerializable("ticketsSelected", tickets);
        // A negative difference is floored at 0, so in the example above -50 shows as 0 to pay.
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
        // The count is padded to two digits inside bold tags: 3 gives <b>03</b> and 12 gives
        // <b>12</b>, followed by the label and the bold formatted total.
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
        // In this fragment failures show in the empty-state text, not in a toast.
        tvEmpty.setText(message);
    }

    @Override
    public void onNetworKFailure(int message) {
        dismissProgress();
        tvEmpty.setText(message);
    }

    /** The wallet's balance first, which the NIP dialog shows before and after the refund. */
    private void requestWalletBalance(){
        // A presenter with an anonymous view is built on each call. Only a successful balance
        // opens the NIP dialog; failures show a toast only.
        new WalletPresenter(new WalletInterface.ViewI() {
            @Override
            public void responseCheckBalance(double balance) {
                openNipRequestOnCancellation((float) balance);
            }

            @Override
            public void onError(String errorCode, String message) {
                ToastFactory.create(ECustomTypeToast.ERROR, getContext(), message);
            }

            @Override
            public void onNetworKFailure(int messageRes) {
                ToastFactory.create(ECustomTypeToast.ERROR, getContext(), messageRes);
            }
        }).requestCheckBalance(new CheckBalance.Request(App.mPreferences.getWalletId(), false));
    }

    /**
     * Cancels the chosen tickets to the wallet with its NIP: each ticket's refund is its transfer
     * value plus VAT from the policies check, totalled per ticket type for the dialog.
     */
    private void openNipRequestOnCancellation(float balance){
        // A copy, so the list stored in SingletonHelper and given to the dialog is separate from
        // selected.
        ArrayList<TravelGetTicket.Boleto> tickets = new ArrayList<>(selected);
        Map<String, Double> totals = new LinkedHashMap<>();
        float amount = 0;
        for (TravelGetTicket.Boleto ticket : tickets) {
            // Each ticket is matched to the policy with the same folio, and a ticket with no match
            // adds nothing. The values are text, so a non-numeric one makes parseDouble throw
            // NumberFormatException.
            for (TravelValidatePoliciesTicketModel.Boleto policy : ((TravelValidatePoliciesTicketModel) requireArguments().getSerializable("validatePolicies")).getBoletos()) {
                if (policy.getFolioBoleto().equals(ticket.getFolioBoleto())) {
                    // For example, a transfer value of 100.00 with VAT of 16.00 gives a refund of
                    // 116.0 for that ticket.
                    double refund = Double.parseDouble(policy.getValorFormaPagoTransf()) + Double.parseDouble(policy.getValorIVAFormaPagoTransf());
                    // LinkedHashMap keeps the ticket types in first-seen order, and merge adds
                    // refunds of the same type: two type "1" tickets at 116 give 232 under "1".
                    totals.merge(ticket.getTipoBoleto(), refund, Double::sum);
                    amount += refund;
                }
            }
        }
        // Each row carries a ticket type under "Tipo de Boleto" and its summed refund under
        // "Total", in first-seen order.
        ArrayList<Map<String, Object>> byType = new ArrayList<>();
        for (Map.Entry<String, Double> total : totals.entrySet()) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("Tipo de Boleto", total.getKey());
            row.put("Total", total.getValue());
            byType.add(row);
        }
        // The shared list is emptied before it is filled, so it holds only this cancellation's
        // tickets.
        SingletonHelper.getTicketsToCancellation().clear();
        SingletonHelper.getTicketsToCancellation().addAll(tickets);
        SingletonHelper.setTotalAmountCancellation(amount);
        FragDialogNipRequestOnCancellation dialog = FragDialogNipRequestOnCancellation.newInstance(
                UtilsMoney.currencyFormat(balance), UtilsMoney.currencyFormat(balance + amount), amount, tickets, byType);
        dialog.setDialogButtonClickListenerConfirmCancellation(new FragDialogNipRequestOnCancellation.DialogButtonClickListenerOnConfirmation() {
            @Override
            public void onConfirmTicketsCancellation() {
            }

            @Override
            public void onNipReset() {
                // The NIP recovery dialog opens for the same wallet id that the balance request
                // used.
                FragDialogNipRecover.newInstance(App.mPreferences.getWalletId()).show(getChildFragmentManager(), "FragDialogNipRecover");
            }

            @Override
            public void onTermsClick() {
                ((BaseActivity) requireActivity()).showFragmentNoTitle(App.INSTANCE.getEnvVariables().getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
            }
        });
        dialog.show(getChildFragmentManager(), FragDialogNipRequestOnCancellation.TAG);
    }
}
