/*
 * Hosts a two-page, non-swipeable pager: a passenger list at index 0 and an add/edit form at index
 * 1. currentFragment tracks which page is shown. The inner PassengersOperations receiver changes
 * it when the list or form broadcasts an EVENT_TYPE, and back navigation decrements it. Both
 * receivers are registered in onResume and unregistered in onPause, so page changes happen only
 * while the screen is in the foreground. Add and edit requests also pass their extras on to the
 * form through a delayed, package-limited broadcast.
 */
package com.alreto.ado.views.activities.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.AddEditPassengersBroadcast;
import com.alreto.ado.Utils.broadcastreceiver.MyPassengersBroadcast;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapter;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.fragments.myPassengers.FragAddEditPassenger;
import com.alreto.ado.views.fragments.myPassengers.FragMyPassengers;

public class ActMyPassengers extends BaseActivity {

    public static final String _ITEM = "ITEM";
    public static final int _ADD_PASSENGER = 0;
    public static final int _DELETE_PASSENGER = 1;
    private HelperSectionsPagerAdapter mAdapter;
    private ViewPager2 vp_non_swipe;
    private BroadcastReceiver broadcastReceiver, broadcastReceiverOperations;
    /**
     * Index of the page on screen; it must match the pager, since every move goes through
     * setCurrentItem with this value.
     */
    private int currentFragment = 0;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * EVENT_TYPE values read by PassengersOperations: add and edit open the form, while save and
     * cancel return to the list.
     */
    public static final int _BROADCAST_EVENT_ADD_PASSENGER = 0;
    public static final int _BROADCAST_EVENT_SAVE_PASSENGER = 1;
    public static final int _BROADCAST_EVENT_EDIT_PASSENGER = 2;
    public static final int _BROADCAST_EVENT_CANCEL_PASSENGER = 3;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance((Context) this);
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_my_passengers_title);

        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_my_passengers);
        viewStub.inflate();
        vp_non_swipe = (ViewPager2) findViewById(R.id.app_vp_not_swipe);
        // With swiping off, pages change only through code, which keeps currentFragment in step
        // with the visible page.
        vp_non_swipe.setUserInputEnabled(false);
    }

    @Override
    protected void initComponents() {
        setupViewPager();
        loadDataView();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityMyPassengers), this.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
        // New receiver instances are made on every resume, paired with the unregister calls in
        // onPause, so each registered receiver is removed before the next one is created.
        broadcastReceiver = new MyPassengersBroadcast();
        broadcastReceiverOperations = new PassengersOperations();
        ContextCompat.registerReceiver(this, broadcastReceiver,
                new IntentFilter(MyPassengersBroadcast.FILTER_NAME),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // The filter uses the inner class's fully qualified name as its action, so senders must
        // broadcast that exact string.
        ContextCompat.registerReceiver(this, broadcastReceiverOperations,
                new IntentFilter(PassengersOperations.class.getName()),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(broadcastReceiver);
        this.unregisterReceiver(broadcastReceiverOperations);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        setToolbarTitle(R.string.act_my_passengers_title);
        // Decrementing first decides the outcome: from the list (0) the index becomes -1 and the
        // activity finishes; from the form (1) it becomes 0 and the list is shown, without the
        // refresh that save and cancel trigger.
        setRemoveCurrentFragment();
        if (getCurrentFragment() == -1) {
            // Puts the index back on the list page before the activity closes.
            currentFragment = 0;
            finish();
        } else {
            vp_non_swipe.setCurrentItem(getCurrentFragment());
        }
    }

    private void setupViewPager() {
        // Page order sets the indexes used everywhere else: the list is added first (0) and the
        // form second (1).
        mAdapter = new HelperSectionsPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mAdapter.addFragment(FragMyPassengers.newInstance(), FragMyPassengers.class.getName());
        mAdapter.addFragment(FragAddEditPassenger.newInstance(), FragAddEditPassenger.class.getName());
    }

    private void loadDataView() {
        vp_non_swipe.setAdapter(mAdapter);
    }

    private int getCurrentFragment() {
        return currentFragment;
    }

    private void setAddCurrentFragment() {
        ++currentFragment;
    }

    private void setRemoveCurrentFragment() {
        --currentFragment;
    }

    public class PassengersOperations extends BroadcastReceiver {

        private int event_type;


        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies every extra of the incoming intent into a new broadcast for
            // AddEditPassengersBroadcast; setPackage limits delivery to this app.
            Intent passengerBundle = new Intent(AddEditPassengersBroadcast.FILTER_NAME).putExtras(intent);
            passengerBundle.setPackage(context.getPackageName());
            // Bundle.getInt returns 0 for a missing key, which matches ADD. A value outside 0 to 3
            // matches no case, so nothing moves and the copied bundle is never sent.
            event_type = intent.getExtras().getInt("EVENT_TYPE");
            switch (event_type) {
                case _BROADCAST_EVENT_ADD_PASSENGER:
                case _BROADCAST_EVENT_EDIT_PASSENGER:
                    setToolbarTitle(R.string.frag_add_edit_passenger_title); //Setting Title
                    // From the list (0) this moves to the form (1). The clean flag is set on the
                    // fragment the adapter returns for that index, and the broadcast is posted
                    // after the delay on a Handler created on this thread.
                    setAddCurrentFragment();
                    vp_non_swipe.setCurrentItem(getCurrentFragment());
                    ((FragAddEditPassenger)mAdapter.createFragment(getCurrentFragment())).setCleanViewsBoolean(true);
                    // Give the add/edit page time to show before passing the passenger data on
                    new Handler().postDelayed(() -> sendBroadcast(passengerBundle), 500L);
                    break;
                case _BROADCAST_EVENT_SAVE_PASSENGER:
                case _BROADCAST_EVENT_CANCEL_PASSENGER:
                    setToolbarTitle(R.string.act_my_passengers_title);
                    // Asks the list's static presenter to reload passengers, so a saved change
                    // appears once the pager returns to index 0.
                    FragMyPassengers.presenter.requestMyPassengers();
                    setRemoveCurrentFragment();
                    vp_non_swipe.setCurrentItem(getCurrentFragment());
                    break;
            }
        }
    }
}
