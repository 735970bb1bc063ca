/*
 * Drives the outgoing leg's seat map through SeleccionAsientosPresenter, whose answers come back
 * to the inner SeatSelectionGoInterfaceView. The map response sets the run's fares, builds one
 * PassengerBean per ticket and fills the grid. Taps change the current passenger's seat and the
 * outgoing ticket list held in SingletonHelper. The lock response stores the operation number, the
 * folios and the blocked ticket ids, and then goToNextStep chooses among the return seats, a
 * ticket modification detail and passenger data. Much of the state lives in SingletonHelper and
 * App's runs map rather than in this screen.
 */
package com.alreto.ado.views.activities.seat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alreto.ado.Adapters.AdpAsientos;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.RunsFactory;
import com.alreto.ado.Factory.SeatSelectionFactory;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.SeatSelectionInterface;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.DatosCorridaBean;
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
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.profile.myTravels.ActModificationPurchaseDetail;
import com.alreto.ado.views.fragments.myTravels.FragSearchTicketModificationTravels;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.dialogs.FragDialogAvailabilityChanged;
import com.alreto.ado.views.dialogs.FragDialogDefault;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.libraryutils.model.purchase_process.AdultPromotion;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * Outgoing seat selection, one passenger at a time: the passengers asked for (extras
 * ADULT/KID/INAPAM_TICKET_COUNTER) share the run's fares, and each picks a free seat; a tap on the
 * passenger's own seat frees it. The continue button moves to the next passenger and, after the
 * last one, locks the seats and opens ActSeatSelectionReturn on a round trip ("runReturn" chosen),
 * else ActPassengerData. The run is App.getSigletonRuns().getRunsMap() "runGo".
 */
public class ActSeatSelectionGo extends Hilt_ActSeatSelectionGo implements View.OnClickListener, CounterClass.IOnExpiredTime {
    /**
     * The button captions also serve as state: btnContinuar compares the button's text with
     * NEXT_PASSENGER to choose between advancing to the next passenger and locking the seats.
     */
    private static final String NEXT_PASSENGER = "SIGUIENTE PASAJERO";
    private static final String CONTINUE = "CONTINUAR";
    /**
     * Request code for ActSeatSelectionReturn, matched in onActivityResult.
     */
    private static final int REQUEST_RETURN = 1;

    private TextView tv_timer;
    private TextView totalTextView;
    private TextView passengerNumberAndTypeTextView;
    private TextView passengerSeatNumberTextView;
    private TextView passengerUnitPriceTextView;
    private TextView seatsLeftTextView;
    private TextView emptyListDescriptionTextView;
    private View purchaseTimerSticker;
    private View purchaseDetailCoordinatorLayout;
    private View continueButtonLinearLayout;
    private View app_empty_list_view_include;
    private GridView seatsGridView;
    private Button mb_continue;
    private FirebaseAnalytics firebaseAnalytics;

    private SeatSelectionInterface.Presenter seatSelectionInterfacePresenter;
    /**
     * The outgoing run's search bundle from App's runs map. It feeds the seat map and lock
     * requests and is copied into the passenger data extras.
     */
    private Bundle bundle;
    private DatosCorridaBean mSearchRuns;
    private String originName;
    private String destinationName;
    /**
     * The tickets asked for per type. Adults default to 1 when the extra is missing; kids and
     * INAPAM default to 0.
     */
    private int adultTicketCounter, kidTicketCounter, inapamTicketCounter;
    /**
     * One PassengerBean per ticket the fares could cover, in the order createPassengerList builds
     * them; the same list is handed to SingletonHelper.
     */
    private ArrayList<PassengerBean> passengerList = new ArrayList<>();
    /**
     * Cells of the bus layout as processed by SeatSelectionFactory; list positions match the grid
     * item positions that onSeatTapped receives.
     */
    private ArrayList<Estructura> seats;
    private AdpAsientos seatsGridViewAdapter;
    /**
     * Index into passengerList of the passenger choosing now; readSeats resets it to 0.
     */
    private int passengerIndex = 0;
    private boolean activityAlreadyStarted = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 1 de 4");
        setToolbarTitle(R.string.act_seleccion_asientos_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.lyt_act_seleccion_asientos);
        stub.inflate();

