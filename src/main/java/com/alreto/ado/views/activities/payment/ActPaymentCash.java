/*
 * Drives a cash payment step that shows one tab per supported cash method and enables a continue
 * button only after the visible tab's fragment reports its check box as ticked. Fragments report
 * through the inner receiver, which stores a per-method flag and an event type. Tab changes reread
 * those flags to restyle the button. Clicking continue checks the transaction total against a
 * limit and rebroadcasts the event type, shifted by one, to the shared utility receiver. Both
 * receivers live only between onResume and onPause.
 */
package com.alreto.ado.views.activities.payment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alreto.ado.Factory.InAuthFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapter;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.fragments.payment.FragPaymentCashSafetypay;
import com.alreto.ado.views.fragments.payment.FragPaymentReservation;

import java.util.ArrayList;

/**
 * Pago en banamex o en otro lugar para que cancele el saldo.
 */
public class ActPaymentCash extends ActPaymentBase implements View.OnClickListener {

    /**
     * Method id matched in setupViewPager to add the reservation tab, titled with the fixed
     * Banamex label.
     */
    private static final int CASH_PAYMENT_METHOD_BEAN = 1;
    /**
     * Method id matched in setupViewPager to add the SafetyPay tab, titled with the fixed "other
     * places" label.
     */
    private static final int PAYNET_PAYMENT_METHOD_BEAN_ID = 11;

    /****************************************
     ***** ENCAPSULATE & GETTERS **********
     ****************************************/


    private int mEventType;
    /**
     * Countdown text from the TIME_TIMER extra, copied unchanged into tv_timer.
     */
    private String mTimeTimer;

