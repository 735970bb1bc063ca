/*
 * Shows a screen where the user picks tickets of one trip to cancel and must accept the terms
 * before going on. newInstance packs the tickets, trip details and route into arguments, and
 * initComponents reads them back. Each onResume clears any earlier selection and calls loadData,
 * which picks the trip whose tickets match the passengers, fills the list and wires the listeners.
 * The cancel button is enabled only when at least one ticket is selected and the terms box is
 * checked. Confirming opens the ticket search screen, while back, up or abandon returns to the
 * trip detail screen.
 */
package com.alreto.ado.views.fragments.myTravels;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liferay.mobile.android.v72.journalarticle.JournalArticleService;
import com.alreto.ado.Adapters.travels.AdpTravelModifyTicket;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelPassengerBean;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsView;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.views.App;
import com.alreto.ado.views.customviews.FragDialogWebviewWithButtom;
import com.alreto.ado.views.dialogs.FragDialogDefaultTwoOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FragTicketCancelationTravels extends BaseFragment {
    private Button btnCancel;
    private TravelValidatePoliciesTicketModel travelTicket;
    private TextView tvCancelTicket;
    private CheckBox cbTermsConditions;
    private TextView txtTermsConditions;
    private RecyclerView rvTicketsModify;
    private TextView txtCancel;
    private FragDialogWebviewWithButtom dialogPolicies;
    private TravelGetTicket travelDetail;
    /**
     * Sent as "dataEvent" when returning to FragTripDetail.
     */
    private final int LOAD_DATA_EVENT = 0;
    private static final String TRAVEL = "TRAVEL";
    /**
     * These two are static, so every instance of this class shares them, and the last newInstance
     * call or initComponents run sets them.
     */
    private static TravelBean mTravelBean;
    private static int _travelType;
    /**
     * Raw list, refilled by the adapter callback with the current selection and put into the
     * arguments of the next screen as is.
     */
    ArrayList listTicketsSelect = new ArrayList();
    private String originTravel = "";
    private String destinationTravel = "";

    /**
     * Each value goes into the argument bundle, which Android keeps when it recreates the
     * fragment, so initComponents can read the values back later.
     */
    public static Fragment newInstance(int travelType, TravelValidatePoliciesTicketModel travelTicket,
                                       TravelGetTicket travelDetail, TravelBean travelBean,
                                       String originTravel, String destinationTravel) {
        Fragment fragment = new FragTicketCancelationTravels();
        Bundle args = new Bundle();
        args.putSerializable("travelTicket", travelTicket);
        args.putSerializable("travelDetail", travelDetail);
        args.putSerializable("originTravel", originTravel);
        args.putSerializable("destinationTravel", destinationTravel);
        args.putSerializable("travelBean", travelBean);
        args.putInt("travelType", travelType);
        fragment.setArguments(args);
        // The statics are also set here, so toFragTripDetail and the confirm handler can use them
        // even before initComponents runs.
        _travelType = travelType;
        mTravelBean = travelBean;
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_ticket_cancelation_travels;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initializeView(View v) {
        // Looked up in the activity, not in this fragment's view, because the tab menu with this
        // item belongs to the activity layout.
        tvCancelTicket = requireActivity().findViewById(R.id.tvCancelTicket);
        rvTicketsModify = v.findViewById(R.id.rvTicketsModify);
        cbTermsConditions = v.findViewById(R.id.cbTermsConditions);
        txtTermsConditions = v.findViewById(R.id.txtTermsConditions);
        btnCancel = v.findViewById(R.id.btnCancel);
        txtCancel = v.findViewById(R.id.txtCancel);
        setUpBackButton();
    }

    @Override
    protected void initComponents() {
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            this.travelTicket = (TravelValidatePoliciesTicketModel) bundle.getSerializable("travelTicket");
            this.travelDetail = (TravelGetTicket) bundle.getSerializable("travelDetail");
            this.originTravel = (String) bundle.getSerializable("originTravel");
            this.destinationTravel = (String) bundle.getSerializable("destinationTravel");
            // Static fields are refreshed from the arguments too, so values from another instance
            // do not remain after recreation.
            mTravelBean = (TravelBean) bundle.getSerializable("travelBean");
            _travelType = bundle.getInt("travelType");
        }
        setUpToolbar();
        SingletonHelper.setIsModification(true);
    }

    @Override
    protected void setOnClickListener() {

    }

    private void setUpToolbar(){
        TextView tvTittle = getActivity().findViewById(R.id.toolbarTitleTextView);
        tvTittle.setText(R.string.ticket_cancelation);
        setUpHorizontalScrollView();
        updateColorItemsMenu();
    }

    private void setUpHorizontalScrollView(){
        HorizontalScrollView svHorizontal = requireActivity().findViewById(R.id.horizontal_scrollView_menu);
        svHorizontal.setVisibility(View.VISIBLE);
    }

    private void setUpBackButton(){
        Toolbar toolbar = requireActivity().findViewById(R.id.upperToolbar);
        toolbar.setNavigationOnClickListener(view -> toFragTripDetail());
        // The callback is tied to this fragment's lifecycle, so system back goes to the trip
        // detail only while this fragment is alive.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                toFragTripDetail();
            }
        });
    }

    private void updateColorItemsMenu(){
        // The thread only posts its work back to the UI thread, because the view updates below
        // must run there.
        Thread threadStyleItemsMenu = new Thread(){
            @Override
            public void run() {
                super.run();
                requireActivity().runOnUiThread(() -> {
                    UtilsView.changeColorItemMenu(requireContext(), requireActivity().findViewById(R.id.tvDetailTicket), R.color.grape);
                    UtilsView.changeColorItemMenu(requireContext(), requireActivity().findViewById(R.id.tvFollowMyTrip), R.color.grape);
                    // The cancel tab gets a different color from the other two tabs, marking it as
                    // the current section.
                    UtilsView.changeColorItemMenu(requireContext(), requireActivity().findViewById(R.id.tvCancelTicket), R.color.red_disabled);

                    TextView tvTittle = requireActivity().findViewById(R.id.toolbarTitleTextView);
                    tvTittle.setText(getString(R.string.ticket_cancelation));
                });
            }
        };
        threadStyleItemsMenu.start();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpHorizontalScrollView();
    }

    private void showTermsConditions(){
        // The article lookup runs on a worker thread, and the dialog is created and shown only
        // after it posts back to the UI thread.
        new Thread(() -> {
            try{
                JournalArticleService journalArticleService = new JournalArticleService(App.session);
                Long groupId = Long.parseLong(requireContext().getString(R.string.liferay_group_id));
                JSONObject response = null;
                String articleId = "";
                try {
                    // Finds the terms article by its URL title in the configured group. If the
                    // call throws, the error is printed and articleId keeps its initial value.
                    response = journalArticleService.getArticleByUrlTitle(groupId, "terminos-condiciones");
                    if (response != null){
                        articleId = response.getString("articleId");
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                final String articleIdValue = articleId;
                requireActivity().runOnUiThread(() -> {
                    // All three callbacks are empty, so this dialog has no extra actions beyond
                    // what the dialog class does itself.
                    dialogPolicies = new FragDialogWebviewWithButtom(requireContext(), articleIdValue, false, new FragDialogWebviewWithButtom.OnButtonClickListener() {
                        @Override
                        public void onAcceptClickListener(AlertDialog dialog) {

                        }

                        @Override
                        public void onClickTermsAndConditions(AlertDialog dialog) {

                        }

                        @Override
                        public void onUrlClickListener(AlertDialog dialog, String content) {

                        }
                    });
                    dialogPolicies.show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void loadData(){
        rvTicketsModify.setLayoutManager(new LinearLayoutManager(getContext()));
        int i = 0;
        int tripIndex = -1;
        // Find the index of the trip that holds the passengers' tickets
        for(TravelPassengerBean passenger : mTravelBean.getPasajeros()) {
            for (i = 0; i < travelDetail.getViajes().size(); i++) {
                for (TravelGetTicket.Boleto boleto : travelDetail.getViajes().get(i).getBoletos()) {
                    if (boleto.getFolioBoleto().equals(passenger.getFolioBoleto())) {
                        tripIndex = i;
                        break;
                    }
                }
            }
        }
        HashMap<Integer, Boolean> hashMap = new HashMap<>();
        // Holds false for each key from 0 up to and including the ticket count. For three tickets,
        // keys 0 to 3 are created.
        for(i = 0; i<=travelDetail.getViajes().get(tripIndex).getBoletos().size(); i++){
            hashMap.put(i, false);
        }
        // The adapter gets the tickets from the policy validation result, the tickets of the
        // chosen trip and the key map, and it reports the current selection through the callback.
        AdpTravelModifyTicket adaptador = new AdpTravelModifyTicket(getContext(), travelTicket.getBoletos(), travelDetail.getViajes().get(tripIndex).getBoletos(), hashMap,
                new AdpTravelModifyTicket.OnSimpleItemSelect() {
                    @Override
                    public void onSimpleItemSelect(ArrayList<TravelGetTicket.Boleto> ticketSelected) {
                        listTicketsSelect.clear();
                        listTicketsSelect.addAll(ticketSelected);
                        // A change in selection re-checks the same rule as the checkbox: the terms
                        // are accepted and the list is not empty.
                        enableButtom(cbTermsConditions.isChecked() && !listTicketsSelect.isEmpty());
                    }
                });
        rvTicketsModify.setAdapter(adaptador);
        adaptador.notifyDataSetChanged();

        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the box always disables the button. Checking it enables the button
                // only if a ticket is already selected.
                if(!listTicketsSelect.isEmpty()){
                    if(b == true) {
                        enableButtom(true);
                    } else {
                        enableButtom(false);
                    }
                }
                else {
                    enableButtom(false);
                }
            }
        });

        txtTermsConditions.setOnClickListener(v->showTermsConditions());

        // Sends the selection together with all the context this screen received, so the search
        // screen can go on with the same trip.
        btnCancel.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putSerializable("ticketsSelected", listTicketsSelect);
            bundle.putSerializable("travelDetail", travelDetail);
            bundle.putSerializable("originTravel", originTravel);
            bundle.putSerializable("destinationTravel", destinationTravel);
            bundle.putSerializable("validatePolicies", travelTicket);
            bundle.putSerializable("travelBean", mTravelBean);
            bundle.putInt("travelType", _travelType);
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            FragSearchTicketModificationTravels fragSearchTicketModificationTravels = FragSearchTicketModificationTravels.newInstance();
            fragSearchTicketModificationTravels.setArguments(bundle);
            transaction.replace(R.id.fragment_container_trip_detail, fragSearchTicketModificationTravels);
            // Added to the back stack, so back from the search screen returns here. onResume then
            // clears the selection and the checkbox.
            transaction.addToBackStack("");
            transaction.commit();
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
                FragDialogDefaultTwoOptions dialog = FragDialogDefaultTwoOptions.newInstance(getString(R.string.frag_search_ticket_dialog_abandon));
                dialog.setCancelable(false);
                // The return happens only after the user accepts the abandon dialog. Because the
                // dialog is not cancelable, one of its buttons must be used.
                dialog.setOnClickAcceptListener(() -> toFragTripDetail());
                dialog.show(ft, null);
            }
        });
    }

    /**
     * The bundle holds the same travel and type values that are also passed to the constructor,
     * plus the data event code.
     */
    private void toFragTripDetail(){
        Bundle bundle = new Bundle();
        bundle.putSerializable(TRAVEL, mTravelBean);
        bundle.putInt("travelType", _travelType);
        bundle.putInt("dataEvent", LOAD_DATA_EVENT);
        FragTripDetail fragTripDetail = new FragTripDetail(mTravelBean, _travelType, requireContext());
        fragTripDetail.setArguments(bundle);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_trip_detail, fragTripDetail);
        // Not added to the back stack, so this screen is replaced and back will not return to it.
        transaction.commit();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, including after returning from the search screen,
        // so the list and listeners are built again from the current data.
        clearCheckboxAndLoadData();
    }

    private void clearCheckboxAndLoadData(){
        listTicketsSelect.clear();
        if (cbTermsConditions.isChecked()){
            // Toggling fires the checkbox listener that an earlier loadData set, which disables
            // the button because the selection was just cleared.
            cbTermsConditions.toggle();
        }
        loadData();
    }

    /**
     * Both branches pass the flag through to the button unchanged.
     */
    private void enableButtom(Boolean enable){
        if(enable){
            btnCancel.setEnabled(enable);
        } else {
            btnCancel.setEnabled(enable);
        }
    }
}
