/*
 * Runs the passenger-data step of a ticket purchase: a collapsible header summarises the chosen
 * trip and its prices, and a RecyclerView holds one form per passenger followed by an email row
 * and a terms row. Most state is shared through SingletonHelper statics (runs, tickets, ticket
 * types, passengers, unlock data, travel status) and App.mPreferences. Pressing continue makes the
 * adapter validate every row, and each result comes back through PassengerFieldsValidatorCallback;
 * once passengers, email and terms are all valid, mbContinuar opens the purchase detail screen,
 * after a balance check for affiliated users. Back navigation asks for confirmation and then
 * unlocks the blocked seats through PurchaseDetailPresenter; the screen finishes only when that
 * unlock succeeds. A guest is offered a biometric login or a dialog to choose how to continue.
 */
package com.alreto.ado.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alreto.ado.R;
import com.alreto.ado.Adapters.AdpPromotions;
import com.alreto.ado.Adapters.adppassengers.AdpPassengers;
import com.alreto.ado.Adapters.adppassengers.PassengerViewHolder;
import com.alreto.ado.Factory.LoginFactory;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.SeatSelectionFactory;
import com.alreto.ado.HelperClasses.AppBarStateChangeListener;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.AffiliateBalance;
import com.alreto.ado.Interfaces.DatosPasajeroInterface;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.Interfaces.wallet.WalletHistoryInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.Presenters.AffiliateBalancePresenter;
import com.alreto.ado.Presenters.DatosPasajeroPresenter;
import com.alreto.ado.Presenters.PurchaseDetailPresenter;
import com.alreto.ado.Presenters.wallet.WalletHistoryPresenter;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.Logger;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalanceHistory;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.payment.ActPurchaseDetail;
import com.alreto.ado.views.activities.registerlogin.ActLogin;
import com.alreto.ado.views.customviews.FragDialogSelectWayToContinue;
import com.alreto.ado.views.dialogs.FragDialogDefault;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for several sources: promotion card clicks (onClick with a position),
 * the green bar and continue button (View.OnClickListener), countdown expiry, the continue-way
 * dialog, and wallet history responses, which it ignores.
 */