    /**
     * Holds 10 for SafetyPay or 12 for reservation, set by tab selection or by the last fragment
     * broadcast; onClick maps it to the outgoing event code.
     */
    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int mEventType) {
        this.mEventType = mEventType;
    }

    public String getTimeTimer() {
        return mTimeTimer;
    }

    public void setTimeTimer(String mTimeTimer) {
        this.mTimeTimer = mTimeTimer;
    }

    /**
     * Propiedad para saber la posicion en la que se encuentra al arrancar la actividad
     */
    int tabPosition = 0;

    /**
     * Set by ActPaymentCashBR from event 10 broadcasts and read when tab 0 is selected, so the
     * button state survives switching tabs.
     */
    boolean checkSafetyPay = false;

    /**
     * Same as checkSafetyPay but for event 12 broadcasts and tab 1.
     */
    boolean checkReservation = false;

    ArrayList<PaymentMethodsBean> paymentWaysArrayList = null;
    private BroadcastReceiver broadcastReceiver;
    private ActPaymentCashBR mActPaymentCashBR;




    @Override
    protected void initPresenter() {
        // No anula nada
    }


    @Override
    protected void onResume() {
        super.onResume();

        // With no RunGo data the purchase cannot go on, so session state is cleared and the splash
        // screen starts in a fresh task; returning early skips registering receivers, which is why
        // onPause checks for null.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent mIntent = new Intent(ActPaymentCash.this, ActSplashScreen.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            return;
        }
        configTimer();
        this.broadcastReceiver = new UtilBroadcastReceiver();
        mActPaymentCashBR = new ActPaymentCashBR();
        // Not exported, so only broadcasts from this app reach the receivers; onClick sets its own
        // package to match.
        ContextCompat.registerReceiver(ActPaymentCash.this, broadcastReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(ActPaymentCash.this, mActPaymentCashBR, new IntentFilter(ActPaymentCashBR.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Solo se desregistran los receptores registrados en onResume
        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
            // Clearing the reference keeps a later onPause from unregistering the same receiver
            // twice, which Android rejects with an exception.
            broadcastReceiver = null;
        }
        if (mActPaymentCashBR != null) {
            this.unregisterReceiver(mActPaymentCashBR);
            mActPaymentCashBR = null;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.frag_payment_cash_title);

        final ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_payment_cash);
        stub.inflate();
        super.initializeView();

        // The list order decides tab order in setupViewPager.
        paymentWaysArrayList = this.getIntent().getParcelableArrayListExtra("PAYMENT_METHODS");


        final Bundle bundle = getIntent().getExtras();

        // Missing extras fail fast, because TIME_TIMER and PURCHASE_DETAIL are needed below.
        if (bundle == null)
            throw new IllegalArgumentException("Not parameters");

        this.setTimeTimer(bundle.getString("TIME_TIMER"));
        super.setPurchaseDetailBean((PurchaseDetailBean) bundle.getParcelable("PURCHASE_DETAIL"));

        app_vp_not_swipe = findViewById(R.id.app_vp_not_swipe);
        // Pages change only by tapping tabs, never by swiping.
        app_vp_not_swipe.setUserInputEnabled(false);
        // Tiempo de vida del fragmento si necesita reconstruir
        app_vp_not_swipe.setOffscreenPageLimit(3);
        app_tl = findViewById(R.id.customTabLayout);
        app_tl.setVisibility(View.VISIBLE);
        app_tl.setSelected(true);
        tv_timer.setText(this.getTimeTimer());

        setupViewPager();
        app_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is tied to the SafetyPay flag and position 1 to the reservation flag,
                // whatever fragment setupViewPager placed there. For example, with the SafetyPay
                // box ticked, picking tab 0 paints the button dullRed, enables it and sets event
                // type 10. With the box unticked, the button is dimmed and disabled and the event
                // type is left as it was.
                tabPosition = tab.getPosition();

                if (tabPosition == 0) {

                    if (checkSafetyPay) {
                        setButton(R.color.dullRed, true);
                        setEventType(10);
                    } else
                        setButton(R.color.dullRedOpacity, false);

                }

                if (tabPosition == 1) {
                    if (checkReservation) {
                        setButton(R.color.dullRed, true);
                        setEventType(12);
                    } else
                        setButton(R.color.dullRedOpacity, false);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting applies the same rules as onTabSelected, so tapping the current tab
                // again refreshes the button from the stored flags.
                tabPosition = tab.getPosition();


                if (tabPosition == 0) {

                    if (checkSafetyPay) {
                        setButton(R.color.dullRed, true);
                        setEventType(10);
                    } else
                        setButton(R.color.dullRedOpacity, false);

                }

                if (tabPosition == 1) {
                    if (checkReservation) {
                        setButton(R.color.dullRed, true);
                        setEventType(12);
                    } else
                        setButton(R.color.dullRedOpacity, false);
                }

            }
        });


        // When permission is already held, logs go out at once. Otherwise the answer comes back to
        // onRequestPermissionsResult under request code 1.
        if (this.validatePermission(R.string.frag_search_permission_location, appBarLayout, Manifest.permission.ACCESS_FINE_LOCATION, 1))
            sendLogs();
    }


    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        mb_continue.setOnClickListener(this);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mb_continue) {

            // A total above the cash method limit stops here with an info toast and nothing is
            // broadcast.
            if (SingletonHelper.getTransactionTotalAmount() > PaymentFactory.getAmountmountMethodPayment()) {
                ToastFactory.create(ECustomTypeToast.INFO, ActPaymentCash.this, R.string.app_amount_exceeded);
                return;
            }

            Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
            intent.setPackage(getPackageName());
            Bundle bundle = new Bundle();

            // Selected events are turned into their follow-up codes: 10 becomes 11 and 12 becomes
            // 13. Any other event type sends a bundle with no EVENT_TYPE.
            if (getEventType() == 10){
                bundle.putInt("EVENT_TYPE", 11);
            }
            if (getEventType() == 12){
                bundle.putInt("EVENT_TYPE", 13);
            }


            intent.putExtras(bundle);
            sendBroadcast(intent);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made in initializeView. Logs are sent only when the first
        // permission was granted.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            sendLogs();
    }

    private void sendLogs() {
        InAuthFactory.sendLogs(SingletonHelper.getTransactionID()); //Enviar registro de log
    }

    /**
     * Carga los fragmentos al viewpager dependiendo del objeto paymentWaysArrayList
     * y checa el Id del objeto (1 = cash, 11 = otros lugares de pago)
     * para cargar la vista
     */
    private void setupViewPager() {
        HelperSectionsPagerAdapter mSectionsPagerAdapter = new HelperSectionsPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // Ids other than 1 and 11 add no tab, so the tab count equals the number of matching
        // entries.
        for (PaymentMethodsBean mPaymentWaysBean : paymentWaysArrayList)
            switch (mPaymentWaysBean.getId()) {
                case CASH_PAYMENT_METHOD_BEAN:
                    mSectionsPagerAdapter.addFragment(FragPaymentReservation.newInstance(), getString(R.string.frag_payment_transfer_cash_banamex));// Nombre fijo

                    break;
                case PAYNET_PAYMENT_METHOD_BEAN_ID:
                    mSectionsPagerAdapter.addFragment(FragPaymentCashSafetypay.newInstance(), getString(R.string.frag_payment_transfer_cash_others));// Nombre fijo
                    break;
            }

        app_vp_not_swipe.setAdapter(mSectionsPagerAdapter);
        // The mediator names each tab from the adapter title at the same position.
        new TabLayoutMediator(app_tl, app_vp_not_swipe, (tab, position) -> tab.setText(mSectionsPagerAdapter.getTitle(position))).attach();
    }


    /**
     * The color and the enabled state are passed separately, so callers pair dullRed with true and
     * dullRedOpacity with false. The keyboard is hidden each time.
     */
    public void setButton(int color, boolean enabled) {
        mb_continue.setEnabled(enabled);
        mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, color));
        hideKeyboard(mb_continue);
    }

    /**
     * Clase obtiene los datos de los fragmentos
     * FragPaymentCashSafetypay - FragPaymentReservation
     */
    public class ActPaymentCashBR extends BroadcastReceiver {

        /**
         * Fragments must broadcast with this action from within the app to reach the receiver
         * registered in onResume.
         */
        public static final String FILTER_NAME = "ActPaymentCashBR";

        @Override
        public void onReceive(Context c, Intent intent) {
            Bundle bundle = intent.getExtras();

            // A missing key reads as 0 or false. An event type other than 10 or 12 changes no flag
            // and no button, yet it is still stored below.
            int eventType = bundle.getInt("EVENT_TYPE");
            boolean isChecked = bundle.getBoolean("IS_CHECKED");

            if (eventType == 10) {
                if (isChecked) {
                    checkSafetyPay = true;
                    setButton(R.color.dullRed, true);
                } else {
                    checkSafetyPay = false;
                    setButton(R.color.dullRedOpacity, false);
                }
            }

            if (eventType == 12) {

                if (isChecked) {
                    checkReservation = true;
                    setButton(R.color.dullRed, true);
                } else {
                    checkReservation = false;
                    setButton(R.color.dullRedOpacity, false);
                }


            }
            // The latest broadcast's type replaces whatever tab selection set, and it drives the
            // code sent by the next click.
            setEventType(eventType);

        }


    }
}
