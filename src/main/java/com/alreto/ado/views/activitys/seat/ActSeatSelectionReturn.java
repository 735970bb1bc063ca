/*
 * Lets the user pick a seat on the return bus for each passenger carried over from the outgoing
 * trip, then locks those seats and opens the passenger-data screen. On start it asks the presenter
 * for the seat map. The first response reprices the return run, rebuilds the passenger list, fills
 * the purchase summary and draws the grid. Later taps redraw the screen from the response that
 * SingletonHelper.getContenidoReturn returns. Passengers are seated one at a time through
 * passengerIndex, and the continue button's label decides whether to advance to the next passenger
 * or send the lock request. A chosen seat lives both as a cell status in array_estructura_copy and
 * as a Tickets entry in SingletonHelper's return list, so the two are updated together. Backing
 * out after confirmation, or rejecting changed availability, unlocks the blocked seats and closes
 * the screen.
 */
package com.alreto.ado.views.activitys.seat;

import static com.alreto.ado.core.utils.UtilsString.coinFormat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import com.alreto.ado.ModelBeans.PassengerBean;
import com.alreto.ado.ModelBeans.PassengerTripInfoBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.SeatsSelection.Estructura;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.Pasajero;
import com.alreto.ado.ModelBeans.SeatsSelection.Precio;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.ModelBeans.SeatsSelection.Tickets;
import com.alreto.ado.ModelBeans.TypePassengerBean;
import com.alreto.ado.ModelBeans.runs.AdultPromotion;
import com.alreto.ado.ModelBeans.runs.RunBean;
import com.alreto.ado.Presenters.SeleccionAsientosPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsLocale;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActPassengerData;
import com.alreto.ado.views.activitys.BaseActivity;
import com.alreto.ado.views.dialogs.FragDialogAvailabilityChanged;
import com.alreto.ado.views.dialogs.FragDialogDefault;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActSeatSelectionReturn extends BaseActivity implements View.OnClickListener {
     int countAdulto;
     int countNinio;
     int countInapam;
     int countEstudiante;
     int countMaestro;
    //Members
    public static final String SEARCH_RUNS = "SEARCH_RUNS";
    /**
     * Intent extra keys read in initializeView; the origin and destination names appear only in
     * the empty-state text, and a missing key leaves an empty string.
     */
    public static final String NOMBRE_ORIGEN = "NOMBRE_ORIGEN";
    public static final String NOMBRE_DESTINO = "NOMBRE_DESTINO";
    //Digits
    private int adultTicketCounter;
    /**
     * Requested ticket counts per type from the launching intent, 0 when the extra is absent;
     * processDatosAsientos prices the return run with them and compares them with the quantities
     * it can actually offer.
     */
    private int kidTicketCounter;
    private int inapamTicketCounter;

    /**
     * Index into passengerList of the passenger now being seated; it only moves forward, one step
     * per SIGUIENTE PASAJERO press, and is reset to 0 on a fresh start.
     */
    private int passengerIndex = 0;
    /**
     * Grid position of the last passenger's seat; goToNextStep reads the seat number at this
     * position, so it must point at a cell whose seat is not null.
     */
    private int lastSeatPosition = 0;
    /**
     * Grid position of a seat awaiting reassignment, -1 when none, followed by the index of the
     * passenger who owns it.
     */
    private int unselectedSeatPosition = -1;
    private int unselectedPassengerIndex = 0;

    //Views
    private View purchaseTimerSticker;
    private CoordinatorLayout purchaseDetailCoordinatorLayout;
    private AppBarLayout appBarLayout;

    private TextView outgoingTripLabelTextView;
    private ImageView outgoingBrandImageView;
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;

    private ImageView returningBrandImageView;
    private TextView returningDateAndTimeTextView;
    private TextView returningOriginTextView;
    private TextView returningDestinationTextView;

    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;

    private TextView outgoingTotalLabelTextView;
    private TextView outgoingTotalTextView;

    private TextView returningTotalTextView;

    private RelativeLayout couponInfoRelativeLayout;
    private TextView couponTotalTextView;

    private TextView subtotalTextView;
    private TextView ivaTotalTextView;

    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;

    private RelativeLayout greenBarRelativeLayout;
    private TextView totalTextView;
    private ImageView chevronIconImageView;

    private TextView ivaDiclaimerTextView;
    private TextView currencyLabelTextView;

    private TextView passengerNumberAndTypeTextView;
    private TextView passengerSeatNumberTextView;
    private LinearLayout earlyPurchaseLabelLinearLayout;
    private LinearLayout pampLayout;
    private TextView passengerUnitPriceTextView;
    private TextView seatsLeftTextView;

    private LinearLayout continueButtonLinearLayout;

    private RelativeLayout seatSelectionScreenRelativeLayout;

    private View app_empty_list_view_include;
    private TextView emptyListDescriptionTextView;
    private MaterialButton emptyListChangeSearchButton;
    private ImageView noRunsImageView;
    /**
     * Passenger types with their price lists from the latest seat response; each response also
     * stores them in SingletonHelper.
     */
    ArrayList<Pasajero> arrayListPasajeros;
    private Button mb_continue;
    private GridView seatsGridView;
    private TextView tv_timer;
    //Other
    private DatosCorridaBean mSearchRuns;
    /**
     * Return-run Bundle taken from the runs map in onStart; it feeds the seat request, the run
     * pricing and the lock request, and goToNextStep adds the extras for the next screen to it.
     */
    private Bundle bundle;
    /**
     * Shared passenger list from SingletonHelper; each entry's returning trip info holds the type,
     * unit price and chosen return seat, which is 0 while the passenger is unseated.
     */
    private ArrayList<PassengerBean> passengerList;
    private boolean isExpanded = false;
    private String originName;
    private String destinationName;
    /**
     * Set after advancing to the next passenger so that the redraws triggered by later seat taps
     * skip dismissProgress; onStop clears it.
     */
    boolean redirectingToNextScreen = false;
    /**
     * True once the user chose, in the availability-changed dialog, to go back;
     * responseUnlockSeats then sets RESULT_CANCELED with TRIP_DIRECTION 1 before finishing.
     */
    private boolean backToRunList = false;
    /**
     * Per-type counts of passengers already confirmed with SIGUIENTE PASAJERO, through the POR
     * AUTOBUS PAGAS MENOS counter below; each is subtracted from its type's availability to show
     * seats left.
     */
    private int earlyPurchaseSeatsSelectedCounter = 0;
    private int adultSeatsSelectedCounter = 0;
    private int kidSeatsSelectedCounter = 0;
    private int inapamSeatsSelectedCounter = 0;
    private int papmSeatsSelectedCounter = 0;
    /**
     * Column count for the grid, taken from the bus's getFilas value in each seat response.
     */
    private int numero_filas = 0;
    private SeatSelectionInterface.Presenter seatSelectionInterfacePresenter;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Guards onStart so state is reset and the seat map requested only once; goToNextStep clears
     * it so a later start goes through the reset again.
     */
    private boolean activityAlreadyStarted = false;
    /**
     * Created by populateSeatMap on full rebuilds; in-place status edits only call
     * notifyDataSetChanged on it.
     */
    private AdpAsientos seatsGridViewAdapter;
    int countTempControlEqueal=1;
    float totalTickets = 0;
    /**
     * Grid cells of the return bus, one per grid position. Taps react to the status string: "DP"
     * cells can be taken, an "SL" cell holding a passenger's seat starts a move, and "USL" marks a
     * seat released while it is being moved.
     */
    private ArrayList<Estructura> array_estructura_copy = null;
    /**
     * Blocked-ticket ids collected by unlockSeats for the unlock request; it is cleared at the
     * start of each call so repeated attempts don't accumulate ids.
     */
    List<Map<String, Object>> arrayListBoletos = new ArrayList<>();
    private int controlTempObjCompraAnticipada = 0;


    @Override
    protected int getLayoutRes() {
        // The base layout holds the app bar; initializeView inflates the seat screen into its
        // ViewStub.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 1 de 4");
        setToolbarTitle(R.string.act_seleccion_asientos_title_regreso);
        // The seat-selection content lives in a ViewStub, so it must be inflated before the
        // findViewById calls below can find its views.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.lyt_act_seleccion_asientos);
        stub.inflate();

        // Extras are optional: without them mSearchRuns stays null, the names stay null and the
        // ticket counters stay 0.
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            mSearchRuns = mExtras.getParcelable(SEARCH_RUNS);
            originName = mExtras.containsKey(NOMBRE_ORIGEN) ? mExtras.getString(NOMBRE_ORIGEN) : "";
            destinationName = mExtras.containsKey(NOMBRE_DESTINO) ? mExtras.getString(NOMBRE_DESTINO) : "";
            adultTicketCounter = mExtras.getInt("ADULT_TICKET_COUNTER");
            kidTicketCounter = mExtras.getInt("KID_TICKET_COUNTER");
            inapamTicketCounter = mExtras.getInt("INAPAM_TICKET_COUNTER");
        }

        purchaseTimerSticker = findViewById(R.id.purchaseTimerSticker);
        purchaseDetailCoordinatorLayout = findViewById(R.id.purchaseDetailCoordinatorLayout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // The summary app bar starts collapsed so the seat grid is in view first.
        appBarLayout.setExpanded(false);
        // set drag callback
        appBarLayout = findViewById(R.id.app_bar_layout);
        CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params1.getBehavior();
        // canDrag always returns true, so the app bar can be dragged open or closed in any state.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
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
        currencyLabelTextView = findViewById(R.id.currencyLabelTextView);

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
        // Continue stays disabled until a seat is picked for the current passenger.
        mb_continue.setEnabled(false);
        seatsGridView = findViewById(R.id.seatsGridView);
        tv_timer = findViewById(R.id.tv_timer);
    }

    @Override
    protected void initPresenter() {
        // The presenter reports back through SeatSelectionReturnInterfaceView, whose callbacks
        // drive the rest of the flow.
        seatSelectionInterfacePresenter = new SeleccionAsientosPresenter(new SeatSelectionReturnInterfaceView());
    }

    @Override
    protected void initComponents() {
        SingletonHelper.setStatusTravel(1);// 1 the ticket will be choosen
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // configTimer runs first and the label is then overwritten with the "time" extra, so the
        // launching intent must carry that extra.
        configTimer();
        tv_timer.setText(getIntent().getExtras().get("time").toString());
        // The reset runs only on the first start; later starts, such as coming back from another
        // screen, keep the current seating.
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

            // The seat map is requested only while no return ticket has been recorded, and the
            // continue button starts in its next-passenger state.
            if (SingletonHelper.getTicketsReturnArrayList().size() == 0) {
                mb_continue.setText("SIGUIENTE PASAJERO");
                mb_continue.setEnabled(false);
                bundle = (Bundle) App.getSigletonRuns().getRunsMap().get("runReturn");
                if (bundle != null) {
                    obtenerDatosAsiento(bundle);
                }
                // The passenger list is built from the stored run right away, so passengerList
                // exists before the first tap; the seat response rebuilds it with fresh prices.
                RunBean runBean = RunsFactory.loadRunSingleton(bundle);
                createPassengerList(runBean);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so that a later redraw dismisses the progress indicator again.
        redirectingToNextScreen = false;
    }

    @Override
    protected void setOnClickListener() {
        greenBarRelativeLayout.setOnClickListener(this);
        // Keeps the chevron and isExpanded in step when the user drags the app bar; intermediate
        // states change nothing.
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
                    default:
                        break;
                }
            }
        });

        emptyListChangeSearchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.emptyListChangeSearchButton) {
            //Create the request to unlock all the tickets that could be blocked
            unlockSeats();
        } else if (id == R.id.greenBarRelativeLayout) {
            // Toggles the summary; the chevron and flag are set immediately rather than waiting
            // for the offset listener.
            if (isExpanded) {
                appBarLayout.setExpanded(false);
                chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
            } else {
                appBarLayout.setExpanded(true);
                chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
            }
            isExpanded = !isExpanded;
        }
    }

    @Override
    public void onBackPressed() {
        // Back, and the toolbar up arrow through onSupportNavigateUp, never leaves directly; a
        // confirmation dialog opens, and confirming unlocks the seats.
        getDataBack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the toolbar shows no menu.
        return true;
    }

    /**
     * Applies a seat response to the screen. With the flag true, on the first response, it also
     * reprices the return run and rebuilds the passenger list; with false, after each seat change,
     * it only redraws. passengerIndex picks the passenger shown in the header.
     */
    private void processDatosAsientos(int passengerIndex, SeatsSelectionMain result, boolean isFromOldAPIOrISEXCEPTIONIVA) {
        // The progress indicator stays up while moving to the next passenger.
        if (!redirectingToNextScreen) {
            dismissProgress();
        }
        numero_filas = result.getAutobus().getFilas();
        arrayListPasajeros = result.getBoletos().getPasajeros();
        SingletonHelper.setPassengerTicketTypes(arrayListPasajeros);
        SingletonHelper.setExceptionIVAReturn(result.getIndExcepcionIVA());

        // Every price and quantity is zeroed first, so a type missing from the response ends up
        // unavailable instead of keeping an earlier value.
        if (isFromOldAPIOrISEXCEPTIONIVA) {
            RunBean returnRunBean = RunsFactory.loadRunSingleton(bundle);

            returnRunBean.setAdultPromotionAvailability(0);
            returnRunBean.setAdultPromotionQuantity(0);
            returnRunBean.setAdultPromotionTotalPriceWithTax(0);

            returnRunBean.setAdultNormalPurchaseAvailability(0);
            returnRunBean.setAdultNormalPurchaseQuantity(0);
            returnRunBean.setAdultNormalPurchaseTotalPrice(0);

            returnRunBean.setKidAvailability(0);
            returnRunBean.setKidQuantity(0);
            returnRunBean.setKidTotalPriceWithTax(0);

            returnRunBean.setInapamAvailability(0);
            returnRunBean.setInapamQuantity(0);
            returnRunBean.setInapamTotalPriceWithTax(0);

            // Adult prices are split by name: "Precio Normal" sets the normal fare and any other
            // name becomes a promotion added to the run's set. For kids and INAPAM only the first
            // price in the list is used.
            for (Pasajero passenger : arrayListPasajeros) {
                if (passenger.getNombre().equals("Adulto")) {
                    Iterator<Precio> precioIterable = passenger.getPrecios().iterator();
                    while (precioIterable.hasNext()) {
                        Precio precio = (Precio) precioIterable.next();
                        if (precio.getNombre().equals("Precio Normal")) {
                            // Add Precio Normal
                            returnRunBean.setAdultNormalPurchaseQuantity(0);
                            returnRunBean.setAdultNormalUnitPrice(precio.getTotal());
                            returnRunBean.setAdultNormalUnitPriceTax(precio.getIva());
                            returnRunBean.setAdultNormalNoTaxUnitPrice(precio.getPrecioSinIVA());
                            returnRunBean.setAdultNormalPurchaseAvailability(precio.getAvailableSeats());
                        } else {
                            // Add Promosion
                            AdultPromotion adultPromotion = new AdultPromotion();
                            adultPromotion.setName(precio.getNombre());
                            adultPromotion.setAdultPromotionQuantity(0);
                            adultPromotion.setAdultPromotionUnitPrice(precio.getTotal());
                            adultPromotion.setAdultPromotionUnitPriceTax(precio.getIva());
                            adultPromotion.setAdultPromotionNoTaxUnitPrice(precio.getPrecioSinIVA());
                            adultPromotion.setAdultPromotionAvailability(precio.getAvailableSeats());
                            returnRunBean.addAdultPromotionToSet(adultPromotion);
                        }
                    }
                } else if (passenger.getNombre().equals("Niño")) {
                    returnRunBean.setKidQuantity(0);
                    returnRunBean.setKidUnitPrice(passenger.getPrecios().get(0).getTotal());
                    returnRunBean.setKidUnitPriceTax(passenger.getPrecios().get(0).getIva());
                    returnRunBean.setKidNoTaxUnitPrice(passenger.getPrecios().get(0).getPrecioSinIVA());
                    returnRunBean.setKidAvailability(passenger.getPrecios().get(0).getAvailableSeats());
                } else if (passenger.getNombre().equals("INAPAM")) {
                    returnRunBean.setInapamQuantity(0);
                    returnRunBean.setInapamUnitPrice(passenger.getPrecios().get(0).getTotal());
                    returnRunBean.setInapamUnitPriceTax(passenger.getPrecios().get(0).getIva());
                    returnRunBean.setInapamNoTaxUnitPrice(passenger.getPrecios().get(0).getPrecioSinIVA());
                    returnRunBean.setInapamAvailability(passenger.getPrecios().get(0).getAvailableSeats());
                }
            }

            // Fills the run's quantities from the requested counts; the check below compares the
            // result with the request.
            returnRunBean.calculatePricing(adultTicketCounter, kidTicketCounter, inapamTicketCounter, false);
            SingletonHelper.setRunReturn(returnRunBean);
            // Rebuilds passengerList from the repriced run, so each passenger's returning info
            // reflects the fares just read.
            createPassengerList(returnRunBean);

            SingletonHelper.setReturningAdultTicketCounter(adultTicketCounter);
            SingletonHelper.setReturningAdultPromotionQuantity(returnRunBean.getAdultPromotionQuantity());
            SingletonHelper.setReturningAdultNormalPurchaseQuantity(returnRunBean.getAdultNormalPurchaseQuantity());

            SingletonHelper.setReturningKidTicketCounter(kidTicketCounter);
            SingletonHelper.setReturningKidQuantity(returnRunBean.getKidQuantity());

            SingletonHelper.setReturningInapamTicketCounter(inapamTicketCounter);
            SingletonHelper.setReturningInapamQuantity(returnRunBean.getInapamQuantity());

            // Any type whose priced quantity differs from the request, for example 3 adults asked
            // for but only 1 promotional and 1 normal fare priced, opens a non-cancelable dialog;
            // choosing to go back unlocks the seats and ends the screen.
            if (adultTicketCounter != returnRunBean.getAdultPromotionQuantity() + returnRunBean.getAdultNormalPurchaseQuantity() || kidTicketCounter != returnRunBean.getKidQuantity() || inapamTicketCounter != returnRunBean.getInapamQuantity()) {
                FragDialogAvailabilityChanged fragDialog = FragDialogAvailabilityChanged.newInstance();
                fragDialog.setCancelable(false);
                fragDialog.setOnBackToRunListListener((isGoingBackToRunList) -> {
                    if (isGoingBackToRunList) {
                        backToRunList = isGoingBackToRunList;
                        unlockSeats();
                    }
                });
                fragDialog.show(getSupportFragmentManager().beginTransaction(), FragDialogAvailabilityChanged.TAG);
            }
        }
        // array_estructura_copy is replaced with a new list built from the response's structure,
        // so status edits made on the old list do not carry over.
        if (SingletonHelper.getTicketsReturnArrayList() != null) {
            array_estructura_copy = SeatSelectionFactory.processArraySeatsReturn(result.getAutobus().getEstructura());
        }

        // The summary comes from the factory's returning-trip view of the shared purchase data,
        // not from the response directly.
        PurchaseDetailBean pdb = PurchaseDetailFactory
                .loadDataDetails(PurchaseDetailFactory
                        .SelectInformation.RETURNING_INFORMATION);
        populateSaleResume(pdb);
        populatePassengerInformation(passengerIndex);
        // Order matters: the summary first, then the header for the given passenger, then the map.
        // The map always gets a new adapter, since the seat list above was replaced.
        populateSeatMap(true, false);

        // The continue bar becomes visible only after a response has been applied.
        continueButtonLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the collapsible summary for the return leg. The outgoing-trip views are filled but
     * hidden, per-type counts and totals are shown as bold HTML, and the grand total is rounded to
     * two places.
     */
    private void populateSaleResume(PurchaseDetailBean pdb) {
        outgoingTripLabelTextView.setVisibility(View.GONE);
        String outgoingBrandImageUrl = pdb.getOutgoingBrandImageUrl();
        Picasso.get()
                .load(outgoingBrandImageUrl)
                .placeholder(R.drawable.ic_outline_broken_image)
                .transform(new UtilsResources.CropSquareTransformation())
                .into(outgoingBrandImageView);
        outgoingBrandImageView.setVisibility(View.GONE);

        String outgoingDateAndTime = pdb.getOutgoingDateAndTime().replace(".", "");
        outgoingDateAndTimeTextView.setText(outgoingDateAndTime);
        outgoingDateAndTimeTextView.setVisibility(View.GONE);

        String outgoingOrigin = "Origen: " + pdb.getOutgoingOrigin();
        outgoingOriginTextView.setText(outgoingOrigin);
        outgoingOriginTextView.setVisibility(View.GONE);

        String outgoingDestination = "Destino: " + pdb.getOutgoingDestination();
        outgoingDestinationTextView.setText(outgoingDestination);
        outgoingDestinationTextView.setVisibility(View.GONE);

        String returningBrandImageUrl = pdb.getReturningBrandImageUrl();
        Picasso.get()
                .load(returningBrandImageUrl)
                .placeholder(R.drawable.ic_outline_broken_image)
                .transform(new UtilsResources.CropSquareTransformation())
                .into(returningBrandImageView);

        String returningDateAndTime = pdb.getReturningDateAndTime().replace(".", "");
        returningDateAndTimeTextView.setText(returningDateAndTime);

        String returningOrigin = "Origen: " + pdb.getReturningOrigin();
        returningOriginTextView.setText(returningOrigin);

        String returningDestination = "Destino: " + pdb.getReturningDestination();
        returningDestinationTextView.setText(returningDestination);

        int adultTicketsQuantity = pdb.getAdultTotalQuantity();
        if (adultTicketsQuantity > 0) {
            // Counts are padded to two digits: 3 becomes "03" and 12 stays "12". Cents are shown
            // only when the amount has a fraction: 250.5 / 250 = 1.002 > 1 picks the ".00"
            // pattern, while 250.0 / 250 = 1 picks the whole-number pattern.
            String adultText = (adultTicketsQuantity < 10 ? "0" : "") + adultTicketsQuantity + "";
            double adultTotalPrice = pdb.getAdultTotalPrice();
            String adultResultText = (adultTotalPrice / ((int) adultTotalPrice) > 1) ? String.format("%s", coinFormat(adultTotalPrice, "$#,###,###,###.00")) : String.format("%s", coinFormat(adultTotalPrice, "$#,###,###,###"));
            adultText = "<b>" + adultText + "</b> " + "Adulto(s) " + "<b>" + adultResultText + "</b>";
            adultInfoTextView.setText(Html.fromHtml(adultText));
        } else {
            // With no adults, the kid and INAPAM labels are realigned to the start and end to fill
            // the row.
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        int kidTicketsQuantity = pdb.getKidTotalQuantity();
        if (kidTicketsQuantity > 0) {
            String kidText = (kidTicketsQuantity < 10 ? "0" : "") + kidTicketsQuantity + "";
            double kidTotalPrice = pdb.getKidTotalPrice();
            String kidResultText = (kidTotalPrice / ((int) kidTotalPrice) > 1) ? String.format("%s", coinFormat(kidTotalPrice, "$#,###,###,###.00")) : String.format("%s", coinFormat(kidTotalPrice, "$#,###,###,###"));
            kidText = "<b>" + kidText + "</b> " + "Niño(s) " + "<b>" + kidResultText + "</b>";
            kidInfoTextView.setText(Html.fromHtml(kidText));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        int inapamTicketsQuantity = pdb.getInapamTotalQuantity();
        if (inapamTicketsQuantity > 0) {
            String inapamText = (inapamTicketsQuantity < 10 ? "0" : "") + inapamTicketsQuantity + "";
            double inapamTotalPrice = pdb.getInapamTotalPrice();
            String inapamResultText = (inapamTotalPrice / ((int) inapamTotalPrice) > 1) ? String.format("%s", coinFormat(inapamTotalPrice, "$#,###,###,###.00")) : String.format("%s", coinFormat(inapamTotalPrice, "$#,###,###,###"));
            inapamText = "<b>" + inapamText + "</b> " + "INAPAM(s) " + "<b>" + inapamResultText + "</b>";
            inapamInfoTextView.setText(Html.fromHtml(inapamText));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        outgoingTotalLabelTextView.setVisibility(View.GONE);
        String outgoingTotal = String.format("%s", coinFormat(pdb.getOutgoingNoTaxPriceTotal(), "$#,###,###,###.00"));
        outgoingTotalTextView.setText(outgoingTotal);
        outgoingTotalTextView.setVisibility(View.GONE);

        String returningTotal = String.format("%s", coinFormat(pdb.getReturningNoTaxPriceTotal(), "$#,###,###,###.00"));
        returningTotalTextView.setText(returningTotal);


        // The coupon row is hidden, but its text is still set, prefixed with the negative-price
        // string.
        couponInfoRelativeLayout.setVisibility(View.GONE);
        String couponTotal = String.format("%s%s", getString(R.string.negative_price), coinFormat(pdb.getCouponTotal(), "$#,###,###,###.00"));
        couponTotalTextView.setText(couponTotal);

        String subtotal = String.format("%s", coinFormat(pdb.getSubtotal(), "$#,###,###,###.00"));

        subtotalTextView.setText(subtotal);

        String totalTax = String.format("%s", coinFormat(pdb.getOutgoingTaxTotal() + pdb.getReturningTaxTotal(), "$#,###,###,###.00"));
        // A tax total that formats as "$.00" is shown as "$0.00".
        ivaTotalTextView.setText(totalTax.equals("$.00") ? "$0.00" : totalTax);

        // The medical assistance rows appear only when that total is positive.
        if (pdb.getAdditionalServicesTotalPrice() > 0) {
            int additionalServicesQuantity = pdb.getAdditionalServicesQuantity();
            String additionalServices = (additionalServicesQuantity < 10 ? "0" : "") + additionalServicesQuantity + "";
            additionalServices = "<b>" + additionalServices + "</b> " + "Asistencia(s) total";
            medicalAssistanceLabelTextView.setText(Html.fromHtml(additionalServices));

            String additionaServicesPrice = String.format("%s", coinFormat(pdb.getAdditionalServicesTotalPrice(), "$#,###,###,###.00"));
            medicalAssistanceTotalTextView.setText(Html.fromHtml(additionaServicesPrice));
        } else {
            medicalAssistanceLabelTextView.setVisibility(View.GONE);
            medicalAssistanceTotalTextView.setVisibility(View.GONE);
        }

        // The total is rounded to two decimals with HALF_UP through UtilsString, then the same
        // fraction test picks the pattern.
        float total = UtilsString.roundAmountHalfUpExceptDot5(pdb.getTotal(), 2, RoundingMode.HALF_UP);
        String totalLabel = "Total: ";
        totalLabel = (total / ((int) total) > 1) ? totalLabel + String.format("%s", coinFormat(total, "$#,###,###,###.00")) : totalLabel + String.format("%s", coinFormat(total, "$#,###,###,###"));
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        currencyLabelTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(totalLabel);
    }

    /**
     * Shows the header for one passenger: number, type, unit price and how many seats of that type
     * remain. An index past the end of passengerList only makes the screen visible.
     */
    private void populatePassengerInformation(int newPassengerIndex) {
        seatSelectionScreenRelativeLayout.setVisibility(View.VISIBLE);
        // One-shot pre-draw listener: it removes itself, then collapses the app bar before the
        // next frame is drawn.
        seatSelectionScreenRelativeLayout.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        seatSelectionScreenRelativeLayout.getViewTreeObserver()
                                .removeOnPreDrawListener(this);

                        appBarLayout.setExpanded(false);
                        return true;
                    }
                });

        if (newPassengerIndex < passengerList.size()) {
            PassengerBean currentPassenger = passengerList.get(newPassengerIndex);

            int passengerNumber = newPassengerIndex + 1;
            String passenger;
            // Indices 0 to 8 give "Pasajero 01" to "Pasajero 09"; index 9 gives "Pasajero 10".
            if (newPassengerIndex < 9) {
                passenger = "Pasajero 0" + passengerNumber;
            } else {
                passenger = "Pasajero " + passengerNumber;
            }
            String passengerTypeString = passengerList.get(newPassengerIndex).getReturningPassengerTripInfoBean().getPassengerTypeString();
            // Early-purchase and "POR AUTOBUS PAGAS MENOS" passengers are labelled as adults; the
            // badges below show which of those fares they hold.
            passengerTypeString = passengerTypeString.equals("Compra anticipada") || passengerTypeString.equals("POR AUTOBUS PAGAS MENOS") ? "Adulto" : passengerTypeString;
            passenger = passenger + " - " + passengerTypeString;

            passengerNumberAndTypeTextView.setText(passenger);

            earlyPurchaseLabelLinearLayout.setVisibility(currentPassenger.getReturningPassengerTripInfoBean().getPassengerTypeString().equals("Compra anticipada") ? View.VISIBLE : View.GONE);
            pampLayout.setVisibility(currentPassenger.getReturningPassengerTripInfoBean().getPassengerTypeString().equals("POR AUTOBUS PAGAS MENOS") ? View.VISIBLE : View.GONE);

            passengerUnitPriceTextView.setVisibility(View.VISIBLE);

            String unitPrice = "Precio <b>$" + UtilsLocale.currencyFormatFromAmount(currentPassenger.getReturningPassengerTripInfoBean().getUnitPrice()) + "</b> MXN";
            passengerUnitPriceTextView.setText(Html.fromHtml(unitPrice));

            // Seats left is the type's availability minus the passengers of that type already
            // confirmed. For example, availability 5 with 2 confirmed adults shows "Quedan 3
            // asientos". A type not in the switch shows 0.
            int seatsLeft = 0;
            int currentPassengerTotalSeatAvailability = currentPassenger.getReturningPassengerTripInfoBean().getAvailability();
            String passengerTypeStringFromCurrentPassenger = currentPassenger.getReturningPassengerTripInfoBean().getPassengerTypeString();
            switch (passengerTypeStringFromCurrentPassenger) {
                case "Compra anticipada":
                    seatsLeft = currentPassengerTotalSeatAvailability - earlyPurchaseSeatsSelectedCounter;
                    break;
                case "Adulto":
                    seatsLeft = currentPassengerTotalSeatAvailability - adultSeatsSelectedCounter;
                    break;
                case "Niño":
                    seatsLeft = currentPassengerTotalSeatAvailability - kidSeatsSelectedCounter;
                    break;
                case "INAPAM":
                    seatsLeft = currentPassengerTotalSeatAvailability - inapamSeatsSelectedCounter;
                    break;
                case "POR AUTOBUS PAGAS MENOS":
                    seatsLeft = currentPassengerTotalSeatAvailability - papmSeatsSelectedCounter;
                    break;
            }
            seatsLeftTextView.setVisibility(View.VISIBLE);
            // The singular wording is used only for exactly one seat.
            String seatLefttext = seatsLeft == 1 ? " Queda " : " Quedan ";
            seatLefttext += seatsLeft;
            seatLefttext += seatsLeft == 1 ? " asiento" : " asientos";
            seatsLeftTextView.setText(Html.fromHtml(seatLefttext));
        }
    }

    /**
     * With the first flag false and an adapter present, it only refreshes the grid for in-place
     * status changes, and isEdit is ignored. Otherwise it drops the old adapter and builds a new
     * one over the current array_estructura_copy.
     */
    private void populateSeatMap(boolean isFromOldAPIOrISEXCEPTIONIVA, boolean isEdit) {
        if (!isFromOldAPIOrISEXCEPTIONIVA) {
            if (seatsGridViewAdapter != null) {
                seatsGridViewAdapter.notifyDataSetChanged();
                return;
            }
        }

        seatsGridView.setAdapter(null);
        seatsGridViewAdapter = new AdpAsientos(ActSeatSelectionReturn.this, array_estructura_copy, isEdit);
        seatsGridView.setNumColumns(numero_filas);
        seatsGridView.setAdapter(seatsGridViewAdapter);
        //init events
        seatsGridView.setOnItemClickListener(new GridViewOnItemClickListener());
    }

    /**
     * Handles a tap on a grid cell in one of three ways: starting a move of a seated passenger's
     * seat, finishing a pending move, or picking or changing the current passenger's seat.
     */
    private class GridViewOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Looks for a passenger whose recorded seat is in the tapped cell; passengers with
            // seat 0 are unseated and never match.
            for (int i = 0; i < passengerList.size(); i++) {
                // Only one reassignment runs at a time; unselectedSeatPosition -1 means none is
                // pending. Cells with a null seat number never match.
                if (unselectedSeatPosition == -1 &&
                        passengerList.get(i).getReturningPassengerTripInfoBean().getSeatNumber() != 0 &&
                array_estructura_copy.get(position).getAsiento() != null &&
                passengerList.get(i).getReturningPassengerTripInfoBean().getSeatNumber() == array_estructura_copy.get(position).getAsiento() &&
                array_estructura_copy.get(position).getEstatus().equals("SL")) {

                    // The cell is marked "USL" through unselectSeat. The owning passenger's header
                    // and seat are then shown, which may differ from the current passenger, and
                    // continue stays disabled until the move ends.
                    unselectedSeatPosition = position;
                    unselectedPassengerIndex = i;

                    unselectSeat(position, true);

                    populatePassengerInformation(i);
                    updateSeatSelection(passengerList.get(i).getReturningPassengerTripInfoBean().getSeatNumber());
                    mb_continue.setEnabled(false);
                    return;
                }
            }
            // Tapping a free seat, or the released seat itself, ends the move, and the pending
            // marker goes back to -1 afterwards.
            if (unselectedSeatPosition >= 0 && array_estructura_copy.get(unselectedSeatPosition).getEstatus().equals("USL")) {
                // Other taps while a move is pending do nothing. The released cell goes back to
                // "DP" before changeSeat moves the ticket to the tapped seat, so tapping the
                // released cell again returns the passenger to the same seat.
                if (array_estructura_copy.get(position).getAsiento() != null && (array_estructura_copy.get(position).getEstatus().equals("DP") || position == unselectedSeatPosition)) {
                    unselectSeat(unselectedSeatPosition, false);
                    changeSeat(unselectedPassengerIndex, array_estructura_copy.get(position).getAsiento());
                    unselectedSeatPosition = -1;

                    // The move redrew the map, so the current passenger's cell is searched again.
                    // Continue is enabled when the current passenger is the first one, or when
                    // that cell is "SL".
                    for (int i = 0; i < array_estructura_copy.size(); i++) {
                        if (array_estructura_copy.get(i).getAsiento() != null && passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().getSeatNumber() == array_estructura_copy.get(i).getAsiento()) {
                            mb_continue.setEnabled(false);
                            if (passengerIndex == 0 || array_estructura_copy.get(i).getEstatus().equals("SL")) {
                                mb_continue.setEnabled(true);
                            }
                        }
                    }
                }
            } else {
                // With no move pending, only "DP" cells react. A seated current passenger is moved
                // to the tapped seat, and an unseated one gets a new ticket through selectSeat.
                if (passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().getSeatNumber() != 0) {
                    if (array_estructura_copy.get(position).getEstatus().equals("DP")) {
                        // falls back to the first position when the current seat is not found
                        int currentSeatPosition = 0;
                        for (int i = 0; i < array_estructura_copy.size(); i++) {
                            if (array_estructura_copy.get(i).getAsiento() != null && array_estructura_copy.get(i).getAsiento().equals(passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().getSeatNumber())) {
                                currentSeatPosition = i;
                                break;
                            }
                        }
                        // The old cell is freed first, because that call stores the old seat as
                        // the seat to edit, which changeSeat then uses to find the ticket.
                        unselectSeat(currentSeatPosition, false);
                        changeSeat(passengerIndex, array_estructura_copy.get(position).getAsiento());
                        mb_continue.setEnabled(true);
                    }
                } else {
                    if (array_estructura_copy.get(position).getEstatus().equals("DP")) {
                        selectSeat(passengerIndex, position);
                        mb_continue.setEnabled(true);
                    }
                }
            }
            // btnContinuar dispatches on these exact label texts. lastSeatPosition is recorded
            // only while the last passenger is active and the tapped cell holds that passenger's
            // seat, and it gives the seat number goToNextStep sends.
            if (passengerIndex < passengerList.size() - 1) {
                mb_continue.setText("SIGUIENTE PASAJERO");
            } else {
                mb_continue.setText("CONTINUAR");
                Integer tappedSeat = array_estructura_copy.get(position).getAsiento();
                if (tappedSeat != null && tappedSeat.intValue() == passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().getSeatNumber()) {
                    lastSeatPosition = position;
                }
            }
        }
    }

    private float getTotal() {
        float total = 0;
        for (Tickets t : SingletonHelper.getTicketsGoArrayList()) {
            total += t.getTotal();
        }
        for (Tickets t : SingletonHelper.getTicketsReturnArrayList()) {
            total += t.getTotal();
        }
        return total;
    }

    /**
     * Receives presenter results on the activity's behalf; apart from the seat-map response, each
     * callback dismisses the progress indicator.
     */
    private class SeatSelectionReturnInterfaceView implements SeatSelectionInterface.View {

        @Override
        public void respuestaDatosAsientos(SeatsSelectionMain datosAsientos) {
            // The first seat response goes through the full path: repricing, the passenger list
            // and the header for passenger 0.
            processDatosAsientos(0, datosAsientos, true);
        }

        @Override
        public void respuestaBloqueoAsiento(BloquearAsientoBean req, CommonResponseBean<LockSeatMain> responseBean) {
            dismissProgress();
            // The analytics bundles for the locked seats and the recorded return tickets are
            // stored in SingletonHelper before moving on.
            ArrayList<Bundle> itemsBundle = SeatSelectionFactory.sendAnalytics(firebaseAnalytics, req, responseBean);

            SingletonHelper.setReturningItemsBundle(itemsBundle.toArray(new Bundle[itemsBundle.size()]));
            SingletonHelper.setPricesReturn(SingletonHelper.getTicketsReturnArrayList());
            SingletonHelper.setIsEdit(false);
            // When every passenger is a kid, a one-button notice must be accepted before moving
            // on.
            if (onlyKidsTickets()) {
                showAlertKidTicket();
            } else {
                goToNextStep();
            }
        }

        /**
         * True only when every passenger's outgoing type is "Niño"; an empty list also counts,
         * since 0 equals its size.
         */
        private boolean onlyKidsTickets() {
            boolean onlyKidsTickets = false;
            int kidTickets = 0;
            for (PassengerBean passengerBean : passengerList) {
                if (passengerBean.getOutgoingPassengerTripInfoBean().getPassengerTypeString().equals("Niño")) {
                    kidTickets += 1;
                }
            }
            if (kidTickets == passengerList.size()) {
                onlyKidsTickets = true;
            }
            return onlyKidsTickets;
        }

        private void goToNextStep() {
            // Cleared so that the next onStart runs the reset branch again.
            activityAlreadyStarted = false;
            bundle.putString("time", tv_timer.getText().toString());
            // Unboxing needs a non-null seat at lastSeatPosition. The passenger list, timer text
            // and flags travel to ActPassengerData in the same bundle.
            final int numero_asiento = array_estructura_copy.get(lastSeatPosition).getAsiento();
            bundle.putInt("numero_asiento", numero_asiento);
            bundle.putInt("status_travel", 0);
            bundle.putBoolean("is_edit", false);
            bundle.putParcelableArrayList("passenger_list", passengerList);
            final Intent intent = new Intent(ActSeatSelectionReturn.this, ActPassengerData.class);
            intent.putExtras(bundle);
            startActivity(intent);
            mb_continue.setEnabled(true);
        }

        private void showAlertKidTicket() {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragDialogDefaultOneButton fddob = FragDialogDefaultOneButton.newInstance(R.string.children_must_travel_accompanied_by_an_adult);
            // Accepting the notice continues to the passenger-data screen; the dialog can't be
            // dismissed any other way.
            fddob.setmIacceptDialog(this::goToNextStep);
            fddob.setCancelable(false);
            fddob.show(ft, "FragDialogDefault");
        }

        @Override
        public void responseUnlockSeats() {
            // A successful unlock ends the purchase attempt: the timer stops, and the shared
            // ticket and passenger lists for both legs are cleared before the screen closes.
            if (CounterClass.isTimerRunning()) {
                CounterClass.removeCount();
            }
            dismissProgress();
            SingletonHelper.setStatusTravel(0);// 0 the ticket will be unSelected
            SingletonHelper.cleanTicketsGoArrayList();
            SingletonHelper.cleanPassengerArrayList();
            SingletonHelper.cleanTicketsReturnArrayList();
            SingletonHelper.cleanControlTempInvited();

            if (backToRunList) {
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

        @Override
        public void onError(String errorCode, String responseMessage) {
            dismissProgress();
            // "1000" gets its own message saying not every seat could be selected; any other error
            // shows the no-seats screen.
            if (errorCode.equals("1000")) {
                showAllSeatsNotBlocked();
            } else {
                showEmptyStateScreen();
            }
        }

        @Override
        public void onNetworKFailure(int failureType) {
            dismissProgress();
            showEmptyStateScreen();
        }
    }

    //<editor-fold desc="Actions">
    public void btnContinuar(View view) {
        // Invoked from the layout, and the label decides the action. "SIGUIENTE PASAJERO" confirms
        // the current passenger's seat by counting it under their type and advancing. "CONTINUAR"
        // sends the lock request, whose answer arrives in respuestaBloqueoAsiento.
        if (mb_continue.getText().toString().equals("SIGUIENTE PASAJERO")) {
            switch (passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().getPassengerTypeString()) {
                case "Compra anticipada":
                    earlyPurchaseSeatsSelectedCounter += 1;
                    break;
                case "Adulto":
                    adultSeatsSelectedCounter += 1;
                    break;
                case "Niño":
                    kidSeatsSelectedCounter += 1;
                    break;
                case "INAPAM":
                    inapamSeatsSelectedCounter += 1;
                    break;
                case "POR AUTOBUS PAGAS MENOS":
                    papmSeatsSelectedCounter += 1;
                    break;
            }
            // The next passenger starts unseated: continue is disabled and the seat label is
            // cleared until a cell is picked.
            passengerIndex += 1;
            mb_continue.setEnabled(false);
            populatePassengerInformation(passengerIndex);
            updateSeatSelection(0);
            redirectingToNextScreen = true;
        } else if (mb_continue.getText().toString().equals("CONTINUAR")) {
            showProgress();
            BloquearAsientoBean ent_block = SeatSelectionFactory.setBlockSeatReturn(bundle);
            seatSelectionInterfacePresenter.bloquearAsiento(ent_block);
        }
    }

    /**
     * Records a return ticket for the passenger at passengerIndex, not one passed in, using the
     * seat at the given grid position. It builds a TypePassengerBean for that passenger and a
     * Tickets entry for the shared return list from the matching ticket type.
     */
    @SuppressWarnings("unchecked")
    private void addDataPassengerReturn(int position) {
        PassengerBean passenger = passengerList.get(passengerIndex);
        double unitPrice = passenger.getReturningPassengerTripInfoBean().getUnitPrice();
        String passengerName = passenger.getReturningPassengerTripInfoBean().getNameComplement().toLowerCase(new Locale("sp", "MX"));
        TypePassengerBean ticketTemp = null;

        // The first type whose name matches the passenger's name complement, ignoring case, and
        // whose total equals the unit price wins, so types with the same name are told apart by
        // price. A match must exist for the lines below to run.
        for (TypePassengerBean ticket : SingletonHelper.getPassengerTicketTypes()) {
            if (ticket.getNameComplement().toLowerCase(new Locale("sp", "MX")).equals(passengerName)) {
                if (ticket.getTotal() == unitPrice) {
                    ticketTemp = ticket;
                    break;
                }
            }
        }

        float tarifaPV = ticketTemp.getTarifaPV();
        int idPromocion = ticketTemp.getIdPromocion();
        int numero_asiento = array_estructura_copy.get(position).getAsiento();
        float total = ticketTemp.getTotal();
        float precioSinIVA = ticketTemp.getPrice();
        float iva = ticketTemp.getIva();
        String seatName = ticketTemp.getName();
        // Spaces become underscores, which is why the early-purchase check below compares against
        // "Compra_anticipada".
        String nombreBoleto = ticketTemp.getNameComplement().replace(" ", "_");
        int idTipoBoleto = ticketTemp.getIdTypeTicket();
        int idTipoPasajero = ticketTemp.getIdTypePassenger();
        int id = ticketTemp.getId();

        // The values pass through a map and are read back from their text forms, so each field
        // below is parsed from its string.
        Map<String, Object> temporal = new HashMap<>();
        temporal.put("tarifaPV", tarifaPV);
        temporal.put("asiento", numero_asiento);
        temporal.put("total", total);
        temporal.put("precioSinIVA", precioSinIVA);
        temporal.put("iva", iva);
        temporal.put("idPromocion", idPromocion);
        temporal.put("idTipoPasajero", idTipoPasajero);
        temporal.put("idTipoBoleto", idTipoBoleto);
        temporal.put("seatName", seatName);
        temporal.put("nombreBoleto", nombreBoleto);
        temporal.put("id", id);
        List<Map<String, Object>> arrayListBoletos = new ArrayList<>();
        arrayListBoletos.add(temporal);

        TypePassengerBean typePassengerBean = new TypePassengerBean();
        for (Map<String, Object> boleto : arrayListBoletos) {
            typePassengerBean.setTarifaPV(Float.parseFloat(boleto.get("tarifaPV").toString()));
            typePassengerBean.setIdPromocion(Integer.parseInt(boleto.get("idPromocion").toString()));
            typePassengerBean.setSeat(Integer.parseInt(boleto.get("asiento").toString()));
            typePassengerBean.setTotal(Float.parseFloat(boleto.get("total").toString()));
            typePassengerBean.setPrice(Float.parseFloat(boleto.get("precioSinIVA").toString()));
            typePassengerBean.setIva(Float.parseFloat(boleto.get("iva").toString()));
            typePassengerBean.setIdTypeTicket(Integer.parseInt(boleto.get("idTipoBoleto").toString()));
            typePassengerBean.setSeatName(boleto.get("seatName").toString());
            typePassengerBean.setIdTypePassenger(Integer.parseInt(boleto.get("idTipoPasajero").toString()));
            typePassengerBean.setId(Integer.parseInt(boleto.get("id").toString()));
            // Only early-purchase tickets get a name complement here, and each one increments
            // SingletonHelper's early-purchase counter.
            if (boleto.get("nombreBoleto").equals("Compra_anticipada")) {
                typePassengerBean.setNameComplement(boleto.get("nombreBoleto").toString());
                SingletonHelper.setControlBoletosCompraAnticipada();
            }
        }
        passenger.getReturningPassengerTripInfoBean().setTypePassengerBean(typePassengerBean);

        Tickets queTicket = new Tickets();

        // The Tickets entry is filled by parsing the map's toString form with Gson's JsonParser.
        String boleto = arrayListBoletos.get(0).toString();
        JsonElement objBoleto = new JsonParser().parse(boleto).getAsJsonObject();

        queTicket.setTarifaPV(objBoleto.getAsJsonObject().get("tarifaPV").getAsFloat());
        queTicket.setTotal(objBoleto.getAsJsonObject().get("total").getAsFloat());
        queTicket.setIdTipoBoleto(objBoleto.getAsJsonObject().get("idTipoBoleto").getAsInt());
        queTicket.setIva(objBoleto.getAsJsonObject().get("iva").getAsFloat());
        queTicket.setSeatName(objBoleto.getAsJsonObject().get("seatName").getAsString());
        queTicket.setNombreBoleto(objBoleto.getAsJsonObject().get("nombreBoleto").getAsString());
        queTicket.setAsiento(objBoleto.getAsJsonObject().get("asiento").getAsInt());
        queTicket.setIdPromocion(objBoleto.getAsJsonObject().get("idPromocion").getAsInt());
        queTicket.setIdTipoPasajero(objBoleto.getAsJsonObject().get("idTipoPasajero").getAsInt());
        queTicket.setPrecioSinIVA(objBoleto.getAsJsonObject().get("precioSinIVA").getAsFloat());

        // Appended to the shared return list, which changeSeat later searches by seat number.
        SingletonHelper.addTicketsReturn(queTicket);
    }

    /**
     * Moves the ticket on the stored seat to edit onto newSeat, records newSeat for the given
     * passenger and redraws from the stored response. Only the first matching ticket moves; with
     * no match nothing changes, not even the passenger's seat.
     */
    private void changeSeat(int passenger, int newSeat) {
        for (int i = 0; i < SingletonHelper.getTicketsReturnArrayList().size(); i++) {
            if (SingletonHelper.getTicketsReturnArrayList().get(i).getAsiento() == SingletonHelper.getSeatSelectionToEdit().getAsiento()) {
                SingletonHelper.getTicketsReturnArrayList().get(i).setAsiento(newSeat);
                passengerList.get(passenger).getReturningPassengerTripInfoBean().setSeatNumber(newSeat);
                // The label shows the current passenger's seat, which is not the moved seat when
                // another passenger's seat was moved.
                updateSeatSelection(passengerList.get(passengerIndex).getReturningPassengerTripInfoBean().getSeatNumber());
                processDatosAsientos(passengerIndex, SingletonHelper.getContenidoReturn(), false);
                break;
            }
        }
    }

    /**
     * Seats an unseated passenger. The ticket is recorded before the map is rebuilt from the
     * stored response, then the seat number is read again at the same position in the rebuilt
     * list.
     */
    private void selectSeat(int passenger, int position) {
        addDataPassengerReturn(position);
        processDatosAsientos(passenger, SingletonHelper.getContenidoReturn(), false);
        int seatNumber = array_estructura_copy.get(position).getAsiento();
        passengerList.get(passenger).getReturningPassengerTripInfoBean().setSeatNumber(seatNumber);
        updateSeatSelection(seatNumber);
        SingletonHelper.setIsEdit(false);
    }

    /**
     * Frees the seat at a grid position. It stores that seat as the seat to edit, which
     * processBeforeUnpickSeat and a later changeSeat both match on. It then sets the cell to "USL"
     * when isEdit is true or "DP" otherwise, refreshes the grid in place and clears the seat
     * label.
     */
    private void unselectSeat(int position, boolean isEdit) {
        int numero_asiento = array_estructura_copy.get(position).getAsiento();
        Tickets ticket = new Tickets();
        ticket.setAsiento(numero_asiento);
        SingletonHelper.setSeatSelectionToEdit(ticket);

        processBeforeUnpickSeat(isEdit);
        populateSeatMap(false, true);
        updateSeatSelection(0);
    }

    /**
     * 0 means no seat and clears the label; 7 shows "Asiento 07" and 12 shows "Asiento 12".
     */
    public void updateSeatSelection(int seatNumber) {
        passengerSeatNumberTextView.setVisibility(View.VISIBLE);
        String seatNumberLabel = seatNumber == 0 ? "" : "Asiento " + (seatNumber < 10 ? ("0" + seatNumber) : seatNumber);
        passengerSeatNumberTextView.setText(seatNumber == 0 ? "" : Html.fromHtml(seatNumberLabel));
    }

    /**
     * Replaces each cell holding the seat to edit with a new Estructura that carries over only
     * tipo, asiento, columna and fila, plus the new status.
     */
    private void processBeforeUnpickSeat(boolean isInEdit) {
        String status;
        for (int i = 0; i < array_estructura_copy.size(); i++) {
            if (array_estructura_copy.get(i).getAsiento() != null) {
                array_estructura_copy.get(i).getEstatus().equals("SL");
                if ((int) array_estructura_copy.get(i).getAsiento() == SingletonHelper.getSeatSelectionToEdit().getAsiento()) {
                    status = isInEdit ? "USL" : "DP";
                    Estructura estructuraTemp = new Estructura();

                    estructuraTemp.setTipo(array_estructura_copy.get(i).getTipo());
                    estructuraTemp.setEstatus(status);
                    estructuraTemp.setAsiento(array_estructura_copy.get(i).getAsiento());
                    estructuraTemp.setColumna(array_estructura_copy.get(i).getColumna());
                    estructuraTemp.setFila(array_estructura_copy.get(i).getFila());

                    array_estructura_copy.set(i, estructuraTemp);
                }
            }
        }
    }

    /**
     * Builds the unlock request from SingletonHelper.getDataToUnlockGo, taking one id from each
     * entry of its "boletosBloqueados" array; the presenter answers in responseUnlockSeats.
     */
    private void unlockSeats() {
        showProgress();
        JsonObject dataToUnlock = SingletonHelper.getDataToUnlockGo();
        arrayListBoletos.clear();

        JsonArray boletos = dataToUnlock
                .get("boletosBloqueados")
                .getAsJsonArray();

        for (JsonElement jsonElement : boletos) {
            Map<String, Object> objTemporal = new HashMap<>();
            objTemporal.put("idBoletoBloqueado", jsonElement.getAsJsonObject().get("idBoletoBloqueado").getAsString());
            arrayListBoletos.add(objTemporal);
        }

        DesbloqueoAsientoBean ent_desbloq = SeatSelectionFactory.unlockSeat(dataToUnlock, arrayListBoletos);
        // Tells SingletonHelper that this unlock started from the return-seat screen.
        SingletonHelper.setComeFromSeatSelectionReturn(true);
        seatSelectionInterfacePresenter.unlockSeats(ent_desbloq);
    }

    /**
     * Replaces the seat screen with a retry message when the lock reports that not every seat was
     * taken; the timer, summary and continue bar are hidden and continue is disabled.
     */
    private void showAllSeatsNotBlocked() {
        mb_continue.setEnabled(false);
        purchaseTimerSticker.setVisibility(View.GONE);
        purchaseDetailCoordinatorLayout.setVisibility(View.GONE);
        app_empty_list_view_include.setVisibility(View.VISIBLE);
        continueButtonLinearLayout.setVisibility(View.GONE);

        noRunsImageView.setImageResource(R.drawable.img_message_no_runs);
        String emptyListText = "<b>¡Lo sentimos!</b><br>" +
                "No pudimos seleccionar todos los asientos que buscas.<br>" +
                "Por favor intenta nuevamente.";
        emptyListDescriptionTextView.setText(Html.fromHtml(emptyListText));
    }

    /**
     * Describes the search that has no seats, using the origin, the destination and the departure
     * text from mSearchRuns, which must be present.
     */
    private void showEmptyStateScreen() {
        mb_continue.setEnabled(false);
        purchaseTimerSticker.setVisibility(View.GONE);
        purchaseDetailCoordinatorLayout.setVisibility(View.GONE);
        app_empty_list_view_include.setVisibility(View.VISIBLE);
        continueButtonLinearLayout.setVisibility(View.GONE);
        String fechaIda = mSearchRuns.getFechaIda();
        noRunsImageView.setImageResource(R.drawable.img_message_no_runs);
        String emptyListText = "La búsqueda de boletos de <b>" + originName + "</b>";
        emptyListText += " a ";
        emptyListText += "<b>" + destinationName + "</b>";
        emptyListText += " del ";
        // With hours enabled, the text before the first space is formatted as a Spanish day and
        // month, and the hour is the text between that space and the first colon, so a time part
        // "14:30" gives "14 h". Otherwise the raw departure text is shown.
        emptyListText += "<b>" + (App.isHoursEnabled() ? UtilsString.clearString(UtilsDate.formatToDate(fechaIda.split(" ")[0], "dd 'de' MMMM", new Locale("es", "MX"))) : fechaIda) + "</b>";
        emptyListText += App.isHoursEnabled() ? " a las " + "<b>" + fechaIda.split(" ")[1].split(":")[0] + " h" + "</b>" : "";
        emptyListText += " no tiene asientos disponibles.";


        emptyListDescriptionTextView.setText(Html.fromHtml(emptyListText));
    }
    //</editor-fold>

    private FragDialogDefaultOneButton.IAcceptDialog mIAcceptDialog = new FragDialogDefaultOneButton.IAcceptDialog() {
        @Override
        public void accept() {
            if (!App.mPreferences.isUserAffiliated()) {
                redirectingToNextScreen = true;
                BloquearAsientoBean req = SeatSelectionFactory.setBlockSeatReturn(bundle);
                seatSelectionInterfacePresenter.bloquearAsiento(req);
            } else {
                redirectingToNextScreen = true;
                BloquearAsientoBean req = SeatSelectionFactory.setBlockSeatReturn(bundle);
                seatSelectionInterfacePresenter.bloquearAsiento(req);
            }
            showProgress();
        }
    };

    /**
     * Shows the non-cancelable leave confirmation; accepting it runs mFragDialogDefault, which
     * unlocks the seats.
     */
    private void getDataBack() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogDefault fdd = FragDialogDefault.newInstance(R.string.act_seleccion_asientos_dialog);
        fdd.setIDialogDefault(mFragDialogDefault);
        fdd.setCancelable(false);
        fdd.show(ft, "FragDialogDefault");
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setCancelable(false);
        ad.setMessage(R.string.act_seleccion_asientos_dialog);
    }

    private FragDialogDefault.IDialogDefault mFragDialogDefault = () -> unlockSeats();

    /**
     * Requests the seat map for the run in the bundle; the answer arrives in
     * respuestaDatosAsientos or in one of the error callbacks.
     */
    private void obtenerDatosAsiento(Bundle bundle) {
        seatSelectionInterfacePresenter.getDatosAsientos(SeatSelectionFactory.seatSelection(bundle));
        showProgress();
    }

    /**
     * A running purchase timer is bound to tv_timer; otherwise the label shows its initial text.
     */
    private void configTimer() {
        if (CounterClass.isTimerRunning()) {
            CounterClass.getTimer(tv_timer, this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
    }

    /**
     * Gives each shared passenger returning trip info built from the run, one entry per priced
     * seat, in the order promotions, normal adults, kids, INAPAM. The order of passengerList
     * itself is kept; the type groups only decide who gets which entry.
     */
    private void createPassengerList(RunBean runBean) {
        ArrayList<PassengerTripInfoBean> passengerTripInfoBeanList = new ArrayList<>();

        for (int i = 0; i < runBean.getAdultPromotionQuantity(); i++) {
            PassengerTripInfoBean temp = new PassengerTripInfoBean();
            temp.setPassengerTypeString(runBean.getAdultPromotionSet().getAdultPromotionNameForPassenger(i));
            temp.setNameComplement(runBean.getAdultPromotionSet().getAdultPromotionNameForPassenger(i));
            temp.setPassengerTypeId(0);
            temp.setUnitPrice(runBean.getAdultPromotionSet().getAdultPromotionUnitPriceForPassenger(i));
            temp.setUnitPriceTax(runBean.getAdultPromotionSet().getAdultPromotionUnitPriceTaxForPassenger(i));
            temp.setNoTaxUnitPrice(runBean.getAdultPromotionSet().getAdultPromotionNoTaxUnitPriceForPassenger(i));
            // Every promotional entry carries the promotion set's total availability, and its
            // promotion name doubles as its type string.
            temp.setAvailability(runBean.getAdultPromotionSet().getAdultPromotionTotalAvailability());
            temp.setSeatNumber(0);
            passengerTripInfoBeanList.add(temp);
        }

        for (int i = 0; i < runBean.getAdultNormalPurchaseQuantity(); i++) {
            PassengerTripInfoBean temp = new PassengerTripInfoBean();
            temp.setPassengerTypeString("Adulto");
            temp.setNameComplement("Precio Normal");
            temp.setPassengerTypeId(1);
            temp.setUnitPrice(runBean.getAdultNormalUnitPrice());
            temp.setUnitPriceTax(runBean.getAdultNormalUnitPriceTax());
            temp.setNoTaxUnitPrice(runBean.getAdultNormalNoTaxUnitPrice());
            temp.setAvailability(runBean.getAdultNormalPurchaseAvailability());
            temp.setSeatNumber(0);
            passengerTripInfoBeanList.add(temp);
        }

        for (int i = 0; i < runBean.getKidQuantity(); i++) {
            PassengerTripInfoBean temp = new PassengerTripInfoBean();
            temp.setPassengerTypeString("Niño");
            temp.setNameComplement("Precio de niño");
            temp.setPassengerTypeId(2);
            temp.setUnitPrice(runBean.getKidUnitPrice());
            temp.setUnitPriceTax(runBean.getKidUnitPriceTax());
            temp.setNoTaxUnitPrice(runBean.getKidNoTaxUnitPrice());
            temp.setAvailability(runBean.getKidAvailability());
            temp.setSeatNumber(0);
            passengerTripInfoBeanList.add(temp);
        }

        for (int i = 0; i < runBean.getInapamQuantity(); i++) {
            PassengerTripInfoBean temp = new PassengerTripInfoBean();
            temp.setPassengerTypeString("INAPAM");
            temp.setNameComplement("Precio de INAPAM");
            temp.setPassengerTypeId(3);
            temp.setUnitPrice(runBean.getInapamUnitPrice());
            temp.setUnitPriceTax(runBean.getInapamUnitPriceTax());
            temp.setNoTaxUnitPrice(runBean.getInapamNoTaxUnitPrice());
            temp.setAvailability(runBean.getInapamAvailability());
            temp.setSeatNumber(0);
            passengerTripInfoBeanList.add(temp);
        }

        passengerList = SingletonHelper.getPassengerArrayList();

        ArrayList<PassengerBean> adultPassengers = new ArrayList<>();
        ArrayList<PassengerBean> kidPassengers = new ArrayList<>();
        ArrayList<PassengerBean> seniorPassengers = new ArrayList<>();

        for (int i = 0; i < passengerList.size(); i++) {
            // Earlier returning info is dropped, so a passenger left unmatched below ends up with
            // none.
            passengerList.get(i).setReturningPassengerTripInfoBean(null);

            String passengerType = passengerList.get(i).getOutgoingPassengerTripInfoBean().getPassengerTypeString();
            // Early-purchase, "POR AUTOBUS PAGAS MENOS" and "Adulto" outgoing passengers share the
            // adult group; a type outside the three groups never gets returning info.
            passengerType = passengerType.equals("Compra anticipada") || passengerType.equals("POR AUTOBUS PAGAS MENOS") || passengerType.equals("Adulto") ? "Adulto" : passengerType;
            if (passengerType.equals("Adulto")) {
                adultPassengers.add(passengerList.get(i));
            } else if (passengerType.equals("Niño")) {
                kidPassengers.add(passengerList.get(i));
            } else if (passengerType.equals("INAPAM")) {
                seniorPassengers.add(passengerList.get(i));
            }
        }

        ArrayList<PassengerBean> finalPassengerList = new ArrayList<>();
        // Adults pick first, then kids, then INAPAM, each from the entries the earlier groups
        // left; the unmatched passengers from every group then take the leftovers in order. For
        // example, entries [Adulto, Adulto] with passengers [Adulto, Niño]: the adult gets the
        // first entry, the kid finds no Niño entry, and the leftover pass gives the kid the second
        // Adulto entry.
        finalPassengerList.addAll(placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(adultPassengers, passengerTripInfoBeanList));
        finalPassengerList.addAll(placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(kidPassengers, passengerTripInfoBeanList));
        finalPassengerList.addAll(placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(seniorPassengers, passengerTripInfoBeanList));

        placeRemainingPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(finalPassengerList, passengerTripInfoBeanList);

        // The returning info was set on the same PassengerBean objects held in passengerList,
        // which is then stored back.
        SingletonHelper.setPassengerArrayList(passengerList);
    }

    /**
     * Gives each passenger the first remaining entry of a compatible type and returns the
     * passengers left without one. Adult-family types are interchangeable; any other type must
     * match exactly.
     */
    private ArrayList<PassengerBean> placeReturnPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(ArrayList<PassengerBean> outgoingPassengers, ArrayList<PassengerTripInfoBean> returnPassengerTripInfoBeans) {
        ArrayList<PassengerBean> passengersWithoutInfo = new ArrayList<>();

        for (PassengerBean outbound : outgoingPassengers) {
            String outgoingPassengerType = outbound.getOutgoingPassengerTripInfoBean().getPassengerTypeString();

            for (PassengerTripInfoBean returning : returnPassengerTripInfoBeans) {
                String returningPassengerType = returning.getPassengerTypeString();

                if (((outgoingPassengerType.equals("POR AUTOBUS PAGAS MENOS") || outgoingPassengerType.equals("Compra anticipada") || outgoingPassengerType.equals("Adulto"))
                        && (returningPassengerType.equals("POR AUTOBUS PAGAS MENOS") || returningPassengerType.equals("Compra anticipada") || returningPassengerType.equals("Adulto")))
                        || outgoingPassengerType.equals(returningPassengerType)) {
                    outbound.setReturningPassengerTripInfoBean(returning);
                    // The break right after the removal ends the iteration, which a for-each over
                    // the modified list could not continue.
                    returnPassengerTripInfoBeans.remove(returning);
                    break;
                }
            }

            if (outbound.getReturningPassengerTripInfoBean() == null) {
                passengersWithoutInfo.add(outbound);
            }
        }

        return passengersWithoutInfo;
    }

    /**
     * Each passenger takes the first entry still remaining, whatever its type; once the entries
     * run out, the remaining passengers keep no returning info.
     */
    private void placeRemainingPassengerTripInfoBeanIntoCorrectOutgoingPassengerBean(ArrayList<PassengerBean> passengersWithoutInfo, ArrayList<PassengerTripInfoBean> returnPassengerTripInfoBeans) {
        for (PassengerBean passenger : passengersWithoutInfo) {
            Iterator<PassengerTripInfoBean> returningPassengersIterator = returnPassengerTripInfoBeans.iterator();

            if (returningPassengersIterator.hasNext()) {
                PassengerTripInfoBean returningPassenger = returningPassengersIterator.next();
                passenger.setReturningPassengerTripInfoBean(returningPassenger);
                returnPassengerTripInfoBeans.remove(returningPassenger);
            }
        }
    }

    private void processListTickets() {
        Collections.sort(arrayListPasajeros.get(0).getPrecios(), new Comparator<Precio>() {
            @Override
            public int compare(Precio o1, Precio o2) {
                if (o1.getTotal() > o2.getTotal()) {
                    return 1;
                } else if (o1.getTotal() < o2.getTotal()) {
                    return -1;
                }
                return 0;
            }
        });

        ArrayList<Precio> precio = new ArrayList<>();
        Precio preciosAux;

        if (SingletonHelper.getControlBoletosCompraAnticipada() == 0) {
            controlTempObjCompraAnticipada = 0;
        }

        if (arrayListPasajeros.get(0).getPrecios().get(0).getNombre().equals("Compra anticipada")) {

            if (SingletonHelper.getControlBoletosCompraAnticipada() < arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getAvailableSeats()) {
                preciosAux = new Precio();
                preciosAux.setTarifaPV(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTarifaPV());
                preciosAux.setIdPromocion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdPromocion());
                preciosAux.setTotal(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTotal());
                preciosAux.setIdTipoBoleto(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdTipoBoleto());
                preciosAux.setIva(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIva());

                preciosAux.setAvailableSeats(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getAvailableSeats());
                preciosAux.setPrecioSinIVA(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getPrecioSinIVA());
                preciosAux.setNombre(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getNombre());
                preciosAux.setDescripcion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getDescripcion());
                precio.add(preciosAux);
            } else {
                controlTempObjCompraAnticipada++;
                SingletonHelper.cleanControlBoletosCompraAnticipada();
                if (arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getNombre().equals("Compra anticipada")) {
                    preciosAux = new Precio();
                    preciosAux.setTarifaPV(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTarifaPV());
                    preciosAux.setIdPromocion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdPromocion());
                    preciosAux.setTotal(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getTotal());
                    preciosAux.setIdTipoBoleto(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIdTipoBoleto());
                    preciosAux.setIva(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getIva());

                    preciosAux.setAvailableSeats(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getAvailableSeats());
                    preciosAux.setPrecioSinIVA(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getPrecioSinIVA());
                    preciosAux.setNombre(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getNombre());
                    preciosAux.setDescripcion(arrayListPasajeros.get(0).getPrecios().get(controlTempObjCompraAnticipada).getDescripcion());
                    precio.add(preciosAux);
                }
            }
        }


        for (int indice = 0; indice < arrayListPasajeros.get(0).getPrecios().size(); indice++) {
            if (!arrayListPasajeros.get(0).getPrecios().get(indice).getNombre().equals("Compra anticipada")) {
                preciosAux = new Precio();
                preciosAux.setTarifaPV(arrayListPasajeros.get(0).getPrecios().get(indice).getTarifaPV());
                preciosAux.setIdPromocion(arrayListPasajeros.get(0).getPrecios().get(indice).getIdPromocion());
                preciosAux.setTotal(arrayListPasajeros.get(0).getPrecios().get(indice).getTotal());
                preciosAux.setIdTipoBoleto(arrayListPasajeros.get(0).getPrecios().get(indice).getIdTipoBoleto());
                preciosAux.setIva(arrayListPasajeros.get(0).getPrecios().get(indice).getIva());

                preciosAux.setAvailableSeats(arrayListPasajeros.get(0).getPrecios().get(indice).getAvailableSeats());
                preciosAux.setPrecioSinIVA(arrayListPasajeros.get(0).getPrecios().get(indice).getPrecioSinIVA());
                preciosAux.setNombre(arrayListPasajeros.get(0).getPrecios().get(indice).getNombre());
                preciosAux.setDescripcion(arrayListPasajeros.get(0).getPrecios().get(indice).getDescripcion());
                precio.add(preciosAux);
            }
        }
        arrayListPasajeros.get(0).setPrecios(precio);
    }

    private void clean() {
        totalTickets = 0;
        countAdulto = 0;
        countNinio = 0;
        countInapam = 0;
        countEstudiante = 0;
        countMaestro = 0;
        countTempControlEqueal = 1;
    }
}
