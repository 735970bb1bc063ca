/*
 * Drives the purchase-summary step of a ticket modification, between seat selection and payment.
 * It reads the chosen seats, the old-to-new seat map, passenger labels and the amount to pay from
 * the launching intent. It rebuilds each passenger's outgoing trip info and lists the passengers.
 * It can validate and apply a coupon and tracks additional-service toggles, which arrive as
 * broadcasts and redraw the total. A plain user continues to the payment-methods screen. An
 * affiliated user types their account number and pays directly. Purchase state lives in
 * SingletonHelper, SingletonCoupon and the CounterClass countdown; back and cancel unlock the held
 * seats through the presenter before leaving.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liferay.mobile.screens.context.LiferayScreensContext;
import com.alreto.ado.Adapters.AdpTicketsModify;
import com.alreto.ado.Factory.CouponFactory;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.SeatSelectionFactory;
import com.alreto.ado.Factory.TicketsFactory;
import com.alreto.ado.Factory.payment.AffiliatePaymentFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.AppBarStateChangeListener;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.Interfaces.payment.PaymentAffiliateInterface;
import com.alreto.ado.ModelBeans.BoletoCupon;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferTicket;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.Presenters.PurchaseDetailPresenter;
import com.alreto.ado.Presenters.payment.PaymentAffiliatePresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.Interfaces.IOnClickModifyListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.Logger;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.payment.ActPaymentMethods;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.ado.views.dialogs.FragDialogAddCoupon;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.ado.views.dialogs.FragDialogDefaultTwoOptions;
import com.alreto.ado.views.dialogs.FragDialogTypeAffiliateAccount;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for both presenters and as the click listener for its own widgets and for the
 * ticket adapter rows; the long-click callback does nothing.
 */
public class ActModificationPurchaseDetail extends BaseActivity implements PurchaseDetailInterface.View, View.OnClickListener, IOnClickModifyListener, IOnLongClickListener {

    private AppBarLayout appBarLayout;
    private RelativeLayout greenBarRelativeLayout;
    private TextView totalTextView, currencyLabelTextView;
    private ImageView chevronIconImageView;
    /**
     * Mirrors whether the app bar is open; the offset listener in setOnClickListener and the
     * green-bar click both update it, and it starts false to match setExpanded(false) in
     * initializeView.
     */
    private boolean isExpanded = false;
    RecyclerView ticketsRecyclerView;
    AdpTicketsModify adpTickets;

    /**
     * Scratch list that is cleared and refilled in two places: each adapter-row click resets it to
     * one entry, and requestUnlockSeats fills it with the locked-ticket ids it sends to
     * SeatSelectionFactory.
     */
    private List<Map<String, Object>> arrayListBoletos = new ArrayList<>();
    CommonResponseBean<LockSeatMain> bloquearAsientoResponseBean;

    private TextView tv_timer, txtCancel;
    /**
     * Both receivers are non-null only between onResume, which creates and registers them, and
     * onPause, which unregisters them and sets them to null.
     */
    private BroadcastReceiver broadcastReceiver, broadcastReceiverOperations;

    private Button mb_continuar;
    private CardView card_add_cupon;
    private ImageView image_view_coupon;
    private TextView txt_message;
    private ImageView outgoingBrandImageView;
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;

    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;

    private TextView returningTotalTextView;

    private TextView returningTotalLabelTextView;

    private PurchaseDetailInterface.Presenter purchaseDetailInterfacePresenter;
    private PurchaseDetailBean purchaseDetailBean;
    private ConfigData mConfigData;
    public static final String COUPON = "COUPON";
    public static final String ADDITIONAL_SERVICE = "ADDITIONAL_SERVICE";
    private PaymentAffiliateInterface.Presenter paymentAffiliateInterfacePresenter;
    private TravelValidatePoliciesTicketModel validatePolicies;
    /**
     * Filled from intent extras; differenceToPay is the text shown as the total, and the three
     * info strings hold HTML that populateSaleResume renders with Html.fromHtml.
     */
    private String differenceToPay, adultInfoString, kidInfoString, inapamInfoString;
    /**
     * Seat ids in the same order as passengerList; populatePassengerList pairs the passenger at
     * index i with entry i.
     */
    private ArrayList<String> seatsList;
    /**
     * Maps a seat id to a "name - passenger type" text that populatePassengerList splits on " - ".
     */
    private HashMap<String, String> seatsAndNameHashMap;
    private PaymentAffiliateInterface.ViewI affiliatePaymentIView;
    /**
     * Built from the singleton's passengers when the activity object is created, before any
     * lifecycle method runs; setAdditionalService updates this list and the singleton list
     * separately.
     */
    private ArrayList<PassengerBean> passengerList = TicketsFactory.toClonePassengerList(SingletonHelper.getPassengerArrayList());
    private JsonObject returnUnlockSeat = null;
    private EditCallback editCallback = new EditButtonCallback();
    /**
     * Number of additional services currently on; initComponents seeds it with one per passenger
     * per leg, and PurchaseOperation adds or subtracts one per toggle. Example: 2 passengers on a
     * round trip start at 4, and one switch turned off gives 3.
     */
    private int numServices = 0;
    /**
     * Each of these three counters starts at 3. A wrong account number lowers the first, and a
     * payment error lowers the second and resets the first to 3. A network failure lowers the
     * third. When the second or third reaches 0, responseUnlockSeat sends an affiliated user to
     * the runs screen instead of just finishing.
     */
    private int affiliateAccountAttempt = 3;
    private int paymentAttempts = 3;
    private int networkFailures = 3;
    /**
     * Set the first time the round-trip branch of responseUnlockSeat dismisses progress and
     * navigates, so a repeated callback does not navigate again.
     */
    private boolean cleanedRoundTrip = false;
    private ArrayList<TravelGetTicket.Boleto> listTicketsSelect = new ArrayList<>();
    /**
     * Keyed by a ticket's original seat (boleto.getAsiento()) with the new seat number as value;
     * populatePassengerList uses it to match passengers to the tickets being modified.
     */
    private HashMap<String, Integer> oldSeatsNewSeats = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        // Only the shell layout with the app bar; the screen content is inflated into its ViewStub
        // in initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        // Toolbar config
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 2 de 3");
        setToolbarTitle(R.string.act_purchanse_detail_title);

