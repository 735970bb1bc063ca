/*
 * Drives seat picking for the return leg of a round trip, one passenger at a time. onStart asks
 * the presenter for the return run's seat map when SingletonHelper holds no return tickets. The
 * reply becomes per-type prices, a return trip bean for each passenger and a seat grid. Grid taps
 * select, move or reopen seats by rewriting cell status strings and the return ticket list in
 * SingletonHelper. btnContinuar either advances to the next passenger or sends the lock request,
 * and a lock reply leads on to ActPassengerData. Back, timer expiry and error replies unlock
 * seats, report the abandoned cart or show an empty state.
 */
package com.alreto.ado.views.activities.seat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alreto.ado.Adapters.AdpAsientos;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.RunsFactory;
import com.alreto.ado.Factory.SeatSelectionFactory;
import com.alreto.ado.HelperClasses.AppBarStateChangeListener;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.SeatSelectionInterface;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.DatosCorridaBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.SeatsSelection.Estructura;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.Pasajero;
import com.alreto.ado.ModelBeans.SeatsSelection.Precio;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.Presenters.SeleccionAsientosPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.EmptyStateScreenUtils;
import com.alreto.ado.Utils.UtilsLocale;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.customviews.FragDialogWebviewWithButtom;
import com.alreto.ado.views.dialogs.FragDialogAvailabilityChanged;
import com.alreto.ado.views.dialogs.FragDialogDefault;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.libraryutils.model.purchase_process.AdultPromotion;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActSeatSelectionReturn extends BaseActivity implements View.OnClickListener, CounterClass.IOnExpiredTime {

    // Variables donde almacenage la informacion de la corrida anterior
    public static final String SEARCH_RUNS = "SEARCH_RUNS";
    /**
     * Extra keys read in initializeView. The origin and destination names default to an empty
     * string when absent, and both feed the empty-state message built in showEmptyStateScreen.
     */
    public static final String NOMBRE_DESTINO  = "NOMBRE_DESTINO";
    public static final String NOMBRE_ORIGEN = "NOMBRE_ORIGEN";

    // Boleto Regreso
    private LinearLayout continueButtonLinearLayout;
    private LinearLayout pampLayout;
    private LinearLayout earlyPurchaseLabelLinearLayout;
    private RelativeLayout seatSelectionScreenRelativeLayout;
    private RelativeLayout couponInfoRelativeLayout;
    private RelativeLayout greenBarRelativeLayout;
    /**
     * Shows the purchase countdown. Its text is copied into the "time" extra when goToNextStep
     * opens ActPassengerData.
     */
    private TextView tv_timer;
    private TextView outgoingTripLabelTextView;
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;
    private TextView returningDateAndTimeTextView;
    private TextView returningOriginTextView;
    private TextView returningDestinationTextView;
    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;
    private TextView outgoingTotalLabelTextView;
    private TextView outgoingTotalTextView;
    private TextView returningTotalTextView;
    private TextView couponTotalTextView;
    private TextView subtotalTextView;
    private TextView ivaTotalTextView;
    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;
    private TextView ivaDiclaimerTextView;
    private TextView totalTextView;
    private TextView seatsLeftTextView;
    private TextView passengerNumberAndTypeTextView;
    private TextView passengerSeatNumberTextView;
    private TextView passengerUnitPriceTextView;
    private TextView emptyListDescriptionTextView;
    private TextView emptyListChangeSearchButton;
    private ImageView outgoingBrandImageView;
    private ImageView returningBrandImageView;
    private ImageView chevronIconImageView;
    private ImageView noRunsImageView;
    private ImageView infoImageView;
    private GridView seatsGridView;
    private View app_empty_list_view_include;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout purchaseDetailCoordinatorLayout;
    /**
     * Created fresh on each tap of the info icon, on the UI thread, inside
     * showDialogAdvancePurchase.
     */
    private FragDialogWebviewWithButtom dialogAdvancePurchase;

    private View purchaseTimerSticker;
    private FirebaseAnalytics firebaseAnalytics;
    // Variables globales
    private Bundle bundle;
    /**
     * Presenter for seat data, seat locks and unlocks. Its answers arrive through
     * SeatSelectionReturnInterfaceView, which initPresenter wires in.
     */
    private SeatSelectionInterface.Presenter seatSelectionInterfacePresenter;

    /**
     * Search parameters from the SEARCH_RUNS extra. Only its return date is read, to build the
     * empty-state message.
     */
    private DatosCorridaBean mSearchRuns;
    private String originName;
    private String destinationName;

    /**
     * passengerIndex is the passenger currently choosing. unselectedSeatPosition is the grid index
     * of a seat under edit, with -1 meaning none, and unselectedPassengerIndex is its owner.
     */
    private int passengerIndex = 0;
    /**
     * Grid index whose seat number goes out as "numero_asiento" in goToNextStep.
     */
    private int lastSeatPosition = 0;
    private int unselectedSeatPosition = -1;
    private int unselectedPassengerIndex = 0;

    // Asientos ya asignados por tipo de pasajero, para calcular los asientos restantes
    private int earlyPurchaseSeatsSelectedCounter = 0;
    private int adultSeatsSelectedCounter = 0;
    private int kidSeatsSelectedCounter = 0;
    private int inapamSeatsSelectedCounter = 0;
    private int papmSeatsSelectedCounter = 0;

    /**
     * Keeps initialSeatAvailability from resetting the screen on every onStart. goToNextStep and
     * seatsNotAvailable clear it so that the next call runs again.
     */
    private boolean activityAlreadyStarted = false;

    /**
     * Passengers taken from SingletonHelper. Each carries an outgoing trip bean and, after
     * createPassengerList, a returning one. Indexes match passengerIndex and
     * unselectedPassengerIndex.
     */
    private ArrayList<PassengerBean> passengerList;
    /**
     * Ticket types and prices from the latest seat-data response. processDatosAsientos replaces it
     * on each call, including the refreshes after a seat is picked or moved.
     */
    ArrayList<Pasajero> arrayListPasajeros;
    int countAdulto = 0;
    int countNinio = 0;
    int countInapam = 0;
    int countEstudiante = 0;
    int countMaestro = 0;
    /**
     * Row count from the bus data. populateSeatMap uses it as the GridView column count.
     */
    private int numero_filas = 0;
    int countTempControlEqueal = 1;
    float totalTickets = 0.0f;

    /**
     * Created only on a first-time render or when missing. Later renders just call
     * notifyDataSetChanged on it.
     */
    private AdpAsientos seatsGridViewAdapter;
    /**
     * Grid cells, one per GridView position. A cell's getAsiento may be null, and its status
     * string ("SL", "USL", "DP") decides how a tap on it is handled.
     */
    private ArrayList<Estructura> array_estructura_copy = null;
    /**
     * Reused by requestUnlockSeats, which clears it before each fill.
     */
    List<Map<String, Object>> arrayListBoletos = new ArrayList<>();

    /**
     * Set when the availability dialog asks to go back to the run list. responseUnlockSeats then
     * sets RESULT_CANCELED with TRIP_DIRECTION 1 before finishing.
     */
    private boolean backToRunList = false;
    /**
     * Mirrors whether the app bar is open. Both the offset listener and taps on the green bar
     * update it.
     */
    private boolean isExpanded = false;
    /**
     * Index into the sorted first-type prices that processListTickets treats as the current
     * early-purchase price.
     */
    private int controlTempObjCompraAnticipada = 0;
    /**
     * Requested tickets per type, read from the extras. processDatosAsientos compares them with
     * the quantities calculatePricing produces, and showEmptyStateScreen sums them.
     */
    private int adultTicketCounter, kidTicketCounter, inapamTicketCounter;
    private Button mb_continue;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    /**
     * Inflates the seat layout into the stub, reads the extras and binds the views. The continue
     * button starts disabled because no seat is picked yet.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 1 de 4");
        setToolbarTitle(R.string.act_seleccion_asientos_title_regreso);

        //agregar vista de seleccion de asientos
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        // The stub is inflated before the findViewById calls below, so views from the
        // seat-selection layout are in the hierarchy when they are looked up.
        stub.setLayoutResource(R.layout.lyt_act_seleccion_asientos);
        stub.inflate();

        // Without extras every field set here keeps its default: mSearchRuns stays null and the
        // three counters stay 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSearchRuns = extras.getParcelable(SEARCH_RUNS);
            // The containsKey checks give empty names rather than null when a key is missing.
            originName = extras.containsKey(NOMBRE_ORIGEN) ? extras.getString(NOMBRE_ORIGEN) : "";
            destinationName = extras.containsKey(NOMBRE_DESTINO) ? extras.getString(NOMBRE_DESTINO) : "";
            adultTicketCounter = extras.getInt("ADULT_TICKET_COUNTER");
            kidTicketCounter = extras.getInt("KID_TICKET_COUNTER");
            inapamTicketCounter = extras.getInt("INAPAM_TICKET_COUNTER");
        }

        purchaseTimerSticker = findViewById(R.id.purchaseTimerSticker);
        purchaseDetailCoordinatorLayout = findViewById(R.id.purchaseDetailCoordinatorLayout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // The bar starts collapsed. The drag callback below returns true, so the user can always
        // pull the bar open by dragging it.
        appBarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });

        outgoingTripLabelTextView = findViewById(R.id.outgoingTripLabelTextView);
        outgoingBrandImageView = findViewById(R.id.outgoingBrandImageView);
        outgoingDateAndTimeTextView = findViewById(R.id.outgoingDateAndTimeTextView);
        outgoingOriginTextView = findViewById(R.id.outgoingOriginTextView);
        outgoingDestinationTextView = findViewById(R.id.outgoingDestinationTextView);

        returningBrandImageView = findViewById(R.id.returningBrandImageView);
        returningDateAndTimeTextView = findViewById(R.id.returningDateAndTimeTextView);
        returningOriginTextView = findViewById(R.id.returningOriginTextView);
        returningDestinationTextView = findViewById(R.id.returningDestinationTextView);

        adultInfoTextView = findViewById(R.id.adultInfoTextView);
        kidInfoTextView = findViewById(R.id.kidInfoTextView);
        inapamInfoTextView = findViewById(R.id.inapamInfoTextView);
        outgoingTotalLabelTextView = findViewById(R.id.outgoingTotalLabelTextView);
        outgoingTotalTextView = findViewById(R.id.outgoingTotalTextView);
        returningTotalTextView = findViewById(R.id.returningTotalTextView);
        couponInfoRelativeLayout = findViewById(R.id.couponInfoRelativeLayout);
        couponTotalTextView = findViewById(R.id.couponTotalTextView);

        subtotalTextView = findViewById(R.id.subtotalTextView);
        ivaTotalTextView = findViewById(R.id.ivaTotalTextView);

        medicalAssistanceLabelTextView = findViewById(R.id.medicalAssistanceLabelTextView);
        medicalAssistanceTotalTextView = findViewById(R.id.medicalAssistanceTotalTextView);

        greenBarRelativeLayout = findViewById(R.id.greenBarRelativeLayout);
        totalTextView = findViewById(R.id.totalTextView);
        chevronIconImageView = findViewById(R.id.chevronIconImageView);

        ivaDiclaimerTextView = findViewById(R.id.ivaDiclaimerTextView);
        passengerNumberAndTypeTextView = findViewById(R.id.passengerNumberAndTypeTextView);
        passengerSeatNumberTextView = findViewById(R.id.passengerSeatNumberTextView);

        earlyPurchaseLabelLinearLayout = findViewById(R.id.earlyPurchaseLabelLinearLayout);
        pampLayout = findViewById(R.id.PAMPLayout);
        passengerUnitPriceTextView = findViewById(R.id.passengerUnitPriceTextView);
        seatsLeftTextView = findViewById(R.id.seatsLeftTextView);
        continueButtonLinearLayout = findViewById(R.id.continueButtonLinearLayout);
        seatSelectionScreenRelativeLayout = findViewById(R.id.seatSelectionScreenRelativeLayout);
        app_empty_list_view_include = findViewById(R.id.app_empty_list_view_include);
        emptyListDescriptionTextView = findViewById(R.id.emptyListDescriptionTextView);
        emptyListChangeSearchButton = findViewById(R.id.emptyListChangeSearchButton);
        noRunsImageView = findViewById(R.id.noRunsImageView);
        mb_continue = findViewById(R.id.mb_continue);
        mb_continue.setEnabled(false);

        seatsGridView = findViewById(R.id.seatsGridView);
        tv_timer = findViewById(R.id.tv_timer);
        infoImageView = findViewById(R.id.infoImageViewAdvance);

        // The info icon opens the early-purchase web content dialog, titled from
        // LiferayWebContent.EARLY_PURCHASE_INFO.
        infoImageView.setOnClickListener(v -> showDialogAdvancePurchase(LiferayWebContent.EARLY_PURCHASE_INFO.getTitle()));

    }

    /**
     * Hides the progress indicator from a background thread, then builds and shows the dialog on
     * the UI thread through runOnUiThread, because Android views must be created there. The
     * listener only logs URL and terms taps, and its accept handler is empty. Exceptions raised
     * inside the thread are only printed.
     */
    private void showDialogAdvancePurchase(String title) {
        new Thread(() -> {
            try {
                dismissProgress();
                runOnUiThread(() -> {
                    dialogAdvancePurchase = new FragDialogWebviewWithButtom(this, title, false, new FragDialogWebviewWithButtom.OnButtonClickListener() {
                        @Override
                        public void onUrlClickListener(AlertDialog alertDialog, String url) {
                            Log.d("TAG", "ADO " + url);
                        }

                        @Override
                        public void onClickTermsAndConditions(AlertDialog alertDialog) {
                            Log.d("TAG", "ADO" + alertDialog);
                        }

                        @Override
                        public void onAcceptClickListener(AlertDialog alertDialog) {
                        }
                    });
                    dialogAdvancePurchase.show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the inner view object, so every server reply is handled by
        // SeatSelectionReturnInterfaceView against this activity's fields.
        this.seatSelectionInterfacePresenter = new SeleccionAsientosPresenter(new SeatSelectionReturnInterfaceView());
    }

    @Override
    protected void initComponents() {
        // Travel status 1 is written each time this screen sets up its components.
        // responseUnlockSeats sets it back to 0.
        SingletonHelper.setStatusTravel(1);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Reattaches the timer, shows the remaining time passed in the "time" extra, then loads the
     * seats once per start cycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        configTimer();
        // This runs after configTimer, so the handed-over time replaces the initial label that
        // configTimer sets when no timer is running.
        tv_timer.setText(getIntent().getExtras().get("time").toString());
        initialSeatAvailability();
    }

    /**
     * Runs once per start cycle (see activityAlreadyStarted). It resets passenger and seat-edit
     * state, then fetches the seat map only if SingletonHelper has no return tickets. When return
     * tickets already exist, passengerIndex and the counters are still reset to 0, but no new seat
     * data is requested and the grid is left as it was.
     */
    private void initialSeatAvailability() {
        if (!activityAlreadyStarted) {
            activityAlreadyStarted = true;
            passengerIndex = 0;
            earlyPurchaseSeatsSelectedCounter = 0;
            adultSeatsSelectedCounter = 0;
            kidSeatsSelectedCounter = 0;
            inapamSeatsSelectedCounter = 0;
            papmSeatsSelectedCounter = 0;
            lastSeatPosition = 0;
            unselectedSeatPosition = -1;
            unselectedPassengerIndex = 0;

            //Antes de ir por los asientos, checar si ya existen en el singleton de Regreso
            if(SingletonHelper.getTicketsReturnArrayList().size() == 0 ){
                // The button text is state: btnContinuar reads it to choose between advancing a
                // passenger and locking the seats.
                mb_continue.setText("SIGUIENTE PASAJERO");
                mb_continue.setEnabled(false);

                // NO ha seleccinado asientos para el regreso, pedir los asientos
                bundle  = (Bundle) App.getSigletonRuns().getRunsMap().get("runReturn");
                // The return run bundle comes from the runs map under "runReturn". The seat
                // request goes out only when that bundle exists.
                if(bundle != null){
                    obtenerDatosAsiento(bundle);
                }
                // Builds return beans from the stored run right away. processDatosAsientos
                // rebuilds them from fresh prices once the seat data arrives.
                createPassengerList(RunsFactory.loadRunSingleton(bundle));

            }


        }
    }

    @Override
    protected void setOnClickListener() {
        greenBarRelativeLayout.setOnClickListener(this);

        // Keeps the chevron and isExpanded in step when the bar is opened or closed by dragging
        // rather than by a tap on the green bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                        isExpanded = true;
                        break;
                    case COLLAPSED:
                        chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                        isExpanded = false;
                        break;
                }
            }
        });

        emptyListChangeSearchButton.setOnClickListener(this);
    }

    /**
     * A tap on the green bar toggles the app bar and flips isExpanded. The change-search button on
     * the empty state unlocks the seats, and the unlock reply finishes the activity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.greenBarRelativeLayout) {
            if (isExpanded) {
                appBarLayout.setExpanded(false);
                chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
            } else {
                appBarLayout.setExpanded(true);
                chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
            }
            isExpanded = !isExpanded;
        } else if (id == R.id.emptyListChangeSearchButton) {
            unlockSeats();
        }
    }

    /**
     * Back always asks for confirmation first. Accepting runs unlockSeats through
     * mFragDialogDefault.
     */
    @Override
    public void onBackPressed() {
        getDataBack();
    }

    /**
     * The toolbar up arrow goes through the same confirmation as back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns true without adding any items, so the toolbar shows no menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Receives the presenter's replies. Every reply hides the progress indicator except
     * seatsNotAvailable, which shows a dialog instead.
     */
    private class SeatSelectionReturnInterfaceView implements SeatSelectionInterface.View {


        /**
         * First seat data for this screen. It is rendered from passenger 0 with isFirstTime true,
         * which rebuilds prices, passenger beans and the grid adapter.
         */
        @Override
        public void respuestaDatosAsientos(SeatsSelectionMain _class) {
            dismissProgress();
            processDatosAsientos(0, _class, true);
        }


        /**
         * After a successful lock, stores the analytics bundles, the operation number, the folios
         * and the prices for the return leg. It then copies each locked ticket id onto the
         * passenger whose return seat matches.
         */
        @Override
        public void respuestaBloqueoAsiento(BloquearAsientoBean bloquearAsiento, CommonResponseBean<LockSeatMain> response) {
            dismissProgress();
            // sendAnalytics returns one Bundle list, which is stored in SingletonHelper as an
            // array.
            ArrayList<Bundle> ticketsArray = SeatSelectionFactory.sendAnalytics(firebaseAnalytics, bloquearAsiento, response);
            SingletonHelper.setReturningItemsBundle(ticketsArray.toArray(new Bundle[ticketsArray.size()]));
            SingletonHelper.setOperationNumberReturn(response.getContenido().getNumeroOperacion());
            SingletonHelper.setTicketsReturnFolios(response.getContenido());
            SingletonHelper.setPricesReturn(SingletonHelper.getTicketsReturnArrayList());
            // Matching is by seat number. A locked entry with "asiento" 12 gives its
            // "idBoletoBloqueado" to every passenger whose return seatNumber is 12.
            for (JsonElement locked : response.getContenido().getBoletosBloqueados()) {
                for (PassengerBean passenger : passengerList) {
                    if (passenger.getReturningPassengerTripInfoBean().seatNumber == locked.getAsJsonObject().get("asiento").getAsInt()) {
                        passenger.getReturningPassengerTripInfoBean().typePassengerBean.idBoletoBloqueado =
                                locked.getAsJsonObject().get("idBoletoBloqueado").getAsString();
                    }
                }
            }
            SingletonHelper.setIsEdit(false);
            // When every ticket is a kid ticket, the accompaniment notice is shown first, and its
            // accept button then runs goToNextStep.
            if (onlyKidsTickets()) {
                showAlertKidTicket();
            } else {
                goToNextStep();
            }
        }

        /**
         * Counts kids by outgoing passenger type. An empty passenger list also returns true, since
         * 0 equals 0.
         */
        private boolean onlyKidsTickets() {
            int kidsTickets = 0;
            for (PassengerBean passengerBean : passengerList) {
                if (passengerBean.outgoingPassengerTripInfoBean.passengerTypeString.equals("Niño")) {
                    kidsTickets++;
                }
            }
            return kidsTickets == passengerList.size();
        }

        /**
         * Hands the bundle to ActPassengerData with the remaining time, the seat at
         * lastSeatPosition and the passenger list. Clearing the flag first makes the next onStart
         * run initialSeatAvailability again.
         */
        private void goToNextStep() {
            ActSeatSelectionReturn.this.activityAlreadyStarted = false;
            ActSeatSelectionReturn.this.bundle.putString("time", ActSeatSelectionReturn.this.tv_timer.getText().toString());
            // getAsiento is unboxed here, so lastSeatPosition must point at a cell that holds a
            // seat.
            int numero_asiento = ActSeatSelectionReturn.this.array_estructura_copy.get(ActSeatSelectionReturn.this.lastSeatPosition).getAsiento();
            ActSeatSelectionReturn.this.bundle.putInt("numero_asiento", numero_asiento);
            ActSeatSelectionReturn.this.bundle.putInt("status_travel", 0);
            ActSeatSelectionReturn.this.bundle.putBoolean("is_edit", false);
            ActSeatSelectionReturn.this.bundle.putParcelableArrayList("passenger_list", passengerList);
            Intent i = new Intent(ActSeatSelectionReturn.this, ActPassengerData.class);
            i.putExtras(ActSeatSelectionReturn.this.bundle);
            ActSeatSelectionReturn.this.startActivity(i);
            // Re-enabled so the button works if the user comes back to this screen.
            ActSeatSelectionReturn.this.mb_continue.setEnabled(true);
        }

        private void showAlertKidTicket() {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragDialogDefaultOneButton fragDialogDefaultOneButton = FragDialogDefaultOneButton.newInstance(R.string.children_must_travel_accompanied_by_an_adult);
            // goToNextStep runs only when the notice is accepted, and setCancelable(false) keeps
            // the dialog from being dismissed any other way.
            fragDialogDefaultOneButton.setmIacceptDialog(this::goToNextStep);
            fragDialogDefaultOneButton.setCancelable(false);
            fragDialogDefaultOneButton.show(ft, "FragDialogDefault");
        }


        /**
         * Stops the countdown if it runs, clears outgoing, return, passenger and invited data from
         * SingletonHelper, and closes the screen.
         */
        @Override
        public void responseUnlockSeats() {
            if (CounterClass.isTimerRunning()) {
                CounterClass.removeCount();
            }

            dismissProgress();
            SingletonHelper.setStatusTravel(0);
            SingletonHelper.cleanTicketsGoArrayList();
            SingletonHelper.cleanPassengerArrayList();
            SingletonHelper.cleanTicketsReturnArrayList();
            SingletonHelper.cleanControlTempInvited();
            // Only the availability-dialog path sets a result. Other unlocks finish without a
            // result intent.
            if(backToRunList  ) {
                Intent intent = new Intent();
                intent.putExtra("TRIP_DIRECTION", 1);
                setResult(RESULT_CANCELED, intent);
            }
            finish();
        }

        @Override
        public void onInfo(String message) {
            dismissProgress();
            showEmptyStateScreen();
        }

        /**
         * Clears both the flag and the return tickets, so the accept handler's call to
         * initialSeatAvailability passes both of its checks and requests the seat map again.
         */
        @Override
        public void seatsNotAvailable() {
            activityAlreadyStarted = false;
            SingletonHelper.cleanTicketsReturnArrayList();
            FragDialogDefaultOneButton fragDialogDefaultOneButton = FragDialogDefaultOneButton.newInstance(R.string.selected_seat_not_available_message);
            fragDialogDefaultOneButton.setmIacceptDialog(() -> initialSeatAvailability());
            fragDialogDefaultOneButton.setCancelable(false);
            fragDialogDefaultOneButton.show(getSupportFragmentManager(), "FragDialogDefault");
        }

        /**
         * Code "1000" shows the message that not every seat could be selected. Any other code
         * shows the no-runs empty state.
         */
        @Override
        public void onError(String code, String message) {
            dismissProgress();
            if (code.equals("1000")) {
                showAllSeatsNotBlocked();
            } else {
                showEmptyStateScreen();
            }
        }

        /**
         * A network failure shows the same empty state as onInfo.
         */
        @Override
        public void onNetworKFailure(int message) {
            dismissProgress();
            showEmptyStateScreen();
        }
    }

    /**
     * Renders the seat screen from a seat-data response. With isFirstTime it also rebuilds
     * per-type prices in the run bean, recreates the passengers' return beans and may warn that
     * availability changed. Later calls from selectSeat and changeSeat pass the cached response
     * and only refresh the grid, the summary and the passenger panel.
     */
    private void processDatosAsientos(int currentPassengerIndex, SeatsSelectionMain _class, boolean isFirstTime) {
        // The bus row count becomes the GridView column count in populateSeatMap.
        numero_filas = _class.getAutobus().getFilas();
        arrayListPasajeros = _class.getBoletos().getPasajeros();
         SingletonHelper.setPassengerTicketTypes(
                arrayListPasajeros);
        SingletonHelper.setExceptionIVAReturn(_class.getIndExcepcionIVA());

        if (isFirstTime) {
            // Every availability, quantity and total is zeroed first, so a passenger type missing
            // from the response ends with zero availability rather than an earlier value.
            RunBean tempBean = RunsFactory.loadRunSingleton(bundle);
            tempBean.adultPromotionAvailability = 0;
            tempBean.adultPromotionQuantity = 0;
            tempBean.adultPromotionTotalPriceWithTax = 0.0f;

            tempBean.adultNormalPurchaseAvailability = 0;
            tempBean.adultNormalPurchaseQuantity = 0;
            tempBean.adultNormalPurchaseTotalPrice = 0.0f;

            tempBean.kidAvailability = 0;
            tempBean.kidQuantity = 0;
            tempBean.kidTotalPriceWithTax = 0.0f;

            tempBean.inapamAvailability = 0;
            tempBean.inapamQuantity = 0;
            tempBean.inapamTotalPriceWithTax = 0.0f;

            for (Pasajero pasajero : arrayListPasajeros) {
                // Adult prices are split by name. "Precio Normal" fills the normal-fare fields,
                // and every other name becomes an AdultPromotion in the run's promotion set.
                if (pasajero.getNombre().equals("Adulto")) {
                    for (Precio precio : pasajero.getPrecios()) {
                        if (precio.getNombre().equals("Precio Normal")) {
                            tempBean.adultNormalPurchaseQuantity = 0;
                            tempBean.adultNormalUnitPrice = precio.getTotal();
                            tempBean.adultNormalUnitPriceTax = precio.getIva();
                            tempBean.adultNormalNoTaxUnitPrice = precio.getPrecioSinIVA();
                            tempBean.adultNormalPurchaseAvailability = precio.getAvailableSeats();
                        } else {
                            AdultPromotion adultPromotion = new AdultPromotion();
                            adultPromotion.setName(precio.getNombre());
                            adultPromotion.adultPromotionQuantity = 0;
                            adultPromotion.adultPromotionUnitPrice = precio.getTotal();
                            adultPromotion.adultPromotionUnitPriceTax = precio.getIva();
                            adultPromotion.adultPromotionNoTaxUnitPrice = precio.getPrecioSinIVA();
                            adultPromotion.adultPromotionAvailability = precio.getAvailableSeats();
                            tempBean.addAdultPromotionToSet(adultPromotion);
                        }
                    }
                } else if (pasajero.getNombre().equals("Niño")) {
                    tempBean.kidQuantity = 0;
                    // Kid and INAPAM tickets read only their first price, so any further prices
                    // for those types are ignored.
                    tempBean.kidUnitPrice = pasajero.getPrecios().get(0).getTotal();
                    tempBean.kidUnitPriceTax = pasajero.getPrecios().get(0).getIva();
                    tempBean.kidNoTaxUnitPrice = pasajero.getPrecios().get(0).getPrecioSinIVA();
                    tempBean.kidAvailability = pasajero.getPrecios().get(0).getAvailableSeats();
                } else if (pasajero.getNombre().equals("INAPAM")) {
                    tempBean.inapamQuantity = 0;
                    tempBean.inapamUnitPrice = pasajero.getPrecios().get(0).getTotal();
                    tempBean.inapamUnitPriceTax = pasajero.getPrecios().get(0).getIva();
                    tempBean.inapamNoTaxUnitPrice = pasajero.getPrecios().get(0).getPrecioSinIVA();
                    tempBean.inapamAvailability = pasajero.getPrecios().get(0).getAvailableSeats();
                }
            }

            // calculatePricing is given the requested counters. The quantities it leaves on
            // tempBean drive createPassengerList and the shortfall check below.
            tempBean.calculatePricing(adultTicketCounter, kidTicketCounter, inapamTicketCounter, false);
            SingletonHelper.setRunReturn(tempBean);
            createPassengerList(tempBean);

            SingletonHelper.setReturningAdultTicketCounter(adultTicketCounter);
            SingletonHelper.setReturningAdultPromotionQuantity(tempBean.adultPromotionQuantity);
            SingletonHelper.setReturningAdultNormalPurchaseQuantity(tempBean.adultNormalPurchaseQuantity);
            SingletonHelper.setReturningKidTicketCounter(kidTicketCounter);
            SingletonHelper.setReturningKidQuantity(tempBean.kidQuantity);
            SingletonHelper.setReturningInapamTicketCounter(inapamTicketCounter);
            SingletonHelper.setReturningInapamQuantity(tempBean.inapamQuantity);

            // A shortfall in any type opens the availability dialog. For example, with 3 adults
            // requested and 1 promotion plus 1 normal fare returned, 3 != 2 and the dialog shows.
            // Choosing to go back sets backToRunList and unlocks the seats.
            if (adultTicketCounter != (tempBean.adultPromotionQuantity + tempBean.adultNormalPurchaseQuantity)
                    || kidTicketCounter != tempBean.kidQuantity
                    || inapamTicketCounter != tempBean.inapamQuantity) {
                FragDialogAvailabilityChanged fragDialogAvailabilityChanged = FragDialogAvailabilityChanged.newInstance();
                fragDialogAvailabilityChanged.setCancelable(false);
                fragDialogAvailabilityChanged.setOnBackToRunListListener(backToRunList -> {
                    if (backToRunList) {
                        this.backToRunList = backToRunList;
                        unlockSeats();
                    }
                });
                fragDialogAvailabilityChanged.show(getSupportFragmentManager().beginTransaction(), FragDialogAvailabilityChanged.TAG);
            }
        }

        if (SingletonHelper.getTicketsReturnArrayList() != null) {
            // The grid copy is rebuilt on every call, including the refreshes after a seat is
            // picked or moved.
            this.array_estructura_copy = SeatSelectionFactory.processArraySeatsReturn(_class.getAutobus().getEstructura());
        }

        // The summary, passenger panel and grid are filled in this order once the data is updated.
        // The continue area becomes visible only here.
        populateSaleResume( PurchaseDetailFactory.loadDataDetails(PurchaseDetailFactory.SelectInformation.RETURNING_INFORMATION));
        // currentPassengerIndex is the passenger shown: 0 on first load, the current chooser
        // afterwards.
        populatePassengerInformation(currentPassengerIndex);
        populateSeatMap(isFirstTime, false);
        continueButtonLinearLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the collapsible purchase summary. Outgoing rows are set but hidden, while returning
     * rows are shown. The passenger, IVA, assistance and total lines come from the
     * PurchaseDetailBean.
     */
    @SuppressLint("SetTextI18n")
    private void populateSaleResume(PurchaseDetailBean purchaseDetailBean) {

        // Ida (oculta)
        outgoingTripLabelTextView.setVisibility(View.GONE);
        String outgoingBrandImageUrl = purchaseDetailBean.getOutgoingBrandImageUrl();
        UtilsResources.loadNetworkImage(outgoingBrandImageView, outgoingBrandImageUrl);
        outgoingBrandImageView.setVisibility(View.GONE);

        String sOutgoingDateAndTime = purchaseDetailBean.getOutgoingDateAndTime().replace(".", "");
        outgoingDateAndTimeTextView.setText(sOutgoingDateAndTime);
        outgoingDateAndTimeTextView.setVisibility(View.GONE);

        String sOutgoingOrigin = "Origen: " + purchaseDetailBean.getOutgoingOrigin();
        outgoingOriginTextView.setText(sOutgoingOrigin);
        outgoingOriginTextView.setVisibility(View.GONE);


        String sOutgoingDestination = "Destino: " + purchaseDetailBean.getOutgoingDestination();
        outgoingDestinationTextView.setText(sOutgoingDestination);
        outgoingDestinationTextView.setVisibility(View.GONE);


        // Regreso
        String returningBrandImageUrl = purchaseDetailBean.getReturningBrandImageUrl();
        UtilsResources.loadNetworkImage(returningBrandImageView, returningBrandImageUrl);

        String sReturningDateAndTime = purchaseDetailBean.getReturningDateAndTime().replace(".", "");
        returningDateAndTimeTextView.setText(sReturningDateAndTime);

        String sReturningOrigin = "Origen: " + purchaseDetailBean.getReturningOrigin();
        returningOriginTextView.setText(sReturningOrigin);

        String sReturningDestination = "Destino: " + purchaseDetailBean.getReturningDestination();
        returningDestinationTextView.setText(sReturningDestination);

        // Pasajero

        int adultTicketQuantity = purchaseDetailBean.getAdultTotalQuantity();
        if (adultTicketQuantity > 0) {

            // Counts under ten get a leading zero: 3 becomes "03", while 12 stays "12".
            String sAdultQuantity = adultTicketQuantity < 10 ? "0" + adultTicketQuantity : adultTicketQuantity + "";
            String adultInfoTextString = "<b>" + sAdultQuantity + "</b> Adulto(s)" + " <b>" + UtilsMoney.currencyFormat(purchaseDetailBean.getAdultTotalPrice()) + "</b>";

            adultInfoTextView.setText(Html.fromHtml(adultInfoTextString));
        } else {
            // With no adults, the kid line moves to the start and the INAPAM line to the end.
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }


        int kidTicketQuantity = purchaseDetailBean.getKidTotalQuantity();
        if (kidTicketQuantity > 0) {
            String sKidQuantity = kidTicketQuantity < 10 ? "0" + kidTicketQuantity : kidTicketQuantity + "";
            String kidInfoTextString = "<b>" + sKidQuantity + "</b> Niño(s)" + " <b>" + UtilsMoney.currencyFormat(purchaseDetailBean.getKidTotalPrice()) + "</b>";
            kidInfoTextView.setText(Html.fromHtml(kidInfoTextString));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        int inapamTicketQuantity = purchaseDetailBean.getInapamTotalQuantity();
        if (inapamTicketQuantity > 0) {
            String sInapamQuantity = inapamTicketQuantity < 10 ? "0" + inapamTicketQuantity : inapamTicketQuantity + "";
            String inapamInfoTextString = "<b>" + sInapamQuantity + "</b> INAPAM(s)" + " <b>" + UtilsMoney.currencyFormat(purchaseDetailBean.getInapamTotalPrice()) + "</b>";
            inapamInfoTextView.setText(Html.fromHtml(inapamInfoTextString));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        outgoingTotalLabelTextView.setVisibility(View.GONE);

        String sOutgoingTotalPrice = UtilsMoney.currencyFormat(purchaseDetailBean.getOutgoingNoTaxPriceTotal());
        outgoingTotalTextView.setText(sOutgoingTotalPrice);
        outgoingTotalTextView.setVisibility(View.GONE);

        String sReturningTotalPrice = UtilsMoney.currencyFormat(purchaseDetailBean.getReturningNoTaxPriceTotal());
        returningTotalTextView.setText(sReturningTotalPrice);

        // The coupon row stays hidden even though its text is filled below.
        couponInfoRelativeLayout.setVisibility(View.GONE);
        String negativePrice = getString(R.string.negative_price);
        String sCouponTotalPrice = String.format("%s%s", negativePrice, UtilsMoney.currencyFormat(purchaseDetailBean.getCouponTotal()));
        couponTotalTextView.setText(sCouponTotalPrice);

        String sSubtotal = UtilsMoney.currencyFormat(purchaseDetailBean.getSubtotal());
        subtotalTextView.setText(sSubtotal);

        // The IVA shown is the outgoing tax plus the returning tax.
        float ivaTotalPrice = purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal();
        ivaTotalTextView.setText(UtilsMoney.currencyFormat(ivaTotalPrice));

        float additionalServicesTotalPrice = purchaseDetailBean.getAdditionalServicesTotalPrice();
        // The assistance lines appear only when their total is above zero. Otherwise both views
        // are hidden.
        if (additionalServicesTotalPrice > 0) {
            int medicalAssistanceQuantity = purchaseDetailBean.getAdditionalServicesQuantity();
            String sMedicalAssistanceQuantity = medicalAssistanceQuantity < 10 ? "0" + medicalAssistanceQuantity : medicalAssistanceQuantity + "";
            String medicalAssistanceLabelTextString = "<b>" + sMedicalAssistanceQuantity + "</b> Asistencia(s) total";
            medicalAssistanceLabelTextView.setText(Html.fromHtml(medicalAssistanceLabelTextString));
            medicalAssistanceTotalTextView.setText(UtilsMoney.currencyFormat(additionalServicesTotalPrice));
        } else {
            medicalAssistanceLabelTextView.setVisibility(View.GONE);
            medicalAssistanceTotalTextView.setVisibility(View.GONE);
        }
        // The total is rounded to two decimals by UtilsString.roundAmountHalfUpExceptDot5 with
        // RoundingMode.HALF_UP before formatting.
        String priceString = "Total: " + UtilsMoney.currencyFormat(UtilsString.roundAmountHalfUpExceptDot5(purchaseDetailBean.getTotal(), 2, RoundingMode.HALF_UP));
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(priceString);

    }

    /**
     * Evento que permite inicializar la pantalla cada vez que
     * se selecciona o deselecciona un asiento.
     *
     * @param position indice del pasajero a mostrar
     */
    private void populatePassengerInformation(int position) {

        seatSelectionScreenRelativeLayout.setVisibility(View.VISIBLE);
        // The pre-draw listener collapses the app bar on the next draw and removes itself first,
        // so later draws leave the bar alone.
        seatSelectionScreenRelativeLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                seatSelectionScreenRelativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                appBarLayout.setExpanded(false);
                return true;
            }
        });

        // For a position past the last passenger, nothing but the screen visibility and the
        // listener above is updated.
        if (position < passengerList.size()) {
            PassengerBean passengerBean = passengerList.get(position);
            if (passengerBean != null && passengerBean.getReturningPassengerTripInfoBean() != null) {
                String passengerType = passengerBean.getReturningPassengerTripInfoBean().passengerTypeString;
                Log.d("IRONMAN", "passengerBean: --->" + passengerType);
                // Numbers are 1-based and padded: position 0 shows "01" and position 9 shows "10".
                String sPassengerNumber = position < 9 ? "0" + (position + 1) : (position + 1) + "";
                // Early-purchase and PAPM passengers are labelled as adults.
                String sPassengerNumberAndType = "Pasajero " + sPassengerNumber + " - " +
                        (passengerType.equals("Compra anticipada") || passengerType.contains("PAPM") ? "Adulto" : passengerType);
                passengerNumberAndTypeTextView.setText(sPassengerNumberAndType);

                //Early purchase discounts
                int earlyPurchaseLabelVisibility = View.GONE;
                if (passengerType.equals("Compra anticipada")) {
                    earlyPurchaseLabelVisibility = View.VISIBLE;
                }
                earlyPurchaseLabelLinearLayout.setVisibility(earlyPurchaseLabelVisibility);

                //Adults PAPM
                int pampLayoutVisibility = View.GONE;
                if (passengerType.contains("PAPM")) {
                    pampLayoutVisibility = View.VISIBLE;
                }
                pampLayout.setVisibility(pampLayoutVisibility);

                // Unit price
                passengerUnitPriceTextView.setVisibility(View.VISIBLE);
                // The unit price comes from the passenger's return bean and is formatted by
                // UtilsLocale.
                passengerUnitPriceTextView.setText(Html.fromHtml("Precio <b>$" + UtilsLocale.currencyFormatFromAmount(passengerBean.getReturningPassengerTripInfoBean().getUnitPrice().floatValue()) + "</b> MXN"));

                // Seat left
                int availability = passengerBean.getReturningPassengerTripInfoBean().availability;

                // Seats left subtract only the passengers already advanced past with btnContinuar;
                // the current pick is not counted. For example, availability 5 with 2 adults done
                // shows "Quedan 3 asientos", and with 1 left the text is singular.
                int bookedSeats = 0;
                switch (passengerBean.getReturningPassengerTripInfoBean().passengerTypeString) {
                    case "Compra anticipada":
                        bookedSeats = earlyPurchaseSeatsSelectedCounter;
                        break;
                    case "Adulto":
                        bookedSeats = adultSeatsSelectedCounter;
                        break;
                    case "Niño":
                        bookedSeats = kidSeatsSelectedCounter;
                        break;
                    case "INAPAM":
                        bookedSeats = inapamSeatsSelectedCounter;
                        break;
                    // Any other type string, such as a promotion name, uses the PAPM counter.
                    default:
                        bookedSeats = papmSeatsSelectedCounter;
                }

                int seatLeft = availability - bookedSeats;

                seatsLeftTextView.setVisibility(View.VISIBLE);
                seatsLeftTextView.setText(Html.fromHtml((seatLeft == 1 ? " Queda " : " Quedan ") + seatLeft + (seatLeft == 1 ? " asiento" : " asientos")));
            } else {
                Log.e("IRONMAN", "PassengerBean o ReturningPassengerTripInfoBean es null");
            }
        }
    }

    /**
     * Creates the adapter on a first render or when none exists; otherwise it only notifies the
     * existing adapter. isAvoidable reaches the adapter only when it is created.
     */
    private void populateSeatMap(boolean isFirstTime, boolean isAvoidable) {
        if (isFirstTime || seatsGridViewAdapter == null) {
            seatsGridView.setAdapter(null);
            seatsGridViewAdapter = new AdpAsientos(this, array_estructura_copy, isAvoidable);
            // The column count is set with each new adapter because numero_filas comes from the
            // latest response.
            seatsGridView.setNumColumns(numero_filas);
            seatsGridView.setAdapter(seatsGridViewAdapter);
            seatsGridView.setOnItemClickListener(new GridViewOnItemClickListener());
        } else {
            seatsGridViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sums the total of every outgoing and return ticket held in SingletonHelper.
     */
    private float getTotal() {
        float totalPrice = 0.0f;
        for (Tickets tickets : SingletonHelper.getTicketsGoArrayList()) {
            totalPrice += tickets.total;
        }
        for (Tickets tickets : SingletonHelper.getTicketsReturnArrayList()) {
            totalPrice += tickets.total;
        }
        return totalPrice;
    }



    /**
     * Cuando se llena informacion de este fragmento
     * se creara cuantas instancias sean necesarias
     * del objeto RunBean para llenar los parámetros
     * correspondientes al regreso.
     * @param tempBean corrida de regreso con las cantidades por tipo de pasajero
     */
    private void createPassengerList(RunBean tempBean) {

        // Return beans are built in a fixed order: promotions, normal adults, kids, then INAPAM,
        // with passengerTypeId 0 to 3. A seatNumber of 0 means no seat is chosen yet.
        ArrayList<PassengerTripInfoBean> finalReturnPassengerList = new ArrayList<>(); //Lista maestra de PassengerTripInfoBean, precio, asiento, etc para un viaje de regreso.

        for (int i = 0; i < tempBean.adultPromotionQuantity; i++) {
            PassengerTripInfoBean returningPassengerTripInfoBean = new PassengerTripInfoBean();
            returningPassengerTripInfoBean.passengerTypeString = tempBean.adultPromotionSet.getAdultPromotionNameForPassenger(i);
            returningPassengerTripInfoBean.nameComplement = tempBean.adultPromotionSet.getAdultPromotionNameForPassenger(i);
            returningPassengerTripInfoBean.passengerTypeId = 0;
            returningPassengerTripInfoBean.setUnitPrice(tempBean.adultPromotionSet.getAdultPromotionUnitPriceForPassenger(i));
            returningPassengerTripInfoBean.unitPriceTax = tempBean.adultPromotionSet.getAdultPromotionUnitPriceTaxForPassenger(i);
            returningPassengerTripInfoBean.noTaxUnitPrice = tempBean.adultPromotionSet.getAdultPromotionNoTaxUnitPriceForPassenger(i);
            // Every promotion bean gets the total availability of the whole promotion set.
            returningPassengerTripInfoBean.availability = tempBean.adultPromotionSet.getAdultPromotionTotalAvailability();
            returningPassengerTripInfoBean.seatNumber = 0;
            finalReturnPassengerList.add(returningPassengerTripInfoBean);
        }

        for (int i = 0; i < tempBean.adultNormalPurchaseQuantity; i++) {
            PassengerTripInfoBean returningPassengerTripInfoBean = new PassengerTripInfoBean();
            returningPassengerTripInfoBean.passengerTypeString = "Adulto";
            returningPassengerTripInfoBean.nameComplement = "Precio Normal";
            returningPassengerTripInfoBean.passengerTypeId = 1;
            returningPassengerTripInfoBean.setUnitPrice(tempBean.adultNormalUnitPrice);
            returningPassengerTripInfoBean.unitPriceTax = tempBean.adultNormalUnitPriceTax;
            returningPassengerTripInfoBean.noTaxUnitPrice = tempBean.adultNormalNoTaxUnitPrice;
            returningPassengerTripInfoBean.availability = tempBean.adultNormalPurchaseAvailability;
            returningPassengerTripInfoBean.seatNumber = 0;
            finalReturnPassengerList.add(returningPassengerTripInfoBean);
        }

        for (int i = 0; i < tempBean.kidQuantity; i++) {
            PassengerTripInfoBean returningPassengerTripInfoBean = new PassengerTripInfoBean();
            returningPassengerTripInfoBean.passengerTypeString = "Niño";
            returningPassengerTripInfoBean.nameComplement = "Precio de niño";
            returningPassengerTripInfoBean.passengerTypeId = 2;
            returningPassengerTripInfoBean.setUnitPrice(tempBean.kidUnitPrice);
            returningPassengerTripInfoBean.unitPriceTax = tempBean.kidUnitPriceTax;
            returningPassengerTripInfoBean.noTaxUnitPrice = tempBean.kidNoTaxUnitPrice;
            returningPassengerTripInfoBean.availability = tempBean.kidAvailability;
            returningPassengerTripInfoBean.seatNumber = 0;
            finalReturnPassengerList.add(returningPassengerTripInfoBean);
        }

        for (int i = 0; i < tempBean.inapamQuantity; i++) {
            PassengerTripInfoBean returningPassengerTripInfoBean = new PassengerTripInfoBean();
            returningPassengerTripInfoBean.passengerTypeString = "INAPAM";
            returningPassengerTripInfoBean.nameComplement = "Precio de INAPAM";
            returningPassengerTripInfoBean.passengerTypeId = 3;
            returningPassengerTripInfoBean.setUnitPrice(tempBean.inapamUnitPrice);
            returningPassengerTripInfoBean.unitPriceTax = tempBean.inapamUnitPriceTax;
            returningPassengerTripInfoBean.noTaxUnitPrice = tempBean.inapamNoTaxUnitPrice;
            returningPassengerTripInfoBean.availability = tempBean.inapamAvailability;
            returningPassengerTripInfoBean.seatNumber = 0;
            finalReturnPassengerList.add(returningPassengerTripInfoBean);
        }

        // The passengers and their outgoing beans come from SingletonHelper. Only the return side
        // is rewritten here.
        passengerList = SingletonHelper.getPassengerArrayList();

        ArrayList<PassengerBean> passengerBeansWithPassengerTripInfoBeans = new ArrayList<>();
        ArrayList<PassengerBean> adultoPassengerBeans = new ArrayList<>();
        ArrayList<PassengerBean> ninioPassengerBeans = new ArrayList<>();
        ArrayList<PassengerBean> inapamPassengerBeans = new ArrayList<>();

        for (PassengerBean passengerBean : passengerList) {
            // Clearing first means every passenger is matched from scratch, so earlier return
            // beans do not survive a rebuild.
            passengerBean.setReturningPassengerTripInfoBean(null);
            String passengerType = passengerBean.outgoingPassengerTripInfoBean.passengerTypeString;
            // Early-purchase, PAPM and plain adult passengers share one group, because any of them
            // can match any adult-like return bean.
            if (passengerType.equals("Compra anticipada") || passengerType.contains("PAPM") || passengerType.equals("Adulto")) {
                adultoPassengerBeans.add(passengerBean);
            } else if (passengerType.equals("Niño")) {
                ninioPassengerBeans.add(passengerBean);
            } else if (passengerType.equals("INAPAM")) {
                inapamPassengerBeans.add(passengerBean);
            }

        }

        // Each call takes beans out of finalReturnPassengerList and returns the passengers it
        // could not match. Those are collected for the leftover pass.
        passengerBeansWithPassengerTripInfoBeans.addAll(placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(adultoPassengerBeans, finalReturnPassengerList));
        passengerBeansWithPassengerTripInfoBeans.addAll(placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(ninioPassengerBeans, finalReturnPassengerList));
        passengerBeansWithPassengerTripInfoBeans.addAll(placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(inapamPassengerBeans, finalReturnPassengerList));

        // Beans left unclaimed by all three groups are offered to the unmatched passengers. With
        // one leftover bean and one unmatched passenger, that passenger takes it, for example an
        // outgoing kid when only an adult bean remains.
        ArrayList<PassengerTripInfoBean> remainingReturnPassengerList = new ArrayList<>(finalReturnPassengerList);
        finalReturnPassengerList.clear();
        finalReturnPassengerList.addAll(placeRemainingPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(passengerBeansWithPassengerTripInfoBeans, remainingReturnPassengerList));
        // Una vez llenados los viajes de regreso, guarda la lista de pasajeros en el singleton
        SingletonHelper.setPassengerArrayList(passengerList);
    }

    /**
     * Gives each passenger in the group the first unclaimed bean of a matching type and removes it
     * from the shared pool, so no later passenger or group can take it. Adult-like types match
     * each other, so an outgoing "Compra anticipada" passenger may receive a return "Adulto" bean;
     * other types need the exact same string.
     */
    private ArrayList<PassengerBean> placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(
            ArrayList<PassengerBean> passengerGroup,
            ArrayList<PassengerTripInfoBean> passengerTripInfoBeans
    ) {
        ArrayList<PassengerBean> passengerBeansWithoutReturnPassengerTripInfoBeans = new ArrayList<>();

        for (PassengerBean passengerBean : passengerGroup) {
            String passengerType = passengerBean.outgoingPassengerTripInfoBean.passengerTypeString;

            for (PassengerTripInfoBean passengerTripInfoBean : passengerTripInfoBeans) {
                String passengerTripInfoString = passengerTripInfoBean.passengerTypeString;

                if ((passengerType.contains("PAPM") || passengerType.equals("Compra anticipada") || passengerType.equals("Adulto"))
                        && (passengerTripInfoString.contains("PAPM") || passengerTripInfoString.equals("Compra anticipada") || passengerTripInfoString.equals("Adulto"))
                        || passengerType.equals(passengerTripInfoString)) {
                    passengerBean.setReturningPassengerTripInfoBean(passengerTripInfoBean);
                    // Breaking right after remove ends the for-each before it would go on
                    // iterating the changed list.
                    passengerTripInfoBeans.remove(passengerTripInfoBean);
                    break;
                }
            }

            // Passengers still holding null are returned so that createPassengerList can hand them
            // leftover beans.
            if (passengerBean.getReturningPassengerTripInfoBean() == null) {
                passengerBeansWithoutReturnPassengerTripInfoBeans.add(passengerBean);
            }
        }
        return passengerBeansWithoutReturnPassengerTripInfoBeans;
    }

    /**
     * Assigns beans from the leftover list to the passengers given. Nothing is removed from that
     * list, and it is returned as is.
     */
    private ArrayList<PassengerTripInfoBean> placeRemainingPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(
            ArrayList<PassengerBean> passengerBeans,
            ArrayList<PassengerTripInfoBean> passengerTripInfoBeans
    ) {
        for (PassengerBean passengerBean : passengerBeans) {
            for (PassengerTripInfoBean passengerTripInfoBean : passengerTripInfoBeans) {
                passengerBean.setReturningPassengerTripInfoBean(passengerTripInfoBean);
            }
        }
        return passengerTripInfoBeans;
    }

    /**
     * On timer expiry the abandoned cart is reported first, then the expired-time alert is shown.
     */
    @Override
    public void onExpired() {
        getAbandonedCart();
        alertMessageExpiredTime();
    }

    /**
     * Rewrites the first passenger type's prices. They are sorted by total, ascending. At most one
     * early-purchase price is kept: the one at controlTempObjCompraAnticipada while the
     * early-purchase count in SingletonHelper is below its seats. Copies of every other price are
     * appended after it.
     */
    private void processListTickets() {
        Collections.sort(arrayListPasajeros.get(0).getPrecios(), new Comparator<Precio>() {
            @Override
            public int compare(final Precio object1, final Precio object2) {
                if (object1.getTotal() > object2.getTotal())
                    return 1;
                else if (object1.getTotal() < object2.getTotal())
                    return -1;
                return 0;
            }
        });


        ArrayList<Precio> objectTempArrayList = new ArrayList<>();
        // When the count in SingletonHelper is 0, the search restarts from the cheapest
        // early-purchase price.
        if (SingletonHelper.getControlBoletosCompraAnticipada() == 0)
            controlTempObjCompraAnticipada = 0;

        // Early purchase is considered only when the cheapest price after sorting carries that
        // name.
        if (arrayListPasajeros.get(0).getPrecios().get(0).getNombre().equals("Compra anticipada")) {
            // Example: the sorted prices are early 100 with 2 seats, early 120 with 5 seats and
            // normal 200. With the count at 2 and the index at 0, 2 < 2 fails, so the index moves
            // to 1 and the count is cleared. The result is early 120 followed by normal 200.
            if (SingletonHelper.getControlBoletosCompraAnticipada() < arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getAvailableSeats()) {

                Precio precio = new Precio();
                precio.setTarifaPV(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTarifaPV());
                precio.setIdPromocion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdPromocion());
                precio.setTotal(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTotal());
                precio.setIdTipoBoleto(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdTipoBoleto());
                precio.setIva(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIva());
                precio.setAvailableSeats(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getAvailableSeats());
                precio.setPrecioSinIVA(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getPrecioSinIVA());
                precio.setNombre(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getNombre());
                precio.setDescripcion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getDescripcion());
                objectTempArrayList.add(precio);
            } else {
                controlTempObjCompraAnticipada++;
                SingletonHelper.cleanControlBoletosCompraAnticipada();

                // After advancing, the next price is kept only if it is also early purchase;
                // otherwise no early-purchase price is added.
                if (arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getNombre().equals("Compra anticipada")) {

                    Precio precio = new Precio();
                    precio.setTarifaPV(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTarifaPV());
                    precio.setIdPromocion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdPromocion());
                    precio.setTotal(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTotal());
                    precio.setIdTipoBoleto(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdTipoBoleto());
                    precio.setIva(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIva());
                    precio.setAvailableSeats(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getAvailableSeats());
                    precio.setPrecioSinIVA(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getPrecioSinIVA());
                    precio.setNombre(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getNombre());
                    precio.setDescripcion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getDescripcion());
                    objectTempArrayList.add(precio);
                }
            }
        }

        // Non-early prices are copied in sorted order whichever branch ran above.
        for (int i = 0; i < arrayListPasajeros.get(0).getPrecios().size(); i++) {
            if (!arrayListPasajeros.get(0).getPrecios().get(i).getNombre().equals("Compra anticipada")) {
                Precio precio = new Precio();
                precio.setTarifaPV(arrayListPasajeros.get(0).getPrecios().get(i).getTarifaPV());
                precio.setIdPromocion(arrayListPasajeros.get(0).getPrecios().get(i).getIdPromocion());
                precio.setTotal(arrayListPasajeros.get(0).getPrecios().get(i).getTotal());
                precio.setIdTipoBoleto(arrayListPasajeros.get(0).getPrecios().get(i).getIdTipoBoleto());
                precio.setIva(arrayListPasajeros.get(0).getPrecios().get(i).getIva());
                precio.setAvailableSeats(arrayListPasajeros.get(0).getPrecios().get(i).getAvailableSeats());
                precio.setPrecioSinIVA(arrayListPasajeros.get(0).getPrecios().get(i).getPrecioSinIVA());
                precio.setNombre(arrayListPasajeros.get(0).getPrecios().get(i).getNombre());
                precio.setDescripcion(arrayListPasajeros.get(0).getPrecios().get(i).getDescripcion());
                objectTempArrayList.add(precio);
            }
        }
        // The rebuilt list of new Precio objects replaces the prices on arrayListPasajeros.get(0).
        arrayListPasajeros.get(0).setPrecios(objectTempArrayList);
    }

    /**
     * Handles grid taps in three modes: opening an already held seat for editing, moving an edited
     * seat to the tapped cell, or picking or moving the current passenger's seat. After any tap
     * that does not open an edit, it syncs seat numbers into SingletonHelper's passengers and sets
     * the button text.
     */
    private class GridViewOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Fetched again from SingletonHelper on each pass of the sync loop in onItemClick.
         */
        ArrayList<PassengerBean> newList;

        @Override
        public void onItemClick(final AdapterView<?> parent, View v, final int position, long id) {
            // Taps are ignored until both the passenger list and the grid exist and the tapped
            // cell is not null.
            if (passengerList == null || array_estructura_copy == null || array_estructura_copy.get(position) == null) {

            } else {

                // Si se toca un asiento ya seleccionado, se deselecciona para editarlo.
                for (int i = 0; i < passengerList.size(); i++) {

                    // Passengers without a return bean cannot own a seat and are skipped.
                    PassengerTripInfoBean passengerTripInfoBean = passengerList.get(i).getReturningPassengerTripInfoBean();

                    if (passengerTripInfoBean == null) {
                        continue;
                    }

                    // This branch runs on the first tap on a seat already held by a passenger
                    // (status "SL") while no edit is pending. The seat becomes "USL", that
                    // passenger is shown, and continue stays off until a new seat is picked.
                    if (unselectedSeatPosition == -1 &&
                            passengerTripInfoBean.seatNumber != 0 &&
                            array_estructura_copy.get(position).getAsiento() != null &&
                            passengerTripInfoBean.seatNumber == array_estructura_copy.get(position).getAsiento() &&
                            array_estructura_copy.get(position).getEstatus().equals("SL")) {
                        // Remembers the cell and its owner, so the next tap can move that
                        // passenger's seat.
                        unselectedSeatPosition = position;
                        unselectedPassengerIndex = i;
                        unselectSeat(position, true);
                        populatePassengerInformation(i);
                        updateSeatSelection(passengerTripInfoBean.seatNumber);
                        mb_continue.setEnabled(false);
                        return;
                    }
                }

                // With an edit pending, a tap on any cell not marked "SL" frees the edited seat as
                // "DP" and moves the owner's ticket to the tapped seat. A tap on an "SL" cell
                // changes no seat.
                if (unselectedSeatPosition >= 0 && array_estructura_copy.get(unselectedSeatPosition).getEstatus().equals("USL")) {

                    // Seat swapping
                    if (!array_estructura_copy.get(position).getEstatus().equals("SL")) {
                        unselectSeat(unselectedSeatPosition, false);

                        // Seat swapping
                        changeSeat(unselectedPassengerIndex, array_estructura_copy.get(position).getAsiento());
                        // Closing the edit lets a later tap on an "SL" seat open a new one.
                        unselectedSeatPosition = -1;

                        // The button is re-enabled for passenger 0, or when the chooser's own seat
                        // cell is marked "SL" in the rebuilt grid.
                        mb_continue.setEnabled(passengerIndex == 0);
                        for (int j = 0; j < array_estructura_copy.size(); j++) {
                            if (array_estructura_copy.get(j).getAsiento() != null) {
                                if (passengerIndex < passengerList.size()) {
                                    if (passengerList.get(passengerIndex).getReturningPassengerTripInfoBean() != null && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber == array_estructura_copy.get(j).getAsiento()) {
                                        mb_continue.setEnabled(passengerIndex == 0 || array_estructura_copy.get(j).getEstatus().equals("SL"));
                                    }
                                }
                            }
                        }
                    }


                } else {
                    // The chooser already has a seat and taps a "DP" cell, so the old cell is
                    // freed and the ticket moves. For example, a passenger on seat 7 taps seat 12:
                    // the cell of 7 becomes "DP", and the ticket and seatNumber become 12.
                    if (passengerIndex >= 0 && passengerIndex < passengerList.size() && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean() != null && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber != 0 && array_estructura_copy.get(position).getEstatus().equals("DP")) {

                        // Seat swapping
                        int oldSeatIndex = 0;
                        // oldSeatIndex stays 0 when no cell holds the passenger's seat.
                        for (int i = 0; i < array_estructura_copy.size(); i++) {
                            if (array_estructura_copy.get(i).getAsiento() != null && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber == array_estructura_copy.get(i).getAsiento()) {
                                oldSeatIndex = i;
                                break;
                            }
                        }

                        // unselectSeat also stores the old seat as the one to edit, which
                        // changeSeat then searches for.
                        unselectSeat(oldSeatIndex, false);
                        changeSeat(passengerIndex, array_estructura_copy.get(position).getAsiento());

                        mb_continue.setEnabled(true);

                    } else if (passengerIndex >= 0 && passengerIndex < passengerList.size() && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean() != null && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber == 0 && array_estructura_copy.get(position).getEstatus().equals("DP")) {
                        // First pick for the chooser. Only "DP" cells are accepted, and a
                        // seatNumber of 0 marks that no seat was held.
                        selectSeat(passengerIndex, position);
                        // permitir usar el btn continuar

                        mb_continue.setEnabled(true);

                    }

                }
                // Copies each passenger's return seat onto the passenger at the same index in
                // SingletonHelper's list, but only where that entry already has a return
                // typePassengerBean.
                for (int i = 0; i < passengerList.size(); i++) {
                    newList = SingletonHelper.getPassengerArrayList();
                    if (newList.get(i).getReturningPassengerTripInfoBean() != null && newList.get(i).getReturningPassengerTripInfoBean().typePassengerBean != null) {
                        newList.get(i).getReturningPassengerTripInfoBean().typePassengerBean.seat = passengerList.get(i).getReturningPassengerTripInfoBean().seatNumber;
                    }
                }
                // The button text is the only state btnContinuar reads. lastSeatPosition is
                // recorded only while the last passenger is choosing and the tapped seat is theirs,
                // and goToNextStep uses it for "numero_asiento".
                if (passengerIndex < passengerList.size() - 1) {
                    // Until the last passenger, the button only advances to the next one.
                    mb_continue.setText("SIGUIENTE PASAJERO");

                } else {
                    mb_continue.setText("CONTINUAR");
                    Integer tappedSeat = array_estructura_copy.get(position).getAsiento();
                    if (tappedSeat != null && tappedSeat == passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber) {
                        lastSeatPosition = position;
                    }
                }


            }
        }

    }

    /**
     * Agrega los datos de una persona a la lista de
     * pasajeros finales.
     *
     * @param position posicion del asiento en el mapa
     */
    private void addDataPassengerReturn(int position) {
        // Builds a return ticket for the chooser at the given cell. It finds the ticket type whose
        // lowercase name complement and total match the passenger's return bean, falling back to
        // zeros and empty text when none matches. The result is stored on the bean and appended as
        // a Tickets entry to SingletonHelper's return list.
        PassengerBean passengerBean = passengerList.get(passengerIndex);
        // The float unit price is widened to double and compared for exact equality with each
        // type's total below.
        double price = passengerBean.getReturningPassengerTripInfoBean().getUnitPrice().floatValue();
        String nameComplement = passengerBean.getReturningPassengerTripInfoBean().nameComplement.toLowerCase(new Locale("sp", "MX"));

        TypePassengerBean typePassengerBean = null;
        for (TypePassengerBean tempTypePassengerBean : SingletonHelper.getPassengerTicketTypes()) {
            // Both names are lowercased with the same Locale, so case differences do not block the
            // match.
            if (tempTypePassengerBean.nameComplement.toLowerCase(new Locale("sp", "MX")).equals(nameComplement) && tempTypePassengerBean.getTotal() == price) {
                typePassengerBean = tempTypePassengerBean;
                break;
            }
        }

        // Each field defaults to zero or an empty string when no type matched, so a ticket is
        // still added.
        float tarifaPV = typePassengerBean != null ? typePassengerBean.tarifaPV : 0.0f;
        int idPromocion = typePassengerBean != null ? typePassengerBean.idPromocion : 0;
        // getAsiento is unboxed, so the cell at position must hold a seat.
        int seatNumber = array_estructura_copy.get(position).getAsiento();
        float total = typePassengerBean != null ? typePassengerBean.getTotal() : 0.0f;
        float precioSinIVA = typePassengerBean != null ? typePassengerBean.getPrice() : 0.0f;
        float iva = typePassengerBean != null ? typePassengerBean.getIva() : 0.0f;
        String seatName = typePassengerBean != null ? typePassengerBean.name : "";
        // Spaces become underscores in the ticket name. The check for "Compra_anticipada"
        // below depends on this form.
        String nombreBoleto = typePassengerBean != null ? typePassengerBean.nameComplement.replace(" ", "_") : "";
        int idTipoBoleto = typePassengerBean != null ? typePassengerBean.idTypeTicket : 0;
        int idTipoPasajero = typePassengerBean != null ? typePassengerBean.idTypePassenger : 0;
        int id = typePassengerBean != null ? typePassengerBean.id : 0;

        // The keys written here are read back twice below, once into the type bean and once into
        // the Tickets entry.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("tarifaPV", tarifaPV);
        objectMap.put("asiento", seatNumber);
        objectMap.put("total", total);
        objectMap.put("precioSinIVA", precioSinIVA);
        objectMap.put("iva", iva);
        objectMap.put("idPromocion", idPromocion);
        objectMap.put("idTipoPasajero", idTipoPasajero);
        objectMap.put("idTipoBoleto", idTipoBoleto);
        objectMap.put("seatName", seatName);
        objectMap.put("nombreBoleto", nombreBoleto);
        objectMap.put("id", id);

        List<Map<String, Object>> objectTempArrayList = new ArrayList<>();
        objectTempArrayList.add(objectMap);

        TypePassengerBean typePassengerBean_ = new TypePassengerBean();

        // The list holds exactly one map, so this loop runs once.
        for (Map<String, Object> objectMap_ : objectTempArrayList) {
            typePassengerBean_.tarifaPV = Float.parseFloat(objectMap_.get("tarifaPV").toString());
            typePassengerBean_.idPromocion = Integer.parseInt(objectMap_.get("idPromocion").toString());
            typePassengerBean_.seat = Integer.parseInt(objectMap_.get("asiento").toString());
            typePassengerBean_.setTotal(Float.parseFloat(objectMap_.get("total").toString()));
            typePassengerBean_.setPrice(Float.parseFloat(objectMap_.get("precioSinIVA").toString()));
            typePassengerBean_.setIva(Float.parseFloat(objectMap_.get("iva").toString()));
            typePassengerBean_.idTypeTicket = Integer.parseInt(objectMap_.get("idTipoBoleto").toString());
            typePassengerBean_.seatName = objectMap_.get("seatName").toString();
            typePassengerBean_.idTypePassenger = Integer.parseInt(objectMap_.get("idTipoPasajero").toString());
            typePassengerBean_.id = Integer.parseInt(objectMap_.get("id").toString());
            // Only early-purchase tickets set nameComplement on the new bean and increment
            // SingletonHelper's early-purchase count, which processListTickets compares against
            // available seats.
            if (objectMap_.get("nombreBoleto").equals("Compra_anticipada")) {
                typePassengerBean_.nameComplement = objectMap_.get("nombreBoleto").toString();
                SingletonHelper.setControlBoletosCompraAnticipada();
            }

        }

        // The new bean replaces any earlier one on the passenger's return trip.
        passengerBean.getReturningPassengerTripInfoBean().typePassengerBean = typePassengerBean_;

        Tickets tickets = new Tickets();
        // The map is read as Gson's JSON tree.
        JsonElement parser = new Gson().toJsonTree(objectTempArrayList.get(0)).getAsJsonObject();

        // Gson writes the map's numbers as JSON numbers, so getAsFloat and getAsInt give back the
        // stored values.
        tickets.tarifaPV = parser.getAsJsonObject().get("tarifaPV").getAsFloat();
        tickets.total = parser.getAsJsonObject().get("total").getAsFloat();
        tickets.idTipoBoleto = parser.getAsJsonObject().get("idTipoBoleto").getAsInt();
        tickets.iva = parser.getAsJsonObject().get("iva").getAsFloat();
        tickets.seatName = parser.getAsJsonObject().get("seatName").getAsString();
        tickets.nombreBoleto = parser.getAsJsonObject().get("nombreBoleto").getAsString();
        tickets.asiento = parser.getAsJsonObject().get("asiento").getAsInt();
        tickets.idPromocion = parser.getAsJsonObject().get("idPromocion").getAsInt();
        tickets.idTipoPasajero = parser.getAsJsonObject().get("idTipoPasajero").getAsInt();
        tickets.precioSinIVA = parser.getAsJsonObject().get("precioSinIVA").getAsFloat();

        // The ticket is appended, not replaced. changeSeat later finds it by its seat number.
        SingletonHelper.addTicketsReturn(tickets);

    }

    /**
     * param passengerIndex : Posición actual del pasajero
     * param asiento : Asiento seleccionado
     */
    private void changeSeat(int passengerIndex, int asiento) {
        // Moves the first return ticket whose seat equals the seat saved by unselectSeat to
        // asiento, updates the passenger's seatNumber and re-renders. unselectSeat must run first;
        // if no ticket matches, nothing changes. For example, with edit seat 7 and asiento 12,
        // ticket 7 becomes 12.
        for (int i = 0; i < SingletonHelper.getTicketsReturnArrayList().size(); i++) {
            if (SingletonHelper.getTicketsReturnArrayList().get(i).asiento == SingletonHelper.getSeatSelectionToEdit().asiento) {
                SingletonHelper.getTicketsReturnArrayList().get(i).asiento = asiento;
                passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber = asiento;
                // The label shows the seat of the current chooser, this.passengerIndex, which may
                // differ from the passenger being moved.
                updateSeatSelection(passengerList.get(this.passengerIndex).getReturningPassengerTripInfoBean().seatNumber);
                // Re-renders from the cached server response, so the summary and map reflect the
                // moved ticket, with the passenger who is choosing on screen again.
                processDatosAsientos(this.passengerIndex, SingletonHelper.getContenidoReturn(), false);
                break;
            }
        }
    }

    private void selectSeat(int passengerIndex, int position) {
        addDataPassengerReturn(position);
        // The ticket is added before re-rendering, so processDatosAsientos reads a return list
        // that already contains it. The seat number is then read from the rebuilt grid.
        processDatosAsientos(passengerIndex, SingletonHelper.getContenidoReturn(), false);
        // Obtiene numero de asiento.
        int asiento = array_estructura_copy.get(position).getAsiento();
        passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().seatNumber = asiento;
        updateSeatSelection(asiento);
        SingletonHelper.setIsEdit(false);
    }

    /**
     * La posición del asiento que hay que deseleccionar
     * el asiento seleccionado
     *
     * @param position posicion del asiento en el mapa
     */
    private void unselectSeat(int position, boolean bloquearAvailableAsiento) {
        // Obtiene numero de asiento.
        int asiento = array_estructura_copy.get(position).getAsiento();
        // The seat is saved in SingletonHelper as the one to edit, and both
        // processBeforeUnpickSeat and changeSeat read it back from there.
        Tickets ticketReturnTo = new Tickets();
        ticketReturnTo.asiento = asiento;
        SingletonHelper.setSeatSelectionToEdit(ticketReturnTo);
        // true marks the cell "USL" for a pending edit; false returns it to "DP".
        processBeforeUnpickSeat(bloquearAvailableAsiento);
        // The adapter already exists at this point, so this only refreshes the grid.
        populateSeatMap(false, true);
        // Clears the seat label until a new seat is chosen.
        updateSeatSelection(0);
    }

    public void updateSeatSelection(int asiento) {
        passengerSeatNumberTextView.setVisibility(View.VISIBLE);
        // 0 shows nothing; 7 shows "Asiento 07" and 15 shows "Asiento 15".
        CharSequence asientoTexto = asiento == 0 ? "" : Html.fromHtml("Asiento " + (asiento < 10 ? "0" + asiento : asiento));
        passengerSeatNumberTextView.setText(asientoTexto);
    }

    /**
     * Replaces the cell holding the seat under edit with a new Estructura. The new cell copies
     * type, seat, column and row, with status "USL" or "DP".
     */
    private void processBeforeUnpickSeat(boolean bloquearAvailableAsiento) {
        for (int i = 0; i < array_estructura_copy.size(); i++) {
            if (array_estructura_copy.get(i).getAsiento() != null) {
                array_estructura_copy.get(i).getEstatus().equals("SL");
                if (array_estructura_copy.get(i).getAsiento() == SingletonHelper.getSeatSelectionToEdit().asiento) {
                    Estructura est = new Estructura();
                    est.setTipo(array_estructura_copy.get(i).getTipo());

                    String status = bloquearAvailableAsiento ? "USL" : "DP";
                    est.setEstatus(status);

                    est.setAsiento(array_estructura_copy.get(i).getAsiento());
                    est.setColumna(array_estructura_copy.get(i).getColumna());
                    est.setFila(array_estructura_copy.get(i).getFila());
                    array_estructura_copy.set(i, est);

                }
            }
        }
    }

    /**
     * Shows the non-cancelable back confirmation, whose accept callback is mFragDialogDefault.
     */
    private void getDataBack() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogDefault fragDialogDefault = FragDialogDefault.newInstance(R.string.act_seleccion_asientos_dialog);
        fragDialogDefault.setIDialogDefault(mFragDialogDefault);
        fragDialogDefault.setCancelable(false);
        fragDialogDefault.show(ft, "FragDialogDefault");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.act_seleccion_asientos_dialog);

    }

    /**
     * Accepting the back dialog unlocks the seats, and the unlock reply finishes the activity.
     */
    private FragDialogDefault.IDialogDefault mFragDialogDefault = () -> unlockSeats();

    private void unlockSeats() {
        showProgress();
        // Unlocks using the lock data that SingletonHelper returns from getDataToUnlockGo.
        requestUnlockSeats(SingletonHelper.getDataToUnlockGo());
    }

    /**
     * Collects every "idBoletoBloqueado" from the "boletosBloqueados" array and builds the unlock
     * bean from those ids and the lock data. It flags the return screen as the origin before
     * calling the presenter.
     */
    private void requestUnlockSeats(JsonObject dataToLock) {
        // Cleared so that a repeated unlock does not resend ids from an earlier call.
        arrayListBoletos.clear();
        for (JsonElement boletosJson : dataToLock.get("boletosBloqueados").getAsJsonArray()) {

            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("idBoletoBloqueado", boletosJson.getAsJsonObject().get("idBoletoBloqueado").getAsString());
            arrayListBoletos.add(objectMap);


        }

        DesbloqueoAsientoBean desbloqueoAsiento = SeatSelectionFactory.unlockSeat(dataToLock, arrayListBoletos);
        SingletonHelper.setComeFromSeatSelectionReturn(true);
        seatSelectionInterfacePresenter.unlockSeats(desbloqueoAsiento);
    }

    /**
     * Accept handler that builds the return lock request from bundle, sends it and shows progress.
     */
    private FragDialogDefaultOneButton.IAcceptDialog mIAcceptDialog = new FragDialogDefaultOneButton.IAcceptDialog() {
        @Override
        public void accept() {
            BloquearAsientoBean bloquearAsientoBean = SeatSelectionFactory.setBlockSeatReturn(bundle);
            seatSelectionInterfacePresenter.bloquearAsiento(bloquearAsientoBean);
            showProgress();

        }
    };

    /**
     * Error screen for code "1000". It hides the timer, the summary and the continue area, then
     * shows the message that not all seats could be selected.
     */
    private void showAllSeatsNotBlocked() {
        mb_continue.setEnabled(false);
        purchaseTimerSticker.setVisibility(View.GONE);
        purchaseDetailCoordinatorLayout.setVisibility(View.GONE);

        app_empty_list_view_include.setVisibility(View.VISIBLE);
        continueButtonLinearLayout.setVisibility(View.GONE);

        noRunsImageView.setImageResource(R.drawable.img_message_no_runs);
        String descriptionText = "<b>¡Lo sentimos!</b><br>" + "No pudimos seleccionar todos los asientos que buscas.<br>" + "Por favor intenta nuevamente.";
        emptyListDescriptionTextView.setText(Html.fromHtml(descriptionText));
    }

    /**
     * Hides the timer, the summary and the continue area, then shows a no-runs message built from
     * the requested ticket total, origin, destination and return date.
     */
    private void showEmptyStateScreen() {
        mb_continue.setEnabled(false);
        purchaseTimerSticker.setVisibility(View.GONE);
        purchaseDetailCoordinatorLayout.setVisibility(View.GONE);

        app_empty_list_view_include.setVisibility(View.VISIBLE);
        continueButtonLinearLayout.setVisibility(View.GONE);

        noRunsImageView.setImageResource(R.drawable.img_message_no_runs);
        int totalQuantity = adultTicketCounter + kidTicketCounter + inapamTicketCounter;
        // Only the part of the return date before the first space is formatted, with the pattern
        // "EEE d 'de' MMM yyyy".
        String date = UtilsDate.formatToDate(mSearchRuns.getFechaRegreso().split(" ")[0], "EEE d 'de' MMM yyyy");

        emptyListDescriptionTextView.setText(Html.fromHtml(EmptyStateScreenUtils.getMessage(totalQuantity, originName, destinationName, date)));
    }

    // Envía el evento de carrito abandonado a Salesforce
    public void getAbandonedCart() {
        // The event id joins the stored registration id with the current date-time. An empty or
        // "0" phone is replaced with a fixed number before sending.
        Salesforce.Request request = new Salesforce.Request("YOUR_SALESFORCE_EVENT_DEFINITION_KEY",
                mPreferences.getSalesforceRegisterId() + DateUtils.INSTANCE.getCurrentDateTime(),
                new Salesforce.NotificationData(App.mPreferences.getUuid(), App.mPreferences.getName(),
                        App.mPreferences.getOrigin(), App.mPreferences.getDestination(), App.mPreferences.getMail(),
                        !App.mPreferences.getPhone().equals("") && !App.mPreferences.getPhone().equals("0")
                                ? App.mPreferences.getPhone() : "5555555555", App.mPreferences.getDateOneWay(),
                        salesforceViewModel.getPassengerData(), "0,1,2", String.valueOf(App.mPreferences.getOriginTag()),
                        String.valueOf(App.mPreferences.getDestiantionTag()), App.mPreferences.getDateRoundTrip(),
                        salesforceViewModel.getTravelType(), SingletonHelper.getTypeOrigin(),
                        SingletonHelper.getTypeDestination()));
        // The request is sent through salesforceViewModel together with the stored token.
        salesforceViewModel.getSalesforcePush(request, mPreferences.getSalesforceToken());
    }

    private void obtenerDatosAsiento(Bundle bundle) {
        // The request is built from the run bundle. The answer arrives in respuestaDatosAsientos
        // or in one of the error callbacks.
        seatSelectionInterfacePresenter.getDatosAsientos(SeatSelectionFactory.seatSelection(bundle));
        showProgress();
    }

    // region - Timer methods
    private void configTimer() {
        // A running timer is reattached to this label; otherwise the label shows its initial text.
        // Either way this activity becomes the expiry listener.
        if (CounterClass.isTimerRunning()) {
            CounterClass.getTimer(tv_timer, this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
        CounterClass.setListenerExpired(this);
    }
    // endregion

    /*---------------------Interactions---------------------*/

    /* Employed in the seat selection process. Moves on to the next passenger or locks the selected seats. */
    @SuppressLint("SetTextI18n")
    public void btnContinuar(@SuppressWarnings("unused") View view) {
        // The button text decides the action, so the text set in onItemClick and
        // initialSeatAvailability acts as the control state.
        if (mb_continue.getText().toString().equals("SIGUIENTE PASAJERO")) {
            // The finished passenger's type decides which seats-left counter grows. Any other
            // string, such as a promotion name, counts toward PAPM.
            String passengerType = passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().passengerTypeString;
            Log.d("IRONMAN", "passengerType: passengerIndex type <---------------> " + passengerType);
            switch (passengerType) {
                case "Adulto":
                    adultSeatsSelectedCounter++;
                    break;
                case "INAPAM":
                    inapamSeatsSelectedCounter++;
                    break;
                case "Niño":
                    kidSeatsSelectedCounter++;
                    break;
                case "Compra anticipada":
                    earlyPurchaseSeatsSelectedCounter++;
                    break;
                default:
                    papmSeatsSelectedCounter++;
            }
            // The next passenger starts with the button disabled and an empty seat label until a
            // seat is tapped.
            passengerIndex++;
            mb_continue.setEnabled(false);
            populatePassengerInformation(passengerIndex);
            Log.d("IRONMAN", "passengerType: passengerIndex +++ <---------------> " + passengerType);
            updateSeatSelection(0);
        } else if (mb_continue.getText().toString().equals("CONTINUAR")) {
            // For the last passenger, all return seats are locked in one request built from
            // bundle. The reply arrives in respuestaBloqueoAsiento.
            showProgress();
            BloquearAsientoBean bloquearAsientoBean = SeatSelectionFactory.setBlockSeatReturn(bundle);
            seatSelectionInterfacePresenter.bloquearAsiento(bloquearAsientoBean);
        }
    }
}
