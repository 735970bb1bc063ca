/*
 * Shows the purchase summary at step 3 of 4 of the ticket purchase and lets the user add or remove
 * a coupon, switch medical assistance per passenger, and continue to payment or pay straight away
 * as an affiliate. Prices come from PurchaseDetailFactory working on a PurchaseDetailBean that
 * this activity holds and repaints after every change. Passenger and trip state lives in
 * SingletonHelper and SingletonCoupon, so other screens see what this one changes. Coupon and
 * assistance changes go out as local broadcasts tagged with an EVENT_TYPE. A nested receiver
 * updates the assistance count and the total. Affiliated users confirm their account number, and a
 * presenter then validates the payment and leads to a thank-you screen.
 */
package com.alreto.ado.views.activitys.payment;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.liferay.mobile.screens.context.LiferayScreensContext;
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
import com.alreto.ado.ModelBeans.AdditionalServices;
import com.alreto.ado.ModelBeans.BoletoCupon;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.PassengerBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferTicket;
import com.alreto.ado.Presenters.PurchaseDetailPresenter;
import com.alreto.ado.Presenters.payment.PaymentAffiliatePresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActMain;
import com.alreto.ado.views.activitys.ActSplashScreen;
import com.alreto.ado.views.activitys.BaseActivity;
import com.alreto.ado.views.activitys.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activitys.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.ado.views.dialogs.FragDialogAddCoupon;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.ado.views.dialogs.FragDialogTypeAffiliateAccount;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that serves as the view for both the purchase-detail presenter and the
 * affiliate-payment presenter, and as the click listener for its own widgets and for the rows of
 * the ticket adapter.
 */