        // The stub must be inflated before the findViewById calls below, since those views exist
        // only in the inflated layout.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_modification_purchase_detail);
        stub.inflate();

        tv_timer = (TextView) findViewById(R.id.tv_timer);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // The summary header starts collapsed.
        appBarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarLayoutParams.getBehavior();

        // A DragCallback whose canDrag returns true keeps the app bar draggable by touch on the
        // bar itself.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });

        outgoingBrandImageView = (ImageView) findViewById(R.id.outgoingBrandImageView);
        outgoingDateAndTimeTextView = (TextView) findViewById(R.id.outgoingDateAndTimeTextView);
        outgoingOriginTextView = (TextView) findViewById(R.id.outgoingOriginTextView);
        outgoingDestinationTextView = (TextView) findViewById(R.id.outgoingDestinationTextView);
        adultInfoTextView = (TextView) findViewById(R.id.adultInfoTextView);
        kidInfoTextView = (TextView) findViewById(R.id.kidInfoTextView);
        inapamInfoTextView = (TextView) findViewById(R.id.inapamInfoTextView);
        greenBarRelativeLayout = (RelativeLayout) findViewById(R.id.greenBarRelativeLayout);
        totalTextView = (TextView) findViewById(R.id.totalTextView);
        chevronIconImageView = (ImageView) findViewById(R.id.chevronIconImageView);
        currencyLabelTextView = (TextView) findViewById(R.id.currencyLabelTextView);
        mb_continuar = (Button) findViewById(R.id.mb_continuar);
        // Affiliated users pay straight from this screen (see onClick), so the button reads as
        // "pay" instead of continue.
        if (App.mPreferences.isUserAffiliated()){
            mb_continuar.setText(R.string.app_button_pay);
        }

        txtCancel = (TextView) findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(v -> showDialogCancel());

        // Card cupon
        card_add_cupon = findViewById(R.id.card_add_cupon);
        image_view_coupon = findViewById(R.id.image_view_coupon);
        txt_message = findViewById(R.id.txt_message);

        ticketsRecyclerView = (RecyclerView) findViewById(R.id.ticketsRecyclerView);
        // The adapter is built for outgoing tickets and receives the activity twice, once for each
        // listener interface it implements.
        ticketsRecyclerView.setHasFixedSize(true);
        ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adpTickets = new AdpTicketsModify(AdpTicketsModify.TicketType.OUTGOING_TICKET,
                true, this, this);
        ticketsRecyclerView.setAdapter(adpTickets);

        // oculta términos y aviso de privacidad
        LinearLayout layoutTermsPrivacy = (LinearLayout) findViewById(R.id.layout_terms_privacy);
        // The terms-and-privacy block is hidden on this step when the layout contains it.
        if (layoutTermsPrivacy != null) {
            layoutTermsPrivacy.setVisibility(View.GONE);
        }

