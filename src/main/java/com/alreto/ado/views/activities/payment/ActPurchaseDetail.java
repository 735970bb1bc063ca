/*
 * Drives the purchase summary step of a bus ticket sale (step 3 of 4). It shows the outgoing and
 * optional return trip, passenger tickets with per-leg assistance switches, coupon apply and
 * remove, and the subtotal, tax and total. It then hands off either to the payment methods screen
 * or, for affiliated users, to an in-place account payment that is guarded by an account-number
 * check. Purchase state is shared through SingletonHelper, SingletonCoupon, App.mPreferences and
 * the CounterClass timer, and purchaseDetailBean is the running price model that every
 * recalculation overwrites. initializeView must run before initPresenter and initComponents,
 * because those use the adapter, views and affiliate view callback that it creates.
 */
package com.alreto.ado.views.activities.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alreto.ado.R;
import com.alreto.ado.Adapters.AdpTickets;
import com.alreto.ado.Factory.CouponFactory;
import com.alreto.ado.Factory.PurchaseDetailFactory;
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
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.Presenters.PurchaseDetailPresenter;
import com.alreto.ado.Presenters.payment.PaymentAffiliatePresenter;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.ui.dialogs.FragDialogLiferayWebContent;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.ado.views.dialogs.FragDialogAddCoupon;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.ado.views.dialogs.FragDialogTypeAffiliateAccount;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Relies on members of the generated Hilt base class that are not declared here, such as
 * salesforceViewModel, mPreferences, showProgress and the toolbar helpers. The interfaces make
 * this activity the presenter view, the click target for its own widgets and the ticket adapter,
 * and the listener for timer expiry.
 */
