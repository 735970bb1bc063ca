/*
 * Balance screen with two swipeable pages, the purchases list and the recharge-method fragment,
 * held in a ViewPager2. The current page is tracked as an EPurchase in position, and setConfig
 * keeps that field, the toolbar title and the pager page in step by using the enum ordinal. While
 * the activity is in the foreground, broadcasts on the BalanceOperation filter with an int
 * "POSITION" extra switch pages. Back from the recharge-method page returns to the balance page
 * instead of leaving.
 */
package com.alreto.ado.views.activitys.recharge;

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
import com.alreto.ado.views.activitys.BaseActivity;
import com.alreto.ado.views.fragments.recharge.FragMyPurchase;
import com.alreto.ado.views.fragments.recharge.FragRechargingMethod;

public class ActBalance extends BaseActivity {
    private ViewPager2 vp_purchase;
    /**
     * Stays null until setConfig runs. With null, onBackPressed takes the finish branch.
     */
    private EPurchase position;
    /**
     * Indexed by EPurchase ordinal in setConfig, so entry i must be the title for the constant
     * with ordinal i, which is also pager page i.
     */
    private int[] TITLES = new int[]{R.string.act_balance_title, R.string.act_balance_title_method_recharge};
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
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_balance_title);
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_balance);
        stub.inflate();
        vp_purchase = (ViewPager2) findViewById(R.id.vp_purchase);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initComponents() {
        HelperSectionsPagerAdapter sectionsPagerAdapter = new HelperSectionsPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // The order of the fragments here fixes the page indexes that setConfig selects by
        // ordinal.
        sectionsPagerAdapter.addFragment(FragMyPurchase.newInstance(), FragMyPurchase.class.getName());
        sectionsPagerAdapter.addFragment(FragRechargingMethod.newInstance(), FragRechargingMethod.class.getName());
        vp_purchase.setAdapter(sectionsPagerAdapter);
        // A limit equal to the number of EPurchase constants keeps every page created when
        // switching, as long as that count matches the number of fragments added.
        vp_purchase.setOffscreenPageLimit(EPurchase.values().length);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // New receivers are made on each resume and unregistered in onPause, so registration stays
        // paired and no broadcast arrives while paused.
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

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through the same back logic as the system back button.
        onBackPressed();
        return true;
    }

    public class BalanceOperation extends BroadcastReceiver {
        public static final String FILTER_NAME = "BalanceOperation";

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing it reads -1, and the bounds check below drops it, as it does
            // any index past the last enum constant.
            int position = intent.getIntExtra("POSITION", -1);
            EPurchase[] purchases = EPurchase.values();
            if (position < 0 || position >= purchases.length) {
                return;
            }
            setConfig(purchases[position]);
        }
    }

    @Override
    public void onBackPressed() {
        // From the recharge-method page, back only switches to the balance page; from any other
        // state the activity closes.
        if (getPosition() == EPurchase.METHOD_RECHARGE) {
            setConfig(EPurchase.BALANCE);
        } else {
            finish();
        }
    }

    private void setConfig(EPurchase purchase) {
        setPosition(purchase);
        // The ordinal picks both the title and the page, e.g. a constant with ordinal 1 shows
        // TITLES[1] and pager item 1.
        setToolbarTitle(TITLES[purchase.ordinal()]);
        vp_purchase.setCurrentItem(purchase.ordinal());
    }
}