public class ActPassengerData extends Hilt_ActPassengerData implements IOnClickListener, IOnLongClickListener,
        View.OnClickListener, CounterClass.IOnExpiredTime, FragDialogSelectWayToContinue.DialogButtonClickListener,
        WalletHistoryInterface.ViewI
{
    //Analytics
    private FirebaseAnalytics firebaseAnalytics;

    //ImageViews
    private ImageView outgoingBrandImageView;
    private ImageView returningBrandImageView;
    private ImageView chevronIconImageView;

    //TextViews
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;
    private TextView returningTripLabelTextView;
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
    private TextView couponTotalTextView;
    private TextView subtotalTextView;
    private TextView ivaTotalTextView;
    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;
    private TextView totalTextView;
    private TextView ivaDiclaimerTextView;
    private TextView removeCouponTextView;

    //RecyclerViews
    private RecyclerView passengerListRecyclerView;

    //RelativeLayouts
    private RelativeLayout couponInfoRelativeLayout;
    private RelativeLayout greenBarRelativeLayout;

    //CustomCounter
    private TextView tv_timer;

    /**
     * Filled in mbContinuar from the runs map according to the travel status, then reused by the
     * affiliate balance callback to add "time" and start the purchase detail screen, so
     * mbContinuar must assign it before that callback fires.
     */
    private Bundle bundle = null;
    private Button mb_continuar;

    /**
     * Mirrors the app bar state; both the offset listener and the green bar toggle write it, so a
     * drag and a tap stay consistent.
     */
    private boolean isExpanded = false;
    /**
     * Base context kept for CounterClass.getTimer when the countdown is rebound in configTimer.
     */
    private Context context;

    /**
     * Holds two shapes of entry: the single promotion selection from onClick(View,int) and the
     * idBoletoBloqueado entries built for an unlock request; requestUnlockSeats clears it first so
     * the two are never sent together.
     */
    private final List<Map<String, Object>> arrayListBoletos = new ArrayList<>(); //Almacena los boletos de los asientos bloqueados
    AppBarLayout appBarLayout;

    /**
     * Declared as a plain adapter but always holds an AdpPassengers; handleRunGoAndSetupUI
     * replaces it on every resume, and the IME listener reads this field, so it always sees the
     * current adapter's item count.
     */
    private RecyclerView.Adapter adpPassengers;

    /**
     * Boxed flag written in initializeView and refreshed from preferences on each resume; the
     * email rule in PassengerFieldsValidatorCallback reads it.
     */
    Boolean isLoggedUser;
    /**
     * Taken from SingletonHelper.getPassengerArrayList(); its size fixes how many passenger
     * results validation waits for and the row positions of the email row (size) and terms row
     * (size + 1).
     */
    private ArrayList<PassengerBean> passengerList;
    private AdpPromotions adpTypeAdultPromotions;
    private DatosPasajeroInterface.Presenter datosPasajeroPresenter;

    private WalletHistoryInterface.Presenter walletPresenter;

    /**
     * Created once per activity and attached to every adapter built later, so validation state
     * lives here, not in the adapter, until resetPassengerFieldsValidatorCallback clears it.
     */
    private PassengerFieldsValidatorCallback passengerFieldsValidatorCallback = new PassengerFieldsValidatorCallback();
    private TermsAndConditionsCallback termsAndConditionsCallback = new PassengerTermsAndConditionsCallback();

    /**Desbloquea los asientos cuando el usuario confirma salir de la pantalla*/
    private FragDialogDefault.IDialogDefault mFragDialogDefault = () -> {
        decideUnlockSeats();
    };

    /**
     * Sends the toolbar up arrow through the same confirmation dialog as the back key; returning
     * true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself; finish happens in
        // responseUnlockSeat after a successful unlock.
        makeUnlockSeat();
    }

    @Override
    public void onExpired() {
        // The abandoned-cart push is built before the expiry message is shown, while the
        // preferences still hold the current search data.
        getAbandonedCart();
        alertMessageExpiredTime();
    }

    @Override
    public void onLogInClick() {
        startActivity(new Intent(this, ActLogin.class));
    }

    /**
     * Parses a login response into LoginFactory and then collects device info; a null response
     * shows a connection-failure toast, and malformed JSON is rethrown unchecked.
     */
    private void configureLogin(String response) {
        try {
            if (response != null) {
                LoginFactory.setConfigLogin(new JSONObject(response));
                LoginFactory.getInfoDeviceInLogin();
            } else {
                ToastFactory.create(ECustomTypeToast.ERROR, getApplicationContext(),
                        R.string.frag_dialog_message_failde_connection);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Receives the saved-passengers lookup for a logged-in user; the adapter is loaded from these
     * callbacks rather than directly, so a logged-in user's forms appear only after a response or
     * error.
     */
    private class DatosPasajeroInterfaceView implements DatosPasajeroInterface.View {

        @Override
        public void responseMyPassengers(ArrayList<MyPassengersBean> passengers) {
            // Every passenger bean gets the same list of saved passengers, which the adapter can
            // offer in each form.
            showProgress();
            for (PassengerBean passengerBean : passengerList)
                passengerBean.setMyPassengersList(passengers);

            ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);
            dismissProgress();
        }

        @Override
        public void errorBlockSeat(String message) {
            // noop
        }

        @Override
        public void responseBlockSeat(boolean isBlocked) {
            // noop
        }

        @Override
        public void onError(String title, String message) {
            // On error the saved lists are set to null and the forms are still loaded, so the user
            // can type passengers by hand; no message is shown.
            ActPassengerData.this.dismissProgress();
            for (PassengerBean passengerBean : passengerList)
                passengerBean.setMyPassengersList(null);

            ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);
        }

        @Override
        public void onNetworKFailure(int failureType) {
            // The failure type is handed to ToastFactory as the message; the adapter is not
            // reloaded here.
            ToastFactory.create(ECustomTypeToast.ERROR, ActPassengerData.this, failureType);
            ActPassengerData.this.dismissProgress();
        }
    }

    /**
     * In this activity the purchase-detail presenter is used only to unlock seats; its answer
     * arrives in PurchaseDetailInterfaceView.
     */
    PurchaseDetailInterface.Presenter purchaseDetailInterfacePresenter;
    private class PurchaseDetailInterfaceView implements PurchaseDetailInterface.View {

        @Override
        public void responseCouponValidation(ArrayList<BoletoParaCuponBean> boletoParaCuponBeans) {

        }

        /**
         * When the flag is true the stored leg data is cleared and the screen closes; when false,
         * progress is hidden and the user stays on this screen with no message. The branch depends
         * on isIsTravelRound, not on the travel status used by decideUnlockSeats: a round trip
         * keeps the countdown and clears only return data, while a one-way trip stops the
         * countdown and clears outgoing tickets and the transaction ID.
         */
        @Override
        public void responseUnlockSeat(boolean isBlocked) {
            ActPassengerData.this.dismissProgress();
            if (isBlocked){
                if (SingletonHelper.isIsTravelRound()){
                    SingletonHelper.setDataToUnlockReturn(null);
                    SingletonHelper.cleanTicketsReturnArrayList();
                } else {
                    if (CounterClass.isTimerRunning()){
                        CounterClass.removeCount();
                    }
                    SingletonHelper.setDataToUnlockGo(null);
                    SingletonHelper.cleanTicketsGoArrayList();
                    SingletonHelper.setTransactionID(null);
                }
                finish();
            }
        }

        @Override
        public void onError(String title, String message) {
            // Title and message from the presenter are ignored; a generic connection-failure toast
            // is shown.
            ActPassengerData.this.dismissProgress();
            ToastFactory.create(ECustomTypeToast.ERROR, ActPassengerData.this,
                    R.string.frag_dialog_message_failde_connection);
        }

        @Override
        public void onNetworKFailure(int failureType) {
            ActPassengerData.this.dismissProgress();
            ToastFactory.create(ECustomTypeToast.ERROR, ActPassengerData.this, failureType);
        }
    }


    /**
     * Builds the whole screen: toolbar texts, stub inflation, view binding, the passenger adapter
     * with its three callbacks, seat-counter adjustment for the current leg, and the login offer
     * for guests.
     */
    @Override
    protected void initializeView() {
        isLoggedUser = App.mPreferences.isUserLoggedIn();
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 2 de 4");
        setToolbarTitle("Registro de pasajeros");
        // The content layout is inflated into the stub of the app_bar shell from getLayoutRes, so
        // every findViewById below must run after inflate or it finds nothing.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_passenger_data);
        stub.inflate();

        context = getBaseContext();

        appBarLayout = findViewById(R.id.app_bar_layout);
        // The summary starts collapsed; the drag callback lets the user drag the app bar open or
        // closed directly.
        appBarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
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
        couponTotalTextView = findViewById(R.id.couponTotalTextView);
        subtotalTextView = findViewById(R.id.subtotalTextView);
        ivaTotalTextView = findViewById(R.id.ivaTotalTextView);
        medicalAssistanceLabelTextView = findViewById(R.id.medicalAssistanceLabelTextView);
        medicalAssistanceTotalTextView = findViewById(R.id.medicalAssistanceTotalTextView);
        greenBarRelativeLayout = findViewById(R.id.greenBarRelativeLayout);
        totalTextView = findViewById(R.id.totalTextView);
        chevronIconImageView = findViewById(R.id.chevronIconImageView);
        ivaDiclaimerTextView = findViewById(R.id.ivaDiclaimerTextView);
        tv_timer = findViewById(R.id.tv_timer);

        passengerListRecyclerView = findViewById(R.id.passengerListRecyclerView);
        passengerListRecyclerView.setHasFixedSize(true);
        passengerListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets the passenger list and two null arguments, and all callbacks are set
        // before it is attached to the RecyclerView.
        passengerList = SingletonHelper.getPassengerArrayList();
        adpPassengers = new AdpPassengers(this, passengerList, null, null);
        ((AdpPassengers) adpPassengers).setTermsAndConditionsCallback(termsAndConditionsCallback);
        ((AdpPassengers) adpPassengers).setPassengerFieldsValidatorCallback(passengerFieldsValidatorCallback);
        ((AdpPassengers) adpPassengers).setOnIMEActionClickListener(new PassengerLastnameOnIMEActionClickListener());
        passengerListRecyclerView.setAdapter(adpPassengers);
        //need set up boton
        mb_continuar = findViewById(R.id.mb_continuar);
        // Faded tint until terms are checked; the tint is cosmetic, the button stays clickable and
        // validation decides what happens.
        mb_continuar.setBackgroundTintList(ContextCompat.getColorStateList(this,
                R.color.dullRedOpacity));

        // Travel status 0 is the outgoing leg and 1 the return leg (they map to runGo/runReturn
        // and to the go/return unlock data); each branch lowers the shared ticket-type seat
        // counters for the tickets already chosen on that leg.
        if (SingletonHelper.getStatusTravel() == 0)
            processTicketsGo();
        if (SingletonHelper.getStatusTravel() == 1)
            processTicketsReturn();

        // Promotion cards report to this activity; onClick(View,int) marks a selection through
        // this adapter.
        adpTypeAdultPromotions = new AdpPromotions(this, this);
        adpTypeAdultPromotions.load(SingletonHelper.getPassengerPromotionsList());
        adpTypeAdultPromotions.resetItem();

        // A guest with a saved touch ID gets the biometric prompt; any other guest gets the dialog
        // to pick how to continue.
        if (!App.mPreferences.isUserLoggedIn()) {
            if (mPreferences.isSavedTouchId() && !mPreferences.isUserLoggedIn()) {
                initBiometricPrompt(getString(R.string.frag_invite_profile_biometric_login),
                        getString(R.string.frag_invite_profile_biometric_login_description));
            }
            else
                showDialogSelectWayToContinue();
        }
    }

    /**
     * The wallet presenter reports back to this activity itself, whose responseCheckHistory,
     * onError and onNetworKFailure do nothing.
     */
    @Override
    protected void initPresenter() {
        datosPasajeroPresenter = new DatosPasajeroPresenter(new DatosPasajeroInterfaceView());
        purchaseDetailInterfacePresenter = new PurchaseDetailPresenter(new PurchaseDetailInterfaceView());
        walletPresenter = new WalletHistoryPresenter(this);
    }

    /**
     * Relies on initializeView (recycler, isLoggedUser, passengerList) and initPresenter
     * (datosPasajeroPresenter) having already run.
     */
    @Override
    protected void initComponents() {
        //Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logged-in users wait for saved passengers before the forms load; guests get the forms at
        // once.
        if (isLoggedUser)
            datosPasajeroPresenter.getNamesPassengers();
        else
            ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);

        // Round trips load both legs into the summary, otherwise only the outgoing one; the bean
        // is then rendered by populateSaleResume.
        purchaseDetailBean = PurchaseDetailFactory.loadDataDetails(
                SingletonHelper.isIsTravelRound() ?
                PurchaseDetailFactory.SelectInformation.BOTH_INFORMATION :
                PurchaseDetailFactory.SelectInformation.OUTGOING_INFORMATION);

        populateSaleResume(purchaseDetailBean);
        
    }

    /**
     * Price and trip summary for the header; written only in initComponents.
     */
    private PurchaseDetailBean purchaseDetailBean;

    @Override
    protected void setOnClickListener() {
        // The green bar toggles the header, and the offset listener keeps the chevron and
        // isExpanded right when the user drags instead; intermediate states are ignored.
        greenBarRelativeLayout.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //appbar está completamente expandido
                if (state == State.EXPANDED) {
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                    isExpanded = true;
                }
                //appbar está completamente colapsado
                else if (state == State.COLLAPSED) {
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                    isExpanded = false;
                }
            }
        });
        mb_continuar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Continue does not navigate itself: it resets validation state, flags the adapter as
        // after a continue click, and triggers three validations whose results come back
        // asynchronously through onFieldsValidationResult.
        int id = v.getId();
        if (id == R.id.greenBarRelativeLayout) {
            // Flips the app bar from the tracked state and sets the chevron at once instead of
            // waiting for the offset listener.
            if (isExpanded) {
                appBarLayout.setExpanded(false);
                chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
            } else {
                appBarLayout.setExpanded(true);
                chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
            }
            isExpanded = !isExpanded;
        } else if (id == R.id.mb_continuar) {
            appBarLayout.setExpanded(false);

            // Hide fields errors imgs
            passengerFieldsValidatorCallback.resetPassengerFieldsValidatorCallback();
            AdpPassengers adpPassengers= ((AdpPassengers) passengerListRecyclerView.getAdapter());
            adpPassengers.resetValidationErrorsList();
            adpPassengers.setContinueButtonClicked(true);
            adpPassengers.validatePassengerFields(null,null);
            adpPassengers.validateEmailFields(null,null);
            adpPassengers.validateTermsAndConditionsChecked();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start so the countdown writes into this screen's text view and reports
        // expiry here.
        super.onStart();
        configTimer();
    }

    @Override
    protected void onResume() {
        
        // Any progress left from mbContinuar or an unlock is hidden when the user returns.
        dismissProgress();
        super.onResume();
        SingletonHelper.setIsLoginStart(false);

        // Also reached from biometric success, so the same setup path handles both first show and
        // switching to logged-in mode.
        handleRunGoAndSetupUI();

    }

    /**
     * Without an outgoing run there is nothing to show, so all shared state is cleared and the app
     * restarts from the splash with a cleared task. Otherwise a fresh adapter and passenger
     * presenter are built from passengerList with the same shared callbacks.
     */
    private void handleRunGoAndSetupUI() {
        //Sin corrida de ida se reinicia la app desde el splash
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent intent = new Intent(this, ActSplashScreen.class);
            //Clean all Activity && New Task
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {

            adpPassengers = new AdpPassengers(this, passengerList, null, null);
            ((AdpPassengers) adpPassengers).setTermsAndConditionsCallback(termsAndConditionsCallback);
            ((AdpPassengers) adpPassengers).setPassengerFieldsValidatorCallback(passengerFieldsValidatorCallback);
            ((AdpPassengers) adpPassengers).setOnIMEActionClickListener(new PassengerLastnameOnIMEActionClickListener());
            passengerListRecyclerView.setAdapter(adpPassengers);
            datosPasajeroPresenter = new DatosPasajeroPresenter(new DatosPasajeroInterfaceView());
            // Logged-in users request saved passengers, and those with a wallet id also request
            // wallet history, whose answer is ignored; guests get the forms loaded directly.
            if(App.mPreferences.isUserLoggedIn()){
                isLoggedUser = App.mPreferences.isUserLoggedIn();
                datosPasajeroPresenter.getNamesPassengers();

                if(!App.mPreferences.getWalletId().isEmpty()){
                    CheckBalanceHistory.Request request = new CheckBalanceHistory.Request(App.mPreferences.getWalletId(),false);
                    walletPresenter.requestCheckHistory(request);
                }
            }
            else {
                isLoggedUser = App.mPreferences.isUserLoggedIn();
                ((AdpPassengers) passengerListRecyclerView.getAdapter()).load(passengerList);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the (empty) options menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the trip and price summary into the header from the bean; the return section is
     * hidden when SingletonHelper has no return run, not by any field of the bean.
     */
    private void populateSaleResume(PurchaseDetailBean purchaseDetailBean) {
        //Outgoing data

        //Outgoing brand image

        String outgoingBrandImageUrl = purchaseDetailBean.getOutgoingBrandImageUrl();
        UtilsResources.loadNetworkImage(outgoingBrandImageView, outgoingBrandImageUrl);

        //Outgoing date and time
        String outgoingDateAndTime = purchaseDetailBean.getOutgoingDateAndTime()
                .replace(".", "");
        outgoingDateAndTimeTextView.setText(outgoingDateAndTime);

        //Outgoing origin
        String outgoingOrigin = "Origen: " + purchaseDetailBean.getOutgoingOrigin();
        outgoingOriginTextView.setText(outgoingOrigin);

        //Outgoing destination
        String outgoingDestination = "Destino: " + purchaseDetailBean.getOutgoingDestination();
        outgoingDestinationTextView.setText(outgoingDestination);


        RunBean returningRunBean = SingletonHelper.getRunReturn();

        if (returningRunBean != null) {

            //Returning brand image
            String returningBrandImageUrl = purchaseDetailBean.getReturningBrandImageUrl();
            UtilsResources.loadNetworkImage(returningBrandImageView, returningBrandImageUrl);

            //Returning date and time
            String returningDateAndTime = purchaseDetailBean.getReturningDateAndTime()
                    .replace(".", "");
            returningDateAndTimeTextView.setText(returningDateAndTime);

            //Returning origin
            String returningOrigin = "Origen: " + purchaseDetailBean.getReturningOrigin();
            returningOriginTextView.setText(returningOrigin);

            //Returning destination
            String returningDestination = "Destino: " + purchaseDetailBean.getReturningDestination();
            returningDestinationTextView.setText(returningDestination);

        } else {
            returningTripLabelTextView.setVisibility(View.GONE);
            returningBrandImageView.setVisibility(View.GONE);
            returningDateAndTimeTextView.setVisibility(View.GONE);
            returningOriginTextView.setVisibility(View.GONE);
            returningDestinationTextView.setVisibility(View.GONE);
        }

        //Adult info
        int adultTotalQuantity = purchaseDetailBean.getAdultTotalQuantity();
        // Counts are padded to two digits and bolded with the formatted price: 3 adults becomes
        // "<b>03</b> Adulto(s) <b>price</b>", while 12 stays "12". Zero hides the row and moves
        // the remaining rows to the sides.
        if (adultTotalQuantity > 0) {
            String adultInfo = "<b>"
                    + (adultTotalQuantity < 10 ? "0" + adultTotalQuantity : adultTotalQuantity + "")
                    + "</b> Adulto(s) "
                    + "<b>" + UtilsMoney.currencyFormat(purchaseDetailBean.getAdultTotalPrice())
                    + "</b>";
            adultInfoTextView.setText(Html.fromHtml(adultInfo));
        } else {
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        //Kid info
        int kidTotalQuantity = purchaseDetailBean.getKidTotalQuantity();
        // With no kids, the INAPAM row moves to the end; with no adults it is already there.
        if (kidTotalQuantity > 0) {
            String kidInfo = "<b>"
                    + (kidTotalQuantity < 10 ? "0" + kidTotalQuantity : kidTotalQuantity + "")
                    + "</b> Niño(s) "
                    + "<b>" + UtilsMoney.currencyFormat(purchaseDetailBean.getKidTotalPrice())
                    + "</b>";
            kidInfoTextView.setText(Html.fromHtml(kidInfo));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        //INAPAM info
        int inapamTotalQuantity = purchaseDetailBean.getInapamTotalQuantity();
        if (inapamTotalQuantity > 0) {
            String inapamInfo = "<b>"
                    + (inapamTotalQuantity < 10 ? "0" + inapamTotalQuantity : inapamTotalQuantity + "")
                    + "</b> INAPAM(s) "
                    + "<b>" + UtilsMoney.currencyFormat(purchaseDetailBean.getInapamTotalPrice())
                    + "</b>";
            inapamInfoTextView.setText(Html.fromHtml(inapamInfo));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        //Outgoing total
        outgoingTotalTextView.setText(
                UtilsMoney.currencyFormat(purchaseDetailBean.getOutgoingNoTaxPriceTotal()));

        // The leg totals shown are the amounts before tax; tax appears in its own row below.
        if (returningRunBean != null) {
            //Returning total
            returningTotalTextView.setText(
                    UtilsMoney.currencyFormat(purchaseDetailBean.getReturningNoTaxPriceTotal()));
        } else {
            returningTotalLabelTextView.setVisibility(View.GONE);
            returningTotalTextView.setVisibility(View.GONE);
        }

        //Coupon
        couponInfoRelativeLayout.setVisibility(View.GONE);
        String couponText = String.format("%s%s", getString(R.string.negative_price),
                UtilsMoney.currencyFormat(purchaseDetailBean.getCouponTotal()));
        couponTotalTextView.setText(couponText);

        //Subtotal
        subtotalTextView.setText(UtilsMoney.currencyFormat(purchaseDetailBean.getSubtotal()));

        //IVA
        float ivaPrice = purchaseDetailBean.getOutgoingTaxTotal()
                + purchaseDetailBean.getReturningTaxTotal();
        ivaTotalTextView.setText(UtilsMoney.currencyFormat(ivaPrice));

        //Seguro de Asistencia Médica
        medicalAssistanceLabelTextView.setVisibility(View.GONE);
        medicalAssistanceTotalTextView.setVisibility(View.GONE);

        //Total
        float total = purchaseDetailBean.getTotal();
        float roundedOff = UtilsString.roundAmountHalfUpExceptDot5(
                UtilsString.roundAmountHalfUpExceptDot5(total, 2, RoundingMode.HALF_UP), 2,
                RoundingMode.HALF_UP);
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(UtilsMoney.currencyFormat(roundedOff));
    }

    /**
     * Runs only after every validation passed. On the return leg, setControlTempPassengerInvited
     * is called once per passenger; on the outgoing leg the loop does nothing. The run bundle for
     * the current leg is picked, the email is stored, then affiliates go through a balance check
     * and everyone else goes straight to purchase detail.
     */
    private void mbContinuar() {
        showProgress();
        for (int i = 0; i < passengerList.size(); i++) {
            if (SingletonHelper.getStatusTravel() == 1) {
                SingletonHelper.setControlTempPassengerInvited();
            }
        }
        Map<String, Object> map = App.getSigletonRuns().getRunsMap();
        switch (SingletonHelper.getStatusTravel()) {
            case 0:
                bundle = (Bundle) map.get("runGo");
                break;
            case 1:
                bundle = (Bundle) map.get("runReturn");
                break;
        }

        // For guests and affiliated users, the email typed in the adapter becomes the stored mail;
        // a logged-in non-affiliate keeps the one in preferences.
        if(!App.mPreferences.isUserLoggedIn() || App.mPreferences.isUserAffiliated())
            App.mPreferences.setMail(((AdpPassengers) adpPassengers).getEmail());

        // The current countdown text travels as "time" so the next screen can keep counting;
        // progress stays shown until onResume hides it on return.
        if (!App.mPreferences.isUserAffiliated()) {
            Intent intent = new Intent(this, ActPurchaseDetail.class);
            bundle.putString("time", tv_timer.getText().toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else {
            getAffiliateBalance();
        }
        //Analytics
        sendAnalytics();
    }

    /**
     * Builds a one-off presenter whose callbacks decide navigation once the balance arrives; the
     * "add_to_cart" event from mbContinuar has already been sent by then.
     */
    public void getAffiliateBalance() {
        AffiliateBalancePresenter balancePresenter = new AffiliateBalancePresenter(new AffiliateBalance.ViewI() {
            @Override
            public void resultBalance(AffiliateResponseBean affiliateResponseBean) {
                App.INSTANCE.getEnvVariables();

                // The balance text has "$" stripped and is trimmed before parsing, e.g. "$ 850.50"
                // becomes 850.5.
                float saldo = Float.parseFloat( affiliateResponseBean.getSaldo().replace("$","").trim() );
                float total = getTotal();

                // A balance equal to the total counts as low: with 500 against 500 the dialog
                // shows, and accepting it still opens purchase detail. Progress is hidden only on
                // this path and in the error callbacks.
                if (saldo <= total) {
                    dismissProgress();
                    showLowBalanceMessage(() ->{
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
            public void onError(String title, String message) {
                dismissProgress();
                ToastFactory.create(ECustomTypeToast.ERROR, ActPassengerData.this,
                        R.string.frag_dialog_message_failde_connection);
            }

            @Override
            public void onNetworKFailure(int failureType) {
                dismissProgress();
                ToastFactory.create(ECustomTypeToast.ERROR, ActPassengerData.this, failureType);
            }
        });

        AffiliateBean body = getAffiliateInfo();
        balancePresenter.requestBalance(body);
    }

    /**
     * Body for the balance request: company id 1, point of sale 5698 and a log entry (1, device
     * uuid, device name constant, OS) are fixed here, and the rest is read from preferences.
     */
    private AffiliateBean getAffiliateInfo() {
        AffiliateBean affiliateBean = new AffiliateBean();
        BitacoraBean bitacoraBean = new BitacoraBean(
                1,
                App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS());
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
     * Role 1 gets one message and any other role the other; the dialog can't be dismissed, so the
     * user must accept, which runs the callback. commitAllowingStateLoss lets it show even if the
     * balance answer comes after the activity state was saved.
     */
    private void showLowBalanceMessage(FragDialogDefaultOneButton.IAcceptDialog iAcceptDialog) {
        FragDialogDefaultOneButton fdodb= null;
        if (App.mPreferences.getRol() == 1)
            fdodb = FragDialogDefaultOneButton.newInstance(R.string.affiliate_low_balance_message);
        else
            fdodb = FragDialogDefaultOneButton.newInstance(R.string.affiliate_insufficient_balance_message);
        fdodb.setmIacceptDialog(iAcceptDialog);
        fdodb.setCancelable(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fdodb, "null");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sums only the outgoing tickets: two tickets of 350.5 and 420 give 770.5; an empty list gives
     * 0.
     */
    private float getTotal() {
        float total = 0;
        for (Tickets ticket : SingletonHelper.getTicketsGoArrayList()) {
            total += ticket.total;
        }
        return total;
    }

    /**
     * For each outgoing ticket, every ticket type whose nameComplement matches nombreBoleto after
     * spaces become underscores ("Precio Normal" matches "Precio_Normal") loses one seat, never
     * dropping below zero.
     */
    private void processTicketsGo() {

        for (int idx = 0; idx < SingletonHelper.getTicketsGoArrayList().size(); idx++) {

            for (int v = 0; v < SingletonHelper.getPassengerTicketTypes().size(); v++) {

                String compareText = SingletonHelper.getPassengerTicketTypes().get(v).nameComplement.replace(" ", "_");
                if (SingletonHelper.getTicketsGoArrayList().get(idx).nombreBoleto.equals(compareText)) {

                    if (SingletonHelper.getPassengerTicketTypes().get(v).seat > 0)
                        SingletonHelper.getPassengerTicketTypes().get(v).seat = SingletonHelper.getPassengerTicketTypes().get(v).seat - 1;

                }

            }

        }

        configGoAdultTiket();

    }

    /**
     * Counts outgoing tickets not named "Precio_Normal" (ignoring case) and subtracts that count
     * from the "Precio_Normal" type (exact match). Example: three tickets, two of another type,
     * give o = 2, so a counter of 5 becomes 3; there is no floor at zero. Any exception is
     * swallowed, leaving the counters as far as they got.
     */
    private void configGoAdultTiket() {

        try {

            int o = 0;
            for (int q = 0; q < SingletonHelper.getTicketsGoArrayList().size(); q++) {

                if (!SingletonHelper.getTicketsGoArrayList().get(q).nombreBoleto.equalsIgnoreCase("Precio_Normal")) o++;

            }

            if (o > 0) {

                for (int v = 0; v < SingletonHelper.getPassengerTicketTypes().size(); v++) {

                    String val = SingletonHelper.getPassengerTicketTypes().get(v).nameComplement.replace(" ", "_");

                    if (val.equals("Precio_Normal")) SingletonHelper.getPassengerTicketTypes().get(v).seat = (SingletonHelper.getPassengerTicketTypes().get(v).seat - o);

                }

            }

        } catch (Exception ex) {

        }

    }

    /**
     * Same matching as processTicketsGo but over return tickets and without the zero check, so a
     * counter can go below zero.
     */
    private void processTicketsReturn() {

        for (int idx = 0; idx < SingletonHelper.getTicketsReturnArrayList().size(); idx++) {

            for (int v = 0; v < SingletonHelper.getPassengerTicketTypes().size(); v++) {

                String compareText = SingletonHelper.getPassengerTicketTypes().get(v).nameComplement.replace(" ", "_");
                if (SingletonHelper.getTicketsReturnArrayList().get(idx).nombreBoleto.equals(compareText)) {

                    SingletonHelper.getPassengerTicketTypes().get(v).seat = SingletonHelper.getPassengerTicketTypes().get(v).seat - 1;

                }

            }

        }

        configReturnAdultTiket();

    }

    /**
     * Return-leg twin of configGoAdultTiket: the count of non-"Precio_Normal" return tickets is
     * subtracted from the "Precio_Normal" counter, and exceptions are swallowed.
     */
    private void configReturnAdultTiket() {

        try {

            int o = 0;
            for (int q = 0; q < SingletonHelper.getTicketsReturnArrayList().size(); q++) {

                if (!SingletonHelper.getTicketsReturnArrayList().get(q).nombreBoleto.equalsIgnoreCase("Precio_Normal")) o++;

            }

            if (o > 0) {

                for (int v = 0; v < SingletonHelper.getPassengerTicketTypes().size(); v++) {

                    String val = SingletonHelper.getPassengerTicketTypes().get(v).nameComplement.replace(" ", "_");

                    if (val.equals("Precio_Normal")) SingletonHelper.getPassengerTicketTypes().get(v).seat = (SingletonHelper.getPassengerTicketTypes().get(v).seat - o);

                }

            }

        } catch (Exception ex) {

        }

    }

    //region configTimer
    private void configTimer() {
        // A running countdown is rebound to this screen's text view; otherwise the initial timer
        // text is shown. The expiry listener is set either way, so a countdown started later still
        // reaches onExpired here.
        if (CounterClass.isTimerRunning()) {
            CounterClass.getInstance();
            CounterClass.getTimer(tv_timer, context);
        } else {
            tv_timer.setText(getString(R.string.lyt_app_timer_init));
        }
        CounterClass.setListenerExpired(this);
    }

    //endregion configTimer
    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * A tap on a promotion card marks it selected and replaces arrayListBoletos with one entry:
     * the seat number from the intent extra "numero_asiento" (its text must parse as an integer),
     * promotion id 1 and seat name "Adultos".
     */
    @Override
    public void onClick(View view, final int position) {
        if (view.getId() == R.id.card_main) {
            adpTypeAdultPromotions.selectedItem();
            // Keeps the list to at most one promotion entry.
            if (arrayListBoletos.size() >= 1)
                arrayListBoletos.clear();
            Integer numAsiento = Integer.parseInt(getIntent().getExtras().get("numero_asiento").toString());
            Map<String, Object> map = new HashMap<>();
            map.put("asiento", numAsiento);
            map.put("idPromocion", 1);
            map.put("seatName", "Adultos");
            arrayListBoletos.add(map);
        }
    }

    /**
     * Adds each passenger's outgoing total and, when present, returning total as doubles: two
     * passengers at 400 outgoing, one also at 380 returning, gives 1180. Logs "add_to_cart" in MXN
     * with the item bundles from SingletonHelper.
     */
    private void sendAnalytics() {
        double totalToSend = 0.0;
        double totalToReturn = 0.0;

        for (PassengerBean passengerBean : SingletonHelper.getPassengerArrayList()) {
            totalToSend = totalToSend + (double) passengerBean.outgoingPassengerTripInfoBean.typePassengerBean.getTotal();

            if (passengerBean.getReturningPassengerTripInfoBean() != null) {
                totalToReturn = totalToReturn + (double) passengerBean.getReturningPassengerTripInfoBean().typePassengerBean.getTotal();
            }
        }

        Bundle analytic = new Bundle();
        analytic.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
        analytic.putDouble(FirebaseAnalytics.Param.VALUE, totalToSend + totalToReturn);
        analytic.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper.getAllItemsBundle());
        firebaseAnalytics.logEvent("add_to_cart", analytic);
    }

    //Desbloqueo de asiento
    private void makeUnlockSeat(){
        // The confirmation dialog can't be dismissed by tapping outside; mFragDialogDefault starts
        // the unlock once the user confirms.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragDialogDefault fragDialogDefault = FragDialogDefault.newInstance(R.string.act_seleccion_asientos_dialog);
        fragDialogDefault.setIDialogDefault(mFragDialogDefault);
        fragDialogDefault.setCancelable(false);
        fragDialogDefault.show(ft, "FragDialogDefault");
    }

    /**
     * Picks the unlock data by travel status; on the return leg the temporary invited control is
     * cleared right after the request is sent, before any answer. Other status values do nothing.
     */
    private void decideUnlockSeats(){
        switch (SingletonHelper.getStatusTravel()){
            case 0:
                unlockSeats(0);
                break;
            case 1:
                unlockSeats(1);
                SingletonHelper.cleanControlTempInvited();
                break;
        }
    }

    private void unlockSeats(int forIndaVuelta){
        // Progress is shown before the request; on the return leg with no unlock data it is hidden
        // again and the screen stays open. Outgoing data is passed on unchecked.
        showProgress();
        switch (forIndaVuelta) {
            case 0:
                requestUnlockSeats(SingletonHelper.getDataToUnlockGo());
                break;
            case 1:
                if (SingletonHelper.getDataToUnlockReturn() != null)
                    requestUnlockSeats(SingletonHelper.getDataToUnlockReturn());
                else
                    dismissProgress();
                break;
        }
    }

    /**
     * Expects a JSON object with a "boletosBloqueados" array whose elements each have an
     * "idBoletoBloqueado"; each id, read as a string, becomes one map in arrayListBoletos.
     * SeatSelectionFactory builds the request from the whole object plus that list, and the answer
     * reaches responseUnlockSeat.
     */
    private void requestUnlockSeats(JsonObject dataToUnlock){

        arrayListBoletos.clear();
        for (JsonElement element : dataToUnlock.get("boletosBloqueados").getAsJsonArray()){
            Map<String, Object> map = new HashMap<>();

            Logger.info(element);
            map.put("idBoletoBloqueado", element.getAsJsonObject().get("idBoletoBloqueado").getAsString());
            arrayListBoletos.add(map);
        }
        DesbloqueoAsientoBean desbloqueoAsientoBean = SeatSelectionFactory.unlockSeat(dataToUnlock, arrayListBoletos);

        // This flag is set in SingletonHelper before the unlock request goes out.
        SingletonHelper.setComeFromGetMail(true);
        purchaseDetailInterfacePresenter.unlockSeats(desbloqueoAsientoBean);
    }

    /**
     * Can't be dismissed, so a guest must pick an option; the login choice arrives in
     * onLogInClick.
     */
    private void showDialogSelectWayToContinue() {
        FragmentManager fm = getSupportFragmentManager();
        FragDialogSelectWayToContinue fdswtc = FragDialogSelectWayToContinue.newInstance();
        fdswtc.setDialogButtonClickListener(this);
        fdswtc.setCancelable(false);
        fdswtc.show(fm, "FragDialogSelectWayToContinue");
    }

    /**
     * Gathers the asynchronous results of one validation round and calls mbContinuar once
     * passengers, email and terms are all valid. Only the first reported error scrolls the list,
     * and every failure returns early so the continue check is skipped.
     */
    private class PassengerFieldsValidatorCallback implements FieldsValidatorCallback {

        private boolean passengersFieldsValid = false;
        private boolean emailFieldsValid = false;
        private boolean termsAndConditionsChecked = false;
        /**
         * Ensures that when several rows fail, only the first error reported scrolls the list.
         */
        private boolean smoothScrollToPositionAlreadyApplied = false;
        /**
         * One entry per passenger result; the verdict waits until it holds passengerList.size()
         * entries, so it must be cleared before each round.
         */
        private final ArrayList<Boolean> passengerFieldsValidationResultsArrayList = new ArrayList<>();

        @Override
        public void onFieldsValidationResult(Class holderClass, boolean isValid) {
            if (holderClass == PassengerViewHolder.class) {
                passengerFieldsValidationResultsArrayList.add(isValid);
                // Example with 2 valid passengers: the first result gives size 1, so the flag
                // stays false; the second gives size 2, the loop passes index 0, reaches the last
                // index 1 and sets passengersFieldsValid.
                if (passengerFieldsValidationResultsArrayList.size() == passengerList.size()) {
                    for (int i = 0; i < passengerFieldsValidationResultsArrayList.size(); i++) {
                        // The first invalid passenger's errors are shown and the round stops
                        // there.
                        if (!passengerFieldsValidationResultsArrayList.get(i)) {
                            // Scroll to first error
                                if (!smoothScrollToPositionAlreadyApplied) {
                                    passengerListRecyclerView.smoothScrollToPosition(i);
                                    smoothScrollToPositionAlreadyApplied = true;
                                }
                            ((AdpPassengers) passengerListRecyclerView.getAdapter())
                                    .showValidationErrorsForPosition(i);
                            return;
                        }
                        if (i == passengerFieldsValidationResultsArrayList.size() - 1)
                            passengersFieldsValid = true;
                    }
                }
            } else
            if (holderClass == AdpPassengers.SendEmailToViewHolder.class) {
                // For a logged-in customer the email row always counts as valid; an affiliate's typed one is checked.
                if (isLoggedUser && !App.mPreferences.isUserAffiliated()) {
                    emailFieldsValid = true;
                } else {
                    emailFieldsValid = isValid;
                    if (!isValid) {
                        // Scroll to first error
                            if (!smoothScrollToPositionAlreadyApplied) {
                                // Rows are passengers at 0..n-1, email at n and terms at n+1; with
                                // 3 passengers the email row is 3 and terms 4.
                                passengerListRecyclerView.smoothScrollToPosition(
                                        passengerList.size());
                                smoothScrollToPositionAlreadyApplied = true;
                            }
                        ((AdpPassengers) passengerListRecyclerView.getAdapter())
                                .showValidationErrorsForPosition(passengerList.size());
                        return;
                    }
                }
            } else
            if (holderClass == AdpPassengers.TermsAndConditionsViewHolder.class) {
                // Terms are the last row, so their error scrolls to position size + 1.
                termsAndConditionsChecked = isValid;
                if (!isValid) {
                    // Scroll to first error
                        if (!smoothScrollToPositionAlreadyApplied) {
                            passengerListRecyclerView.smoothScrollToPosition(passengerList.size() + 1);
                            smoothScrollToPositionAlreadyApplied = true;
                        }
                    ((AdpPassengers) passengerListRecyclerView.getAdapter())
                            .showValidationErrorsForPosition(passengerList.size() + 1);
                    return;
                }
            }
            // Reached after any result that did not fail, so whichever validator reports last, the
            // one that completes all three flags triggers continue.
            if (passengersFieldsValid && emailFieldsValid && termsAndConditionsChecked)
                mbContinuar();
        }

        /**
         * Clears the results list and all four flags so a new press starts from scratch.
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
     * Changes only the continue button's tint, full when terms are checked, faded otherwise; it
     * does not enable or disable the button.
     */
    private class PassengerTermsAndConditionsCallback implements TermsAndConditionsCallback {

        @Override
        public void onTermsAndConditionsChecked(boolean isChecked) {
            if (isChecked)
                mb_continuar.setBackgroundTintList(
                        ContextCompat.getColorStateList(ActPassengerData.this,
                                R.color.dullRed));
            else
                mb_continuar.setBackgroundTintList(
                        ContextCompat.getColorStateList(ActPassengerData.this,
                                R.color.dullRedOpacity));

        }

    }

    /**
     * The adapter reports each validation here, naming which view holder class the result belongs
     * to.
     */
    public interface FieldsValidatorCallback {
        void onFieldsValidationResult(Class holderClass, boolean isValid);
    }

    /**
     * Called by the adapter whenever the terms checkbox changes.
     */
    public interface TermsAndConditionsCallback {
        void onTermsAndConditionsChecked(boolean isChecked);
    }

    /**
     * When the keyboard action fires on a passenger row, scrolls to the next row and focuses its
     * first field on the next draw. With 2 passengers (item count 4): position 0 scrolls to 1 and
     * focuses that passenger's et_nombres; position 1 scrolls to 2 and focuses the email field;
     * positions 2 and above do nothing.
     */
    private class PassengerLastnameOnIMEActionClickListener implements PassengerViewHolder.OnIMEActionClickListener {

        @Override
        public void onIMEActionClick(View v, int actionId, int itemPosition) {
            if (itemPosition < adpPassengers.getItemCount() - 2) {
                passengerListRecyclerView.smoothScrollToPosition(itemPosition + 1);
                // The next row may not exist until after the scroll is laid out, so focusing waits
                // for the pre-draw pass.
                passengerListRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removes itself first so it runs just once; returning true lets
                                // the draw go on. A holder not laid out yet comes back null and
                                // focus is skipped.
                                passengerListRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                if (itemPosition < adpPassengers.getItemCount() - 3) {
                                    PassengerViewHolder holder = (PassengerViewHolder)
                                            passengerListRecyclerView.findViewHolderForAdapterPosition(itemPosition + 1);
                                    if (holder != null)
                                        holder.et_nombres.requestFocus();
                                }else {
                                    AdpPassengers.SendEmailToViewHolder holder = (AdpPassengers.SendEmailToViewHolder)
                                            passengerListRecyclerView.findViewHolderForAdapterPosition(itemPosition + 1);
                                    if (holder != null)
                                        holder.tiet_email.requestFocus();
                                }
                                return true;
                            }
                        });
            }

        }

    }

    /**
     * Sends an abandoned-cart push built from the stored search and contact data, the view model's
     * passenger data and travel type, and the origin/destination types from SingletonHelper.
     */
    public void getAbandonedCart() {

        // The first argument is a fixed event key; the second joins the stored register id with
        // the current date-time, so each push gets its own key.
        Salesforce.Request body = new Salesforce.Request("APIEvent-00000000-0000-0000-0000-000000000000", mPreferences.getSalesforceRegisterId() + DateUtils.INSTANCE.getCurrentDateTime(),
                new Salesforce.NotificationData(
                        App.mPreferences.getUuid(),
                        App.mPreferences.getName(),
                        App.mPreferences.getOrigin(),
                        App.mPreferences.getDestination(),
                        App.mPreferences.getMail(),
                        (!App.mPreferences.getPhone().equals("") && !App.mPreferences.getPhone().equals("0") ? App.mPreferences.getPhone() : "5555555555"),
                        App.mPreferences.getDateOneWay(),
                        salesforceViewModel.getPassengerData(),
                        "0,1,2",
                        String.valueOf(App.mPreferences.getOriginTag()),
                        String.valueOf(App.mPreferences.getDestiantionTag()),
                        App.mPreferences.getDateRoundTrip(),
                        salesforceViewModel.getTravelType(),
                        SingletonHelper.getTypeOrigin(),
                        SingletonHelper.getTypeDestination()
                ));
        // Sent with the stored token through the view model.
        salesforceViewModel.getSalesforcePush(body, mPreferences.getSalesforceToken());
    }

    /**
     * Wallet history errors are ignored, so a failed history request shows nothing.
     */
    @Override
    public void onError(String title, String message) {
        //noop
    }

    @Override
    public void onNetworKFailure(int failureType) {
        //noop
    }

    /**
     * Shell layout with the app bar; the screen's content is inflated into its stub in
     * initializeView.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    public void responseCheckHistory(CheckBalanceHistory.Result check_balance_result) {
        //no me interesa esta respuesta
    }

     /**
      * Without strong biometrics available, the saved login and touch-ID flags are cleared and the
      * continue-way dialog is shown instead.
      */
     private void initBiometricPrompt(String title, String subTitle) {
        BiometricManager biometricManager = BiometricManager.from(this);
        int biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        if(biometricStatus != BiometricManager.BIOMETRIC_SUCCESS) {
            Log.e("Biometric Error", "Biometric authentication is not available");
            mPreferences.setUserLoggedIn(false);
            mPreferences.setSavedTouchId(false);
            showDialogSelectWayToContinue();
            return;
        }

       Executor executor = ContextCompat.getMainExecutor(this);

       // Callbacks run on the main thread. A failed match only logs and the prompt stays open; an
       // error, including the "Continuar como invitado" button that BiometricPrompt reports as an
       // error, only logs and shows no dialog.
       BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
           @Override
           public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
               super.onAuthenticationError(errorCode, errString);

               Log.e("Biometric Error", errString.toString());
           }

           @Override
           public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
               super.onAuthenticationSucceeded(result);
               Log.e("Biometric Success", "Authentication succeeded");

               // Marking the user logged in before rerunning setup makes handleRunGoAndSetupUI
               // take the logged-in branch and load saved passengers.
               mPreferences.setUserLoggedIn(true);
               handleRunGoAndSetupUI();
           }

           @Override
           public void onAuthenticationFailed() {
               super.onAuthenticationFailed();
               Log.e("Biometric Error", "Authentication failed");
           }
       });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(subTitle)
                .setNegativeButtonText("Continuar como invitado")
                .build();

        biometricPrompt.authenticate(promptInfo);
    }
}