public class ActPurchaseDetail extends Hilt_ActPurchaseDetail implements
        PurchaseDetailInterface.View,
        View.OnClickListener,
        IOnClickListener,
        IOnLongClickListener,
        CounterClass.IOnExpiredTime {

    /**
     * Bundle key for the AdditionalServices parcelable that is broadcast when a passenger
     * assistance switch changes.
     */
    public static final String ADDITIONAL_SERVICE = "ADDITIONAL_SERVICE";
    /**
     * Bundle key for the CuponBoletos parcelable in coupon broadcasts. It is omitted when a coupon
     * is being removed.
     */
    public static final String COUPON = "COUPON";

    /**
     * Starting value for the three retry counters below, and the value affiliateAccountAttempt is
     * reset to after a failed affiliate payment.
     */
    private static final int TOTAL_ATTEMPTS = 3;

    private AppBarLayout appBarLayout;
    private TextView tv_timer;

    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver broadcastReceiverOperations;

    /* RELATIVELAYOUT */
    private RelativeLayout greenBarRelativeLayout;
    private RelativeLayout couponInfoRelativeLayout;

    /* BUTTON */
    private Button mb_continuar;

    /* TEXTVIEW */
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;
    private TextView outgoingTotalLabelTextView;
    private TextView outgoingTotalTextView;
    private TextView returningTripLabelTextView;
    private TextView returningDateAndTimeTextView;
    private TextView returningOriginTextView;
    private TextView returningDestinationTextView;
    private TextView returningTotalLabelTextView;
    private TextView returningTotalTextView;

    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;

    private TextView removeCouponTextView;

    private TextView couponTotalTextView;
    private TextView subtotalTextView;
    private TextView ivaTotalTextView;
    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;
    private TextView totalTextView;
    private TextView ivaDiclaimerTextView;

    /* IMAGEVIEW */
    private ImageView outgoingBrandImageView;
    private ImageView returningBrandImageView;
    private ImageView chevronIconImageView;

    private ImageView image_view_coupon;

    /* CARDVIEW */
    private CardView card_add_cupon;

    private LinearLayout textcoupon;

    private TextView txt_message;

    /**
     * Mirrors whether the app bar is open. Both the offset listener and the green bar click update
     * it, so drag gestures and taps stay in step.
     */
    private boolean isExpanded = false;

    /* AdpTickets */
    private AdpTickets adpTickets;

    /**
     * Passenger list taken from the singleton at construction time and fed to the adapter.
     * setAdditionalService writes to this list and to the singleton list so their assistance
     * status matches.
     */
    private ArrayList<PassengerBean> passengerList;
    private EditCallback editCallback;

    private RecyclerView ticketsRecyclerView;

    private PurchaseDetailInterface.Presenter purchaseDetailInterfacePresenter;
    private PurchaseDetailBean purchaseDetailBean;

    // USERTOTALASSISTANCE
    private int numServices;

    /**
     * Remaining tries at typing the affiliate account number. At 0 the user is sent to logout, and
     * responseUnlockSeat then skips its own dismiss and navigation.
     */
    private int affiliateAccountAttempt;

    /**
     * Remaining affiliate payment errors allowed. When it reaches 0 for an affiliated user,
     * responseUnlockSeat sends them to the runs screen instead of just finishing.
     */
    private int paymentAttempts;

    /**
     * Remaining network failures on affiliate payment, used the same way as paymentAttempts in
     * responseUnlockSeat.
     */
    private int networkFailures;

    private PaymentAffiliateInterface.Presenter paymentAffiliateInterfacePresenter;
    private PaymentAffiliateInterface.ViewI affiliatePaymentIView;

    private ConfigData mConfigData;

    /**
     * When non-null, responseUnlockSeat calls cleanAllLockedSeats instead of toUnlockSeat on a
     * round trip.
     */
    private JsonObject returnUnlockSeat;

    /**
     * Makes the round-trip branch of responseUnlockSeat dismiss progress and navigate at most
     * once, even if the callback arrives more than once.
     */
    private boolean cleanedRoundTrip;

    /**
     * Runs before any view or presenter exists, so the passenger list reflects the singleton at
     * the moment the activity is created.
     */
    public ActPurchaseDetail() {
        super();
        passengerList = TicketsFactory.toClonePassengerList(SingletonHelper.getPassengerArrayList());
        editCallback = new EditButtonCallback();
        numServices = 0;
        affiliateAccountAttempt = TOTAL_ATTEMPTS;
        paymentAttempts = TOTAL_ATTEMPTS;
        networkFailures = TOTAL_ATTEMPTS;
        returnUnlockSeat = null;
        cleanedRoundTrip = false;
    }

    /**
     * Inflates the screen body into the stub first, because every findViewById below targets views
     * from act_purchase_detail.
     */
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 3 de 4");
        setToolbarTitle(R.string.act_purchanse_detail_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_purchase_detail);
        stub.inflate();
        tv_timer = findViewById(R.id.tv_timer);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // Starts with the summary panel collapsed, which matches the initial false value of
        // isExpanded.
        appBarLayout.setExpanded(false);
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        outgoingBrandImageView = findViewById(R.id.outgoingBrandImageView);
        outgoingDateAndTimeTextView = findViewById(R.id.outgoingDateAndTimeTextView);
        outgoingOriginTextView = findViewById(R.id.outgoingOriginTextView);
        outgoingDestinationTextView = findViewById(R.id.outgoingDestinationTextView);
        returningTripLabelTextView = findViewById(R.id.returningTripLabelTextView);
        returningBrandImageView = findViewById(R.id.returningBrandImageView);
        returningDateAndTimeTextView = findViewById(R.id.returningDateAndTimeTextView);
        returningOriginTextView = findViewById(R.id.returningOriginTextView);
        returningDestinationTextView = findViewById(R.id.returningDestinationTextView);
        adultInfoTextView = findViewById(R.id.adultInfoTextView);
        kidInfoTextView = findViewById(R.id.kidInfoTextView);
        inapamInfoTextView = findViewById(R.id.inapamInfoTextView);
        outgoingTotalLabelTextView = findViewById(R.id.outgoingTotalLabelTextView);
        outgoingTotalTextView = findViewById(R.id.outgoingTotalTextView);
        returningTotalLabelTextView = findViewById(R.id.returningTotalLabelTextView);
        returningTotalTextView = findViewById(R.id.returningTotalTextView);
        couponInfoRelativeLayout = findViewById(R.id.couponInfoRelativeLayout);

        removeCouponTextView = findViewById(R.id.removeCouponTextView);
        couponTotalTextView = findViewById(R.id.couponTotalTextView);
        subtotalTextView = findViewById(R.id.subtotalTextView);
        ivaTotalTextView = findViewById(R.id.ivaTotalTextView);
        medicalAssistanceLabelTextView = findViewById(R.id.medicalAssistanceLabelTextView);
        medicalAssistanceTotalTextView = findViewById(R.id.medicalAssistanceTotalTextView);
        greenBarRelativeLayout = findViewById(R.id.greenBarRelativeLayout);
        totalTextView = findViewById(R.id.totalTextView);
        chevronIconImageView = findViewById(R.id.chevronIconImageView);
        ivaDiclaimerTextView = findViewById(R.id.ivaDiclaimerTextView);
        mb_continuar = findViewById(R.id.mb_continuar);
        // Affiliated users pay directly from this screen, so the button reads as pay rather than
        // continue.
        if (App.mPreferences.isUserAffiliated()) {
            mb_continuar.setText(R.string.app_button_pay);
        }
        card_add_cupon = findViewById(R.id.card_add_cupon);
        image_view_coupon = findViewById(R.id.image_view_coupon);
        textcoupon = findViewById(R.id.textcoupon);
        txt_message = findViewById(R.id.txt_message);
        // RECYCLERVIEW
        ticketsRecyclerView = findViewById(R.id.ticketsRecyclerView);
        ticketsRecyclerView.setHasFixedSize(true);
        ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        HashMap<Integer, Boolean> hashOutgoingHasServices;
        HashMap<Integer, Boolean> hashReturningHasServices;
        // TOGGLE STATE PER PASSENGER FOR OUTGOING AND RETURNING, BOTH TAKEN FROM THE OUTGOING SERVICES
        hashOutgoingHasServices = new HashMap<>();
        hashReturningHasServices = new HashMap<>();
        // Keys are passenger indexes in passengerList, so the adapter can look up each row's
        // initial switch state by position.
        for (int i = 0; i < passengerList.size(); i++) {
            hashOutgoingHasServices.put(i, passengerList.get(i).outgoingPassengerTripInfoBean.typePassengerBean.additionalServices.isStatus());
        }
        for (int i = 0; i < passengerList.size(); i++) {
            hashReturningHasServices.put(i, passengerList.get(i).outgoingPassengerTripInfoBean.typePassengerBean.additionalServices.isStatus());
        }
        // Passing this twice registers the activity as both the click and long-click listener for
        // ticket rows, which arrive in onClick(View, int) and onLongClick.
        adpTickets = new AdpTickets(AdpTickets.TicketType.OUTGOING_TICKET, this, this, hashOutgoingHasServices, hashReturningHasServices);
        adpTickets.setEditButtonCallback(editCallback);
        ticketsRecyclerView.setAdapter(adpTickets);

        LinearLayout layoutTerms = findViewById(R.id.layout_terms_privacy);
        // The terms block is hidden here. The null check keeps layouts that lack this view from
        // failing.
        if (layoutTerms != null)
            layoutTerms.setVisibility(View.GONE);
        // The launching intent must carry a "time" extra. Without extras, getExtras() returns null
        // and this line throws.
        tv_timer.setText(getIntent().getExtras().get("time").toString());
        // Must run before initPresenter, which passes affiliatePaymentIView to the affiliate
        // presenter. Reversing the order would hand the presenter a null view.
        initAffiliatePaymentIView();
        // Environment configuration read once for the lifetime of the screen.
        mConfigData = App.INSTANCE.getEnvVariables();
    }

    /**
     * Two presenters: one for coupon validation and seat unlocking, which call back into this
     * activity, and one for affiliate payment, which calls back into affiliatePaymentIView.
     */
    @Override
    protected void initPresenter() {
        purchaseDetailInterfacePresenter = new PurchaseDetailPresenter(this);
        paymentAffiliateInterfacePresenter = new PaymentAffiliatePresenter(affiliatePaymentIView);
    }

    @Override
    protected void initComponents() {
        // With no outgoing run the purchase state is gone, so setup is skipped. onResume then
        // redirects to the splash screen.
        if (SingletonHelper.getRunGo() == null) return;
        initTimer();
        populatePassengerList();
        // SUM TOTAL ADDITIONAL SERVICES BY IDA AND REGRESO
        numServices = SingletonHelper.isIsTravelRound() ?
                SingletonHelper.getPassengerArrayList().size() * 2 : SingletonHelper.getPassengerArrayList().size();
        // LOAD PURCHASE DETAIL INFORMATION
        purchaseDetailBean = PurchaseDetailFactory.loadDataDetails(SingletonHelper.isIsTravelRound() ?
                PurchaseDetailFactory.SelectInformation.BOTH_INFORMATION : PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);
        // POPULATE SCREEN VIEW
        populateScreenView();
        // SET CONFIG DEFAULT TO BEAN
        PurchaseDetailFactory.setConfigDefault(purchaseDetailBean);
        // LAUNCH NETWORK VALIDATE COUPON
        String idTicketsConCombo = CouponFactory.toCSV(PurchaseDetailFactory.getIdTicketsList());
        // The progress indicator is closed by responseCouponValidation, onError or
        // onNetworKFailure, whichever the presenter calls.
        showProgress();
        // Sends the blocked ticket ids as one comma-separated string. The list of tickets eligible
        // for a coupon comes back in responseCouponValidation.
        purchaseDetailInterfacePresenter.requestCouponValidation(1, 5698, idTicketsConCombo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared coupon status was cleared elsewhere, the same removal steps as the
        // remove-coupon click run here. This drops the coupon from both legs, resets the coupon UI
        // and singletons, and redraws prices without a discount.
        if (!SingletonHelper.isEstatusCupon()) {
            // REMOVE COUPON FROM TICKETS GO
            setTicketGo(null, PurchaseOperation.COUPON_GO);
            // REMOVE COUPON FROM TICKETS RETURN
            setTicketGo(null, PurchaseOperation.COUPON_RETURN);
            couponInfoRelativeLayout.setVisibility(View.GONE);
            image_view_coupon.setImageResource(R.drawable.grey);
            SingletonCoupon.getInstance().setAddCoupon(false);
            SingletonHelper.setEstatusCupon(false);
            SingletonCoupon.getInstance().setCodeCoupon("");
            // RESET COUPON SELECTED FROM TICKETS GO
            PurchaseDetailFactory.removeCouponFromRuns();
            txt_message.setText(R.string.frag_purchase_detail_add_coupon);
            SingletonHelper.setEstatusCupon(false);
            adpTickets.notifyDataSetChanged();
            populateScreenView();
        }
        // Lost purchase state sends the user to the splash screen in a fresh task, and no
        // receivers or timer are attached in that case.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent i = new Intent(this, ActSplashScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            // New receivers are created on every resume and released in onPause, so a receiver is
            // never registered twice.
            broadcastReceiver = new UtilBroadcastReceiver();
            broadcastReceiverOperations = new PurchaseOperation();
            // On API 33 and above the flag overload is used, and RECEIVER_NOT_EXPORTED stops
            // broadcasts from other apps from reaching these receivers.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(broadcastReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME), Context.RECEIVER_NOT_EXPORTED);
                registerReceiver(broadcastReceiverOperations, new IntentFilter(PurchaseOperation.FILTER_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME));
                registerReceiver(broadcastReceiverOperations, new IntentFilter(PurchaseOperation.FILTER_NAME));
            }
            configTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RECEIVERS ARE NOT REGISTERED WHEN ONRESUME REDIRECTED TO THE SPLASH SCREEN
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
     * If the countdown is already running, the existing timer is bound to this screen's label.
     * Otherwise the label shows the initial text. The expiry listener is set in both cases so
     * onExpired reaches this activity.
     */
    private void configTimer() {
        if (CounterClass.isTimerRunning()) {
            CounterClass.getInstance();
            CounterClass.getTimer(tv_timer, this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
        CounterClass.setListenerExpired(this);
    }

    /**
     * Hands the adapter the local passenger list that the switch maps in initializeView were built
     * from.
     */
    private void populatePassengerList() {
        adpTickets.load(passengerList);
    }

    /**
     * Recalculates prices with a null coupon and stores the result back into purchaseDetailBean.
     * It then pushes total, subtotal and tax to the factory and redraws the summary. For example,
     * an outgoing net price of 400 plus a return of 350 gives a subtotal of 750.
     */
    private void populateScreenView() {
        PurchaseDetailBean pdb = purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(null, purchaseDetailBean);
        float subTotal = pdb.getOutgoingNoTaxPriceTotal() + pdb.getReturningNoTaxPriceTotal();
        float ivaTotal = pdb.getOutgoingTaxTotal() + pdb.getReturningTaxTotal();
        PurchaseDetailFactory.toSetMainAmounts(
                pdb.getTotal(),
                subTotal,
                ivaTotal);
        populateSaleResume(pdb);
    }

    private void populateSaleResume(PurchaseDetailBean pdb) {
        String url = pdb.getOutgoingBrandImageUrl();
        UtilsResources.loadNetworkImage(outgoingBrandImageView, url);
        // Strips every period from the formatted date text before showing it.
        String dateAndTime = pdb.getOutgoingDateAndTime().replace(".", "");
        outgoingDateAndTimeTextView.setText(dateAndTime);
        String outgoingOrigin = "Origen: " + pdb.getOutgoingOrigin();
        outgoingOriginTextView.setText(outgoingOrigin);
        String outgoingDestination = "Destino: " + pdb.getOutgoingDestination();
        outgoingDestinationTextView.setText(outgoingDestination);
        // The return leg is drawn only when a return run exists. Otherwise all its summary views
        // are hidden.
        if (SingletonHelper.getRunReturn() != null) {
            url = pdb.getReturningBrandImageUrl();
            UtilsResources.loadNetworkImage(returningBrandImageView, url);
            dateAndTime = pdb.getReturningDateAndTime().replace(".", "");
            returningDateAndTimeTextView.setText(dateAndTime);
            String returningOrigin = "Origen: " + pdb.getReturningOrigin();
            returningOriginTextView.setText(returningOrigin);
            String returningDestination = "Destino: " + pdb.getReturningDestination();
            returningDestinationTextView.setText(returningDestination);
        } else {
            returningTripLabelTextView.setVisibility(View.GONE);
            returningBrandImageView.setVisibility(View.GONE);
            returningDateAndTimeTextView.setVisibility(View.GONE);
            returningOriginTextView.setVisibility(View.GONE);
            returningDestinationTextView.setVisibility(View.GONE);
        }
        // ADULT INFORMATION
        int adultQty = pdb.getAdultTotalQuantity();
        if (adultQty > 0) {
            String adultQuantity = adultQty < 10 ? "0" + adultQty : "" + adultQty;
            String adultInfo = "<b>" + adultQuantity + "</b> Adulto(s) " +
                    "<b>" + UtilsMoney.currencyFormat(pdb.getAdultTotalPrice()) + "</b>";
            adultInfoTextView.setText(Html.fromHtml(adultInfo));
        } else {
            // With no adults, the kid item moves to the start and the INAPAM item to the end, so
            // the remaining items keep their layout.
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }
        // KID INFORMATION
        int kidQty = pdb.getKidTotalQuantity();
        if (kidQty > 0) {
            String kidQuantity = kidQty < 10 ? "0" + kidQty : "" + kidQty;
            String kidInfo = "<b>" + kidQuantity + "</b> Niño(s) " +
                    "<b>" + UtilsMoney.currencyFormat(pdb.getKidTotalPrice()) + "</b>";
            kidInfoTextView.setText(Html.fromHtml(kidInfo));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            inapamInfoTextView.setGravity(Gravity.END);
        }
        // NOTE : IF INFOMRATION PASSENGER IS 0, AND ITS THE ONLY OR LAST KEEP THE GRAVITY IN THE LAYOUT AT END
        // INAPAM INFORMATION
        int inapamQuantity = pdb.getInapamTotalQuantity();
        if (inapamQuantity > 0) {
            String inapamQty = inapamQuantity < 10 ? "0" + inapamQuantity : "" + inapamQuantity;
            String inapamInfo = "<b>" + inapamQty + "</b> INAPAM(s) " +
                    "<b>" + UtilsMoney.currencyFormat(pdb.getInapamTotalPrice()) + "</b>";
            inapamInfoTextView.setText(Html.fromHtml(inapamInfo));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }
        outgoingTotalTextView.setText(UtilsMoney.currencyFormat(pdb.getOutgoingNoTaxPriceTotal()));
        // Return totals are hidden for one-way trips, but their text is still set just below.
        if (!SingletonHelper.isIsTravelRound()) {
            returningTotalLabelTextView.setVisibility(View.GONE);
            returningTotalTextView.setVisibility(View.GONE);
        }
        returningTotalTextView.setText(UtilsMoney.currencyFormat(pdb.getReturningNoTaxPriceTotal()));
        // This hides the coupon row on every redraw. applyCoupon makes it visible again only after
        // recalculatePrices has called this method, so that order keeps the row shown.
        couponInfoRelativeLayout.setVisibility(View.GONE);
        // The coupon total is shown with the negative-price prefix in front of the formatted
        // amount.
        String couponTotal = String.format("%s%s", getString(R.string.negative_price), UtilsMoney.currencyFormat(pdb.getCouponTotal()));
        couponTotalTextView.setText(couponTotal);
        subtotalTextView.setText(UtilsMoney.currencyFormat(pdb.getSubtotal()));
        float ivaTotal = pdb.getOutgoingTaxTotal() + pdb.getReturningTaxTotal();
        ivaTotalTextView.setText(UtilsMoney.currencyFormat(ivaTotal));
        // The assistance row is shown only when services cost more than zero, with the count
        // zero-padded like the passenger counts.
        if (pdb.getAdditionalServicesTotalPrice() > 0f) {
            int additionalServicesQty = pdb.getAdditionalServicesQuantity();
            String additionalServicesQuantity = additionalServicesQty < 10 ? "0" + additionalServicesQty : "" + additionalServicesQty;
            String additionalServices = "<b>" + additionalServicesQuantity + "</b> Asistencia(s) total";
            medicalAssistanceLabelTextView.setText(Html.fromHtml(additionalServices));
            medicalAssistanceTotalTextView.setText(UtilsMoney.currencyFormat(pdb.getAdditionalServicesTotalPrice()));
        } else {
            medicalAssistanceLabelTextView.setVisibility(View.GONE);
            medicalAssistanceTotalTextView.setVisibility(View.GONE);
        }
        // The grand total is rounded to two decimals through the shared helper before formatting.
        // PurchaseOperation.configView shows totals the same way.
        float total = UtilsString.roundAmountHalfUpExceptDot5(pdb.getTotal(), 2, RoundingMode.HALF_UP);
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(UtilsMoney.currencyFormat(total));
    }

    /**
     * Wires the clickable views to onClick(View). The offset listener follows drag gestures so the
     * chevron icon and isExpanded match the real app bar state.
     */
    @Override
    protected void setOnClickListener() {
        greenBarRelativeLayout.setOnClickListener(this);
        mb_continuar.setOnClickListener(this);
        removeCouponTextView.setOnClickListener(this);
        card_add_cupon.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded and fully collapsed states change anything. Intermediate
                // positions keep the previous icon and flag.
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.greenBarRelativeLayout:
                // Toggles the app bar and sets the chevron right away, without waiting for the
                // offset listener.
                if (isExpanded) {
                    appBarLayout.setExpanded(false);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                } else {
                    appBarLayout.setExpanded(true);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                }
                isExpanded = !isExpanded;
                break;
            case R.id.mb_continuar:
                // Affiliated users go to the account-number dialog and pay here. Everyone else
                // moves on to the payment methods screen.
                if (App.mPreferences.isUserAffiliated()) {
                    askForAffiliateAccount();
                } else {
                    continueToNextStep();
                }
                break;
            case R.id.card_add_cupon:
            case R.id.removeCouponTextView:
                // The coupon card and the remove text act as one toggle. With a coupon applied
                // they remove it, otherwise they open the coupon dialog.
                if (SingletonCoupon.getInstance().isAddCoupon()) {
                    // REMOVE COUPON FROM TICKETS GO
                    setTicketGo(null, PurchaseOperation.COUPON_GO);
                    // REMOVE COUPON FROM TICKETS RETURN
                    setTicketGo(null, PurchaseOperation.COUPON_RETURN);
                    couponInfoRelativeLayout.setVisibility(View.GONE);
                    image_view_coupon.setImageResource(R.drawable.grey);
                    SingletonCoupon.getInstance().setAddCoupon(false);
                    SingletonHelper.setEstatusCupon(false);
                    SingletonCoupon.getInstance().setCodeCoupon("");
                    // RESET COUPON SELECTED FROM TICKETS GO
                    PurchaseDetailFactory.removeCouponFromRuns();
                    txt_message.setText(R.string.frag_purchase_detail_add_coupon);
                    SingletonHelper.setEstatusCupon(false);
                    adpTickets.notifyDataSetChanged();
                    // Redraws with a recalculation that passes no coupon, which also hides the
                    // coupon row again.
                    populateScreenView();
                } else {
                    openCouponDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reopens the main screen on its runs view. The round-trip flag is read before cleanAll and
     * written back after it, so the new search keeps the same trip type.
     */
    public void goToRunsScreen() {
        Intent i = new Intent(this, ActMain.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("SHOW_RUNS_SCREEN", true);
        boolean isTravelRound = SingletonHelper.isIsTravelRound();
        SingletonHelper.cleanAll();
        SingletonHelper.setIsTravelRound(isTravelRound);
        startActivity(i);
    }

    /**
     * Connects the terms and privacy component and starts the continue button disabled and faded.
     * mITermsPrivacyChecked then enables it once the terms are accepted.
     */
    private void configureTermsAndPrivacy() {
        TermsConditionsNoticePrivacy termPolicy = findViewById(R.id.layout_terms_privacy);
        termPolicy.setITermsPrivacy(mITermsPrivacy);
        termPolicy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));
        mb_continuar.setEnabled(false);
    }

    /**
     * Opens the matching web-content dialog for the terms link or the privacy link. Any other
     * choice does nothing.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = privacySelected -> {
        switch (privacySelected) {
            case TERMS_CONDITIONS:
                showPolicies(LiferayWebContent.TERMS_AND_CONDITIONS);
                break;
            case NOTICE_PRIVACY:
                showPolicies(LiferayWebContent.NOTICE_OF_PRIVACY);
                break;
            default:
                break;
        }
    };

    private void showPolicies(LiferayWebContent liferayWebContent) {
        FragDialogLiferayWebContent fragDialogWithWebView
                = new FragDialogLiferayWebContent(liferayWebContent.getTitle());
        fragDialogWithWebView.show(getSupportFragmentManager(), "FragDialogWebViewWithButton");
    }

    /**
     * Enables the continue button and uses its full color only while the terms are accepted.
     * Otherwise it stays disabled with the faded tint.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = termsAccepted -> {
        int color;
        color = termsAccepted ? R.color.dullRed : R.color.dullRedOpacity;
        mb_continuar.setEnabled(termsAccepted);
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, color));
    };


    // UNBLOCK TICKETS FROM ALL TICKETS
    @Override
    public void responseUnlockSeat(boolean response) {
        if (SingletonHelper.isIsTravelRound()) {
            SingletonHelper.cleanTicketsReturnArrayList();
            SingletonHelper.cleanControlBoletosCompraAnticipada();
            // Round trips use cleanAllLockedSeats only when returnUnlockSeat is set, and
            // toUnlockSeat otherwise.
            if (returnUnlockSeat != null) {
                PurchaseDetailFactory.cleanAllLockedSeats();
            } else {
                PurchaseDetailFactory.toUnlockSeat();
            }
            // cleanedRoundTrip makes this run once. For example, after the third failed payment
            // paymentAttempts is 0, so an affiliated user lands on the runs screen.
            if (affiliateAccountAttempt != 0 && !cleanedRoundTrip) {
                cleanedRoundTrip = true;
                dismissProgress();
                if (App.mPreferences.isUserAffiliated() && (paymentAttempts == 0 || networkFailures == 0)) {
                    goToRunsScreen();
                } else {
                    finish();
                }
            }
        } else {
            // One-way path. It clears outgoing tickets instead of return tickets and always uses
            // toUnlockSeat, with the same navigation rule as above.
            SingletonHelper.cleanTicketsGoArrayList();
            SingletonHelper.cleanControlBoletosCompraAnticipada();
            PurchaseDetailFactory.toUnlockSeat();
            if (affiliateAccountAttempt != 0) {
                dismissProgress();
                if (App.mPreferences.isUserAffiliated() && (paymentAttempts == 0 || networkFailures == 0)) {
                    goToRunsScreen();
                } else {
                    finish();
                }
            }
        }
    }

    // COUPON VALIDATION
    @Override
    public void responseCouponValidation(ArrayList<BoletoParaCuponBean> list) {
        dismissProgress();
        if (!list.isEmpty()) {
            PurchaseDetailFactory.setTicketsBlocked(list);
            // CHECK IF USER COME FROM COMBINED WALLET OR BACK PRESSED
            if (SingletonHelper.isCombinedWalletBackPressed()) {
                card_add_cupon.setVisibility(View.VISIBLE);
            } else {
                card_add_cupon.setVisibility(View.GONE);
            }
            // FIND IF TICKETS WILL APPLY COUPON
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAplicaCodigo()) {
                    card_add_cupon.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            SingletonHelper.setEstatusCupon(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Before closing, every passenger's assistance status is set back to on for both legs in the
     * singleton list, so the screen starts with services enabled if it is opened again. The edit
     * button on a ticket also ends up here.
     */
    @Override
    public void onBackPressed() {
        // RESET ADDITIONAL SERVICES STATUS OF EVERY PASSENGER
        for (PassengerBean passengerBean : SingletonHelper.getPassengerArrayList()) {
            // Each leg is touched only when its trip info and its services object are present, so
            // one-way passengers without return data are skipped.
            if (passengerBean.outgoingPassengerTripInfoBean != null && passengerBean.outgoingPassengerTripInfoBean.typePassengerBean.additionalServices != null)
                passengerBean.outgoingPassengerTripInfoBean.typePassengerBean.additionalServices.setStatus(true);
            if (passengerBean.getReturningPassengerTripInfoBean() != null && passengerBean.getReturningPassengerTripInfoBean().typePassengerBean.additionalServices != null)
                passengerBean.getReturningPassengerTripInfoBean().typePassengerBean.additionalServices.setStatus(true);
        }
        finish();
    }

    @Override
    public void onError(String errorMessage, String error) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, error);
        dismissProgress();
    }

    @Override
    public void onNetworKFailure(int tag) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, tag);
        dismissProgress();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose in it. An
     * applied coupon comes back through ApplyOrRemoveButtonListener.applyCoupon.
     */
    private void openCouponDialog() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragDialogAddCoupon dialog = FragDialogAddCoupon.newInstance(R.string.frag_dialog_add_coupon_title);
        dialog.setCancelable(false);
        dialog.setmIApplyOrRemoveCoupon(new ApplyOrRemoveButtonListener());
        dialog.show(fragmentTransaction, null);
    }

    /**
     * Logs the purchase to analytics, then opens payment methods with the timer text shown on
     * screen and the current price model.
     */
    private void continueToNextStep() {
        PurchaseDetailFactory.sendAnalytics(FirebaseAnalytics.getInstance(this), purchaseDetailBean);
        Intent i = new Intent(this, ActPaymentMethods.class);
        i.putExtra("TIME_TIMER", tv_timer.getText());
        i.putExtra("PURCHASE_DETAIL", purchaseDetailBean);
        startActivity(i);
    }

    /**
     * Adapter edit button handler. It routes to onBackPressed so the assistance reset runs before
     * the screen closes.
     */
    private class EditButtonCallback implements EditCallback {
        @Override
        public void onEditClicked() {
            onBackPressed();
        }
    }

    /**
     * Receives the result of the coupon dialog.
     */
    private class ApplyOrRemoveButtonListener implements FragDialogAddCoupon.IApplyOrRemoveCoupon {
        @Override
        public void applyCoupon(CuponBoletos cupon) {
            // A null coupon is ignored and leaves prices and coupon state unchanged.
            if (cupon != null) {
                appBarLayout.setExpanded(false);
                // Prices are recalculated first because that redraw hides the coupon row. The
                // visibility and icon changes below must come after it.
                recalculatePrices(cupon);
                // APPLY COUPON FROM TICKETS GO
                setTicketGo(cupon, PurchaseOperation.COUPON_GO);
                // APPLY COUPON FROM TICKETS RETURN
                setTicketGo(cupon, PurchaseOperation.COUPON_RETURN);
                couponInfoRelativeLayout.setVisibility(View.VISIBLE);
                txt_message.setText(R.string.frag_purchase_detail_delete_coupon);
                image_view_coupon.setImageResource(R.drawable.ic_delete_gray3x);
                // Both singletons are marked as having a coupon, so the next tap on the card
                // removes it and onResume does not wipe it.
                SingletonCoupon.getInstance().setAddCoupon(true);
                SingletonHelper.setEstatusCupon(true);
                adpTickets.notifyDataSetChanged();
            }
        }

        @Override
        public void removeCoupon(CuponBoletos cupon) {
        }
    }

    /**
     * Broadcasts a coupon event of the given type on UtilBroadcastReceiver's filter. The coupon is
     * attached only when non-null, so passing null signals removal for that leg.
     */
    private void setTicketGo(CuponBoletos cuponBoletos, int eventType) {
        Intent i = new Intent(UtilBroadcastReceiver.FILTER_NAME);
        Bundle b = new Bundle();
        b.putInt(PurchaseOperation.EVENT_TYPE, eventType);
        if (cuponBoletos != null) {
            b.putParcelable(COUPON, cuponBoletos);
        }
        i.putExtras(b);
        sendBroadcast(i);
    }

    /* TIMER */
    private void initTimer() {
        if (!CounterClass.isTimerRunning()) {
            App.mPreferences.setCounterTimer(0);
            CounterClass.initInstance().start();
            CounterClass.getTimer(tv_timer, this);
        }
        // Affiliated users get this activity registered with the timer.
        if (App.mPreferences.isUserAffiliated()) {
            CounterClass.setActivityToUse(this);
        }
    }

    @Override
    public void onExpired() {
        getAbandonedCart();
        alertMessageExpiredTime();
    }

    /**
     * A coupon with no tickets returns before any change. Otherwise the bean is recalculated with
     * the coupon and the per-ticket discount amounts are summed, for example 50 and 25.5 give
     * 75.5, which is stored in the bean and in preferences. The summary is then redrawn and the
     * totals passed to the factory.
     */
    private void recalculatePrices(CuponBoletos cuponBoletos) {
        if (cuponBoletos.getBoletos().isEmpty()) return;
        purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(cuponBoletos, purchaseDetailBean);
        // APPLY TOTAL COUPON TO TOTAL TICKETS
        float couponTotal = 0f;
        for (int i = 0; i < cuponBoletos.getBoletos().size(); i++) {
            BoletoCupon boletoCupon = cuponBoletos.getBoletos().get(i);
            couponTotal += boletoCupon.getImpCodigoUnico();
        }
        purchaseDetailBean.setCouponTotal(couponTotal);
        App.mPreferences.setCoupon(couponTotal);
        // POPULATE SALES RESUME TICKETS
        populateSaleResume(purchaseDetailBean);
        float subTotal = purchaseDetailBean.getOutgoingNoTaxPriceTotal() + purchaseDetailBean.getReturningNoTaxPriceTotal();
        float ivaTotal = purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal();
        PurchaseDetailFactory.toSetMainAmounts(purchaseDetailBean.getTotal(), subTotal, ivaTotal);
    }

    /* AdpTicketsCallback */
    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.infoImageView:
                showFragmentNoTitle(LiferayWebContent.TOTAL_ASSISTANCE);
                break;
            case R.id.totalAssistanceSwitchDeparture:
                // The outgoing switch broadcasts the outgoing leg's service object.
                PassengerBean passengerBeanOutgoing = adpTickets.getItem(position - 1);
                setAdditionalService(passengerBeanOutgoing);
                Intent intentOutgoing = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                Bundle bundleOutgoing = new Bundle();
                bundleOutgoing.putInt(PurchaseOperation.EVENT_TYPE, PurchaseOperation.ADDITIONAL_SERVICE_CHANGED);
                bundleOutgoing.putParcelable(ADDITIONAL_SERVICE, passengerBeanOutgoing.outgoingPassengerTripInfoBean.typePassengerBean.additionalServices);
                intentOutgoing.putExtras(bundleOutgoing);
                sendBroadcast(intentOutgoing);
                break;
            case R.id.totalAssistanceSwitchReturn:
                PassengerBean passengerBean = adpTickets.getItem(position - 1);
                setAdditionalService(passengerBean);
                Intent i = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                Bundle b = new Bundle();
                b.putInt(PurchaseOperation.EVENT_TYPE, PurchaseOperation.ADDITIONAL_SERVICE_CHANGED);
                // The return switch broadcasts the return leg's service object. That leg's trip
                // info must exist for this to work.
                b.putParcelable(ADDITIONAL_SERVICE, passengerBean.getReturningPassengerTripInfoBean().typePassengerBean.additionalServices);
                i.putExtras(b);
                sendBroadcast(i);
                break;
            default:
                break;
        }
    }

    /**
     * Passengers are matched on the outgoing blocked ticket id. Matches in the singleton list get
     * the full services copied by TicketsFactory, and matches in the local list get only the
     * outgoing status. Duplicate ids update every match.
     */
    private void setAdditionalService(PassengerBean passengerBean) {
        for (PassengerBean passenger : SingletonHelper.getPassengerArrayList()) {
            if (passengerBean.outgoingPassengerTripInfoBean.typePassengerBean.idBoletoBloqueado.equals(passenger.outgoingPassengerTripInfoBean.typePassengerBean.idBoletoBloqueado)) {
                TicketsFactory.copyAdditionalServices(passengerBean, passenger);
            }
        }
        for (PassengerBean passenger : passengerList) {
            if (passengerBean.outgoingPassengerTripInfoBean.typePassengerBean.idBoletoBloqueado.equals(passenger.outgoingPassengerTripInfoBean.typePassengerBean.idBoletoBloqueado)) {
                passenger.outgoingPassengerTripInfoBean.typePassengerBean.additionalServices.setStatus(passengerBean.outgoingPassengerTripInfoBean.typePassengerBean.additionalServices.isStatus());
            }
        }
    }

    /**
     * Long clicks on ticket rows do nothing here.
     */
    @Override
    public void onLongClick(View view, int position) {

    }

    /* AFFILIATE USER */
    private void askForAffiliateAccount() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragDialogTypeAffiliateAccount dialog = FragDialogTypeAffiliateAccount.newInstance(R.string.frag_dialog_affiliate_account_title);
        dialog.setCancelable(false);
        dialog.setOnAffiliateAccountListerner(this::onAffiliateAccountEntered);
        dialog.show(fragmentTransaction, null);
    }

    /**
     * The entry is compared with the stored account number turned into text, for example 12345
     * becomes "12345". A match starts payment. With three tries, wrong entries show "Tienes 2
     * intentos más.", then "Sólo tienes 1 intento más.", and the third leads to logout. These
     * fixed texts assume TOTAL_ATTEMPTS is 3.
     */
    private void onAffiliateAccountEntered(String password) {
        if (password.equals(App.mPreferences.getNumAccount() + "")) {
            makeAffiliatePayment();
        } else {
            affiliateAccountAttempt--;
            if (affiliateAccountAttempt == 0) {
                showMessage(() -> logoutAffiliatedUser(false), R.string.frag_dialog_affiliate_account_exceed_tries, false);
            } else {
                // INFORM USER
                String message = getResources().getString(R.string.app_message_invalid_affiliate_account);
                if (affiliateAccountAttempt == 1) {
                    message += "\n" + "Sólo tienes 1 intento más.";
                } else {
                    message += "\n" + "Tienes 2 intentos más.";
                }
                showMessage(() -> askForAffiliateAccount(), message, false);
            }
        }
    }

    /**
     * Shows progress and sets the payment id before the request, so the body that
     * AffiliatePaymentFactory builds can use it. The result arrives in affiliatePaymentIView.
     */
    private void makeAffiliatePayment() {
        showProgress();
        SingletonHelper.setIdPayment(6);
        paymentAffiliateInterfacePresenter.requestValidation(AffiliatePaymentFactory.createPaymentBody());
    }

    /**
     * One-button dialog from a string resource. commitAllowingStateLoss lets it appear even after
     * the activity state was saved, where a plain commit would throw IllegalStateException.
     */
    private void showMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog, int message, boolean cancelable) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragDialogDefaultOneButton fragmentDialogQuestion = FragDialogDefaultOneButton.newInstance(message);
        fragmentDialogQuestion.setmIacceptDialog(iAcceptDialog);
        fragmentDialogQuestion.setCancelable(cancelable);
        fragmentTransaction.add(fragmentDialogQuestion, "null");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same dialog as the overload above, taking literal text instead of a resource id.
     */
    private void showMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog, String message, boolean cancelable) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragDialogDefaultOneButton fragmentDialogQuestion = FragDialogDefaultOneButton.newInstance(message);
        fragmentDialogQuestion.setmIacceptDialog(iAcceptDialog);
        fragmentDialogQuestion.setCancelable(cancelable);
        fragmentTransaction.add(fragmentDialogQuestion, "null");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Callbacks for the affiliate payment presenter. Success opens the thank-you screen. Failures
     * reduce the retry counters that responseUnlockSeat checks and show a message.
     */
    private void initAffiliatePaymentIView() {
        affiliatePaymentIView = new PaymentAffiliateInterface.ViewI() {
            @Override
            public void message(int idMessage, boolean doCancelable) {

            }

            @Override
            public void responsePaymentValid(AffiliatePaymentValidationResponseBean apvrb) {
                dismissProgress();
                showThankYou(apvrb);
            }

            // Each error uses up one payment attempt and gives back all account-number tries. Text
            // containing " - " splits into several parts, for example "E1 - timeout" gives 2, and
            // gets the network-failure message. Text containing "poco saldo" in any case gets a
            // balance message picked by role and marks the affiliate payment as rejected. Any
            // other text is shown as is.
            @Override
            public void onError(String errorMessage, String error) {
                dismissProgress();
                paymentAttempts--;
                affiliateAccountAttempt = TOTAL_ATTEMPTS;
                String message = error;
                String[] textCode = error.split(" - ");
                if (textCode.length > 1) {
                    message = getResources().getString(R.string.frag_payment_card_tdc_network_failure);
                } else if (error.toLowerCase().contains("poco saldo")) {
                    message = getResources().getString(
                            App.mPreferences.getRol() == 1 ?
                                    R.string.affiliate_low_balance_message :
                                    R.string.affiliate_insufficient_balance_message);
                    App.mPreferences.setAffiliatedPaymentRejected(true);
                }
                showMessage(() -> {
                }, message, true);
            }

            // Uses up one network retry and shows the tag message in a dialog the user cannot
            // dismiss by tapping outside it.
            @Override
            public void onNetworKFailure(int tag) {
                dismissProgress();
                networkFailures--;
                showMessage(() -> {
                }, tag, false);
            }
        };
    }

    /**
     * Roles other than 1 and 2 get the regular thank-you screen, with the operation number,
     * passenger name, email and calendar data. The name comes from the first outgoing ticket when
     * there is one. Roles 1 and 2 get the affiliate screen with the total amount instead. Both
     * paths store the authorization number.
     */
    private void showThankYou(AffiliatePaymentValidationResponseBean apvrb) {
        Intent i;
        if (App.mPreferences.getRol() != 1 && App.mPreferences.getRol() != 2) {
            i = new Intent(this, ActThankYouPayment.class);
            i.putExtra("NUMBER_OPERATION", apvrb.getNumeroOperacion());
            if (apvrb.getCorridaIda() != null && apvrb.getCorridaIda().getBoletos().size() > 0) {
                i.putExtra("USER_NAME", apvrb.getCorridaIda().getBoletos().get(0).getNombrePasajero());
            }
            i.putExtra("USER_EMAILL", App.mPreferences.getMail());
            App.getSingletonValidation().setNumberAuthorization(apvrb.getNumeroAutorizacion());
            i.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(apvrb.getCorridaIda(), apvrb.getCorridaRegreso()));
            startActivity(i);
        } else {
            i = new Intent(this, ActThankYouPaymentAfiliado.class);
            i.putExtra("NUMBER_OPERATION", apvrb.getNumeroOperacion());
            i.putExtra("TOTAL_AMOUNT", apvrb.getImporteTotal());
            App.getSingletonValidation().setNumberAuthorization(apvrb.getNumeroAutorizacion());
            i.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(apvrb.getCorridaIda(), apvrb.getCorridaRegreso()));
            startActivity(i);
        }
    }


    /**
     * Builds the abandoned-cart notification from stored search and contact data and sends it
     * through salesforceViewModel. The request id joins the stored register id with the current
     * date and time.
     */
    public void getAbandonedCart() {
        Salesforce.NotificationData notificationData = new Salesforce.NotificationData(
                App.mPreferences.getUuid(),
                App.mPreferences.getName(),
                App.mPreferences.getOrigin(),
                App.mPreferences.getDestination(),
                App.mPreferences.getMail(),
                (App.mPreferences.getPhone().equals("") || App.mPreferences.getPhone().equals("0")) ? "5555555555" : App.mPreferences.getPhone(),
                App.mPreferences.getDateOneWay(), salesforceViewModel.getPassengerData(), "0,1,2",
                String.valueOf(App.mPreferences.getOriginTag()),
                String.valueOf(App.mPreferences.getDestiantionTag()), App.mPreferences.getDateRoundTrip(),
                salesforceViewModel.getTravelType(), SingletonHelper.getTypeOrigin(), SingletonHelper.getTypeDestination()
        );

        Salesforce.Request request = new Salesforce.Request(
                "<SALESFORCE_EVENT_DEFINITION_KEY>",
                mPreferences.getSalesforceRegisterId() + DateUtils.INSTANCE.getCurrentDateTime(),
                notificationData
        );

        salesforceViewModel.getSalesforcePush(request, mPreferences.getSalesforceToken());
    }

    /**
     * Called by the ticket adapter's edit button.
     */
    public interface EditCallback {
        void onEditClicked();
    }

    /* PURCHASEOPERATION */
    public class PurchaseOperation extends BroadcastReceiver {
        public final static String FILTER_NAME = "PurchaseOperation";
        private static final int ADDITIONAL_SERVICE_CHANGED = 0;
        private static final int COUPON_GO = 4;
        private static final int COUPON_RETURN = 5;
        private final static String EVENT_TYPE = "EVENT_TYPE";
        private static final String ADDITIONAL_SERVICE = "ADDITIONAL_SERVICE";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            int typeOperation = b.getInt(EVENT_TYPE);
            if (typeOperation == ADDITIONAL_SERVICE_CHANGED) {
                configAdditionalServices(b);
            }
        }

        /**
         * Moves numServices by one in the direction of the new status and stores the count in the
         * bean. configView gets index 1 only when the service turned on and the count is not zero,
         * and 0 otherwise. For example, 4 services with one switched off gives 3 and index 0.
         */
        private void configAdditionalServices(Bundle b) {
            AdditionalServices additionalServices = b.getParcelable(ADDITIONAL_SERVICE);
            if (additionalServices.isStatus()) {
                numServices++;
            } else {
                numServices--;
            }
            purchaseDetailBean.setAdditionalServicesQuantity(numServices);
            if (numServices == 0) {
                configView(0, additionalServices);
            } else if (additionalServices.isStatus()) {
                configView(1, additionalServices);
            } else {
                configView(0, additionalServices);
            }
        }

        /**
         * The factory returns the new grand total and the assistance total as a pair, and both are
         * written into the bean. A positive assistance total shows its row and collapses the app
         * bar without animation. A zero total hides the row. The total label shows the grand total
         * rounded to two decimals.
         */
        private void configView(int index, AdditionalServices additionalServices) {
            Pair<Float, Float> amounts = PurchaseDetailFactory.configView(index, additionalServices, purchaseDetailBean);
            float total = amounts.first;
            float additionalServicesPrice = amounts.second;
            // SET AMOUNT TO BEAN
            purchaseDetailBean.setTotal(total);
            purchaseDetailBean.setAdditionalServicesTotalPrice(additionalServicesPrice);
            // SHOW AMOUNTS ON SCREEN
            if (additionalServicesPrice > 0) {
                int additionalServicesQty = purchaseDetailBean.getAdditionalServicesQuantity();
                String additionalServicesQuantity = additionalServicesQty < 10 ? "0" + additionalServicesQty : "" + additionalServicesQty;
                String additionalServicesInfo = "<b>" + additionalServicesQuantity + "</b> Asistencia(s) total";
                medicalAssistanceLabelTextView.setText(Html.fromHtml(additionalServicesInfo));
                medicalAssistanceLabelTextView.setVisibility(View.VISIBLE);
                medicalAssistanceTotalTextView.setText(UtilsMoney.currencyFormat(additionalServicesPrice));
                medicalAssistanceTotalTextView.setVisibility(View.VISIBLE);
                appBarLayout.setExpanded(false, false);
            } else {
                medicalAssistanceLabelTextView.setVisibility(View.GONE);
                medicalAssistanceTotalTextView.setVisibility(View.GONE);
            }
            float ivaTotal = UtilsString.roundAmountHalfUpExceptDot5(total, 2, RoundingMode.HALF_UP);
            ivaDiclaimerTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(UtilsMoney.currencyFormat(ivaTotal));
        }
    }

    /**
     * Returning true without inflating a menu shows an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The base layout holds the app bar and the stub that initializeView fills with the purchase
     * detail body.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }
}
