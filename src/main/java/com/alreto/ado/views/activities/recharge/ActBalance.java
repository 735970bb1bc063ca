/*
 * Shows the balance page and the recharge-method page in a ViewPager2, and keeps the toolbar title
 * and the visible page in step through setConfig. Page changes arrive as broadcasts to
 * BalanceOperation, which maps the POSITION ordinal to an EPurchase value. Both receivers are
 * registered in onResume and unregistered in onPause, so they get broadcasts only while the screen
 * is resumed. Back from the recharge-method page returns to the balance page; from any other state
 * it closes the screen.
 */
package com.alreto.ado.views.activities.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewStub;

import androidx.viewpager2.widget.ViewPager2;

import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.BalanceBR;
import com.alreto.ado.Utils.enums.EPurchase;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapter;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.fragments.recharge.FragMyPurchase;
import com.alreto.ado.views.fragments.recharge.FragRechargingMethod;

public class ActBalance extends BaseActivity {

    private ViewPager2 vp_purchase;
    /**
     * Toolbar titles are indexed by EPurchase ordinal, so their order must follow the enum and the
     * order in which fragments are added to the adapter.
     */
    private int[] TITLES = new int[]{
            R.string.act_balance_title,
            R.string.act_balance_title_method_recharge
    };

    /**
     * Stays null until setConfig first runs, and while it is null onBackPressed finishes the
     * activity.
     */
    private EPurchase position;
    private BalanceBR broadcastReceiver;
    private BalanceOperation mBalanceOperation;

    public EPurchase getPosition() {
        return position;
    }

    public void setPosition(EPurchase position) {
        this.position = position;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {

        //region Components UI
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_balance_title);

        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_balance);
        stub.inflate();
        vp_purchase = findViewById(R.id.vp_purchase);
        //endregion

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {

        HelperSectionsPagerAdapter evalPagerAdapter = new HelperSectionsPagerAdapter(getSupportFragmentManager(), getLifecycle());
        evalPagerAdapter.addFragment(FragMyPurchase.newInstance(), FragMyPurchase.class.getName());
        evalPagerAdapter.addFragment(FragRechargingMethod.newInstance(), FragRechargingMethod.class.getName());
        vp_purchase.setAdapter(evalPagerAdapter);
        // The limit is one page per EPurchase value, so the other pages stay attached and are not
        // recreated when switching.
        vp_purchase.setOffscreenPageLimit(EPurchase.values().length);

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // New receiver objects are created on each resume, to pair with the unregister calls in
        // onPause.
        broadcastReceiver = new BalanceBR();
        mBalanceOperation = new BalanceOperation();
        registerReceiver(broadcastReceiver, new IntentFilter(BalanceBR.FILTER_NAME));
        registerReceiver(mBalanceOperation, new IntentFilter(BalanceOperation.FILTER_NAME));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(mBalanceOperation);
    }

    //region Overridden Methods
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed(); // the up button behaves like the back button
        return true;
    }

    @Override
    public void onBackPressed() {

        if (getPosition() == EPurchase.METHOD_RECHARGE)
            setConfig(EPurchase.BALANCE);
        else
            finish();

    }
    //endregion

    /**
     * <p>
     * Configuration UI of the Screen
     *
     * @param position page to show
     */
    private void setConfig(EPurchase position) {

        setPosition(position);
        // Title and page come from the same ordinal, so ordinal 1 shows TITLES[1], the
        // recharge-method title, together with pager page 1.
        setToolbarTitle(TITLES[position.ordinal()]);
        vp_purchase.setCurrentItem(position.ordinal());

    }

    /**
     * <p>
     * Broadcast Receiver to get the operation
     * between the fragments operations
     */
    public class BalanceOperation extends BroadcastReceiver {

        public static final String FILTER_NAME = "BalanceOperation";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1.
            int ordinal = intent.getIntExtra("POSITION", -1);
            EPurchase[] values = EPurchase.values();
            // Rejects a missing or out-of-range ordinal. With two titles, an ordinal of 2 or -1 is
            // ignored instead of throwing from the array lookups.
            if (ordinal < 0 || ordinal >= values.length || ordinal >= TITLES.length)
                return;
            setConfig(values[ordinal]);
        }
    }
}