        // Requires a "time" extra on the launching intent; a missing extras bundle or key makes
        // this line throw before the bundle null check below.
        tv_timer.setText(getIntent().getExtras().get("time").toString());

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            validatePolicies = (TravelValidatePoliciesTicketModel) bundle.getSerializable("validatePolicies");
            listTicketsSelect = (ArrayList<TravelGetTicket.Boleto>) bundle.getSerializable("ticketsSelected");
            differenceToPay = bundle.getString("differenceToPay", "");
            adultInfoString = bundle.getString("adultInfoString", "");
            kidInfoString = bundle.getString("kidInfoString", "");
            inapamInfoString = bundle.getString("inapamInfoString", "");
            seatsList = bundle.getStringArrayList("seatsList");
            bloquearAsientoResponseBean = (CommonResponseBean<LockSeatMain>) bundle.getSerializable("bloquearAsientoResponseBean");
            oldSeatsNewSeats = (HashMap<String, Integer>) bundle.getSerializable("oldSeatsNewSeats");

        }

        // Read outside the null check, so the "map" extra is also required.
        seatsAndNameHashMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("map");
        // Must run here, because initPresenter hands affiliatePaymentIView to
        // PaymentAffiliatePresenter and would pass null if this had not run first.
        initAffiliatePaymentIView();

        mConfigData = App.INSTANCE.getEnvVariables();
    }

    @Override
    protected void initPresenter() {
        // The first presenter handles coupon validation and seat unlocking and reports back
        // through this activity. The second handles affiliate payment and reports back through
        // affiliatePaymentIView.
        purchaseDetailInterfacePresenter = new PurchaseDetailPresenter(this);
        paymentAffiliateInterfacePresenter = new PaymentAffiliatePresenter(affiliatePaymentIView);
    }

    @Override
    protected void initComponents() {
        // Without an outgoing run in the singleton there is no purchase to show; onResume then
        // sends the user to the splash screen.
        if (SingletonHelper.getRunGo() == null ){
            return;
        }
        // iniciar contador
        initTimer();
        // Must run before the counts below, since it rewrites the passengers' outgoing trip info
        // and loads the adapter.
        populatePassengerList();
        // Example: 3 passengers give 3 services one way and 6 on a round trip; this assumes every
        // service starts switched on, which onBackPressed restores when leaving.
        numServices = SingletonHelper.isIsTravelRound() ? SingletonHelper.getPassengerArrayList().size() * 2 : SingletonHelper.getPassengerArrayList().size();
        // Summary data covers both legs for a round trip and only the outgoing leg otherwise.
        purchaseDetailBean = PurchaseDetailFactory.loadDataDetails(SingletonHelper.isIsTravelRound() ? PurchaseDetailFactory.SelectInformation.BOTH_INFORMATION : PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);
        populateScreenView();
        PurchaseDetailFactory.setConfigDefault(purchaseDetailBean);

        // Coupon section
        if (CouponFactory.isFechaCuponValida() && (!( App.mPreferences.isUserAffiliated() ) || ( App.mPreferences.isUserAffiliated() && mConfigData.getGeneralesBean().isAffiliateCouponActivated() ))) {
            // The request carries the ticket ids joined as CSV; the progress shown here is
            // dismissed by responseCouponValidation or by either error callback.
            String transportEconomicNumbers = CouponFactory.toCSV(PurchaseDetailFactory.getIdTicketsList());
            showProgress();
            purchaseDetailInterfacePresenter.requestCouponValidation(
                    1,
                    5698,
                    transportEconomicNumbers
            );
        } else {
            card_add_cupon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty run means the purchase state is gone; the singleton is wiped and the splash
        // screen starts in a fresh task with the old back stack cleared.
        if (SingletonHelper.getRunGo() == null ) {
            SingletonHelper.cleanAll();
            Intent intentMain = new Intent(this, ActSplashScreen.class);
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentMain);
            return;
        }
        broadcastReceiver = new UtilBroadcastReceiver();
        broadcastReceiverOperations = new PurchaseOperation();
        // Registered as not exported, so only broadcasts from inside the app reach them;
        // UtilBroadcastReceiver listens on its own action and PurchaseOperation on
        // "PurchaseOperation".
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, broadcastReceiverOperations, new IntentFilter(PurchaseOperation.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Rebinds the countdown to this screen's timer text every time the screen resumes.
        configTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (broadcastReceiverOperations != null) {
            unregisterReceiver(broadcastReceiverOperations);
            broadcastReceiverOperations = null;
        }
    }

    /**
     * When the shared countdown is running, it is attached to tv_timer so it keeps ticking here;
     * otherwise the timer text shows its initial string.
     */
    private void configTimer(){
        if (CounterClass.isTimerRunning()){
            CounterClass.getInstance();
            CounterClass.getTimer(tv_timer, this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
    }

    /**
     * For each passenger at index i, the seat id seatsList[i] is looked up in seatsAndNameHashMap
     * and the text is split on " - ". For example, "First Last - Adult" sets the name to "First
     * Last" and the passenger type to "Adult". seatsList needs at least as many entries as
     * passengers, and each map value must contain " - ", or the lookup or split fails.
     */
    private void populatePassengerList() {
        int index = 0;
        for (PassengerBean passenger :
                passengerList) {

            String seatID = seatsList.get(index);
            String name = seatsAndNameHashMap.get(seatID);
            String strArray[] = name.split(" - ");
            passenger.setName(strArray[0]);
            // A new trip-info object copies every outgoing field except the passenger type text,
            // which comes from the map entry.
            PassengerTripInfoBean passengerTicketInfo = new PassengerTripInfoBean();
            passengerTicketInfo.setAvailability(passenger.getOutgoingPassengerTripInfoBean().getAvailability());
            passengerTicketInfo.setPassengerTypeId(passenger.getOutgoingPassengerTripInfoBean().getPassengerTypeId());
            passengerTicketInfo.setPassengerTypeString(strArray[1]);
            passengerTicketInfo.setTypePassengerBean(passenger.getOutgoingPassengerTripInfoBean().getTypePassengerBean());
            passengerTicketInfo.setSeatNumber(passenger.getOutgoingPassengerTripInfoBean().getSeatNumber());
            passengerTicketInfo.setUnitPrice(passenger.getOutgoingPassengerTripInfoBean().getUnitPrice());
            passengerTicketInfo.setUnitPriceTax(passenger.getOutgoingPassengerTripInfoBean().getUnitPriceTax());
            passengerTicketInfo.setNoTaxUnitPrice(passenger.getOutgoingPassengerTripInfoBean().getNoTaxUnitPrice());

            passenger.setOutgoingPassengerTripInfoBean(passengerTicketInfo);

            // The assistance flag is copied from the original ticket. If ticket seat "12" maps to
            // new seat 15, the passenger now in seat 15 gets assistance only when that ticket has
            // a non-empty folioAsistencia.
            for (TravelGetTicket.Boleto boleto: listTicketsSelect){
                //Verificamos que el asiento lo tengamos dentro del listado de los originales a modificar
                if (oldSeatsNewSeats.containsKey(boleto.getAsiento())) {
                    int seatId = oldSeatsNewSeats.get(boleto.getAsiento());
                    //Verificamos que el asiento seleccionado corresponda al original
                    if (passenger.getOutgoingPassengerTripInfoBean().getSeatNumber() == seatId) {
                        if (!boleto.getFolioAsistencia().isEmpty()) {
                            passenger.setAsistencia(true);
                        } else {
                            passenger.setAsistencia(false);
                        }

                    }
                }
            }
            index++;
        }
        // The adapter is loaded only after every passenger is rewritten, so rows show the new
        // names and flags.
        adpTickets.load(passengerList);
    }

    /**
     * Recomputes prices with a null coupon, so the figures exclude any coupon. The shared amounts
     * then become the total, the pre-tax subtotal of both legs (held in the variable named iva)
     * and the tax of both legs.
     */
    private void populateScreenView() {
        purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(null, purchaseDetailBean);
        float iva = purchaseDetailBean.getOutgoingNoTaxPriceTotal() + purchaseDetailBean.getReturningNoTaxPriceTotal();
        float taxes = purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal();
        PurchaseDetailFactory.toSetMainAmounts(
                purchaseDetailBean.getTotal(),
                iva,
                taxes);
        populateSaleResume(purchaseDetailBean);
    }

    /**
     * Draws the header summary: carrier image, departure, route, passenger counts and total. The
     * total always shows differenceToPay from the intent, not the bean's computed total.
     */
    private void populateSaleResume(PurchaseDetailBean purchaseDetailBean) {
        String picassoImageSource = purchaseDetailBean.getOutgoingBrandImageUrl();
        Picasso
                .get()
                .load(picassoImageSource)
                .placeholder(R.drawable.ic_outline_broken_image)
                .transform(new UtilsResources.CropSquareTransformation())
                .into(outgoingBrandImageView);

        String dateAndTime = purchaseDetailBean.getOutgoingDateAndTime();
        // Periods are stripped from the date text, so "10 a.m." becomes "10 am".
        dateAndTime = dateAndTime.replace(".", "");
        outgoingDateAndTimeTextView.setText(dateAndTime);

        String origin = "Origen: " + purchaseDetailBean.getOutgoingOrigin();
        outgoingOriginTextView.setText(origin);

        String destination = "Destino: " + purchaseDetailBean.getOutgoingDestination();
        outgoingDestinationTextView.setText(destination);

        // Número de pasajeros
        if (purchaseDetailBean.getAdultTotalQuantity() > 0) {
            adultInfoTextView.setText(Html.fromHtml(adultInfoString));
        } else {
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        if (purchaseDetailBean.getKidTotalQuantity() > 0) {
            kidInfoTextView.setText(Html.fromHtml(kidInfoString));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        if (purchaseDetailBean.getInapamTotalQuantity() > 0) {
            inapamInfoTextView.setText(Html.fromHtml(inapamInfoString));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        // Makes the currency label visible next to the total.
        currencyLabelTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(differenceToPay);

    }

    @Override
    protected void setOnClickListener() {
        greenBarRelativeLayout.setOnClickListener(this);
        mb_continuar.setOnClickListener(this);
        card_add_cupon.setOnClickListener(this);

        // Keeps the chevron and isExpanded in step when the user drags the bar; intermediate
        // states change neither.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state){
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_add_cupon:
            // The card acts as a toggle. With a coupon applied, it broadcasts events 4 and 5
            // without a coupon and resets the icon, singleton flag and code. It also strips the
            // coupon from the runs and recomputes prices. Without a coupon, it opens the coupon
            // dialog.
            case R.id.removeCouponTextView:
                if (SingletonCoupon.getInstance().isAddCoupon()){
                    setTicketGo(null, 4);
                    setTicketGo(null, 5);
                    image_view_coupon.setImageResource(R.drawable.grey);
                    SingletonCoupon.getInstance().setAddCoupon(false);
                    SingletonCoupon.getInstance().setCodeCoupon("");
                    PurchaseDetailFactory.removeCouponFromRuns();
                    txt_message.setText(R.string.frag_purchase_detail_add_coupon);
                    populateScreenView();
                } else {
                    openCouponDialog();
                }
            break;
            case R.id.mb_continuar:
                // Affiliated users must first confirm their account number; everyone else goes to
                // the payment-methods screen.
                if (App.mPreferences.isUserAffiliated()) {
                    askForAffiliateAccount();
                } else {
                    continueToNextStep();
                }
                break;
            case R.id.greenBarRelativeLayout:
                // Flips the app bar by hand and sets the chevron right away instead of waiting for
                // the offset listener, which later sets the same state.
                if(isExpanded) {
                appBarLayout.setExpanded(false);
                    // ajusta el icono del chevron
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                } else {
                appBarLayout.setExpanded(true);
                    // ajusta el icono del chevron
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                }
                isExpanded = !isExpanded;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view, int position, int ageType) {
        // On every row click, arrayListBoletos is reset to a single seat entry built from the
        // row's ageType.
        if (arrayListBoletos.size()>=1){
            arrayListBoletos.clear();
        }

        Integer seatType = ageType;
        Map<String,Object> seat = new HashMap<String,Object>();
        seat.put("asiento", seatType);
        seat.put("idPromocion", 1);
        seat.put("seatName", "Adultos");
        arrayListBoletos.add(seat);


        switch (view.getId()) {
            case R.id.infoImageView:
               showFragmentNoTitle(UtilsString.concatHTTPS(App.INSTANCE.getEnvVariables().getEndPointsBean().getASISTENCIAMEDICAURL()));
                break;
            case R.id.totalAssistanceSwitchDeparture:
                // Rows are numbered one ahead of the adapter's item list, hence position - 1.
                PassengerBean data = adpTickets.getItem(position - 1);
                // The toggled passenger's service status is first copied into the singleton and
                // local lists. Then an event-type-0 broadcast carries that leg's
                // AdditionalServices object.
                setAdditionalService(data);

                Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                Bundle extras = new Bundle();
                extras.putInt("EVENT_TYPE", 0);
                extras.putParcelable(ADDITIONAL_SERVICE, data.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices());
                intent.putExtras(extras);
                LiferayScreensContext.getContext().sendBroadcast(intent);
                break;
            case R.id.totalAssistanceSwitchReturn:
                // Same as the departure switch, but the broadcast carries the returning leg's
                // services.
                PassengerBean data1 = adpTickets.getItem(position - 1);
                setAdditionalService(data1);

                Intent intent1 = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                Bundle extras1 = new Bundle();
                extras1.putInt("EVENT_TYPE", 0);
                extras1.putParcelable(ADDITIONAL_SERVICE, data1.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices());
                intent1.putExtras(extras1);
                LiferayScreensContext.getContext().sendBroadcast(intent1);

            break;
            default:
            break;
        }
    }

    /**
     * Builds the callback object that PaymentAffiliatePresenter reports to; it must exist before
     * initPresenter runs.
     */
    private void initAffiliatePaymentIView() {
        affiliatePaymentIView = new PaymentAffiliateInterface.ViewI() {

            @Override
            public void responsePaymentValid(AffiliatePaymentValidationResponseBean res) {
                dismissProgress();
                showThankYou(res);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();

                // Each payment error lowers paymentAttempts and gives the user three fresh
                // account-number tries.
                paymentAttempts--;
                affiliateAccountAttempt = 3;

                // A message with a " - " separator is replaced by the generic network-failure
                // text. Otherwise, a message containing "poco saldo" (any case) becomes a
                // role-specific balance message and marks the affiliate payment as rejected in
                // preferences.
                String[] messages = message.split(" - ");
                if (messages.length > 1){
                    message = getResources().getString(R.string.frag_payment_card_tdc_network_failure);
                } else {
                    if (message.toLowerCase().contains("poco saldo")){
                        message = getResources().getString( App.mPreferences.getRol() == 1 ? R.string.affiliate_low_balance_message : R.string.affiliate_insufficient_balance_message);
                        App.mPreferences.setAffiliatedPaymentRejected(true);
                    }
                }

                // The error dialog can be dismissed and its accept action does nothing.
                showMessage(() -> {}, message, true);
            }

            @Override
            public void onNetworKFailure(int message) {
                dismissProgress();

                // When networkFailures reaches 0, the next responseUnlockSeat sends an affiliated
                // user back to the runs screen.
                networkFailures--;
                if (networkFailures == 0) {
                    showMessage(() -> {}, message, false);
                } else {
                    showMessage(() -> {}, message, false);
                }
            }

            @Override
            public void message(int message, boolean isCancellable) {
            }

        };
    }


    /**
     * Returns to the main activity asking it to show the runs screen, after clearing the singleton
     * purchase state.
     */
    public void goToRunsScreen(){
        Intent intent = new Intent(this, ActMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_RUNS_SCREEN", true);
        boolean isRound = SingletonHelper.isIsTravelRound();
        SingletonHelper.cleanAll();
        SingletonHelper.setIsTravelRound(isRound); // conserva el tipo de viaje tras limpiar la singleton
        startActivity(intent);
    }

    /**
     * Attaches the two listeners below to the terms component and starts the continue button
     * disabled with the faded tint until the box is checked.
     */
    private void configureTermsAndPrivacy() {
        TermsConditionsNoticePrivacy termsConditionsNoticePrivacy = findViewById(R.id.layout_terms_privacy);
        termsConditionsNoticePrivacy.setITermsPrivacy(mITermsPrivacy);
        termsConditionsNoticePrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);

        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));
        mb_continuar.setEnabled(false);
    }

    /**
     * Opens the terms or the privacy notice page from the configured endpoints.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = (type) -> {
        switch (type) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(mConfigData.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(mConfigData.getEndPointsBean().getAVISOPRIVACIDADURL());
                break;
        }
    };

    /**
     * The checkbox state enables or disables the continue button and switches between the solid
     * and faded tints.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = (isChecked) -> {
        int colorID = isChecked ? R.color.dullRed : R.color.dullRedOpacity;
        mb_continuar.setEnabled(isChecked);
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, colorID));
    };

    /**
     * An edit request goes back, so it unlocks seats and leaves like the back button.
     */
    private class EditButtonCallback implements EditCallback {
        @Override
        public void onEditClicked() {
            onBackPressed();
        }
    }

    /**
     * Expects the lock response JSON to hold a "boletosBloqueados" array whose elements have an
     * "idBoletoBloqueado" string. Every such id becomes one map in arrayListBoletos. That list and
     * the response build the unlock request, and the presenter later answers through
     * responseUnlockSeat.
     */
    private void requestUnlockSeats(JsonObject lockSeatsResponse) {
        arrayListBoletos.clear();
        for (JsonElement boletoBloqueado :
                lockSeatsResponse.get("boletosBloqueados").getAsJsonArray()) {
            Map<String, Object> seatId = new HashMap<String, Object>();
            Logger.info(boletoBloqueado);
            seatId.put("idBoletoBloqueado", boletoBloqueado.getAsJsonObject().get("idBoletoBloqueado").getAsString());
            arrayListBoletos.add(seatId);
        }
        DesbloqueoAsientoBean desbloqueoAsientoBean = SeatSelectionFactory.unlockSeatModification(lockSeatsResponse, arrayListBoletos);
        SingletonHelper.setComeFromGetMail(true);
        purchaseDetailInterfacePresenter.unlockSeats(desbloqueoAsientoBean);
    }

    @Override
    public void responseUnlockSeat(boolean success) {
        // The success flag is not checked; the round trip clears the return tickets and
        // advance-purchase control and releases locked seats.
        if (SingletonHelper.isIsTravelRound()){
            SingletonHelper.cleanTicketsReturnArrayList();
            SingletonHelper.cleanControlBoletosCompraAnticipada();
            if (returnUnlockSeat != null) {
                PurchaseDetailFactory.cleanAllLockedSeats();
            } else {
                PurchaseDetailFactory.toUnlockSeat();
            }
            // Evita ejecutar la limpieza del viaje redondo más de una vez.
            if ((affiliateAccountAttempt != 0) && (!cleanedRoundTrip)){
                cleanedRoundTrip = true;
                dismissProgress();
                // An affiliated user whose payment or network attempts ran out goes to the runs
                // screen; in every other case this screen just closes.
                if (App.mPreferences.isUserAffiliated() && (paymentAttempts == 0 || networkFailures == 0)){
                    goToRunsScreen();
                } else {
                    finish();
                }

            }
        }  else {
            // The one-way branch clears the outgoing tickets and has no once-only guard, so every
            // callback can finish the activity again.
            SingletonHelper.cleanTicketsGoArrayList();
            SingletonHelper.cleanControlBoletosCompraAnticipada();
            PurchaseDetailFactory.toUnlockSeat();
            if (affiliateAccountAttempt != 0) {
                dismissProgress();
                if (App.mPreferences.isUserAffiliated() && (paymentAttempts == 0 || networkFailures == 0)){
                    goToRunsScreen();
                } else {
                    finish();
                }

            }
        }
    }

    @Override
    public void responseCouponValidation(ArrayList<BoletoParaCuponBean> ticketsBlocked) {
        dismissProgress();
        if (!ticketsBlocked.isEmpty()) {
            PurchaseDetailFactory.setTicketsBlocked(ticketsBlocked);
            card_add_cupon.setVisibility(View.VISIBLE);
        } else {
            SingletonHelper.setEstatusCupon(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button, unlocking seats first.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts the seat unlock, then turns every passenger's additional services back on for
        // both legs, so the next screen again starts with all services selected, as initComponents
        // assumes.
        requestUnlockSeats(SingletonHelper.getDataToUnlockGo());
        for (PassengerBean passenger : SingletonHelper.getPassengerArrayList()) {
            if (passenger.getOutgoingPassengerTripInfoBean() != null && passenger.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices() != null) {
                passenger.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().setStatus(true);
            }
            if (passenger.getReturningPassengerTripInfoBean() != null && passenger.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices() != null) {
                passenger.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().setStatus(true);
            }
        }
        // The singleton lists and the timer are cleared before finishing, without calling the
        // superclass handler.
        cleanDataWithBack();
        finish();
    }

    @Override
    public void onError(String code, String message) {
        // Presenter errors for coupon validation and unlocking show an error toast and end any
        // progress indicator.
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
        dismissProgress();
    }

    @Override
    public void onNetworKFailure(int message) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
        dismissProgress();
    }


    /**
     * Inner, non-static receiver, so it can update numServices, purchaseDetailBean and the total
     * views of this activity. It reacts only to event type 0 with an AdditionalServices object
     * under ADDITIONAL_SERVICE; other event types are ignored.
     */
    public class PurchaseOperation extends BroadcastReceiver{

        public static final String FILTER_NAME = "PurchaseOperation";
        /**
         * Same key value as the outer class constant, so senders can use either.
         */
        private static final String ADDITIONAL_SERVICE = "ADDITIONAL_SERVICE";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras.getInt("EVENT_TYPE") == 0){
                configAdditionalServices(extras);
            }
        }


        /**
         * A service turned on adds one and picks option 1; turned off, it subtracts one and picks
         * option 0. A count of 0 always uses option 0. Example: with numServices at 1, turning the
         * last service off gives 0 and option 0.
         */
        private void configAdditionalServices(Bundle extras) {
            AdditionalServices services = extras.getParcelable(ADDITIONAL_SERVICE);
            if (services.isStatus()) {
                numServices++;
            } else {
                numServices--;
            }
            purchaseDetailBean.setAdditionalServicesQuantity(numServices);
            if (numServices == 0) {
                configView(0, services);
            } else {
                if (services.isStatus()) {
                    configView(1, services);
                } else {
                    configView(0, services);
                }
            }
        }
        /**
         * The factory returns the new total and the services subtotal, and both are stored in the
         * bean. The total is rounded to two decimals and shown with cents only when fractional.
         * For example, 350.50 / 350 ≈ 1.0014 > 1 gives "$350.50", while 350.00 / 350 = 1.0 gives
         * "$350".
         */
        private void configView(int option, AdditionalServices services) {
            Pair<Float, Float> pair = PurchaseDetailFactory.configView(option, services, purchaseDetailBean);
            float totalPrice = pair.first;
            float servicesTotalPrice = pair.second;
            purchaseDetailBean.setTotal(totalPrice);
            purchaseDetailBean.setAdditionalServicesTotalPrice(servicesTotalPrice);
            float truncatedPrice = UtilsString.roundAmountHalfUpExceptDot5(totalPrice, 2, RoundingMode.HALF_UP);
            String priceLabel = truncatedPrice / (int)truncatedPrice > 1.0f
                    ? "Total: " + String.format("%s", UtilsString.coinFormat(truncatedPrice, "$#,###,###,###.00"))
                    : "Total: " + String.format("%s", UtilsString.coinFormat(truncatedPrice, "$#,###,###,###"));
            currencyLabelTextView.setVisibility(View.VISIBLE);
            // This replaces the differenceToPay text that populateSaleResume put in the same view.
            totalTextView.setText(priceLabel);
        }

    }

    /**
     * Stops the shared countdown if it is running and empties the outgoing tickets, passengers and
     * advance-purchase control in the singleton.
     */
    private void cleanDataWithBack() {

        if (CounterClass.isTimerRunning()){
            CounterClass.removeCount();
        }

        SingletonHelper.cleanTicketsGoArrayList();
        SingletonHelper.cleanPassengerArrayList();
        SingletonHelper.cleanControlBoletosCompraAnticipada();
    }


    /**
     * The dialog cannot be dismissed by tapping outside; its result arrives through
     * ApplyOrRemoveButtonListener.
     */
    private void openCouponDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogAddCoupon dialogAddCoupon = FragDialogAddCoupon.newInstance(R.string.frag_dialog_add_coupon_title);
        dialogAddCoupon.setCancelable(false);
        dialogAddCoupon.setmIApplyOrRemoveCoupon(new ApplyOrRemoveButtonListener());
        dialogAddCoupon.show(ft, null);
    }

    /**
     * Sends analytics for the current summary, then opens payment methods with the remaining timer
     * text and the summary bean.
     */
    private void continueToNextStep() {
        // Pushing analytics data.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        PurchaseDetailFactory.sendAnalytics(firebaseAnalytics, purchaseDetailBean);
        Intent intent = new Intent(this, ActPaymentMethods.class);
        intent.putExtra("TIME_TIMER", tv_timer.getText());
        intent.putExtra("PURCHASE_DETAIL", purchaseDetailBean);
        startActivity(intent);
    }

    /**
     * Broadcasts a coupon event on the UtilBroadcastReceiver action; the coupon is attached under
     * COUPON only when non-null, which lets the removal path send the same events empty.
     */
    private void setTicketGo(CuponBoletos coupon, int eventCoupon) {
        Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
        Bundle extras = new Bundle();
        extras.putInt("EVENT_TYPE", eventCoupon);
        if (coupon != null) {
            extras.putParcelable(COUPON, coupon);
        }
        intent.putExtras(extras);
        sendBroadcast(intent);
    }

    /**
     * Starts the countdown from zero only when none is running, so coming back from a later step
     * keeps the remaining time.
     */
    private void initTimer() {
        if (!CounterClass.isTimerRunning()) {
            App.mPreferences.setCounterTimer(0);
            CounterClass.initInstance().start();
            CounterClass.getTimer(tv_timer, this);
        }
        App.mPreferences.isUserAffiliated();
    }


    /**
     * Aplica el cupon a los tickets.
     *
     * @param cuponBoletos cupon previamente validado con los boletos a aplicar el cupon.
     */
    private void recalculatePrices(CuponBoletos cuponBoletos) {
        // An empty ticket list leaves prices unchanged.
        if (cuponBoletos.getBoletos().isEmpty()) {
            return;
        }
        // The factory applies the coupon to the bean first, so the summary and stored amounts
        // below reflect discounted prices.
        purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(cuponBoletos, purchaseDetailBean);
        // calcula total del cupon y redibuja la tarjeta.
        float totalCoupon = 0;
        // The coupon total is the sum of each ticket's getImpCodigoUnico; tickets of 50 and 25
        // give 75.
        for (int index = 0; index < cuponBoletos.getBoletos().size(); index++) {
            BoletoCupon boleto = cuponBoletos.getBoletos().get(index);
            totalCoupon += boleto.getImpCodigoUnico();
        }
        purchaseDetailBean.setCouponTotal(totalCoupon);
        populateSaleResume(purchaseDetailBean);    // para el total en la vista
        PurchaseDetailFactory.toSetMainAmounts(
                purchaseDetailBean.getTotal(),
                purchaseDetailBean.getOutgoingNoTaxPriceTotal() + purchaseDetailBean.getReturningNoTaxPriceTotal(),
                purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal());
    }

    /**
     * Passengers are matched by the locked-ticket id of their outgoing leg, even when a return
     * switch changed. In the singleton list the services are copied over by TicketsFactory. In the
     * local list only the outgoing status flag is set.
     */
    private void setAdditionalService(PassengerBean data) {
        for (PassengerBean passenger : SingletonHelper.getPassengerArrayList()) {
            if (data.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado()
                    .equals(passenger.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado())) {
                TicketsFactory.copyAdditionalServices(data, passenger);
            }
        }

        for (PassengerBean passenger: passengerList){
            if (data.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado()
                    .equals(passenger.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado())) {
                passenger.getOutgoingPassengerTripInfoBean().getTypePassengerBean()
                        .getAdditionalServices().setStatus(data.getOutgoingPassengerTripInfoBean().getTypePassengerBean()
                                .getAdditionalServices().isStatus());
            }
        }
    }

    private class ApplyOrRemoveButtonListener implements FragDialogAddCoupon.IApplyOrRemoveCoupon {
        @Override
        public void applyCoupon(CuponBoletos cuponBoletos) {
            // A null result does nothing. Otherwise the header collapses and prices are
            // recomputed. Events 4 and 5 are broadcast with the coupon. The card switches to its
            // "delete coupon" state, and both singletons record the coupon as applied.
            if (cuponBoletos != null) {

                appBarLayout.setExpanded(false);
                recalculatePrices(cuponBoletos);
                setTicketGo(cuponBoletos, 4);
                setTicketGo(cuponBoletos, 5);
                txt_message.setText(R.string.frag_purchase_detail_delete_coupon);
                image_view_coupon.setImageResource(R.drawable.ic_delete_gray3x);
                SingletonCoupon.getInstance().setAddCoupon(true);
                SingletonHelper.setEstatusCupon(true);
            }
        }

        @Override
        public void removeCoupon(CuponBoletos cuponBoletos) {

        }


    }


    /**
     * Compares the typed text with the stored account number turned into a string. A match starts
     * the payment. Each miss lowers affiliateAccountAttempt: from 3 a miss leaves 2 with "Tienes 2
     * intentos más", and the next leaves 1 with "Sólo tienes 1 intento más". The third miss
     * reaches 0 and shows the lockout dialog that logs the user out.
     */
    private void askForAffiliateAccount() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogTypeAffiliateAccount dialog = FragDialogTypeAffiliateAccount.newInstance(R.string.frag_dialog_affiliate_account_title);
        dialog.setCancelable(false);
        dialog.setOnAffiliateAccountListerner(accountTyped -> {
            // checa cantidad intentos.
            boolean isAccountAffiliateValid = accountTyped.equals(App.mPreferences.getNumAccount() + "");
            if (isAccountAffiliateValid) {
                // continua con pago afiliado.
                makeAffiliatePayment();
            } else {
                affiliateAccountAttempt--;
                if (affiliateAccountAttempt == 0) {
                    showMessage(() -> logoutAffiliatedUser(false),
                            R.string.frag_dialog_affiliate_account_exceed_tries, false);
                } else {
                    String resMessage = getResources().getString(R.string.app_message_invalid_affiliate_account);
                    resMessage += affiliateAccountAttempt == 1
                            ? "\nSólo tienes 1 intento más." : "\nTienes 2 intentos más.";
                    // Accepting the warning reopens this same dialog for another try.
                    showMessage(this::askForAffiliateAccount, resMessage, false);
                }
            }
        });
        dialog.show(ft, null);
    }

    /**
     * Shows progress and sets the payment id before asking the presenter to validate the affiliate
     * payment; the answer comes back through affiliatePaymentIView.
     */
    private void makeAffiliatePayment() {
        showProgress();
        SingletonHelper.setIdPayment(6);
        paymentAffiliateInterfacePresenter.requestValidation(
                AffiliatePaymentFactory.createPaymentBody());
    }

    /**
     * Shows a one-button dialog. It uses commitAllowingStateLoss so a callback arriving after the
     * activity state was saved can still add the dialog without an IllegalStateException.
     */
    private void showMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog, int message, boolean isCancellable) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogDefaultOneButton dialog = FragDialogDefaultOneButton.newInstance(message);
        dialog.setmIacceptDialog(iAcceptDialog);
        dialog.setCancelable(isCancellable);
        ft.add(dialog, "null");
        ft.commitAllowingStateLoss();
    }

    /**
     * Asks before abandoning the modification; accepting unlocks the held seats, opens the travels
     * list and closes this screen.
     */
    private void showDialogCancel(){
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        FragDialogDefaultTwoOptions dialog = FragDialogDefaultTwoOptions.newInstance(getString(R.string.frag_search_ticket_dialog_abandon));
        dialog.setCancelable(false);
        dialog.setOnClickAcceptListener(()-> {
            requestUnlockSeats(SingletonHelper.getDataToUnlockGo());
            Intent intent = new Intent(this, ActMyTravels.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        dialog.show(fr, null);

    }

    /**
     * Same as the overload above but takes the message as text, for messages built at run time.
     */
    private void showMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog, String message, boolean isCancellable) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogDefaultOneButton dialog = FragDialogDefaultOneButton.newInstance(message);
        dialog.setmIacceptDialog(iAcceptDialog);
        dialog.setCancelable(isCancellable);
        ft.add(dialog, "null");
        ft.commitAllowingStateLoss();
    }

    public interface EditCallback {
        void onEditClicked();
    }

    /**
     * Roles 1 and 2 go to the affiliate thank-you screen with the operation number, total amount
     * and travel calendar. Other roles go to the regular one, which also takes the user's email
     * and the first outgoing passenger's name when the response has one. Both paths store the
     * authorization number in the app's validation singleton.
     */
    private void showThankYou(AffiliatePaymentValidationResponseBean response) {
        if (App.mPreferences.getRol() == 1 || App.mPreferences.getRol() == 2) {
            Intent nextActivity = new Intent(this, ActThankYouPaymentAfiliado.class);
            nextActivity.putExtra("NUMBER_OPERATION", response.getNumeroOperacion());
            nextActivity.putExtra("TOTAL_AMOUNT", response.getImporteTotal());
            App.getSingletonValidation().setNumberAuthorization(response.getNumeroAutorizacion());
            nextActivity.putExtra("CALENDAR_TRAVEL",
                    PaymentFactory.createCalendarTravels(response.getCorridaIda(), response.getCorridaRegreso()));
            startActivity(nextActivity);
        } else {
            Intent nextActivity = new Intent(this, ActThankYouPayment.class);
            nextActivity.putExtra("NUMBER_OPERATION", response.getNumeroOperacion());
            if (response.getCorridaIda() != null) {
                if (response.getCorridaIda().getBoletos().size() > 0) {
                    nextActivity.putExtra("USER_NAME", ((PaymentTransferTicket) response.getCorridaIda().getBoletos().get(0)).getNombrePasajero());
                }
            }
            nextActivity.putExtra("USER_EMAILL", App.mPreferences.getMail());
            App.getSingletonValidation().setNumberAuthorization(response.getNumeroAutorizacion());
            nextActivity.putExtra("CALENDAR_TRAVEL",
                    PaymentFactory.createCalendarTravels(response.getCorridaIda(), response.getCorridaRegreso()));
            startActivity(nextActivity);
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

}
