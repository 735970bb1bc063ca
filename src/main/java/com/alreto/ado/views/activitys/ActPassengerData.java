/*
 * Collects passenger details for the current leg of a bus-ticket purchase, shows a collapsible
 * summary of the sale, and hands off to the purchase-detail screen. Shared state lives in
 * SingletonHelper: the status travel flag picks the leg (0 outbound, 1 return), and the ticket
 * lists, runs and unlock payloads are also read from there. The Continue button makes
 * AdpPassengers validate every row. Each result comes back through
 * PassengerFieldsValidatorCallback, which calls mbContinuar only once passengers, email and terms
 * have all passed. Going back opens a confirm dialog; accepting it asks the presenter to release
 * the blocked seats, and responseUnlockSeat clears the leg's state and closes the screen.
 */
package com.alreto.ado.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alreto.ado.Adapters.AdpPromotions;
import com.alreto.ado.Adapters.adppassengers.AdpPassengers;
import com.alreto.ado.Adapters.adppassengers.PassengerViewHolder;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.SeatSelectionFactory;
import com.alreto.ado.HelperClasses.AppBarStateChangeListener;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.AffiliateBalance;
import com.alreto.ado.Interfaces.DatosPasajeroInterface;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.PassengerBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.SeatsSelection.Tickets;
import com.alreto.ado.ModelBeans.passengers.MyPassengersBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.ModelBeans.runs.RunBean;
import com.alreto.ado.Presenters.AffiliateBalancePresenter;
import com.alreto.ado.Presenters.DatosPasajeroPresenter;
import com.alreto.ado.Presenters.PurchaseDetailPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.Logger;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.payment.ActPurchaseDetail;
import com.alreto.ado.views.dialogs.FragDialogDefault;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click target for the promotion cards (IOnClickListener) and for the green bar and
 * Continue button (View.OnClickListener); the two onClick overloads are told apart by their
 * signatures.
 */
public class ActPassengerData extends BaseActivity implements IOnClickListener, IOnLongClickListener, View.OnClickListener {

    private FirebaseAnalytics firebaseAnalytics;

    private AppBarLayout appBarLayout;
    private ImageView chevronIconImageView;
    private TextView currencyLabelTextView, ivaDiclaimerTextView, totalTextView;
    private RelativeLayout greenBarRelativeLayout;
    /**
     * Run extras for the current leg, copied from the runs map in mbContinuar; the "time" extra is
     * added to it before it is passed to ActPurchaseDetail.
     */
    private Bundle bundle = null;
    /**
     * Mirrors the app bar state so the green bar can toggle it; both the offset listener and
     * onClick write it.
     */
    private boolean isExpanded = false;
    /**
     * Reused scratch list: it holds the single promotion entry built in the card click, and in
     * requestUnlockSeats it holds the blocked-ticket ids sent for unlocking.
     */
    private final List<Map<String, Object>> arrayListBoletos = new ArrayList<>();

    private RecyclerView passengerListRecyclerView;
    /**
     * The same list instance that SingletonHelper holds, so edits made to its beans here are seen
     * by the adapter and by sendAnalytics.
     */
    private ArrayList<PassengerBean> passengerList;

    private AdpPassengers adpPassengers;
    private Button mb_continuar;

    private PurchaseDetailBean purchaseDetailBean;

    private DatosPasajeroInterface.Presenter datosPasajeroPresenter;

    private PurchaseDetailInterface.Presenter purchaseDetailInterfacePresenter;

    private Context context;

    /**
     * Handed to the adapter, which reports each row's validation result to it; it keeps per-pass
     * flags that onClick resets before each validation run.
     */
    private PassengerFieldsValidatorCallback passengerFieldsValidatorCallback = new PassengerFieldsValidatorCallback();
    /**
     * Switches the Continue button tint when the terms checkbox changes. It is only a visual cue;
     * the real check happens in validation.
     */
    private TermsAndConditionsCallback termsAndConditionsCallback = new PassengerTermsAndConditionsCallback();

    /**
     * Callback of the back-navigation confirm dialog; when the dialog invokes it, the seats are
     * released through decideUnlockSeats.
     */
    private FragDialogDefault.IDialogDefault mFragDialogDefault = this::decideUnlockSeats;

    // header
    private ImageView outgoingBrandImageView;
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;
    private TextView returningTripLabelTextView;
    private ImageView returningBrandImageView;
    private TextView returningDateAndTimeTextView;
    private TextView returningOriginTextView;
    private TextView returningDestinationTextView;
    // inside bottomFrameRelativeLayout
    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;

    private TextView outgoingTotalLabelTextView;
    private TextView outgoingTotalTextView;
    private TextView returningTotalLabelTextView;
    private TextView returningTotalTextView;

    private RelativeLayout couponInfoRelativeLayout;
    private TextView couponTotalTextView;
    private TextView subtotalTextView;
    private TextView ivaTotalTextView;
    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;

    private TextView removeCouponTextView;

    private TextView tv_timer;

    private AdpPromotions adpTypeAdultPromotions;