public class ActPurchaseDetail extends BaseActivity implements PurchaseDetailInterface.View, View.OnClickListener
        , IOnClickListener, IOnLongClickListener {
    /**
     * Bundle key for a coupon; setTicketGo writes the same literal "COUPON" when it broadcasts the
     * applied coupon.
     */
    public final static String COUPON = "COUPON";
    /**
     * Bundle key under which an AdditionalServices parcel travels in the assistance broadcasts,
     * both the ones sent here and the ones PurchaseOperation reads.
     */
    public final static String ADDITIONAL_SERVICE = "ADDITIONAL_SERVICE";
    private TextView tv_timer;
    private ImageView outgoingBrandImageView;
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;
    private TextView returningTripLabelTextView;
    private ImageView returningBrandImageView;
    private TextView returningDateAndTimeTextView;
    private TextView returningOriginTextView;
    private TextView returningDestinationTextView;
    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;
    private TextView outgoingTotalLabelTextView;
    private TextView outgoingTotalTextView;
    private TextView returningTotalLabelTextView;
    private TextView returningTotalTextView;
    private RelativeLayout couponInfoRelativeLayout;
    private TextView removeCouponTextView;
    private TextView couponTotalTextView;
    private TextView subtotalTextView;
    private TextView ivaTotalTextView;
    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;
    private RelativeLayout greenBarRelativeLayout;
    private TextView totalTextView;
    private ImageView chevronIconImageView;
    private TextView currencyLabelTextView;
    private TextView ivaDiclaimerTextView;
    private Button mb_continuar;
    private AppBarLayout appBarLayout;
    /**
     * Mirrors whether the app bar is expanded; the offset listener and the green-bar click both
     * update it so the chevron icon and the next toggle agree with the real bar state.
     */
    private boolean isExpanded = false;
    private RecyclerView ticketsRecyclerView;
    /**
     * Working copy of the passengers, built by TicketsFactory.toClonePassengerList from
     * SingletonHelper's list when the activity is constructed; it feeds the adapter, and
     * setAdditionalService keeps its assistance flags matched with the shared list.
     */
    private ArrayList<PassengerBean> passengerList;
    private AdpTickets adpTickets;
    private PurchaseDetailInterface.Presenter purchaseDetailInterfacePresenter;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver broadcastReceiverOperations;
    private EditCallback editCallback;
    private TextView txt_message;
    private CardView card_add_cupon;
    private ImageView image_view_coupon;
    /**
     * Running count of selected assistance services; initComponents seeds it with one per
     * passenger per leg, and PurchaseOperation adds or removes one per broadcast.
     */
    private int numServices;
    /**
     * Account-number tries left for an affiliate (starts at 3); reaching 0 triggers the logout
     * dialog, and responseUnlockSeat skips its dismiss and navigation block while it is 0.
     */
    private int affiliateAccountAttempt;
    /**
     * Affiliate payment rejections left, decremented in the payment onError; when it hits 0,
     * responseUnlockSeat sends an affiliated user back to the runs screen instead of just
     * finishing.
     */
    private int paymentAttempts;
    /**
     * Network failures left during affiliate payment, decremented in the payment onNetworKFailure
     * and read by responseUnlockSeat in the same way as paymentAttempts.
     */
    private int networkFailures;
    private PurchaseDetailBean purchaseDetailBean;
    private PaymentAffiliateInterface.Presenter paymentAffiliateInterfacePresenter;
    private PaymentAffiliateInterface.ViewI affiliatePaymentIView;
    private ConfigData mConfigData;
    private JsonObject returnUnlockSeat = null;
    /**
     * Set once the round-trip branch of responseUnlockSeat has dismissed progress and navigated,
     * so a later call for a round trip does not navigate a second time.
     */
    private boolean cleanedRoundTrip = false;

    /**
     * Runs before any view exists, so it only copies the passengers out of SingletonHelper and
     * sets the three retry counters to 3; if SingletonHelper's list changes after construction,
     * the copy does not follow.
     */
    public ActPurchaseDetail() {
        passengerList = TicketsFactory.toClonePassengerList(SingletonHelper.getPassengerArrayList());
        editCallback = new EditButtonCallback();
        numServices = 0;
        affiliateAccountAttempt = 3;
        paymentAttempts = 3;
        networkFailures = 3;
        cleanedRoundTrip = false;
    }

    /**
     * The activity uses the shared app-bar layout; its own content is inflated into that layout's
     * ViewStub inside initializeView.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    /**
     * Binds every view, builds the ticket adapter and the affiliate payment callbacks, and reads
     * the timer text from the launching intent; the layout must be inflated from the stub before
     * any findViewById for the detail views returns them.
     */
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 3 de 4");
        setToolbarTitle(R.string.act_purchanse_detail_title);
        // The stub belongs to the app-bar layout; swapping in act_purchase_detail and inflating it
        // here is what makes the detail views found below exist.
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_purchase_detail);
        stub.inflate();
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // The screen opens with the summary collapsed, which matches the initial isExpanded value
        // of false.
        appBarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        // Overriding the drag callback to return true lets the user drag the app bar open or
        // closed at all times, not only when the content scrolls.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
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
        currencyLabelTextView = findViewById(R.id.currencyLabelTextView);
        ivaDiclaimerTextView = findViewById(R.id.ivaDiclaimerTextView);
        mb_continuar = findViewById(R.id.mb_continuar);
        // Affiliated users pay from this screen, so the continue button is relabeled as a pay
        // button; onClick uses the same preference to choose the path.
        if (App.mPreferences.isUserAffiliated()) {
            mb_continuar.setText(R.string.app_button_pay);
        }
        card_add_cupon = findViewById(R.id.card_add_cupon);
        image_view_coupon = findViewById(R.id.image_view_coupon);
        txt_message = findViewById(R.id.txt_message);
        ticketsRecyclerView = findViewById(R.id.ticketsRecyclerView);
        ticketsRecyclerView.setHasFixedSize(true);
        // Despite its variable name, the manager lays out the ticket list vertically.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ActPurchaseDetail.this, LinearLayoutManager.VERTICAL, false);
        ticketsRecyclerView.setLayoutManager(horizontalLayoutManager);
        // Maps each passenger index to the current status of the outgoing assistance service, so
        // the adapter can show each switch in its present state.
        HashMap<Integer, Boolean> mapOutgoing = new HashMap<>();
        int i;
        for (i = 0; i < passengerList.size(); i++) {
            mapOutgoing.put(i, passengerList.get(i).getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().isStatus());
        }
        HashMap<Integer, Boolean> mapReturn = new HashMap<>();
        for (i = 0; i < passengerList.size(); i++) {
            mapReturn.put(i, passengerList.get(i).getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().isStatus());
        }
        // The activity is passed twice, once as the click listener and once as the long-click
        // listener, so row switches and the info icon reach onClick(View, int).
        adpTickets = new AdpTickets(AdpTickets.TicketType.OUTGOING_TICKET, ActPurchaseDetail.this, ActPurchaseDetail.this, mapOutgoing, mapReturn);
        adpTickets.setEditButtonCallback(editCallback);
        ticketsRecyclerView.setAdapter(adpTickets);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_terms_privacy);
        // The terms and privacy block is hidden on this screen; configureTermsAndPrivacy, which
        // would wire it, is not called from here.
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        // Requires a "time" extra in the launching intent; its string form is shown until
        // configTimer attaches the live countdown.
        tv_timer.setText(getIntent().getExtras().get("time").toString());
        // Must run before initPresenter, because PaymentAffiliatePresenter receives
        // affiliatePaymentIView and would otherwise get null.
        initAffiliatePaymentIView();
        mConfigData = App.INSTANCE.getEnvVariables();
    }

    /**
     * Creates both presenters; the affiliate presenter reports through the anonymous view built in
     * initAffiliatePaymentIView rather than through this activity.
     */
    @Override
    protected void initPresenter() {
        purchaseDetailInterfacePresenter = new PurchaseDetailPresenter(this);
        paymentAffiliateInterfacePresenter = new PaymentAffiliatePresenter(affiliatePaymentIView);
    }

    /**
     * Starts the timer, fills the ticket list and the price summary, and decides whether the
     * coupon card is offered.
     */
    @Override
    protected void initComponents() {
        // Without an outgoing run there is nothing to price, so setup stops here and onResume then
        // sends the user to the splash screen.
        if (SingletonHelper.getRunGo() == null) {
            return;
        }

        // Starts the countdown only if no countdown is running yet, so returning from a later step
        // keeps the remaining time.
        initTimer();

        // The adapter is loaded with the working copy of the passengers, not with
        // SingletonHelper's list.
        populatePassengerList();
        // Every passenger starts with assistance counted on each leg. Example: 3 passengers on a
        // round trip give 3 * 2 = 6, and on a one-way trip give 3.
        numServices = SingletonHelper.isIsTravelRound() ? SingletonHelper.getPassengerArrayList().size() * 2 : SingletonHelper.getPassengerArrayList().size();
        // Round trips load both legs into the bean; one-way trips load only the outgoing leg.
        purchaseDetailBean = PurchaseDetailFactory.loadDataDetails(SingletonHelper.isIsTravelRound() ? PurchaseDetailFactory.SelectInformation.BOTH_INFORMATION : PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);
        populateScreenView();
        // Applied after populateScreenView, so it acts on the bean that was just recalculated and
        // painted.
        PurchaseDetailFactory.setConfigDefault(purchaseDetailBean);

        //Validar cupones
        if (!CouponFactory.isFechaCuponValida() || (App.mPreferences.isUserAffiliated() && !mConfigData.getGeneralesBean().isAffiliateCouponActivated())) {
            card_add_cupon.setVisibility(View.GONE);
        } else {
            // The locked ticket ids are sent as a comma-separated list; progress stays visible
            // until responseCouponValidation or onNetworKFailure dismisses it.
            String listaTickets = CouponFactory.toCSV(PurchaseDetailFactory.getIdTicketsList());
            showProgress();
            purchaseDetailInterfacePresenter.requestCouponValidation(1, 5698, listaTickets);
        }
    }

    /**
     * Redirects to the splash screen when the run was lost (for example after process death
     * cleared SingletonHelper); otherwise registers both receivers and reattaches the timer
     * display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears all shared purchase state before restarting, so the splash flow begins from an
        // empty purchase.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent intent = new Intent(this, ActSplashScreen.class);
            // These flags clear the whole task, so the user cannot navigate back into this
            // half-built screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            return;
        }

        // New receiver instances are created on each resume and released in onPause, keeping
        // registration paired with the foreground period.
        broadcastReceiver = new UtilBroadcastReceiver();
        broadcastReceiverOperations = new PurchaseOperation();
        // RECEIVER_NOT_EXPORTED limits both receivers to broadcasts from this app.
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter((UtilBroadcastReceiver.FILTER_NAME)), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, broadcastReceiverOperations, new IntentFilter((PurchaseOperation.FILTER_NAME)), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Run on each resume so the countdown text is bound to this activity's TextView again.
        configTimer();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Receivers are only registered when onResume did not return early
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            // Clearing the field after unregistering keeps a later onPause from unregistering the
            // same receiver twice, which would throw.
            broadcastReceiver = null;
        }
        if (broadcastReceiverOperations != null) {
            unregisterReceiver(broadcastReceiverOperations);
            broadcastReceiverOperations = null;
        }
    }

    /**
     * Attaches tv_timer to the running countdown, or shows the initial timer text when no
     * countdown is running.
     */
    private void configTimer() {
        if (CounterClass.isTimerRunning()) {
            CounterClass.getInstance();
            CounterClass.getTimer(tv_timer, ActPurchaseDetail.this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
    }

    /**
     * Hands the passenger copy to the adapter so it creates one ticket row per passenger.
     */
    private void populatePassengerList() {
        adpTickets.load(passengerList);
    }

    /**
     * Recomputes prices with no coupon, publishes the main amounts, and repaints the summary;
     * removing a coupon reuses it to go back to base prices.
     */
    private void populateScreenView() {
        // Passing null as the coupon makes the factory price the tickets without any discount.
        purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(null, purchaseDetailBean);
        float subTotal = purchaseDetailBean.getOutgoingNoTaxPriceTotal() + purchaseDetailBean.getReturningNoTaxPriceTotal();
        float iva = purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal();
        // Subtotal and tax are summed over both legs before they are stored. Example: 500 + 400
        // without tax and 80 + 64 tax give 900 and 144.
        PurchaseDetailFactory.toSetMainAmounts(purchaseDetailBean.getTotal(), subTotal, iva);
        populateSaleResume(purchaseDetailBean);
    }

    /**
     * Paints trip info, passenger-type lines, leg totals, coupon, subtotal, tax, assistance and
     * grand total from the given bean; it also hides the coupon row, so callers that keep a coupon
     * must show that row again afterwards.
     */
    private void populateSaleResume(PurchaseDetailBean purchaseDetailBean) {
        String outgoingBrandImageUrl = purchaseDetailBean.getOutgoingBrandImageUrl();
        // Picasso loads the brand logo in the background, shows the broken-image placeholder until
        // it arrives, and crops it square.
        Picasso.get().load(outgoingBrandImageUrl)
                .placeholder(R.drawable.ic_outline_broken_image)
                .transform(new UtilsResources.CropSquareTransformation())
                .into(outgoingBrandImageView);
        // Dots are removed from the date text before it is shown, for example "12 ene. 10:30"
        // becomes "12 ene 10:30".
        String outgoingDateAndTime = purchaseDetailBean.getOutgoingDateAndTime().replace(".", "");
        outgoingDateAndTimeTextView.setText(outgoingDateAndTime);

        String outgoingOrigin = "Origen: " + purchaseDetailBean.getOutgoingOrigin();
        outgoingOriginTextView.setText(outgoingOrigin);

        String outgoingDestination = "Destino: " + purchaseDetailBean.getOutgoingDestination();
        outgoingDestinationTextView.setText(outgoingDestination);

        // The return leg is painted only when SingletonHelper holds a return run; otherwise every
        // return-trip view is hidden.
        if (SingletonHelper.getRunReturn() != null) {
            String returningBrandImageUrl = purchaseDetailBean.getReturningBrandImageUrl();
            Picasso.get().load(returningBrandImageUrl)
                    .placeholder(R.drawable.ic_outline_broken_image)
                    .transform(new UtilsResources.CropSquareTransformation())
                    .into(returningBrandImageView);

            String returningDateAndTimeUrl = purchaseDetailBean.getReturningDateAndTime().replace(".", "");
            returningDateAndTimeTextView.setText(returningDateAndTimeUrl);

            String returningOrigin = "Origen: " + purchaseDetailBean.getReturningOrigin();
            returningOriginTextView.setText(returningOrigin);

            String returningDestination = "Destino: " + purchaseDetailBean.getReturningDestination();
            returningDestinationTextView.setText(returningDestination);
        } else {
            //En caso de no existir Vuelta solo se ocultaran los servicios de Vuelta

            returningTripLabelTextView.setVisibility(View.GONE);
            returningBrandImageView.setVisibility(View.GONE);
            returningDateAndTimeTextView.setVisibility(View.GONE);
            returningOriginTextView.setVisibility(View.GONE);
            returningDestinationTextView.setVisibility(View.GONE);
        }
        // Each passenger-type line shows a two-digit count and its total price, and the line is
        // hidden when the count is 0.
        int adultTotalQuantity = purchaseDetailBean.getAdultTotalQuantity();

        if (adultTotalQuantity > 0) {
            // Counts below 10 get a leading zero: 3 becomes "03", 12 stays "12".
            String adultTotalQuantityStr = adultTotalQuantity < 10 ? "0" + adultTotalQuantity :
                    "" + adultTotalQuantity;
            double adultTotalPrice = purchaseDetailBean.getAdultTotalPrice();
            String price;
            // Dividing the price by its integer part tells whether it has cents. Example: 350.5 /
            // 350 > 1 uses the pattern with ".00"; 350.0 / 350 equals 1 and uses the pattern
            // without decimals.
            if (adultTotalPrice / (int) adultTotalPrice > 1) {
                price = String.format("%s", UtilsString.coinFormat(adultTotalPrice, "$#,###,###,###.00"));
            } else {
                price = String.format("%s", UtilsString.coinFormat(adultTotalPrice, "$#,###,###,###"));
            }
            String adultInfo = "<b>" + adultTotalQuantityStr + "</b> Adulto(s) <b>" + price + "</b>";
            adultInfoTextView.setText(Html.fromHtml(adultInfo));
        } else {
            adultInfoTextView.setVisibility(View.GONE);
            // With no adults, the kid line moves to the start and the INAPAM line to the end to
            // fill the space.
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        int kidTotalQuantity = purchaseDetailBean.getKidTotalQuantity();
        if (kidTotalQuantity > 0) {
            String kidTotalQuantityStr = kidTotalQuantity < 10 ? "0" + kidTotalQuantity : "" + kidTotalQuantity;
            double kidTotalPrice = purchaseDetailBean.getKidTotalPrice();
            String price;
            if (kidTotalPrice / (int) kidTotalPrice > 1) {
                price = String.format("%s", UtilsString.coinFormat(kidTotalPrice, "$#,###,###,###.00"));
            } else {
                price = String.format("%s", UtilsString.coinFormat(kidTotalPrice, "$#,###,###,###"));
            }
            String kidInfo = "<b>" + kidTotalQuantityStr + "</b> Niño(s) <b>" + price + "</b>";
            kidInfoTextView.setText(Html.fromHtml(kidInfo));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            // With no kids, the INAPAM line is aligned to the end.
            inapamInfoTextView.setGravity(Gravity.END);
        }

        int inapamTotalQuantity = purchaseDetailBean.getInapamTotalQuantity();
        if (inapamTotalQuantity > 0) {
            String inapamTotalQuantityStr = inapamTotalQuantity < 10 ? "0" + inapamTotalQuantity : "" + inapamTotalQuantity;
            double inapamTotalPrice = purchaseDetailBean.getInapamTotalPrice();
            String price;
            if (inapamTotalPrice / (int) inapamTotalPrice > 1) {
                price = String.format("%s", UtilsString.coinFormat(inapamTotalPrice, "$#,###,###,###.00"));
            } else {
                price = String.format("%s", UtilsString.coinFormat(inapamTotalPrice, "$#,###,###,###"));
            }
            String seniorInfo = "<b>" + inapamTotalQuantityStr + "</b> INAPAM(s) <b>" + price + "</b>";
            inapamInfoTextView.setText(Html.fromHtml(seniorInfo));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        // Leg totals are shown before tax and always use two decimals, unlike the passenger-type
        // lines.
        String outgoingNoTaxPriceTotal = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getOutgoingNoTaxPriceTotal(), "$#,###,###,###.00"));
        outgoingTotalTextView.setText(outgoingNoTaxPriceTotal);

        // The return total is hidden for one-way trips, but its text is still set below from the
        // bean.
        if (!SingletonHelper.isIsTravelRound()) {
            returningTotalLabelTextView.setVisibility(View.GONE);
            returningTotalTextView.setVisibility(View.GONE);
        }

        String returningNoTaxPriceTotal = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getReturningNoTaxPriceTotal(), "$#,###,###,###.00"));
        returningTotalTextView.setText(returningNoTaxPriceTotal);

        // The coupon row starts hidden on every repaint; ApplyOrRemoveButtonListener.applyCoupon
        // shows it again after its own repaint.
        couponInfoRelativeLayout.setVisibility(View.GONE);
        // The discount is shown as a negative amount by putting the negative_price string in front
        // of the formatted coupon total.
        String couponTotal = String.format("%s%s", getString(R.string.negative_price), UtilsString.coinFormat(purchaseDetailBean.getCouponTotal(),"$#,###,###,###.00" ));
        couponTotalTextView.setText(couponTotal);

        String subTotal = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getSubtotal(), "$#,###,###,###.00"));
        subtotalTextView.setText(subTotal);

        String iva = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal(), "$#,###,###,###.00"));
        // When the formatted tax comes back as "$.00" for a zero amount, "$0.00" is shown instead.
        ivaTotalTextView.setText(iva.equals("$.00") ? "$0.00" : iva);

        // The assistance line shows only when its total price is positive; the quantity comes from
        // the bean, which PurchaseOperation updates.
        if (purchaseDetailBean.getAdditionalServicesTotalPrice() > 0) {
            int additionalServicesQuantity = purchaseDetailBean.getAdditionalServicesQuantity();
            String additionalServicesQuantityStr = additionalServicesQuantity < 10 ? "0" + additionalServicesQuantity : "" + additionalServicesQuantity;
            String assistance = "<b>" + additionalServicesQuantityStr + "</b> Asistencia(s) total";
            medicalAssistanceLabelTextView.setText(Html.fromHtml(assistance));

            String additionalServicesTotalPrice = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getAdditionalServicesTotalPrice(), "$#,###,###,###.00"));
            medicalAssistanceTotalTextView.setText(Html.fromHtml(additionalServicesTotalPrice));

        } else {
            medicalAssistanceLabelTextView.setVisibility(View.GONE);
            medicalAssistanceTotalTextView.setVisibility(View.GONE);
        }
        // The total is rounded to two decimals with the project's half-up helper before the same
        // cents test used for the passenger lines decides the format.
        float valueToRound = UtilsString.roundAmountHalfUpExceptDot5(purchaseDetailBean.getTotal(), 2, RoundingMode.HALF_UP);
        String total;
        if (valueToRound / (int) valueToRound > 1) {
            total = "Total: " + String.format("%s", UtilsString.coinFormat(valueToRound, "$#,###,###,###.00"));
        } else {
            total = "Total: " + String.format("%s", UtilsString.coinFormat(valueToRound, "$#,###,###,###"));
        }

        // The currency label and tax disclaimer are forced visible each time the total is painted.
        currencyLabelTextView.setVisibility(View.VISIBLE);
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(total);
    }

    /**
     * Registers the clickable views and keeps isExpanded and the chevron icon in step with the app
     * bar, whether it changes by drag or by code.
     */
    @Override
    protected void setOnClickListener() {
        greenBarRelativeLayout.setOnClickListener(this);
        mb_continuar.setOnClickListener(this);
        removeCouponTextView.setOnClickListener(this);
        card_add_cupon.setOnClickListener(this);
        // Only fully expanded and fully collapsed states update the flag; intermediate states
        // leave it as it was.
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
    }

    /**
     * Routes clicks: the green bar toggles the summary, the coupon card or remove link adds or
     * removes a coupon, and the continue button takes the affiliate or the regular path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.greenBarRelativeLayout:
                // The icon is set right away instead of waiting for the offset listener, so it
                // changes as soon as the user taps.
                if (isExpanded) {
                    appBarLayout.setExpanded(false);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                } else {
                    appBarLayout.setExpanded(true);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                }
                // Flipped here as well; if the offset listener already set the flag, this can
                // leave it inverted until the next full expand or collapse.
                isExpanded = !isExpanded;
                break;
            case R.id.removeCouponTextView:
            case R.id.card_add_cupon:
                // Both the card and the remove link share one handler; SingletonCoupon's add flag
                // decides whether the click removes the applied coupon or opens the dialog to add
                // one.
                if (SingletonCoupon.getInstance().isAddCoupon()) {
                    //Quitar cupon.
                    setTicketGo(null, 4);

                    setTicketGo(null, 5);
                    couponInfoRelativeLayout.setVisibility(View.GONE);
                    image_view_coupon.setImageResource(R.drawable.grey);


                    //Actualizar etiqueta cupon
                    SingletonCoupon.getInstance().setAddCoupon(false);
                    SingletonCoupon.getInstance().setCodeCoupon("");
                    // The coupon is also stripped from the runs, so populateScreenView prices the
                    // tickets with no discount.
                    PurchaseDetailFactory.removeCouponFromRuns();
                    txt_message.setText(R.string.frag_purchase_detail_add_coupon);
                    populateScreenView();
                } else {
                    // No coupon is applied yet, so the dialog asks for one.
                    openCouponDialog();
                }
                break;
            case R.id.mb_continuar:
                // Affiliated users confirm their account number first and then pay here; all
                // others go to the payment-method screen.
                if (App.mPreferences.isUserAffiliated()) {
                    askForAffiliateAccount();
                } else {
                    continueToNextStep();
                }
                break;
        }
    }

    /**
     * Returns to the main activity asking it to show the runs list, after clearing the shared
     * purchase state.
     */
    public void goToRunsScreen() {
        Intent intent = new Intent(ActPurchaseDetail.this, ActMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_RUNS_SCREEN", true);
        // The round-trip flag is read before cleanAll and set again afterwards, so the runs screen
        // keeps the trip type the user had chosen.
        boolean isRoundTrip = SingletonHelper.isIsTravelRound();
        SingletonHelper.cleanAll();
        SingletonHelper.setIsTravelRound(isRoundTrip);
        startActivity(intent);
    }

    /**
     * Presenter callback after a seat unlock: clears the tickets of the leg concerned and the
     * advance-purchase control, unlocks seats, and, unless account tries are used up, dismisses
     * progress and leaves the screen.
     */
    @Override
    public void responseUnlockSeat(boolean result) {
        if (SingletonHelper.isIsTravelRound()) {
            // For a round trip, the return tickets are cleared; the one-way branch clears the
            // outgoing tickets instead.
            SingletonHelper.cleanTicketsReturnArrayList();
            SingletonHelper.cleanControlBoletosCompraAnticipada();

            if (returnUnlockSeat != null) {
                PurchaseDetailFactory.cleanAllLockedSeats();
            } else {
                PurchaseDetailFactory.toUnlockSeat();
            }
            // The cleanedRoundTrip flag makes this block run once; with account tries at 0 the
            // screen stays open while the logout dialog handles the exit.
            if (affiliateAccountAttempt != 0 && !cleanedRoundTrip) {
                cleanedRoundTrip = true;
                dismissProgress();
                if (App.mPreferences.isUserAffiliated()) {
                    // An affiliate out of payment attempts or network retries goes back to the
                    // runs screen with a cleared purchase; otherwise only this screen closes.
                    if (paymentAttempts == 0 || networkFailures == 0)
                        goToRunsScreen();
                    else
                        finish();
                } else {
                    finish();
                }
            }
        } else {
            SingletonHelper.cleanTicketsGoArrayList();
            SingletonHelper.cleanControlBoletosCompraAnticipada();
            PurchaseDetailFactory.toUnlockSeat();
            if (affiliateAccountAttempt != 0) {
                dismissProgress();
                if (App.mPreferences.isUserAffiliated()) {
                    if (paymentAttempts == 0 || networkFailures == 0)
                        goToRunsScreen();
                    else
                        finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Response for @PurchaseDetailInterface.Presenter for validate coupon
     *
     * @param idBoletosList @ArrayList<BoletoParaCuponBean> list of tickets for validate coupon.
     */
    @Override
    public void responseCouponValidation(ArrayList<BoletoParaCuponBean> idBoletosList) {
        dismissProgress();
        // An empty list means no ticket qualifies, so the coupon status is set to false and the
        // card keeps its current visibility; otherwise the returned tickets are stored as blocked
        // and the card is shown.
        if (!idBoletosList.isEmpty()) {
            PurchaseDetailFactory.setTicketsBlocked(idBoletosList);
            card_add_cupon.setVisibility(View.VISIBLE);
        } else {
            SingletonHelper.setEstatusCupon(false);
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button, so assistance flags are reset before
     * leaving.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Before leaving, every assistance service on both legs of every shared passenger is set back
     * to selected, so the earlier step sees them switched on again.
     */
    @Override
    public void onBackPressed() {
        for (PassengerBean passengerBean : SingletonHelper.getPassengerArrayList()) {
            if (passengerBean.getOutgoingPassengerTripInfoBean() !=null) {
                if (passengerBean.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices() != null)
                    passengerBean.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().setStatus(true);
            }

            if (passengerBean.getReturningPassengerTripInfoBean() !=null) {
                if (passengerBean.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices() != null)
                    passengerBean.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().setStatus(true);
            }
        }
        finish();
    }

    /**
     * Presenter errors are only shown as an error toast; progress is not dismissed here.
     */
    @Override
    public void onError(String errorCode, String message) {
        ToastFactory.create(ECustomTypeToast.ERROR, ActPurchaseDetail.this, message);
    }

    /**
     * Shows the network error resource as a toast and removes the progress indicator that the
     * coupon request showed.
     */
    @Override
    public void onNetworKFailure(int message) {
        ToastFactory.create(ECustomTypeToast.ERROR, ActPurchaseDetail.this, message);
        dismissProgress();
    }

    /**
     * Called by the ticket adapter when a row's edit button is pressed.
     */
    public interface EditCallback {
        void onEditClicked();
    }

    /**
     * Editing a ticket means going back to the earlier step, so it reuses onBackPressed with its
     * assistance reset.
     */
    private class EditButtonCallback implements EditCallback {
        @Override
        public void onEditClicked() {
            onBackPressed();
        }
    }

    /**
     * Opens the coupon dialog without a back stack tag; a result is reported through
     * ApplyOrRemoveButtonListener.
     */
    private void openCouponDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int messageId = R.string.frag_dialog_add_coupon_title;
        FragDialogAddCoupon couponDialog = FragDialogAddCoupon.newInstance(messageId);
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user has to
        // close it through its own buttons.
        couponDialog.setCancelable(false);
        couponDialog.setmIApplyOrRemoveCoupon(new ApplyOrRemoveButtonListener());
        couponDialog.show(ft, null);
    }

    /**
     * Receives the coupon chosen in the dialog and applies it to prices, broadcasts and labels.
     */
    private class ApplyOrRemoveButtonListener implements FragDialogAddCoupon.IApplyOrRemoveCoupon {
        @Override
        public void applyCoupon(CuponBoletos cuponBoletos) {
            //Aplicar cupon.
            if (cuponBoletos != null) {
                // The summary is collapsed before repainting so the new total is visible in the
                // green bar.
                appBarLayout.setExpanded(false);
                //Aplicar los precios.
                recalculatePrices(cuponBoletos);
                //Enviar por broadcast el cupon seleccionado.
                setTicketGo(cuponBoletos, 4);
                //Enviar por broadcast el cupon seleccionado.
                setTicketGo(cuponBoletos, 5);
                // Shown only after recalculatePrices, because its repaint through
                // populateSaleResume hides this row.
                couponInfoRelativeLayout.setVisibility(View.VISIBLE);
                txt_message.setText(R.string.frag_purchase_detail_delete_coupon);

                //Cambiar etiqueta de cupon.
                image_view_coupon.setImageResource(R.drawable.ic_delete_gray3x);
                // Marking the coupon as added is what makes the next card click remove it instead
                // of opening the dialog.
                SingletonCoupon.getInstance().setAddCoupon(true);
                SingletonHelper.setEstatusCupon(true);
            }
        }

        @Override
        public void removeCoupon(CuponBoletos cuponBoletos) {

        }
    }

    /**
     * Sends analytics for the current purchase and opens the payment-method screen with the timer
     * text and the priced bean.
     */
    private void continueToNextStep() {

        PurchaseDetailFactory.sendAnalytics(FirebaseAnalytics.getInstance(this), purchaseDetailBean);
        Intent intent = new Intent(this, ActPaymentMethods.class);
        // The timer text is passed on so the next screen can keep showing the remaining time.
        intent.putExtra("TIME_TIMER", tv_timer.getText());
        intent.putExtra("PURCHASE_DETAIL", purchaseDetailBean);
        startActivity(intent);
    }

    /**
     * Broadcasts an event of the given type to UtilBroadcastReceiver listeners; applying a coupon
     * sends it under types 4 and 5, and removing one sends both types with no coupon.
     */
    private void setTicketGo(CuponBoletos cuponBoletos, int eventType) {
        Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
        Bundle bundle = new Bundle();
        bundle.putInt("EVENT_TYPE", eventType);
        // With a null coupon the bundle carries only EVENT_TYPE, which is how removal is sent.
        if (cuponBoletos != null) {
            bundle.putParcelable("COUPON", cuponBoletos);
        }
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * Starts a fresh countdown only when none is running, and lets the counter use this activity
     * for affiliated users.
     */
    private void initTimer() {
        if (!CounterClass.isTimerRunning()) {
            // The stored counter is reset to 0 before a new countdown starts, so a fresh purchase
            // does not inherit elapsed time.
            App.mPreferences.setCounterTimer(0);
            CounterClass.initInstance().start();
            CounterClass.getTimer(tv_timer, ActPurchaseDetail.this);
        }
        // Only affiliated users register this activity with CounterClass.
        if (App.mPreferences.isUserAffiliated()) {
            CounterClass.setActivityToUse(this);
        }
    }


    /**
     * Recalculates the prices with the coupon discount and repaints the sale summary.
     *
     * @param cuponBoletos coupon with the discounted tickets
     */
    private void recalculatePrices(CuponBoletos cuponBoletos) {
        // A coupon with no tickets leaves prices and summary untouched, although applyCoupon still
        // broadcasts it and shows the coupon row.
        if (cuponBoletos.getBoletos().isEmpty()) {
            return;
        }
        purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(cuponBoletos, purchaseDetailBean);
        float couponTotal = 0.0f;
        // The discount is the sum of each ticket's getImpCodigoUnico. Example: two tickets with 50
        // and 25 give a coupon total of 75.
        for (int i = 0; i < cuponBoletos.getBoletos().size(); i++) {
            couponTotal += ((BoletoCupon) cuponBoletos.getBoletos().get(i)).getImpCodigoUnico();
        }
        purchaseDetailBean.setCouponTotal(couponTotal);
        populateSaleResume(purchaseDetailBean);
        // Main amounts are published after the repaint, using the discounted total and the untaxed
        // and tax sums of both legs.
        PurchaseDetailFactory.toSetMainAmounts(purchaseDetailBean.getTotal(),purchaseDetailBean.getOutgoingNoTaxPriceTotal() + purchaseDetailBean.getReturningNoTaxPriceTotal(), purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal());
    }

    /**
     * Handles clicks from ticket rows: the info icon opens the medical assistance page, and each
     * switch syncs that passenger's assistance and broadcasts the new state.
     */
    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.infoImageView:
                // The assistance URL comes from the environment config and is made HTTPS by
                // concatHTTPS before it is shown.
                showFragmentNoTitle(UtilsString.concatHTTPS(App.INSTANCE.getEnvVariables().getEndPointsBean().getASISTENCIAMEDICAURL()));
                break;
            case R.id.totalAssistanceSwitchDeparture:
                // The adapter's click position is one ahead of getItem's index, so 1 is subtracted
                // to reach the passenger.
                PassengerBean passengerBeanSelected = adpTickets.getItem(position - 1);
                setAdditionalService(passengerBeanSelected);

                Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                Bundle bundle = new Bundle();
                bundle.putInt("EVENT_TYPE", 0);
                bundle.putParcelable(ADDITIONAL_SERVICE, passengerBeanSelected.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices());
                intent.putExtras(bundle);
                // Sent through the Liferay Screens application context rather than this activity's
                // own sendBroadcast.
                LiferayScreensContext.getContext().sendBroadcast(intent);
                break;
            case R.id.totalAssistanceSwitchReturn:

                // Same offset of one applies to the return switch.
                PassengerBean passengerBeanReturnSelected = adpTickets.getItem(position - 1);
                setAdditionalService(passengerBeanReturnSelected);
                Intent intent1 = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("EVENT_TYPE", 0);
                bundle1.putParcelable(ADDITIONAL_SERVICE, passengerBeanReturnSelected.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices());
                intent1.putExtras(bundle1);
                LiferayScreensContext.getContext().sendBroadcast(intent1);
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Copies the selected passenger's outgoing assistance status onto the passenger with the same
     * outgoing locked-ticket id, in SingletonHelper's list and in this activity's copy, so both
     * stay consistent.
     */
    private void setAdditionalService(PassengerBean passengerBeanSelected) {
        for (PassengerBean passengerBeanReal : SingletonHelper.getPassengerArrayList()) {
            if (passengerBeanSelected.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado().equals(passengerBeanReal.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado())) {
                passengerBeanReal.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().setStatus(passengerBeanSelected.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().isStatus());
            }
        }
        // The copy made at construction is a separate list, so it must be updated as well as the
        // shared one.
        for (PassengerBean passengerBeanReal : passengerList) {
            if (passengerBeanSelected.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado().equals(passengerBeanReal.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getIdBoletoBloqueado())) {
                passengerBeanReal.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().setStatus(passengerBeanSelected.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().isStatus());
            }
        }
    }


    /**
     * Receiver registered in onResume for broadcasts filtered by FILTER_NAME; its only handled
     * event, type 0, updates the assistance count and repaints the assistance and total lines.
     */
    public class PurchaseOperation extends BroadcastReceiver {
        private static final String ADDITIONAL_SERVICE = "ADDITIONAL_SERVICE";

        /**
         * Action name that onResume registers this receiver for; senders have to use the same
         * string.
         */
        public static final String FILTER_NAME = "PurchaseOperation";

        public PurchaseOperation() {
        }

        /**
         * Adjusts numServices by one for each broadcast service and recomputes prices. Example:
         * starting at 6, an off switch gives 5 and configView(0), and an on switch back gives 6
         * and configView(1).
         */
        private void configAdditionalServices(Bundle bundle) {
            AdditionalServices additionalServices = bundle.getParcelable(ADDITIONAL_SERVICE);

            if (additionalServices.isStatus()) {
                numServices++;
            } else {
                numServices--;
            }
            purchaseDetailBean.setAdditionalServicesQuantity(numServices);
            // A count of 0 always takes operation 0, whatever status the service carries;
            // otherwise the status picks 1 for on and 0 for off.
            if (numServices == 0) {
                configView(0, additionalServices);
            } else {
                if (additionalServices.isStatus()) {
                    configView(1, additionalServices);
                } else {
                    configView(0, additionalServices);
                }
            }
        }


        /**
         * Reads EVENT_TYPE from the extras; event types other than 0 are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // getInt returns 0 when EVENT_TYPE is missing, so a bundle without the key is treated
            // as an assistance event.
            int eventType = bundle.getInt("EVENT_TYPE");
            switch (eventType) {
                case 0:
                    configAdditionalServices(bundle);
                    break;
            }
        }


        /**
         * Asks the factory for the new total and assistance price for the given operation, stores
         * both on the bean, and repaints the assistance and total lines in the same format as
         * populateSaleResume.
         */
        private void configView(int operation, AdditionalServices additionalServices) {
            // The pair holds the grand total first and the assistance total second.
            Pair<Float, Float> floatFloatPair = PurchaseDetailFactory.configView(operation, additionalServices, purchaseDetailBean);
            float total = floatFloatPair.first;
            float additionalServicesTotalPrice = floatFloatPair.second;

            purchaseDetailBean.setTotal(total);
            purchaseDetailBean.setAdditionalServicesTotalPrice(additionalServicesTotalPrice);

            if (additionalServicesTotalPrice > 0f) {
                int additionalServicesQuantity = purchaseDetailBean.getAdditionalServicesQuantity();
                String additionalServicesQuantityStr = additionalServicesQuantity < 10 ? "0" + additionalServicesQuantity : "" + additionalServicesQuantity;
                String assistance = "<b>" + additionalServicesQuantityStr + "</b> Asistencia(s) total";
                medicalAssistanceLabelTextView.setText(Html.fromHtml(assistance));
                medicalAssistanceLabelTextView.setVisibility(View.VISIBLE);

                String additionalServicesTotalPriceStr = String.format("%s", UtilsString.coinFormat(additionalServicesTotalPrice, "$#,###,###,###.00"));
                medicalAssistanceTotalTextView.setText(additionalServicesTotalPriceStr);
                medicalAssistanceTotalTextView.setVisibility(View.VISIBLE);

                // Collapses the summary without animation so the updated total is visible right
                // after a switch changes.
                appBarLayout.setExpanded(false, false);

            } else {
                medicalAssistanceLabelTextView.setVisibility(View.GONE);
                medicalAssistanceTotalTextView.setVisibility(View.GONE);
            }
            // Rounded and formatted exactly like the total in populateSaleResume, so both paths
            // show the same text for the same amount.
            float valueToRound = UtilsString.roundAmountHalfUpExceptDot5(total, 2, RoundingMode.HALF_UP);
            String totalStr;
            if (valueToRound / (int) valueToRound > 1) {
                totalStr = "Total: " + String.format("%s", UtilsString.coinFormat(valueToRound, "$#,###,###,###.00"));
            } else {
                totalStr = "Total: " + String.format("%s", UtilsString.coinFormat(valueToRound, "$#,###,###,###"));
            }
            currencyLabelTextView.setVisibility(View.VISIBLE);
            ivaDiclaimerTextView.setVisibility(View.VISIBLE);
            totalTextView.setText(totalStr);
        }
    }

    /**
     * Builds the view object the affiliate payment presenter reports to; success opens the
     * thank-you screen, and errors update the retry counters and show a dialog.
     */
    private void initAffiliatePaymentIView() {
        affiliatePaymentIView = new PaymentAffiliateInterface.ViewI() {

            @Override
            public void responsePaymentValid(AffiliatePaymentValidationResponseBean affiliatePaymentValidationResponseBean) {

                dismissProgress();


                showThankYou(affiliatePaymentValidationResponseBean);
            }

            @Override
            public void message(int message, boolean cancelable) {

            }

            // Each rejection uses up one payment attempt and resets the account tries to 3, so the
            // user can enter the account number again.
            @Override
            public void onError(String errorCode, String message) {
                dismissProgress();


                // paymentAttempts reaching 0 is what makes responseUnlockSeat send an affiliated
                // user back to the runs screen.
                paymentAttempts--;
                affiliateAccountAttempt = 3;

                // Messages containing " - " are replaced by the card network failure text.
                // Example: "500 - timeout" splits into two parts.
                if (message.split(" - ").length > 1) {
                    message = ActPurchaseDetail.this.getResources().getString(R.string.frag_payment_card_tdc_network_failure);
                } else if (message.toLowerCase().contains("poco saldo")) {
                    // A low-balance rejection shows the role 1 wording or the general
                    // insufficient-balance wording, and marks the affiliate payment as rejected in
                    // preferences.
                    if (App.mPreferences.getRol() == 1)
                        message = ActPurchaseDetail.this.getResources().getString(R.string.affiliate_low_balance_message);
                    else
                        message = ActPurchaseDetail.this.getResources().getString(R.string.affiliate_insufficient_balance_message);
                    App.mPreferences.setAffiliatedPaymentRejected(true);
                }
                // The rejection dialog is cancelable and does nothing when accepted.
                showMessage(() -> {
                }, message, true);
            }

            // Each network failure uses up one retry and shows the failure message in a
            // non-cancelable dialog.
            @Override
            public void onNetworKFailure(int message) {
                dismissProgress();

                // networkFailures reaching 0 is also read by responseUnlockSeat to send an
                // affiliated user back to the runs screen.
                networkFailures--;
                if (networkFailures == 0) {
                    showMessage(() -> {
                    }, message, false);
                } else {
                    showMessage(() -> {
                    }, message, false);
                }
            }
        };
    }

    /**
     * Wires the terms and privacy view to its callbacks and disables the continue button with its
     * faded tint until the box is checked.
     */
    private void configureTermsAndPrivacy() {
        TermsConditionsNoticePrivacy termsPrivacy = findViewById(R.id.layout_terms_privacy);
        termsPrivacy.setITermsPrivacy(mITermsPrivacy);
        termsPrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));
        mb_continuar.setEnabled(false);
    }

    /**
     * Opens the terms or privacy page taken from the loaded environment config, so mConfigData
     * must already be set when a link is tapped.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = (typeTermsPrivacy) -> {
        switch (typeTermsPrivacy) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(mConfigData.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(mConfigData.getEndPointsBean().getAVISOPRIVACIDADURL());
                break;
        }
    };

    /**
     * Enables the continue button and gives it the full red tint only while terms are accepted;
     * unchecking returns it to disabled and faded.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = (status) -> {
        int btnBackgroundColor = status ? R.color.dullRed : R.color.dullRedOpacity;
        mb_continuar.setEnabled(status);
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, btnBackgroundColor));
    };

    /**
     * Opens the non-cancelable account-number dialog; the entered value goes to
     * onAffiliateAccountEntered.
     */
    private void askForAffiliateAccount() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int messageId = R.string.frag_dialog_affiliate_account_title;
        FragDialogTypeAffiliateAccount dialog = FragDialogTypeAffiliateAccount.newInstance(messageId);
        dialog.setCancelable(false);
        // The listener is a method reference, so each new dialog reports to the same handler.
        dialog.setOnAffiliateAccountListerner(this::onAffiliateAccountEntered);
        dialog.show(ft, null);
    }

    /**
     * Pays when the entry matches the stored account number; otherwise uses up one try and either
     * offers another entry or forces a logout.
     */
    private void onAffiliateAccountEntered(String value) {
        // The stored number is compared as a string, so the entry must match its plain decimal
        // form exactly.
        if (value.equals("" + App.mPreferences.getNumAccount())) {
            makeAffiliatePayment();
        } else {

            // Example: starting from 3, wrong entries leave 2 and then 1 with a retry dialog each
            // time, and the third leaves 0 and shows the limit dialog whose accept logs the user
            // out.
            affiliateAccountAttempt--;
            if (affiliateAccountAttempt == 0) {
                showMessage(
                        () -> logoutAffiliatedUser(false),
                        R.string.frag_dialog_affiliate_account_exceed_tries,
                        false);
            } else {
                String msgInvalidAffiliateAccount = getResources().getString(R.string.app_message_invalid_affiliate_account);
                String concatMsg;
                // The retry text depends on what is left: 1 gives the "only 1 more try" sentence
                // and 2 gives the "2 more tries" sentence.
                if (affiliateAccountAttempt == 1)
                    concatMsg = msgInvalidAffiliateAccount + "\nSólo tienes 1 intento más.";
                else
                    concatMsg = msgInvalidAffiliateAccount + "\nTienes 2 intentos más.";
                // Accepting the dialog reopens the account dialog, so entry continues until a
                // match or until the tries run out.
                showMessage(this::askForAffiliateAccount, concatMsg, false);
            }
        }
    }

    /**
     * Shows progress, sets the payment id in SingletonHelper, and sends the request body built by
     * AffiliatePaymentFactory; the reply arrives through affiliatePaymentIView.
     */
    private void makeAffiliatePayment() {
        showProgress();
        SingletonHelper.setIdPayment(6);
        paymentAffiliateInterfacePresenter.requestValidation(AffiliatePaymentFactory.createPaymentBody());
    }

    /**
     * Shows a one-button dialog for a string resource; the callback runs when the user accepts.
     */
    private void showMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog, int message, boolean cancelable) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FragDialogDefaultOneButton dialog = FragDialogDefaultOneButton.newInstance(message);
        dialog.setmIacceptDialog(iAcceptDialog);
        dialog.setCancelable(cancelable);
        ft.add(dialog, "null");
        // commitAllowingStateLoss lets the dialog be added from presenter callbacks even after the
        // activity state was saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * Same dialog as the resource overload, for text built at run time.
     */
    private void showMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog, String message, boolean cancelable) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FragDialogDefaultOneButton dialog = FragDialogDefaultOneButton.newInstance(message);
        dialog.setmIacceptDialog(iAcceptDialog);
        dialog.setCancelable(cancelable);
        ft.add(dialog, "null");
        ft.commitAllowingStateLoss();
    }

    /**
     * Starts the thank-you screen for the user's role, passing the operation number and the travel
     * calendar and storing the authorization number.
     */
    private void showThankYou(AffiliatePaymentValidationResponseBean response) {
        Intent intent;
        // Roles other than 1 and 2 get the regular screen with the first outgoing passenger's name
        // and the user's email; roles 1 and 2 get the affiliate screen with the total amount.
        if (App.mPreferences.getRol() != 1 && App.mPreferences.getRol() != 2) {
            intent = new Intent(ActPurchaseDetail.this, ActThankYouPayment.class);
            intent.putExtra("NUMBER_OPERATION", response.getNumeroOperacion());
            // The passenger name is read only when an outgoing run with at least one ticket came
            // back.
            if (response.getCorridaIda() != null && response.getCorridaIda().getBoletos().size() > 0) {
                String userName = ((PaymentTransferTicket) response.getCorridaIda().getBoletos().get(0)).getNombrePasajero();
                intent.putExtra("USER_NAME", userName);
            }
            intent.putExtra("USER_EMAILL", App.mPreferences.getMail());
            App.getSingletonValidation().setNumberAuthorization(response.getNumeroAutorizacion());
            intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(response.getCorridaIda(), response.getCorridaRegreso()));
        } else {
            // The affiliate screen receives the total amount instead of a passenger name or email.
            intent = new Intent(ActPurchaseDetail.this, ActThankYouPaymentAfiliado.class);
            intent.putExtra("NUMBER_OPERATION", response.getNumeroOperacion());
            intent.putExtra("TOTAL_AMOUNT", response.getImporteTotal());
            App.getSingletonValidation().setNumberAuthorization(response.getNumeroAutorizacion());
            intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(response.getCorridaIda(), response.getCorridaRegreso()));
        }
        startActivity(intent);
    }

    /**
     * Returns true without inflating a menu, so this activity adds no items to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
