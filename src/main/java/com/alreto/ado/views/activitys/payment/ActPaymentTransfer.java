/*
 * Bank-transfer payment screen with two tabs, "others" and Banamex, hosted in a ViewPager2 the
 * user cannot swipe. The inner receiver ActPaymentTransferBR takes broadcasts carrying EVENT_TYPE
 * 14 or 16 and IS_CHECKED. It records a checked flag for each tab and enables or disables the
 * continue button. Tab selection re-applies the flag of the visible tab and sets the matching
 * event type. Continue maps the stored type 14 to 15 or 16 to 17 and broadcasts it to
 * UtilBroadcastReceiver.FILTER_NAME. Both receivers are registered in onResume and unregistered in
 * onPause. When SingletonHelper has no current run, onResume restarts the splash screen instead.
 */
package com.alreto.ado.views.activitys.payment;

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
import com.alreto.ado.Factory.InAuthFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapter;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.activitys.ActSplashScreen;
import com.alreto.ado.views.fragments.payment.FragPaymentBanamex;
import com.alreto.ado.views.fragments.payment.FragPaymentTransferOthers;

public class ActPaymentTransfer extends ActPaymentBase implements View.OnClickListener {

    /**
     * Used both as the tab scroll position and as the pager's initial item.
     */
    public static final int ITEM_BANAMEX = 2;
    private BroadcastReceiver broadcastReceiver;
    private ActPaymentTransferBR mActPaymentTransferBR;
    /**
     * Holds the intent delivered by onNewIntent until onResume forwards its data URL; null when
     * nothing is pending.
     */
    private Intent mUriSafetypay = null;
    private HelperSectionsPagerAdapter mAdapter;
    private PurchaseDetailBean purchaseDetailBean;
    private String mTimeTimer;
    /**
     * Index of the last selected or reselected tab.
     */
    int tabPosition = 0;
    /**
     * Checked state of each tab, written by ActPaymentTransferBR and read when a tab is selected.
     */
    boolean checkTransferOthers = false;
    boolean checkTransferBanamex = false;

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    /**
     * Last event type set by the receiver or the tab listener (14 for others, 16 for Banamex); it
     * starts at 0.
     */
    private int mEventType;

    public String getTimeTimer() {
        return mTimeTimer;
    }