    /**
     * Inflates act_passenger_data into the stub inside the app_bar layout returned by
     * getLayoutRes, then looks up every view that populateSaleResume fills. It builds the
     * passenger adapter with its three callbacks and adjusts the shared seat counts of the ticket
     * types for the current leg.
     */
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 2 de 4");
        setToolbarTitle("Registro de pasajeros");
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_passenger_data);
        viewStub.inflate();
        context = getBaseContext();

        appBarLayout = findViewById(R.id.app_bar_layout);
        // The summary header starts collapsed; the drag callback always returns true so the user
        // can also pull it open by dragging the bar itself.
        appBarLayout.setExpanded(false);
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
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
        couponTotalTextView = findViewById(R.id.couponTotalTextView);
        subtotalTextView = findViewById(R.id.subtotalTextView);
        ivaTotalTextView = findViewById(R.id.ivaTotalTextView);
        medicalAssistanceLabelTextView = findViewById(R.id.medicalAssistanceLabelTextView);
        medicalAssistanceTotalTextView = findViewById(R.id.medicalAssistanceTotalTextView);

        greenBarRelativeLayout = findViewById(R.id.greenBarRelativeLayout);
        totalTextView = findViewById(R.id.totalTextView);
        chevronIconImageView = findViewById(R.id.chevronIconImageView);
        ivaDiclaimerTextView =  findViewById(R.id.ivaDiclaimerTextView);

        currencyLabelTextView =  findViewById(R.id.currencyLabelTextView);

        tv_timer = findViewById(R.id.tv_timer);

        passengerListRecyclerView = findViewById(R.id.passengerListRecyclerView);
        passengerListRecyclerView.setHasFixedSize(true);
        passengerListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is created with this list right away, but its rows are loaded in
        // initComponents or in responseMyPassengers.
        passengerList = SingletonHelper.getPassengerArrayList();
        adpPassengers = new AdpPassengers(this, passengerList,null, null);
        adpPassengers.setTermsAndConditionsCallback(termsAndConditionsCallback);
        adpPassengers.setPassengerFieldsValidatorCallback(passengerFieldsValidatorCallback);
        adpPassengers.setOnIMEActionClickListener(new PassengerLastnameOnIMEActionClickListener());
        passengerListRecyclerView.setAdapter(adpPassengers);

        mb_continuar = findViewById(R.id.mb_continuar);
        // The faded tint marks Continue as not ready yet; PassengerTermsAndConditionsCallback
        // switches it to the solid tint once the terms are checked.
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));

        // Only one leg is processed, chosen by the status flag; any value other than 0 or 1 leaves
        // the ticket-type seat counts untouched.
        if(SingletonHelper.getStatusTravel() == 0){
            processTicketsGo();
        }
        if(SingletonHelper.getStatusTravel() == 1){
            processTicketsReturn();
        }

        // The promotions adapter is loaded from the shared promotions list and reset, but it is
        // not attached to any view here; it only tracks the selection made in the card click.
        adpTypeAdultPromotions = new AdpPromotions(this, this);
        adpTypeAdultPromotions.load(SingletonHelper.getPassengerPromotionsList());
        adpTypeAdultPromotions.resetItem();
    }

    /**
     * Must run before initComponents, which calls datosPasajeroPresenter.
     */
    @Override
    protected void initPresenter() {
        datosPasajeroPresenter = new DatosPasajeroPresenter(new DatosPasajeroInterfaceView());
        purchaseDetailInterfacePresenter = new PurchaseDetailPresenter(new PurchaseDetailInterfaceView());
    }

    /**
     * Loads the passenger rows and fills the sale summary. It needs the views from initializeView
     * and the presenters from initPresenter.
     */
    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged-in users first fetch their saved passengers, and the rows are loaded in
        // responseMyPassengers or onError. Guests get the rows loaded straight away without that
        // list.
        if (App.mPreferences.isUserLoggedIn()) {
            datosPasajeroPresenter.getNamesPassengers();
        } else {
            ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);
        }

        // A round trip asks the factory for both legs' details, otherwise only the outbound ones;
        // populateSaleResume decides separately whether to show the return block.
        purchaseDetailBean = PurchaseDetailFactory.loadDataDetails(SingletonHelper.isIsTravelRound() ? PurchaseDetailFactory.SelectInformation.BOTH_INFORMATION : PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);

        populateSaleResume(purchaseDetailBean);

    }

    /**
     * Wires the green bar toggle, keeps the chevron and isExpanded in step with the app bar's real
     * state, and wires the Continue button.
     */
    @Override
    protected void setOnClickListener() {
        greenBarRelativeLayout.setOnClickListener(this);

        // Only the EXPANDED and COLLAPSED states change the chevron; intermediate states leave it
        // and isExpanded as they were.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        // Expanded
                        chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                        isExpanded = true;
                        break;
                    case COLLAPSED:
                        // Collapsed
                        chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                        isExpanded = false;
                        break;
                }
            }
        });
        mb_continuar.setOnClickListener(this);
    }

    /**
     * Handles the two plain views. The green bar flips the summary header open or closed, and
     * Continue starts a full validation pass whose outcome arrives asynchronously through
     * passengerFieldsValidatorCallback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.greenBarRelativeLayout:
                // The chevron is set here at once as well as by the offset listener, so the icon
                // changes even before the animation reaches a final state.
                if (isExpanded) {
                    appBarLayout.setExpanded(false);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                } else {
                    appBarLayout.setExpanded(true);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                }
                isExpanded = !isExpanded;
                break;
            // The callback and adapter error state are reset before the three validate calls.
            // Without that, results from the last pass would pile up, the passenger count check
            // would never match again, and only the first error of the first pass would scroll.
            case R.id.mb_continuar:
                appBarLayout.setExpanded(false);
                // The order matters: passenger rows, then email, then terms. Each validate call
                // reports back to the callback, and the last one to succeed triggers mbContinuar.
                passengerFieldsValidatorCallback.resetPassengerFieldsValidatorCallback();
                AdpPassengers adpPassengers_ = (AdpPassengers) passengerListRecyclerView.getAdapter();
                adpPassengers_.resetValidationErrorsList();
                adpPassengers_.setContinueButtonClicked(true);
                adpPassengers_.validatePassengerFields(null, null);
                adpPassengers_.validateEmailFields(null, null);
                adpPassengers_.validateTermsAndConditionsChecked();
                break;
        }
    }

    /**
     * The timer is reattached every time the screen becomes visible, so the countdown keeps
     * updating tv_timer after returning from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //Se manda el counter.
        configTimer();
    }

    /**
     * Progress is dismissed here, so a spinner left over from mbContinuar or the balance check is
     * gone when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissProgress();

        // Without an outbound run there is nothing to show. All shared purchase state is cleared
        // and the app restarts at the splash screen in a fresh task, so no stale activities remain
        // behind it.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent mIntent = new Intent(ActPassengerData.this, ActSplashScreen.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActPassengerData.this.startActivity(mIntent);
        }
    }

    /**
     * Returns true without inflating a menu, so the toolbar shows no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Base layout containing the toolbar and the ViewStub; initializeView inflates this screen's
     * own content into the stub.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    /**
     * Selecting the main promotion card records a single adult ticket entry for the seat number
     * passed in the launch intent; any earlier entry is cleared first, so the list never holds
     * more than one.
     */
    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.card_main:
                adpTypeAdultPromotions.selectedItem();

                if(arrayListBoletos.size() >= 1) {
                    arrayListBoletos.clear();
                }

                // Reads the extra with toString, so it works whether the sender stored the seat as
                // a number or a string.
                Integer numAsiento = Integer.valueOf(getIntent().getExtras().get("numero_asiento").toString());

                Map<String, Object> bnd = new HashMap<>();
                bnd.put("asiento", numAsiento);
                bnd.put("idPromocion", 1);
                bnd.put("seatName", "Adultos");
                arrayListBoletos.add(bnd);
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Receives the saved-passenger lookup started in initComponents and feeds the result into
     * every passenger bean before the adapter loads its rows.
     */
    private class DatosPasajeroInterfaceView implements DatosPasajeroInterface.View {

        /**
         * Every passenger gets the same saved-passenger list, so each row can offer the same
         * choices.
         */
        @Override
        public void responseMyPassengers(ArrayList<MyPassengersBean> myPassengersList) {
            for (PassengerBean passengerBean: passengerList) {
                passengerBean.setMyPassengersList(myPassengersList);
            }
            ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);
        }

        @Override
        public void errorBlockSeat(String msgError) {

        }

        @Override
        public void responseBlockSeat(boolean isSuccess) {

        }

        /**
         * On a lookup error the beans get a null list and the rows are still loaded, so the form
         * stays usable with manual entry only.
         */
        @Override
        public void onError(String title, String message) {
            dismissProgress();
            for (PassengerBean passengerBean: passengerList) {
                passengerBean.setMyPassengersList(null);
            }
            ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);
        }

        @Override
        public void onNetworKFailure(int numError) {
            ToastFactory.create(ECustomTypeToast.ERROR, ActPassengerData.this, numError);
            dismissProgress();
        }
    }

    /**
     * Only responseUnlockSeat does anything; the other callbacks of this view are left empty.
     */
    private class PurchaseDetailInterfaceView implements PurchaseDetailInterface.View {
        @Override
        public void onError(String title, String message) {

        }

        @Override
        public void onNetworKFailure(int numError) {

        }

        @Override
        public void responseCouponValidation(ArrayList<BoletoParaCuponBean> arrayList) {

        }

        /**
         * Result of the unlock request from requestUnlockSeats. On success it clears the shared
         * state for one leg and closes the screen; on failure the screen stays open with the
         * progress dismissed.
         */
        @Override
        public void responseUnlockSeat(boolean isSuccess) {
            dismissProgress();

            // Chosen by the round-trip flag rather than the status flag. A round trip clears only
            // the return leg's unlock data and tickets; a one-way trip also stops the countdown
            // and drops the transaction id.
            if (isSuccess) {
                if (SingletonHelper.isIsTravelRound()) {
                    SingletonHelper.setDataToUnlockReturn(null);
                    SingletonHelper.cleanTicketsReturnArrayList();
                } else {
                    // The timer is removed only if it is running, so a one-way cancel works even
                    // after the countdown has already stopped.
                    if (CounterClass.isTimerRunning()) {
                        CounterClass.removeCount();
                    }
                    SingletonHelper.setDataToUnlockGo(null);
                    SingletonHelper.cleanTicketsGoArrayList();
                    SingletonHelper.setTransactionID(null);
                }

                // Closing returns the user to the seat selection screen below in the stack.
                finish();
            }
        }
    }

    /**
     * Gathers the results of one validation pass. The adapter reports one result per passenger
     * row, one for the email row and one for the terms row, and each report is checked again
     * against the three flags.
     */
    private class PassengerFieldsValidatorCallback implements FieldsValidatorCallback {
        private boolean passengersFieldsValid = false;
        private boolean emailFieldsValid = false;
        private boolean termsAndConditionsChecked = false;
        /**
         * Ensures only the first failing row in a pass scrolls into view, while later failures
         * still show their errors.
         */
        private boolean smoothScrollToPositionAlreadyApplied = false;
        /**
         * One entry per passenger row, in the order the adapter reports them; it is judged only
         * once its size equals passengerList.size().
         */
        private final ArrayList<Boolean> passengerFieldsValidationResultsArrayList = new ArrayList<>();

        /**
         * Example with three passengers reporting true, false, true. After the third report the
         * loop stops at index 1, scrolls there and shows that row's errors, and
         * passengersFieldsValid stays false, so mbContinuar is never reached in this pass.
         */
        @Override
        public void onFieldsValidationResult(Class viewHolderClass, boolean isFieldsValid) {
            if (viewHolderClass == PassengerViewHolder.class) {
                passengerFieldsValidationResultsArrayList.add(isFieldsValid);
                // Until every passenger has reported, control falls through to the final check,
                // which still fails because passengersFieldsValid is false.
                if (passengerFieldsValidationResultsArrayList.size() == passengerList.size()) {
                    for (int i = 0; i < passengerFieldsValidationResultsArrayList.size(); i++) {
                        if (!passengerFieldsValidationResultsArrayList.get(i)) {
                            // Scrolls to the first invalid passenger; the adapter position equals
                            // the list index because the passenger rows come first.
                            if (!smoothScrollToPositionAlreadyApplied) {
                                passengerListRecyclerView.smoothScrollToPosition(i);
                                smoothScrollToPositionAlreadyApplied = true;
                            }
                            ((AdpPassengers) passengerListRecyclerView.getAdapter()).showValidationErrorsForPosition(i);
                            return;
                        }
                    }
                    passengersFieldsValid = true;
                }
            } else if (viewHolderClass == AdpPassengers.SendEmailToViewHolder.class) {
                // Logged-in users pass the email check whatever the row reports, because their
                // address comes from the account.
                if (App.mPreferences.isUserLoggedIn()) {
                    emailFieldsValid = true;
                } else {
                    emailFieldsValid = isFieldsValid;
                    if (!emailFieldsValid) {
                        if (!smoothScrollToPositionAlreadyApplied) {
                            passengerListRecyclerView.smoothScrollToPosition(passengerList.size());
                            smoothScrollToPositionAlreadyApplied = true;
                        }
                        ((AdpPassengers) passengerListRecyclerView.getAdapter()).showValidationErrorsForPosition(passengerList.size());
                        return;
                    }
                }
            } else if (viewHolderClass == AdpPassengers.TermsAndConditionsViewHolder.class) {
                termsAndConditionsChecked = isFieldsValid;
                if (!termsAndConditionsChecked) {
                    if (!smoothScrollToPositionAlreadyApplied) {
                        passengerListRecyclerView.smoothScrollToPosition(passengerList.size() + 1);
                        smoothScrollToPositionAlreadyApplied = true;
                    }
                    ((AdpPassengers) passengerListRecyclerView.getAdapter()).showValidationErrorsForPosition(passengerList.size() + 1);
                    return;
                }
            }

            // Whichever of the three reports arrives last and finds all flags true triggers the
            // hand-off to the next step.
            if (passengersFieldsValid && emailFieldsValid && termsAndConditionsChecked) {
                mbContinuar();
            }
        }

        /**
         * Called by onClick before every validation pass, so each pass starts with no results and
         * the scroll can run again.
         */
        public void resetPassengerFieldsValidatorCallback() {
            passengerFieldsValidationResultsArrayList.clear();
            passengersFieldsValid = false;
            emailFieldsValid = false;
            termsAndConditionsChecked = false;
            smoothScrollToPositionAlreadyApplied = false;
        }
    }

    /**
     * Contract the adapter's view holders use to report a row's result, identified by the holder
     * class.
     */
    public interface FieldsValidatorCallback {
        void onFieldsValidationResult(Class viewHolderClass, boolean isFieldsValid);
    }

    /**
     * Changes only the button tint. Continue stays clickable either way, and the terms are
     * enforced by validation.
     */
    private class PassengerTermsAndConditionsCallback implements TermsAndConditionsCallback {
        @Override
        public void onTermsAndConditionsChecked(boolean isChecked) {
            if (isChecked) {
                mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(ActPassengerData.this, R.color.dullRed));
            } else {
                mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(ActPassengerData.this, R.color.dullRedOpacity));
            }
        }
    }

    /**
     * Contract the adapter uses to report changes of the terms checkbox.
     */
    public interface TermsAndConditionsCallback {
        void onTermsAndConditionsChecked(boolean isChecked);
    }

    /**
     * Handles the keyboard action on a passenger's last-name field by moving focus down the form.
     */
    private class PassengerLastnameOnIMEActionClickListener implements PassengerViewHolder.OnIMEActionClickListener {
        @Override
        public void onIMEActionClick(View view, int id, int passengerPosition) {
            // If the adapter holds n passenger rows followed by the email and terms rows, item
            // count is n + 2 and every passenger position passes this check.
            if (passengerPosition < adpPassengers.getItemCount() - 2) {
                passengerListRecyclerView.smoothScrollToPosition(passengerPosition + 1);
                // The next row may not be laid out yet after the scroll starts, so the focus
                // request waits for the next pre-draw. The listener removes itself first so it
                // fires only once.
                passengerListRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        passengerListRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // With 3 passengers the item count is 5. Positions 0 and 1 are below 2, so
                        // the next passenger's first-name field gets focus. Position 2 is the last
                        // passenger, so focus moves to the email field at position 3.
                        if (passengerPosition < adpPassengers.getItemCount() - 3) {
                            PassengerViewHolder passengerViewHolder = (PassengerViewHolder) passengerListRecyclerView.findViewHolderForAdapterPosition(passengerPosition + 1);
                            if (passengerViewHolder != null) {
                                passengerViewHolder.et_nombres.requestFocus();
                            }
                        } else {
                            AdpPassengers.SendEmailToViewHolder sendEmailToViewHolder = (AdpPassengers.SendEmailToViewHolder) passengerListRecyclerView.findViewHolderForAdapterPosition(passengerPosition + 1);
                            if (sendEmailToViewHolder != null) {
                                sendEmailToViewHolder.tiet_email.requestFocus();
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Fills the collapsible summary with both trips, the passenger counts and prices per type, the
     * subtotal, the tax and the total. Blocks that do not apply are hidden, and the remaining
     * labels are realigned.
     */
    private void populateSaleResume(PurchaseDetailBean purchaseDetailBean){
        Picasso.get()
                .load(purchaseDetailBean.getOutgoingBrandImageUrl())
                .placeholder(R.drawable.ic_outline_broken_image)
                .transform(new UtilsResources.CropSquareTransformation())
                .into(outgoingBrandImageView);
        // Dots are stripped from the date text before it is shown.
        outgoingDateAndTimeTextView.setText(purchaseDetailBean.getOutgoingDateAndTime().replace(".", ""));
        outgoingOriginTextView.setText("Origen: " + purchaseDetailBean.getOutgoingOrigin());
        outgoingDestinationTextView.setText("Destino: " + purchaseDetailBean.getOutgoingDestination());

        // The return block depends on whether a return run exists in the shared state, not on the
        // round-trip flag used to build purchaseDetailBean.
        RunBean runBean = SingletonHelper.getRunReturn();

        //Validamos si existe un viaje de regreso para cargar la información.
        if(runBean != null) {
            Picasso.get()
                    .load(purchaseDetailBean.getReturningBrandImageUrl())
                    .placeholder(R.drawable.ic_outline_broken_image)
                    .transform(new UtilsResources.CropSquareTransformation())
                    .into(returningBrandImageView);
            returningDateAndTimeTextView.setText(purchaseDetailBean.getReturningDateAndTime().replace(".", ""));
            returningOriginTextView.setText("Origen: " + purchaseDetailBean.getReturningOrigin());
            returningDestinationTextView.setText("Destino: " + purchaseDetailBean.getReturningDestination());
        }else{
            returningTripLabelTextView.setVisibility(View.GONE);
            returningBrandImageView.setVisibility(View.GONE);
            returningDateAndTimeTextView.setVisibility(View.GONE);
            returningOriginTextView.setVisibility(View.GONE);
            returningDestinationTextView.setVisibility(View.GONE);
        }

        // A type with zero passengers is hidden instead of showing "00".
        if (purchaseDetailBean.getAdultTotalQuantity() > 0) {
            String adultTotalQuantityWithZeros;
            // Counts are padded to two digits: 3 becomes "03", while 12 stays "12".
            if (purchaseDetailBean.getAdultTotalQuantity() < 10) {
                adultTotalQuantityWithZeros = "0" + purchaseDetailBean.getAdultTotalQuantity();
            } else {
                adultTotalQuantityWithZeros = "" + purchaseDetailBean.getAdultTotalQuantity();
            }
            double adultTotalPrice = purchaseDetailBean.getAdultTotalPrice();
            // The ratio to the truncated integer shows whether there are cents. 450.5 / 450 is
            // above 1, so the amount shows as "$450.50". 450.0 / 450 is exactly 1, so it shows as
            // "$450".
            String adultTotalPriceWithHundredths =
                    adultTotalPrice/(int)adultTotalPrice > 1 ?
                            String.format("%s", UtilsString.coinFormat(adultTotalPrice, "$#,###,###,###.00")) :
                            String.format("%s", UtilsString.coinFormat(adultTotalPrice, "$#,###,###,###"));
            adultInfoTextView.setText(Html.fromHtml(
                    "<b>" + adultTotalQuantityWithZeros + "</b> Adulto(s) "
                            + "<b>" + adultTotalPriceWithHundredths + "</b>"));
        } else {
            // With no adults, the kid label moves to the start and the INAPAM label to the end,
            // filling the row from both sides.
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        if (purchaseDetailBean.getKidTotalQuantity() > 0) {
            String kidTotalQuantityWithZeros;
            if (purchaseDetailBean.getKidTotalQuantity() < 10) {
                kidTotalQuantityWithZeros = "0" + purchaseDetailBean.getKidTotalQuantity();
            } else {
                kidTotalQuantityWithZeros = "" + purchaseDetailBean.getKidTotalQuantity();
            }
            double kidTotalPrice = purchaseDetailBean.getKidTotalPrice();
            String kidTotalPriceWithHundredths =
                    kidTotalPrice/(int) kidTotalPrice > 1 ?
                            String.format("%s", UtilsString.coinFormat(kidTotalPrice, "$#,###,###,###.00")) :
                            String.format("%s", UtilsString.coinFormat(kidTotalPrice, "$#,###,###,###"));
            kidInfoTextView.setText(Html.fromHtml(
                    "<b>" + kidTotalQuantityWithZeros + "</b> Ni\u00f1o(s) "
                            + "<b>" + kidTotalPriceWithHundredths + "</b>"));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        if (purchaseDetailBean.getInapamTotalQuantity() > 0) {
            String inapamTotalQuantityWithZeros;
            if (purchaseDetailBean.getInapamTotalQuantity() < 10) {
                inapamTotalQuantityWithZeros = "0" + purchaseDetailBean.getInapamTotalQuantity();
            } else {
                inapamTotalQuantityWithZeros = "" + purchaseDetailBean.getInapamTotalQuantity();
            }
            double inapamTotalPrice = purchaseDetailBean.getInapamTotalPrice();
            String inapamTotalPriceWithHundredths =
                    inapamTotalPrice/(int)inapamTotalPrice > 1 ?
                            String.format("%s", UtilsString.coinFormat(inapamTotalPrice, "$#,###,###,###.00")) :
                            String.format("%s", UtilsString.coinFormat(inapamTotalPrice, "$#,###,###,###"));
            inapamInfoTextView.setText(Html.fromHtml(
                    "<b>" + inapamTotalQuantityWithZeros + "</b> INAPAM(s) "
                            + "<b>" + inapamTotalPriceWithHundredths + "</b>"));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        // Leg totals are shown before tax and always with two decimals.
        String outgoingTotalPriceWithHundredths = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getOutgoingNoTaxPriceTotal(), "$#,###,###,###.00"));
        outgoingTotalTextView.setText(outgoingTotalPriceWithHundredths);

        if(runBean != null) {
            String returningTotalPriceWithHundredths = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getReturningNoTaxPriceTotal(), "$#,###,###,###.00"));
            returningTotalTextView.setText(returningTotalPriceWithHundredths);
        }else{
            returningTotalLabelTextView.setVisibility(View.GONE);
            returningTotalTextView.setVisibility(View.GONE);
        }

        // The coupon row is hidden, but its amount is still formatted with the negative-price
        // prefix.
        couponInfoRelativeLayout.setVisibility(View.GONE);
        String couponTotalPriceWithHundredths = String.format("%s%s", getString(R.string.negative_price), UtilsString.coinFormat(purchaseDetailBean.getCouponTotal(), "$#,###,###,###.00"));
        couponTotalTextView.setText(couponTotalPriceWithHundredths);

        String subtotalPriceWithHundredths = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getSubtotal(), "$#,###,###,###.00"));
        subtotalTextView.setText(subtotalPriceWithHundredths);

        // The tax shown is the sum of the two legs' tax totals.
        String ivaTotalPriceWithHundredths = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal(), "$#,###,###,###.00"));
        // The pattern has no mandatory integer digit, so a zero tax can come out as "$.00"; that
        // text is shown as "$0.00" instead.
        ivaTotalPriceWithHundredths = ivaTotalPriceWithHundredths.equals("$.00") ? "$0.00" : ivaTotalPriceWithHundredths;
        ivaTotalTextView.setText(ivaTotalPriceWithHundredths);

        medicalAssistanceLabelTextView.setVisibility(View.GONE);
        medicalAssistanceTotalTextView.setVisibility(View.GONE);

        // The total is rounded to two places by the shared helper before the same whole-or-cents
        // choice is made: 1250.0 shows as "Total: $1,250", and 1250.75 as "Total: $1,250.75".
        float total = UtilsString.roundAmountHalfUpExceptDot5(purchaseDetailBean.getTotal(), 2, RoundingMode.HALF_UP);

        String totalPriceWithHundredths = "Total: ";

        if(total/(int)total > 1) {
            totalPriceWithHundredths += String.format("%s", UtilsString.coinFormat(total, "$#,###,###,###.00"));
        } else {
            totalPriceWithHundredths += String.format("%s", UtilsString.coinFormat(total, "$#,###,###,###"));
        }

        currencyLabelTextView.setVisibility(View.VISIBLE);
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(totalPriceWithHundredths);
    }

    /**
     * Runs once a validation pass has fully succeeded. It picks the current leg's run bundle,
     * stores the contact email when required, and then either opens the purchase detail directly
     * or checks the affiliate balance first; the analytics event is sent in both cases.
     */
    private void mbContinuar() {

        showProgress();

        // The call sits inside the loop, so on the return leg setControlTempPassengerInvited runs
        // once per passenger; on the outbound leg the loop does nothing.
        for (int i = 0; i < passengerList.size(); i++) {
            if(SingletonHelper.getStatusTravel() == 1){
                SingletonHelper.setControlTempPassengerInvited();
            }
        }

        Map<String, Object> runObject = App.getSigletonRuns().getRunsMap();

        // The run bundle comes from the shared runs map under "runGo" or "runReturn". Any other
        // status leaves bundle as it was.
        switch(SingletonHelper.getStatusTravel()) {
            case 0:
                bundle = (Bundle) runObject.get("runGo");
                break;
            case 1:
                bundle = (Bundle) runObject.get("runReturn");
                break;
        }
        // The email from the form is saved for guests and for affiliated users; other logged-in
        // users keep the mail already stored in preferences.
        if(!App.mPreferences.isUserLoggedIn() || App.mPreferences.isUserAffiliated()){
            App.mPreferences.setMail(adpPassengers.getEmail());
        }
        // The remaining countdown text travels as the "time" extra so the next screen can continue
        // showing it.
        if(!App.mPreferences.isUserAffiliated()) {
            Intent intent = new Intent(ActPassengerData.this, ActPurchaseDetail.class);
            bundle.putString("time", tv_timer.getText().toString());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            getAffiliateBalance();
        }

        sendAnalytics();
    }

    /**
     * Requests the affiliate's balance and, when it arrives, opens the purchase detail. If the
     * balance is not above the total, a non-cancelable notice comes first; accepting it still
     * continues to the purchase detail.
     */
    public void getAffiliateBalance() {
        AffiliateBalancePresenter affiliateBalancePresenter = new AffiliateBalancePresenter(new AffiliateBalance.ViewI() {
            @Override
            public void resultBalance(AffiliateResponseBean affiliateBalance) {
                App.INSTANCE.getEnvVariables();
                // The balance text is parsed after removing "$" and spaces: "$ 500.00" becomes
                // 500.0. With a total of 620 that is not enough, so the notice is shown before
                // continuing.
                if(Float.parseFloat(affiliateBalance.getSaldo().replace("$", "").trim()) <= getTotal()) {
                    dismissProgress();
                    // Progress is dismissed only on this branch, because the dialog needs the
                    // user's input; on the direct branch the spinner remains until onResume
                    // dismisses it when the user comes back.
                    showLowBalanceMessage(() -> {
                        Intent intent = new Intent(ActPassengerData.this, ActPurchaseDetail.class);
                        bundle.putString("time", tv_timer.getText().toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    });
                } else {
                    Intent intent = new Intent(ActPassengerData.this, ActPurchaseDetail.class);
                    bundle.putString("time", tv_timer.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }


            @Override
            public void onError(String title, String errorMsg) {
            }

            @Override
            public void onNetworKFailure(int numError) {

            }
        });
        affiliateBalancePresenter.requestBalance(getAffiliateInfo());
    }

    /**
     * Builds the balance request from the stored account and affiliation values, together with a
     * log entry holding the device uuid, the device name and the OS.
     */
    private AffiliateBean getAffiliateInfo(){
        AffiliateBean affiliateBean = new AffiliateBean();
        BitacoraBean bitacoraBean = new BitacoraBean(1, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());
        affiliateBean.setIdEmpresa(1);
        affiliateBean.setUsuario(App.mPreferences.getIdUsuario());
        affiliateBean.setRol(App.mPreferences.getRol());
        affiliateBean.setNumeroCuenta(App.mPreferences.getNumAccount());
        affiliateBean.setIdCuentaAfiliacion(App.mPreferences.getIdAccountAffiliation());
        affiliateBean.setIdPuntoVenta(5698);
        affiliateBean.setIdPuntoVentaAfiliado(App.mPreferences.getIdPointSale());
        affiliateBean.setIdUsuarioAfiliado(App.mPreferences.getIdUserAffiliated());
        affiliateBean.setBitacora(bitacoraBean);
        return affiliateBean;
    }

    /**
     * Role 1 gets the low-balance text and every other role the insufficient-balance text. The
     * dialog is committed allowing state loss, so a balance reply that arrives after the state is
     * saved can still show it.
     */
    private void showLowBalanceMessage(final FragDialogDefaultOneButton.IAcceptDialog acceptDialog) {
        final int message = ((App.mPreferences.getRol() == 1) ? R.string.affiliate_low_balance_message :
                R.string.affiliate_insufficient_balance_message);
        FragDialogDefaultOneButton f = FragDialogDefaultOneButton.newInstance(message);
        f.setmIacceptDialog(acceptDialog);
        f.setCancelable(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(f, "null");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sums only the outbound ticket totals; return tickets are not included in the amount compared
     * with the balance.
     */
    private float getTotal(){
        float total = 0;
        for (Tickets tickets: SingletonHelper.getTicketsGoArrayList()) {
            total = total + tickets.getTotal();
        }
        return total;
    }

    /**
     * Takes one seat off the matching ticket type for each outbound ticket. A type matches when
     * its name complement with spaces turned into underscores equals the ticket name, for example
     * "Precio Normal" matches "Precio_Normal". Seats never drop below zero here.
     */
    private void processTicketsGo(){
        for (int i = 0; i< SingletonHelper.getTicketsGoArrayList().size(); i++){
            for(int j = 0; j < SingletonHelper.getPassengerTicketTypes().size(); j++){
                String complementoNombre = SingletonHelper.getPassengerTicketTypes().get(j).getNameComplement().replace(" ", "_");
                if(SingletonHelper.getTicketsGoArrayList().get(i).getNombreBoleto().equals(complementoNombre)){
                    if(SingletonHelper.getPassengerTicketTypes().get(j).getSeat() > 0){
                        SingletonHelper.getPassengerTicketTypes().get(j)
                                .setSeat(SingletonHelper.getPassengerTicketTypes().get(j)
                                        .getSeat() - 1);
                    }
                }
            }
        }
        // Runs after the per-ticket pass, so the "Precio_Normal" type loses both its own matched
        // seats and one seat per discounted ticket.
        configGoAdultTiket();
    }

    /**
     * Return-leg version of the outbound pass, using the return ticket list; here the decrement is
     * applied whatever the current seat count.
     */
    private void processTicketsReturn(){
        for (int i = 0; i< SingletonHelper.getTicketsReturnArrayList().size(); i++){
            for(int j = 0; j < SingletonHelper.getPassengerTicketTypes().size(); j++){
                String complementoNombre = SingletonHelper.getPassengerTicketTypes().get(j).getNameComplement().replace(" ", "_");
                if(SingletonHelper.getTicketsReturnArrayList().get(i).getNombreBoleto().equals(complementoNombre)){
                    SingletonHelper.getPassengerTicketTypes().get(j)
                            .setSeat(SingletonHelper.getPassengerTicketTypes().get(j)
                                    .getSeat() - 1);
                }
            }
        }
        configReturnAdultTiket();
    }

    /**
     * Counts the outbound tickets that are not "Precio_Normal" (case-insensitive) and subtracts
     * that number from the "Precio_Normal" type's seats. For example, tickets Precio_Normal,
     * Estudiante, Estudiante give a count of 2. Any exception is caught and ignored, so the counts
     * stay as far as the method got.
     */
    private void configGoAdultTiket(){
        try{
            int totalBoletos;
            int cont = 0;
            for (int i = 0; i < SingletonHelper.getTicketsGoArrayList().size(); i++) {
                if(!SingletonHelper.getTicketsGoArrayList().get(i).getNombreBoleto().equalsIgnoreCase("Precio_Normal")){
                    cont ++;
                }
            }
            totalBoletos = cont;

            // With only normal-price tickets the count is 0 and no type is changed.
            if(totalBoletos > 0){
                for(int i = 0; i < SingletonHelper.getPassengerTicketTypes().size(); i++){
                    String nombreBoleto = SingletonHelper.getPassengerTicketTypes().get(i).getNameComplement().replace(" ", "_");
                    if(nombreBoleto.equals("Precio_Normal")){
                        SingletonHelper.getPassengerTicketTypes().get(i)
                                .setSeat(SingletonHelper.getPassengerTicketTypes()
                                        .get(i).getSeat() - totalBoletos );
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Same adjustment as configGoAdultTiket, but counted over the return tickets.
     */
    private void configReturnAdultTiket(){
        try{
            int totalBoletos;
            int cont = 0;
            for (int i = 0; i < SingletonHelper.getTicketsReturnArrayList().size(); i++) {
                if(!SingletonHelper.getTicketsReturnArrayList().get(i).getNombreBoleto().equalsIgnoreCase("Precio_Normal")){
                    cont ++;
                }
            }
            totalBoletos = cont;

            if(totalBoletos > 0){
                for(int i = 0; i < SingletonHelper.getPassengerTicketTypes().size(); i++){
                    String nombreBoleto = SingletonHelper.getPassengerTicketTypes().get(i).getNameComplement().replace(" ", "_");
                    if(nombreBoleto.equals("Precio_Normal")){
                        SingletonHelper.getPassengerTicketTypes().get(i)
                                .setSeat(SingletonHelper.getPassengerTicketTypes()
                                        .get(i).getSeat() - totalBoletos );
                    }
                }
            }
        } catch (Exception e){
        }
    }

    @Override
    public boolean onSupportNavigateUp() { onBackPressed(); return true; }

    /**
     * Back does not leave directly; it opens the confirm dialog, and the screen closes only after
     * a successful unlock in responseUnlockSeat. The toolbar's up arrow takes the same path.
     */
    @Override
    public void onBackPressed() {

        makeUnlockSeat();

    }

    /**
     * The dialog is non-cancelable, so it has to be answered through its buttons; its callback is
     * mFragDialogDefault.
     */
    private void makeUnlockSeat() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragDialogDefault mFragDialogDefault = FragDialogDefault.newInstance(R.string.act_seleccion_asientos_dialog);
        mFragDialogDefault.setIDialogDefault(this.mFragDialogDefault);
        mFragDialogDefault.setCancelable(false);
        mFragDialogDefault.show(transaction, "FragDialogDefault");
    }

    /**
     * Releases the seats of the current leg. For the return leg it also clears the temporary
     * invited-passenger control that mbContinuar sets up.
     */
    private void decideUnlockSeats() {
        switch(SingletonHelper.getStatusTravel()) {
            case 0:
                unlockSeats(0);
                break;
            case 1:
                unlockSeats(1);
                SingletonHelper.cleanControlTempInvited();
                break;
        }
    }

    /**
     * Shows progress before the request; responseUnlockSeat dismisses it. For the return leg the
     * request is sent only when unlock data is stored.
     */
    private void unlockSeats(int asiento){
        showProgress();
        switch(asiento) {
            case 0: {
                requestUnlockSeats(SingletonHelper.getDataToUnlockGo());
            }
                break;
            case 1: {
                if(SingletonHelper.getDataToUnlockReturn() != null){
                    requestUnlockSeats(SingletonHelper.getDataToUnlockReturn());
                }
            }
                break;
        }
    }

    /**
     * Collects the ids of the blocked tickets from the stored unlock payload, builds the unlock
     * bean from the payload and those ids, and sends it through the purchase-detail presenter,
     * whose answer arrives in responseUnlockSeat.
     */
    private void requestUnlockSeats(JsonObject unlockSeatsJsonObject) {

        // The list is cleared so a promotion entry left by the card click is not sent with the
        // unlock request.
        arrayListBoletos.clear();

        JsonArray tree = unlockSeatsJsonObject.get("boletosBloqueados").getAsJsonArray();

        for (JsonElement jsonElement : tree) {

            Map<String, Object> bnd = new HashMap<>();
            Logger.info(jsonElement);
            // Each element of "boletosBloqueados" must carry an "idBoletoBloqueado" field; its
            // value is stored as a string, one map per ticket.
            bnd.put("idBoletoBloqueado", jsonElement.getAsJsonObject().get("idBoletoBloqueado").getAsString());
            arrayListBoletos.add(bnd);

        }

        DesbloqueoAsientoBean desbloqueoAsientoBean = SeatSelectionFactory.unlockSeat(unlockSeatsJsonObject, arrayListBoletos);

        // The flag is set in the shared state before the request goes out.
        SingletonHelper.setComeFromGetMail(true);
        purchaseDetailInterfacePresenter.unlockSeats(desbloqueoAsientoBean);
    }

    //Method to config the counter.
    private void configTimer(){
        // A running countdown is bound to tv_timer so it keeps drawing the remaining time;
        // otherwise the label shows the initial timer text.
        if (CounterClass.isTimerRunning()) {
            CounterClass.getInstance();
            CounterClass.getTimer(tv_timer, context);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
    }

    /**
     * Logs an add-to-cart event whose value is the sum of every passenger's outbound type total
     * plus the return total for passengers that have a return leg. The items come from the shared
     * item bundles.
     */
    private void sendAnalytics() {
        double itemPriceTotal = 0, itemPriceReturnTotal = 0;
        for (PassengerBean passengerBean :
                SingletonHelper.getPassengerArrayList()) {
            itemPriceTotal += passengerBean.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getTotal();
            if (passengerBean.getReturningPassengerTripInfoBean() != null) {
                itemPriceReturnTotal += passengerBean.getReturningPassengerTripInfoBean().getTypePassengerBean().getTotal();
            }
        }
        Bundle params = new Bundle();
        // The currency is always sent as MXN, whatever the amounts are.
        params.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
        params.putDouble(FirebaseAnalytics.Param.VALUE, itemPriceTotal + itemPriceReturnTotal);
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper.getAllItemsBundle());

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }
}
