/*
 * Hosts a two-tab pager of transfer payment fragments and only enables its continue button when
 * the fragments report a checked checkbox. An inner receiver stores each tab's checked state and
 * the last event type. The tab listener reads those flags again when the user changes tabs, and
 * the click handler turns the stored event type into a follow-up broadcast. Both receivers are
 * registered in onResume and removed in onPause, and an intent from onNewIntent is held until the
 * next onResume forwards its URL. When the timer expires, an abandoned-cart push is sent and an
 * expiry alert is shown.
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alreto.ado.Factory.InAuthFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapter;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.fragments.payment.FragPaymentBanamex;
import com.alreto.ado.views.fragments.payment.FragPaymentTransferOthers;

public class ActPaymentTransfer extends Hilt_ActPaymentTransfer implements View.OnClickListener {

    /**
     * Page index passed to setCurrentItem once the pager and its tabs are set up.
     */
    public static final  int ITEM_BANAMEX = 2;
    private BroadcastReceiver broadcastReceiver;
    private ActPaymentTransferBR mActPaymentTransferBR;
    /**
     * Intent held from onNewIntent until the next onResume, which forwards its data URL once and
     * then clears it.
     */
    private Intent mUriSafetypay = null;
    /**
     * Last tab position seen by the tab listener.
     */
    int tabPosition = 0;
    /**
     * Checked states stored by the inner receiver for event types 14 and 16; the tab listener
     * reads them to decide whether the button is enabled on that tab.
     */
    boolean checkTransferOthers = false;
    boolean checkTransferBanamex = false;
    private PurchaseDetailBean purchaseDetailBean;
    /**
     * Last event type from the receiver or the tab listener; onClick maps 14 to 15 and 16 to 17
     * before broadcasting.
     */
    private int mEventType;

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int eventType) {
        this.mEventType = eventType;
    }

    /**
     * Timer text read from the TIME_TIMER extra and shown in tv_timer.
     */
    private String mTimeTimer;
    private HelperSectionsPagerAdapter mAdapter;

    public String getTimeTimer() {
        return mTimeTimer;
    }

    public void setTimeTimer(String timeTimer) {
        this.mTimeTimer = timeTimer;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Missing session data sends the user back to the splash screen with the task cleared.
        // Returning here skips receiver registration, so onPause checks each receiver for null.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent splash = new Intent(ActPaymentTransfer.this, ActSplashScreen.class);
            splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splash);
            return;
        }
        configTimer();
        broadcastReceiver = new UtilBroadcastReceiver();
        mActPaymentTransferBR = new ActPaymentTransferBR();
        // Both receivers are registered as not exported, and this activity's outgoing broadcasts
        // set the package, so these events are only delivered inside the app.
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mActPaymentTransferBR, new IntentFilter(ActPaymentTransferBR.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Forwards the URL of a delivered intent to the shared receiver with event type 7. The
        // intent is cleared even when it has no data, so it is handled at most once.
        if (mUriSafetypay != null) {
            if (mUriSafetypay.getData() != null) { // Cargue desde URL
                Intent eventData = new Intent( UtilBroadcastReceiver.FILTER_NAME);
                Bundle bundle = new Bundle();
                bundle.putInt("EVENT_TYPE",  7 );
                bundle.putString("URL_SAFETYPAY",  mUriSafetypay.getData().toString());
                eventData.putExtras(bundle);
                eventData.setPackage(getPackageName());
                sendBroadcast(eventData);
            }
            mUriSafetypay = null;
        }
    }

    @Override

    public void onPause() {
        super.onPause();
        // Each field is set to null after unregistering, so a second pause, or a pause after the
        // early return in onResume, never unregisters twice.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (mActPaymentTransferBR != null) {
            unregisterReceiver(mActPaymentTransferBR);
            mActPaymentTransferBR = null;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.frag_payment_transferencia_title);
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_payment_cash);
        stub.inflate();
        super.initializeView();
        // Extras are required because the timer text and the purchase detail both come from them;
        // a missing bundle throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("Not parameters");
        }
        setTimeTimer(bundle.getString("TIME_TIMER"));
        super.setPurchaseDetailBean((PurchaseDetailBean) bundle.getParcelable("PURCHASE_DETAIL"));
        app_vp_not_swipe = findViewById(R.id.app_vp_not_swipe);
        app_vp_not_swipe.setUserInputEnabled(false);
        app_vp_not_swipe.setOffscreenPageLimit(3);
        app_tl = findViewById(R.id.customTabLayout);
        app_tl.setVisibility(View.VISIBLE);
        app_tl.setScrollPosition(2, 0f, true);
        app_tl.setSelected(true);
        tv_timer.setText(getTimeTimer());
        setupViewPager();
        populateSaleResume();
        // Selection and reselection run the same check: tab 0 tests the flag for event 14 and tab
        // 1 the flag for event 16. A set flag enables the button and switches the event type to
        // that tab. Otherwise the button is disabled and the event type is left unchanged, which
        // the disabled button keeps onClick from acting on.
        app_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                if (tabPosition == 0) {
                    if (ActPaymentTransfer.this.checkTransferOthers) {
                        setButton(R.color.dullRed, true);
                        setEventType(14);
                    } else {
                        setButton(R.color.dullRedOpacity, false);
                    }

                }
                if (tabPosition == 1) {
                    if (ActPaymentTransfer.this.checkTransferBanamex) {
                        setButton(R.color.dullRed, true);
                        setEventType(16);
                    } else {
                        setButton(R.color.dullRedOpacity, false);
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                if (tabPosition == 0) {
                    if (ActPaymentTransfer.this.checkTransferOthers) {
                        setButton(R.color.dullRed, true);
                        setEventType(14);
                    } else {
                        setButton(R.color.dullRedOpacity, false);
                    }

                }
                if (tabPosition == 1) {
                    if (ActPaymentTransfer.this.checkTransferBanamex) {
                        setButton(R.color.dullRed, true);
                        setEventType(16);
                    } else {
                        setButton(R.color.dullRedOpacity, false);
                    }
                }
            }
        });

        // Request code 1 links this check to onRequestPermissionsResult, which sends the same logs
        // if location access is granted later.
        boolean islocationEnabled = validatePermission(R.string.frag_search_permission_location, appBarLayout, Manifest.permission.ACCESS_FINE_LOCATION, 1);
        if (islocationEnabled) {
            InAuthFactory.sendLogs(SingletonHelper.getTransactionID());
        }
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        mb_continue.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stored here; the work happens in onResume, which runs after the new intent is
        // delivered.
        mUriSafetypay = intent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mb_continue: {
                // A total above the payment method's limit only shows a toast. Otherwise the
                // stored event type is mapped, 14 to 15 and 16 to 17, and broadcast. Any other
                // event type sends the broadcast without an EVENT_TYPE extra.
                if (SingletonHelper.getTransactionTotalAmount() > PaymentFactory.getAmountmountMethodPayment()) {
                    ToastFactory.create(ECustomTypeToast.INFO, this, R.string.app_amount_exceeded);
                } else {
                    Intent eventData = new Intent( UtilBroadcastReceiver.FILTER_NAME);
                    Bundle bundle = new Bundle();

                    if(getEventType() == 14){
                        bundle.putInt("EVENT_TYPE",  15);
                    }

                    if(getEventType() == 16){
                        bundle.putInt("EVENT_TYPE",  17 );
                    }

                    eventData.putExtras(bundle);
                    eventData.setPackage(getPackageName());
                    sendBroadcast(eventData);
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // The result arrays come back empty when the request is interrupted, so the length
                // is checked before the first entry is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    InAuthFactory.sendLogs(SingletonHelper.getTransactionID());
                }
            }
        }
    }

    private void setupViewPager() {
        // Page order follows the order of addFragment calls and sets the positions the tab
        // listener tests, 0 for the first fragment and 1 for the second. TabLayoutMediator labels
        // each tab with the matching adapter title.
        mAdapter = new HelperSectionsPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mAdapter.addFragment(FragPaymentTransferOthers.newInstance(), getString(R.string.frag_payment_transfer_others));
        mAdapter.addFragment(FragPaymentBanamex.newInstance(),getString(R.string.frag_payment_transfer_banamex));
        app_vp_not_swipe.setAdapter(mAdapter);
        new TabLayoutMediator(app_tl, app_vp_not_swipe, (tab, position) -> tab.setText(mAdapter.getTitle(position))).attach();
        app_vp_not_swipe.setCurrentItem(ITEM_BANAMEX);
    }

    /**
     * Handles checkbox events on FILTER_NAME. Event 14 updates the first tab's flag and event 16
     * the second tab's, and each also enables or disables the button. The event type is stored
     * whatever its value, so the next onClick uses the most recent one.
     */
    public class ActPaymentTransferBR extends BroadcastReceiver {

        public static final String FILTER_NAME = "ActPaymentTransferBR";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int eventType = bundle.getInt("EVENT_TYPE");
            boolean isChecked = bundle.getBoolean("IS_CHECKED");
            if(eventType == 14){
                if(isChecked){
                    ActPaymentTransfer.this.checkTransferOthers = true;
                    setButton(R.color.dullRed,true);
                }else{
                    ActPaymentTransfer.this.checkTransferOthers = false;
                    setButton(R.color.dullRedOpacity,false);
                }
            }

            if(eventType == 16){
                if(isChecked){
                    ActPaymentTransfer.this.checkTransferBanamex = true;
                    setButton(R.color.dullRed,true);
                }else{
                    ActPaymentTransfer.this.checkTransferBanamex = false;
                    setButton(R.color.dullRedOpacity,false);
                }
            }
            setEventType(eventType);
        }
    }

    @Override
    public void onExpired() {
        getAbandonedCart();
        alertMessageExpiredTime();
    }

    /**
     * Enabled state and tint always change together, and the keyboard is hidden on every update.
     */
    public void setButton(int color,boolean isEnable) {
        mb_continue.setEnabled(isEnable);
        mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this,color));
        hideKeyboard(mb_continue);
    }

    public void getAbandonedCart() {

        String salesForceUUID = mPreferences.getSalesforceRegisterId();
        String currentDate = DateUtils.INSTANCE.getCurrentDateTime();
        // The event id is the stored register id followed by the current date-time string, so it
        // differs between calls.
        String eventUUID = salesForceUUID + currentDate;

        String mobile = "";


        // A stored phone that is empty or "0" is replaced by a fixed fallback number.
        if(!App.mPreferences.getPhone().equals("") && !App.mPreferences.getPhone().equals("0") ) {
            mobile = App.mPreferences.getPhone();
        }else{
            mobile = "5555555555";
        }


         // Passenger data and travel type come from the view model; the other fields come from
         // stored preferences and SingletonHelper.
         Salesforce.NotificationData notificationData = new Salesforce.NotificationData(
                 App.mPreferences.getUuid(),
                 App.mPreferences.getName(),
                 App.mPreferences.getOrigin(),
                 App.mPreferences.getDestination(),
                 App.mPreferences.getMail(),
                 mobile,
                 App.mPreferences.getDateOneWay(),
                 salesforceViewModel.getPassengerData(),
                 "0,1,2",
                 String.valueOf(App.mPreferences.getOriginTag()),
                 String.valueOf(App.mPreferences.getDestiantionTag()),
                 App.mPreferences.getDateRoundTrip(),
                 salesforceViewModel.getTravelType(),
                 SingletonHelper.getTypeOrigin(),
                 SingletonHelper.getTypeDestination());

        Salesforce.Request request = new Salesforce.Request(
                "YOUR_SALESFORCE_EVENT_DEFINITION_KEY",
                eventUUID,
                notificationData
        );

        salesforceViewModel.getSalesforcePush(request,mPreferences.getSalesforceToken());

    }
}