    public void setTimeTimer(String timeTimer) {
        mTimeTimer = timeTimer;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With no run in SingletonHelper, the purchase cannot continue, so the state is cleared
        // and the splash screen starts in a fresh task.
        if(SingletonHelper.getRunGo() == null){
            SingletonHelper.cleanAll();
            Intent intent = new Intent(this, ActSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {

            // Receivers are created and registered anew on each resume because onPause unregisters
            // them and sets the fields to null.
            configTimer();
            broadcastReceiver = new UtilBroadcastReceiver();
            mActPaymentTransferBR = new ActPaymentTransferBR();
            // Registered as not exported, so broadcasts from other apps are not delivered to these
            // receivers.
            ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, mActPaymentTransferBR, new IntentFilter(ActPaymentTransferBR.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);

            // mUriSafetypay comes from onNewIntent and is forwarded as event 7 with its URL. It is
            // cleared afterwards, so each redirect is sent only once.
            if (mUriSafetypay != null && mUriSafetypay.getData() != null) {
                Intent intentF = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                // setPackage limits delivery of this broadcast to receivers in this app.
                intentF.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putInt("EVENT_TYPE", 7);
                bundle.putString("URL_SAFETYPAY", mUriSafetypay.getData().toString());
                intentF.putExtras(bundle);
                sendBroadcast(intentF);
                mUriSafetypay = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a resume that took the splash branch and registered nothing, and
        // stop a second unregister.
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
    protected void initComponents() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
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
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_payment_cash);
        stub.inflate();
        super.initializeView();


        Bundle bundle = getIntent().getExtras();
        // This screen needs its launch extras; without them, setup stops with an exception.
        if (bundle == null) {throw new IllegalArgumentException("Not parameters");}

        setTimeTimer(bundle.getString("TIME_TIMER"));
        super.setPurchaseDetailBean((PurchaseDetailBean) bundle.getParcelable("PURCHASE_DETAIL"));

        app_vp_not_swipe = (ViewPager2) findViewById(R.id.app_vp_not_swipe);
        // User swipes are disabled, so only tab selection changes the page.
        app_vp_not_swipe.setUserInputEnabled(false);
        // Keeps up to three pages on each side alive, so switching tabs does not recreate the
        // payment fragments.
        app_vp_not_swipe.setOffscreenPageLimit(3);
        app_tl = (CustomTabLayout) findViewById(R.id.customTabLayout);

        app_tl.setVisibility(View.VISIBLE);
        app_tl.setScrollPosition(ITEM_BANAMEX, 0 ,true);
        app_tl.setSelected(true);
        tv_timer.setText(getTimeTimer());


        setupViewPager();
        populateSaleResume();

        app_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition  = tab.getPosition();
                // Tab 0 is the "others" fragment, added first to the adapter. When its box is
                // checked, the button is enabled and the event type becomes 14; otherwise the
                // button is disabled and the event type is left as it was.
                if(tabPosition == 0){
                    if(checkTransferOthers){
                        setButton(R.color.dullRed, true);
                        setEventType(14);
                    }else{
                        setButton(R.color.dullRedOpacity, false);
                    }
                }
                // Tab 1 is the Banamex fragment, handled the same way with checkTransferBanamex
                // and event type 16.
                if(tabPosition == 1){
                    if(checkTransferBanamex){
                        setButton(R.color.dullRed, true);
                        setEventType(16);
                    }else{
                        setButton(R.color.dullRedOpacity, false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab re-applies the same button state and event type as selecting
                // it.
                tabPosition  = tab.getPosition();
                if(tabPosition == 0){
                    if(checkTransferOthers){
                        setButton(R.color.dullRed, true);
                        setEventType(14);
                    }else{
                        setButton(R.color.dullRedOpacity, false);
                    }
                }
                if(tabPosition == 1){
                    if(checkTransferBanamex){
                        setButton(R.color.dullRed, true);
                        setEventType(16);
                    }else{
                        setButton(R.color.dullRedOpacity, false);
                    }
                }
            }
        });
        // Permission request code 1 matches onRequestPermissionsResult. When validatePermission
        // returns true, the logs are sent right away; otherwise they are sent once the permission
        // is granted.
        if (validatePermission(R.string.frag_search_permission_location, appBarLayout, Manifest.permission.ACCESS_FINE_LOCATION, 1)){InAuthFactory.sendLogs(SingletonHelper.getTransactionID());}
    }

    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        // Adds this activity's handler for the continue button on top of the base class listeners.
        mb_continue.setOnClickListener(this);
    }

    // Keeps the intent that brings back the Safetypay redirection, handled in onResume
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept for onResume, which runs after onNewIntent and sends its URL as event 7.
        mUriSafetypay = intent;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.mb_continue) {
            // A total above the payment method's limit only shows an info toast, and nothing is
            // broadcast.
            if (SingletonHelper.getTransactionTotalAmount() > PaymentFactory.getAmountmountMethodPayment()) {
                ToastFactory.create(ECustomTypeToast.INFO, this, R.string.app_amount_exceeded);
            } else {
                Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
                intent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
     
                // Example: after the Banamex box is checked, mEventType is 16 and event 17 is
                // sent. For any type other than 14 or 16, the bundle goes out with no EVENT_TYPE.
                if(getEventType() == 14) bundle.putInt("EVENT_TYPE", 15);
                if(getEventType() == 16) bundle.putInt("EVENT_TYPE", 17);
                intent.putExtras(bundle);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Any other request code, or a denied or empty result, sends no logs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    InAuthFactory.sendLogs(SingletonHelper.getTransactionID());
                }
        }
    }

    private void setupViewPager() {

        // Page order fixes the tab indexes: "others" is 0 and Banamex is 1, which the tab listener
        // relies on.
        mAdapter = new HelperSectionsPagerAdapter( getSupportFragmentManager(), getLifecycle());
        mAdapter.addFragment(FragPaymentTransferOthers.newInstance(), getString(R.string.frag_payment_transfer_others));
        mAdapter.addFragment(FragPaymentBanamex.newInstance(), getString(R.string.frag_payment_transfer_banamex));
        app_vp_not_swipe.setAdapter(mAdapter);
        app_vp_not_swipe.setCurrentItem(ITEM_BANAMEX);
    }

    /**
     * drawableId is a color resource used as the button's tint; the keyboard is also hidden on
     * each change.
     */
    public void setButton(int drawableId, boolean state){
        mb_continue.setEnabled(state);
        mb_continue.setBackgroundTintList((ContextCompat.getColorStateList( this, drawableId)));
        hideKeyboard(mb_continue);
    }

    public class ActPaymentTransferBR extends BroadcastReceiver {

        public static final String FILTER_NAME = "ActPaymentTransferBR";

        public ActPaymentTransferBR() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the extras without a null check, so every broadcast to this filter must carry
            // a bundle.
            Bundle extras = intent.getExtras();
            int eventType = extras.getInt("EVENT_TYPE");
            boolean checked = extras.getBoolean("IS_CHECKED");

            // Example: EVENT_TYPE 14 with IS_CHECKED true sets checkTransferOthers and enables the
            // button; false clears the flag and disables it.
            if(eventType == 14){
                if(checked){
                    checkTransferOthers = true;
                    setButton(R.color.dullRed, true);
                }else{
                    checkTransferOthers = false;
                    setButton(R.color.dullRedOpacity, false);
                }
            }
            if(eventType == 16){
                if(checked){
                    checkTransferBanamex = true;
                    setButton(R.color.dullRed, true);
                }else{
                    checkTransferBanamex = false;
                    setButton(R.color.dullRedOpacity, false);
                }
            }
   
            // Stored even when the box was unchecked or the type is neither 14 nor 16; onClick
            // reads this value.
            setEventType(eventType);
        }
    }
}