        // The bundle must be in the runs map under "runGo" before this screen starts; otherwise
        // the cast yields null and the next line throws.
        bundle = (Bundle) App.getSigletonRuns().getRunsMap().get("runGo");
        mSearchRuns = bundle.getParcelable(ActSeatSelectionReturn.SEARCH_RUNS);
        originName = bundle.getString(ActSeatSelectionReturn.NOMBRE_ORIGEN, "");
        destinationName = bundle.getString(ActSeatSelectionReturn.NOMBRE_DESTINO, "");
        adultTicketCounter = bundle.getInt("ADULT_TICKET_COUNTER", 1);
        kidTicketCounter = bundle.getInt("KID_TICKET_COUNTER");
        inapamTicketCounter = bundle.getInt("INAPAM_TICKET_COUNTER");

        tv_timer = findViewById(R.id.tv_timer);
        totalTextView = findViewById(R.id.totalTextView);
        passengerNumberAndTypeTextView = findViewById(R.id.passengerNumberAndTypeTextView);
        passengerSeatNumberTextView = findViewById(R.id.passengerSeatNumberTextView);
        passengerUnitPriceTextView = findViewById(R.id.passengerUnitPriceTextView);
        seatsLeftTextView = findViewById(R.id.seatsLeftTextView);
        emptyListDescriptionTextView = findViewById(R.id.emptyListDescriptionTextView);
        purchaseTimerSticker = findViewById(R.id.purchaseTimerSticker);
        purchaseDetailCoordinatorLayout = findViewById(R.id.purchaseDetailCoordinatorLayout);
        continueButtonLinearLayout = findViewById(R.id.continueButtonLinearLayout);
        app_empty_list_view_include = findViewById(R.id.app_empty_list_view_include);
        seatsGridView = findViewById(R.id.seatsGridView);
        mb_continue = findViewById(R.id.mb_continue);
        // The button stays disabled until the current passenger has a seat; showPassenger keeps it
        // in step after each change.
        mb_continue.setEnabled(false);
        // The shared purchase summary also has return-leg, coupon and medical assistance rows, and
        // this screen hides all of them.
        for (int id : new int[]{R.id.returningTripLabelTextView, R.id.returningBrandImageView, R.id.returningDateAndTimeTextView,
                R.id.returningOriginTextView, R.id.returningDestinationTextView, R.id.returningTotalLabelTextView,
                R.id.returningTotalTextView, R.id.couponInfoRelativeLayout, R.id.medicalAssistanceLabelTextView,
                R.id.medicalAssistanceTotalTextView}) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter's results come back to an inner view object, which updates this activity's
        // fields.
        seatSelectionInterfacePresenter = new SeleccionAsientosPresenter(new SeatSelectionGoInterfaceView());
    }

    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.emptyListChangeSearchButton).setOnClickListener(this);
        seatsGridView.setOnItemClickListener((parent, view, position, id) -> onSeatTapped(position));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A running countdown is reattached to this screen's label; otherwise the label shows its
        // initial text. The expiry listener is set on every start so that this screen is told when
        // the time runs out.
        if (CounterClass.isTimerRunning()) {
            CounterClass.getTimer(tv_timer, this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
        CounterClass.setListenerExpired(this);
        // The seat map is read once per visit: again when the user comes back from the next
        // screens (which gave the seats up) or after an unavailable seat.
        if (!activityAlreadyStarted) {
            activityAlreadyStarted = true;
            readSeats();
        }
    }

    private void readSeats() {
        // A new read restarts the whole selection: status 0, an empty outgoing ticket list in
        // SingletonHelper and the first passenger again, so any seats chosen before are dropped.
        SingletonHelper.setStatusTravel(0);
        SingletonHelper.cleanTicketsGoArrayList();
        passengerIndex = 0;
        showProgress();
        // The request is built from the run bundle; the progress stays up until one of the inner
        // view's callbacks dismisses it.
        seatSelectionInterfacePresenter.getDatosAsientos(SeatSelectionFactory.seatSelection(bundle));
    }

    @Override
    public void onClick(View view) {
        // The empty-state button takes the user back to the runs list by closing this screen.
        if (view.getId() == R.id.emptyListChangeSearchButton) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: a non-cancelable dialog asks first, and only its
        // confirmation finishes the screen.
        FragDialogDefault fragDialogDefault = FragDialogDefault.newInstance(R.string.act_seleccion_asientos_dialog);
        fragDialogDefault.setIDialogDefault(this::finish);
        fragDialogDefault.setCancelable(false);
        fragDialogDefault.show(getSupportFragmentManager(), "FragDialogDefault");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same confirmation as back.
        onBackPressed();
        return true;
    }

    /** From ActSeatSelectionReturn: TRIP_DIRECTION 1 means back to the runs list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel without the extra, leaves this screen open, and
        // onStart then reloads the seat map because goToNextStep cleared activityAlreadyStarted.
        if (requestCode == REQUEST_RETURN && resultCode == RESULT_CANCELED) {
            if (data != null && data.getIntExtra("TRIP_DIRECTION", 0) == 1) {
                finish();
            }
        }
    }

    @Override
    public void onExpired() {
        // When the purchase time runs out, a Salesforce push is sent with the stored search and
        // customer data. Its id joins the Salesforce register id with the current date and time.
        // The expired-time alert is shown afterward.
        salesforceViewModel.getSalesforcePush(new Salesforce.Request("YOUR_SALESFORCE_EVENT_DEFINITION_KEY",
                mPreferences.getSalesforceRegisterId() + DateUtils.INSTANCE.getCurrentDateTime(),
                new Salesforce.NotificationData(mPreferences.getUuid(), mPreferences.getName(), mPreferences.getOrigin(),
                        mPreferences.getDestination(), mPreferences.getMail(), mPreferences.getPhone(), mPreferences.getDateOneWay(),
                        salesforceViewModel.getPassengerData(), "0,1,2", String.valueOf(mPreferences.getOriginTag()),
                        String.valueOf(mPreferences.getDestiantionTag()), mPreferences.getDateRoundTrip(),
                        salesforceViewModel.getTravelType(), SingletonHelper.getTypeOrigin(), SingletonHelper.getTypeDestination())),
                mPreferences.getSalesforceToken());
        alertMessageExpiredTime();
    }

    /**
     * Receives the presenter's answers; each of its seven callbacks first dismisses the progress
     * shown for the request.
     */
    private class SeatSelectionGoInterfaceView implements SeatSelectionInterface.View {

        @Override
        public void respuestaDatosAsientos(SeatsSelectionMain seatsSelectionMain) {
            dismissProgress();
            // Order matters: createPassengerList reads the quantities that loadFares leaves on the
            // run, and later taps need the ticket types stored here to resolve each fare.
            RunBean run = loadFares(seatsSelectionMain);
            SingletonHelper.setRunGo(run);
            SingletonHelper.setPassengerTicketTypes(seatsSelectionMain.getBoletos().getPasajeros());
            SingletonHelper.setExceptionIVAGo(seatsSelectionMain.getIndExcepcionIVA());
            createPassengerList(run);
            seats = SeatSelectionFactory.processArraySeatsGo(seatsSelectionMain.getAutobus().getEstructura());
            seatsGridViewAdapter = new AdpAsientos(ActSeatSelectionGo.this, seats, false);
            // The grid gets getFilas columns, so each grid position lines up with a cell of the
            // processed layout.
            seatsGridView.setNumColumns(seatsSelectionMain.getAutobus().getFilas());
            seatsGridView.setAdapter(seatsGridViewAdapter);
            continueButtonLinearLayout.setVisibility(View.VISIBLE);
            showPassenger();
            // Passengers can number fewer than the tickets asked for; for example, 2 adults and 1
            // kid asked (3) while the run's quantities add up to 2 opens the dialog. With no
            // passengers at all, the screen closes whichever choice the user makes.
            if (passengerList.size() != adultTicketCounter + kidTicketCounter + inapamTicketCounter) {
                FragDialogAvailabilityChanged dialog = FragDialogAvailabilityChanged.newInstance();
                dialog.setCancelable(false);
                dialog.setOnBackToRunListListener(backToRunList -> {
                    if (backToRunList || passengerList.isEmpty()) {
                        finish();
                    }
                });
                dialog.show(getSupportFragmentManager(), FragDialogAvailabilityChanged.TAG);
            }
        }

        @Override
        public void respuestaBloqueoAsiento(BloquearAsientoBean bloquearAsiento, CommonResponseBean<LockSeatMain> response) {
            dismissProgress();
            // The analytics items for the locked tickets are kept in SingletonHelper, together
            // with the operation number, the folios and the prices.
            ArrayList<Bundle> items = SeatSelectionFactory.sendAnalytics(firebaseAnalytics, bloquearAsiento, response);
            SingletonHelper.setOutgoingItemsBundle(items.toArray(new Bundle[0]));
            SingletonHelper.setOperationNumberGo(response.getContenido().getNumeroOperacion());
            SingletonHelper.setTicketsGoFolios(response.getContenido());
            SingletonHelper.setPricesGo(SingletonHelper.getTicketsGoArrayList());
            // Each locked ticket's idBoletoBloqueado is copied to every passenger whose outgoing
            // seat equals its asiento; a passenger with no matching locked ticket keeps its id
            // unset.
            for (JsonElement locked : response.getContenido().getBoletosBloqueados()) {
                int seat = locked.getAsJsonObject().get("asiento").getAsInt();
                for (PassengerBean passenger : passengerList) {
                    if (passenger.outgoingPassengerTripInfoBean.seatNumber == seat) {
                        passenger.outgoingPassengerTripInfoBean.typePassengerBean.idBoletoBloqueado =
                                locked.getAsJsonObject().get("idBoletoBloqueado").getAsString();
                    }
                }
            }
            goToNextStep();
        }

        @Override
        public void responseUnlockSeats() {
            dismissProgress();
        }

        @Override
        public void onInfo(String message) {
            dismissProgress();
            // onInfo means there is no seat map to show. The empty state names the ticket count,
            // the route and the outgoing date, taken from the part of getFechaIda before the first
            // space.
            showEmptyState(EmptyStateScreenUtils.getMessage(adultTicketCounter + kidTicketCounter + inapamTicketCounter,
                    originName, destinationName, UtilsDate.formatToDate(mSearchRuns.getFechaIda().split(" ")[0], "EEE d 'de' MMM yyyy")));
        }

        @Override
        public void seatsNotAvailable() {
            dismissProgress();
            FragDialogDefaultOneButton dialog = FragDialogDefaultOneButton.newInstance(R.string.selected_seat_not_available_message);
            // Accepting reloads the whole seat map, which also drops every seat chosen so far.
            dialog.setmIacceptDialog(ActSeatSelectionGo.this::readSeats);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "FragDialogDefault");
        }

        @Override
        public void onError(String code, String message) {
            dismissProgress();
            // Code "1000" gets a fixed apology instead of the server text; any other code shows
            // the server's message rendered as HTML.
            showEmptyState("1000".equals(code)
                    ? "<b>¡Lo sentimos!</b><br>No pudimos seleccionar todos los asientos que buscas.<br>Por favor intenta nuevamente."
                    : message);
        }

        @Override
        public void onNetworKFailure(int message) {
            dismissProgress();
            // The failure carries a string resource id, which is turned into text here.
            showEmptyState(getString(message));
        }
    }

    /** The run's fares from its seat map: normal and promotion fares for adults, one each for kids and INAPAM. */
    private RunBean loadFares(SeatsSelectionMain seatsSelectionMain) {
        // Starts from the run built from the search bundle, then overwrites its prices and
        // availability from each fare in the seat map response.
        RunBean run = RunsFactory.loadRunSingleton(bundle);
        for (Pasajero pasajero : seatsSelectionMain.getBoletos().getPasajeros()) {
            for (Precio precio : pasajero.getPrecios()) {
                // Every adult fare not named "Precio Normal" counts as a promotion. For example,
                // an adult listing "Precio Normal" and one other fare yields a normal adult price
                // plus one promotion in the run's set.
                if (pasajero.getNombre().equals("Adulto") && !precio.getNombre().equals("Precio Normal")) {
                    AdultPromotion promotion = new AdultPromotion();
                    promotion.setName(precio.getNombre());
                    promotion.adultPromotionUnitPrice = precio.getTotal();
                    promotion.adultPromotionUnitPriceTax = precio.getIva();
                    promotion.adultPromotionNoTaxUnitPrice = precio.getPrecioSinIVA();
                    promotion.adultPromotionAvailability = precio.getAvailableSeats();
                    run.addAdultPromotionToSet(promotion);
                } else if (pasajero.getNombre().equals("Adulto")) {
                    run.adultNormalUnitPrice = precio.getTotal();
                    run.adultNormalUnitPriceTax = precio.getIva();
                    run.adultNormalNoTaxUnitPrice = precio.getPrecioSinIVA();
                    run.adultNormalPurchaseAvailability = precio.getAvailableSeats();
                } else if (pasajero.getNombre().equals("Niño")) {
                    run.kidUnitPrice = precio.getTotal();
                    run.kidUnitPriceTax = precio.getIva();
                    run.kidNoTaxUnitPrice = precio.getPrecioSinIVA();
                    run.kidAvailability = precio.getAvailableSeats();
                } else if (pasajero.getNombre().equals("INAPAM")) {
                    run.inapamUnitPrice = precio.getTotal();
                    run.inapamUnitPriceTax = precio.getIva();
                    run.inapamNoTaxUnitPrice = precio.getPrecioSinIVA();
                    run.inapamAvailability = precio.getAvailableSeats();
                }
            }
        }
        // calculatePricing receives the counts asked for, and createPassengerList then reads the
        // quantities it leaves on the run.
        run.calculatePricing(adultTicketCounter, kidTicketCounter, inapamTicketCounter, false);
        return run;
    }

    /** One passenger per ticket the fares took: promotion adults first, then normal adults, kids and INAPAM. */
    private void createPassengerList(RunBean run) {
        passengerList = new ArrayList<>();
        for (int i = 0; i < run.adultPromotionQuantity; i++) {
            // For a promotion adult, the promotion's name is both the type and the fare text, and
            // type id 0 marks it; showPassenger displays such passengers as "Adulto".
            addPassenger(run.adultPromotionSet.getAdultPromotionNameForPassenger(i), run.adultPromotionSet.getAdultPromotionNameForPassenger(i), 0,
                    run.adultPromotionSet.getAdultPromotionUnitPriceForPassenger(i), run.adultPromotionSet.getAdultPromotionUnitPriceTaxForPassenger(i),
                    run.adultPromotionSet.getAdultPromotionNoTaxUnitPriceForPassenger(i), run.adultPromotionSet.getAdultPromotionTotalAvailability());
        }
        for (int i = 0; i < run.adultNormalPurchaseQuantity; i++) {
            // Type ids are 1 for a normal adult, 2 for a kid and 3 for INAPAM. These fare texts
            // must equal a ticket type's nameComplement, ignoring case, for ticketType to find a
            // match.
            addPassenger("Adulto", "Precio Normal", 1, run.adultNormalUnitPrice, run.adultNormalUnitPriceTax,
                    run.adultNormalNoTaxUnitPrice, run.adultNormalPurchaseAvailability);
        }
        for (int i = 0; i < run.kidQuantity; i++) {
            addPassenger("Niño", "Precio de niño", 2, run.kidUnitPrice, run.kidUnitPriceTax, run.kidNoTaxUnitPrice, run.kidAvailability);
        }
        for (int i = 0; i < run.inapamQuantity; i++) {
            addPassenger("INAPAM", "Precio de INAPAM", 3, run.inapamUnitPrice, run.inapamUnitPriceTax, run.inapamNoTaxUnitPrice, run.inapamAvailability);
        }
        SingletonHelper.setPassengerArrayList(passengerList);
    }

    /**
     * Builds only the outgoing trip info; across this screen, a seatNumber of 0 stands for no seat
     * chosen.
     */
    private void addPassenger(String type, String fare, int typeId, float unitPrice, float unitPriceTax, float noTaxUnitPrice, int availability) {
        PassengerTripInfoBean trip = new PassengerTripInfoBean();
        trip.passengerTypeString = type;
        trip.nameComplement = fare;
        trip.passengerTypeId = typeId;
        trip.setUnitPrice(unitPrice);
        trip.unitPriceTax = unitPriceTax;
        trip.noTaxUnitPrice = noTaxUnitPrice;
        trip.availability = availability;
        PassengerBean passenger = new PassengerBean();
        passenger.outgoingPassengerTripInfoBean = trip;
        passengerList.add(passenger);
    }

    /** The passenger choosing now: number and type, fare price, seat, and the total so far. */
    private void showPassenger() {
        // Guards an empty list, which happens when the fares covered no passenger.
        if (passengerIndex >= passengerList.size()) {
            return;
        }
        PassengerTripInfoBean trip = passengerList.get(passengerIndex).outgoingPassengerTripInfoBean;
        // Passenger numbers are padded to two digits: index 0 shows "01", and index 9 shows "10".
        String number = passengerIndex < 9 ? "0" + (passengerIndex + 1) : String.valueOf(passengerIndex + 1);
        passengerNumberAndTypeTextView.setText("Pasajero " + number + " - " + (trip.passengerTypeId == 0 ? "Adulto" : trip.passengerTypeString));
        passengerUnitPriceTextView.setText(Html.fromHtml("Precio <b>$" + UtilsLocale.currencyFormatFromAmount(trip.getUnitPrice()) + "</b> MXN"));
        // Seats left is the fare's availability minus the passengers before this one. For example,
        // availability 5 at the third passenger (index 2) shows "Quedan 3 asientos"; exactly 1
        // uses the singular.
        int seatsLeft = trip.availability - passengerIndex;
        seatsLeftTextView.setText((seatsLeft == 1 ? "Queda " : "Quedan ") + seatsLeft + (seatsLeft == 1 ? " asiento" : " asientos"));
        // Seat 7 shows "Asiento 07", seat 12 shows "Asiento 12", and no seat shows an empty text.
        passengerSeatNumberTextView.setText(trip.seatNumber == 0 ? "" : "Asiento " + (trip.seatNumber < 10 ? "0" : "") + trip.seatNumber);
        // The summary is rebuilt on every call, so it follows each tap and each change of
        // passenger.
        PurchaseDetailBean detail = PurchaseDetailFactory.loadDataDetails(PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);
        ((TextView) findViewById(R.id.outgoingDateAndTimeTextView)).setText(detail.getOutgoingDateAndTime());
        ((TextView) findViewById(R.id.outgoingOriginTextView)).setText("Origen: " + detail.getOutgoingOrigin());
        ((TextView) findViewById(R.id.outgoingDestinationTextView)).setText("Destino: " + detail.getOutgoingDestination());
        ((TextView) findViewById(R.id.outgoingTotalTextView)).setText(UtilsMoney.currencyFormat(detail.getOutgoingNoTaxPriceTotal()));
        ((TextView) findViewById(R.id.subtotalTextView)).setText(UtilsMoney.currencyFormat(detail.getSubtotal()));
        ((TextView) findViewById(R.id.ivaTotalTextView)).setText(UtilsMoney.currencyFormat(detail.getOutgoingTaxTotal()));
        totalTextView.setText("Total: " + UtilsMoney.currencyFormat(detail.getTotal()));
        // The last passenger's button reads CONTINUAR, which btnContinuar takes as the signal to
        // lock the seats.
        mb_continue.setText(passengerIndex < passengerList.size() - 1 ? NEXT_PASSENGER : CONTINUE);
        mb_continue.setEnabled(trip.seatNumber != 0);
    }

    /**
     * A free seat goes to the passenger choosing now (whose seat before, if any, is freed); the
     * passenger's own seat is freed. Taken seats, the aisle and other passengers' seats do nothing.
     */
    private void onSeatTapped(int position) {
        if (passengerIndex >= passengerList.size()) {
            return;
        }
        Estructura cell = seats.get(position);
        PassengerTripInfoBean trip = passengerList.get(passengerIndex).outgoingPassengerTripInfoBean;
        // "DP" marks a free cell. The passenger's old ticket is removed before the new seat is
        // set, so changing seats never leaves two tickets for one passenger.
        if ("DP".equals(cell.getEstatus())) {
            removeTicket(trip.seatNumber);
            trip.seatNumber = cell.getAsiento();
            // The ticket type is resolved after the seat is set, because it copies trip.seatNumber
            // onto the ticket type.
            trip.typePassengerBean = ticketType(trip);
            SingletonHelper.addTicketsGo(ticket(trip));
        } else if ("SL".equals(cell.getEstatus()) && cell.getAsiento() == trip.seatNumber) {
            removeTicket(trip.seatNumber);
            trip.seatNumber = 0;
            trip.typePassengerBean = null;
        } else {
            return;
        }
        // After either change, the grid is refreshed and the passenger panel is redrawn.
        SeatSelectionFactory.processArraySeatsGo(SingletonHelper.getContenidoGo().getAutobus().getEstructura());
        seatsGridViewAdapter.notifyDataSetChanged();
        showPassenger();
    }

    private void removeTicket(int seat) {
        // Removes every outgoing ticket at that seat number, whichever passenger it belonged to.
        SingletonHelper.getTicketsGoArrayList().removeIf(ticket -> ticket.asiento == seat);
    }

    /** The run's ticket type of the passenger's fare (its name and price), with the chosen seat. */
    private TypePassengerBean ticketType(PassengerTripInfoBean trip) {
        for (TypePassengerBean type : SingletonHelper.getPassengerTicketTypes()) {
            // A type matches on fare text ignoring case and on a total exactly equal, as a float,
            // to the passenger's unit price.
            if (type.nameComplement.equalsIgnoreCase(trip.nameComplement) && type.getTotal() == trip.getUnitPrice()) {
                // A new bean is filled, so the ticket types held in SingletonHelper never carry a
                // passenger's seat.
                TypePassengerBean sold = new TypePassengerBean();
                sold.id = type.id;
                sold.name = type.name;
                sold.nameComplement = type.nameComplement;
                sold.idTypePassenger = type.idTypePassenger;
                sold.idTypeTicket = type.idTypeTicket;
                sold.idPromocion = type.idPromocion;
                sold.tarifaPV = type.tarifaPV;
                sold.setTotal(type.getTotal());
                sold.setPrice(type.getPrice());
                sold.setIva(type.getIva());
                sold.seat = trip.seatNumber;
                sold.seatName = type.name;
                return sold;
            }
        }
        // Reaching this line means no ticket type matched; nothing in this screen catches the
        // exception.
        throw new IllegalStateException("The run sells no fare " + trip.nameComplement);
    }

    /**
     * Turns the chosen type into an outgoing ticket for SingletonHelper's list. Spaces in the fare
     * name become underscores, so "Precio Normal" becomes "Precio_Normal", and precioSinIVA takes
     * the type's price.
     */
    private static Tickets ticket(PassengerTripInfoBean trip) {
        TypePassengerBean type = trip.typePassengerBean;
        Tickets ticket = new Tickets();
        ticket.asiento = trip.seatNumber;
        ticket.idTipoPasajero = type.idTypePassenger;
        ticket.idTipoBoleto = type.idTypeTicket;
        ticket.idPromocion = type.idPromocion;
        ticket.nombreBoleto = type.nameComplement.replace(" ", "_");
        ticket.seatName = type.seatName;
        ticket.tarifaPV = type.tarifaPV;
        ticket.total = type.getTotal();
        ticket.iva = type.getIva();
        ticket.precioSinIVA = type.getPrice();
        return ticket;
    }

    /* Moves on to the next passenger, or locks the chosen seats after the last one. */
    public void btnContinuar(@SuppressWarnings("unused") View view) {
        // Because the choice is made by caption, NEXT_PASSENGER must stay identical to the text
        // showPassenger sets on the button.
        if (mb_continue.getText().toString().equals(NEXT_PASSENGER)) {
            passengerIndex++;
            showPassenger();
        } else {
            showProgress();
            // The lock request is built from the run bundle; its answer arrives in
            // respuestaBloqueoAsiento, seatsNotAvailable or one of the failure callbacks.
            seatSelectionInterfacePresenter.bloquearAsiento(SeatSelectionFactory.setBlockSeatGo(bundle));
        }
    }

    /** On a round trip the return seats, else the passengers' data; both get the search, the passengers and the time left. */
    private void goToNextStep() {
        activityAlreadyStarted = false;
        Bundle runReturn = (Bundle) App.getSigletonRuns().getRunsMap().get("runReturn");
        // A round trip takes priority over a ticket modification, which in turn takes priority
        // over passenger data.
        if (runReturn != null) {
            Intent intent = new Intent(this, ActSeatSelectionReturn.class);
            intent.putExtras(runReturn);
            // The time left is passed on as the timer's visible text.
            intent.putExtra("time", tv_timer.getText().toString());
            // The return screen is started for a result, so onActivityResult can also close this
            // screen when the return step goes back to the runs list.
            startActivityForResult(intent, REQUEST_RETURN);
        } else if (SingletonHelper.getModificationTickets() != null) {
            startActivity(new Intent(this, ActModificationPurchaseDetail.class)
                    .putExtras(FragSearchTicketModificationTravels.purchaseDetail(passengerList, tv_timer.getText().toString())));
        } else {
            // A copy of the run bundle is used, so the extras added for passenger data do not
            // change the bundle held in App's runs map.
            Bundle next = new Bundle(bundle);
            next.putString("time", tv_timer.getText().toString());
            // numero_asiento is the last passenger's seat.
            next.putInt("numero_asiento", passengerList.get(passengerList.size() - 1).outgoingPassengerTripInfoBean.seatNumber);
            next.putInt("status_travel", 0);
            next.putBoolean("is_edit", false);
            next.putParcelableArrayList("passenger_list", passengerList);
            startActivity(new Intent(this, ActPassengerData.class).putExtras(next));
        }
    }

    /**
     * Replaces the whole selection with the empty view: the timer, summary and continue bar are
     * hidden, the button is disabled, and the message is rendered from HTML. The view's
     * change-search button then closes the screen through onClick.
     */
    private void showEmptyState(String html) {
        mb_continue.setEnabled(false);
        purchaseTimerSticker.setVisibility(View.GONE);
        purchaseDetailCoordinatorLayout.setVisibility(View.GONE);
        continueButtonLinearLayout.setVisibility(View.GONE);
        app_empty_list_view_include.setVisibility(View.VISIBLE);
        ((android.widget.ImageView) findViewById(R.id.noRunsImageView)).setImageResource(R.drawable.img_message_no_runs);
        emptyListDescriptionTextView.setText(Html.fromHtml(html));
    }
}
