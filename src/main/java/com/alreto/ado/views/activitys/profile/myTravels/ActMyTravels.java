/*
 * Hosts the travels screen: a non-swiping ViewPager with three tabs for next travels, previous
 * travels and ticket search, inflated into the app bar layout's stub. initializeView builds the
 * views and links the tabs, and initComponents later attaches the pager adapter. The activity
 * relays the storage permission result to a single registered listener. It also overrides back
 * navigation so that leaving a ticket modification fragment reopens a fresh instance of this
 * activity.
 */
package com.alreto.ado.views.activitys.profile.myTravels;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapterOld;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.components.viewpager.ViewPagerNonSwipeDefault;
import com.alreto.ado.views.activitys.BaseActivity;
import com.alreto.ado.views.fragments.myTravels.FragNextTravels;
import com.alreto.ado.views.fragments.myTravels.FragPreviousTravels;
import com.alreto.ado.views.fragments.myTravels.FragSearchTicket;
import com.alreto.ado.views.fragments.myTravels.FragTicketModificationTravels;

import java.util.List;

public class ActMyTravels extends BaseActivity {

    public interface ActMyTravelsOnPermissionResultListener {
        void onPermissionResult(boolean allow);
    }

    /**
     * Only one listener is kept; a later call to the setter replaces the earlier one, and while
     * the field is null permission results are dropped.
     */
    private ActMyTravelsOnPermissionResultListener actMyTravelsOnPermissionResultListener;

    public void setActMyTravelsOnPermissionResultListener(@NonNull ActMyTravelsOnPermissionResultListener actMyTravelsOnPermissionResultListener) {
        this.actMyTravelsOnPermissionResultListener = actMyTravelsOnPermissionResultListener;
    }

    /** Objetos de fragmentos, controles ... */
    private ViewPagerNonSwipeDefault app_vp_not_swipe;

    private FirebaseAnalytics firebaseAnalytics;

    // Codes
    public static final int REQUEST_READ_WRITE_STORAGE_REQUEST_CODE = 1;

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_my_travels_title);

        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_my_travels_ado);
        viewStub.inflate();

        app_vp_not_swipe = (ViewPagerNonSwipeDefault) findViewById(R.id.viewPagerNonSwipeDefaultMyTravels);
        CustomTabLayout tabLayout = ((CustomTabLayout) findViewById(R.id.customTabLayoutMyTravels));
        tabLayout.setVisibility(View.VISIBLE);
        // The pager is linked to the tabs here but only receives its adapter in setupViewPager,
        // called from initComponents.
        tabLayout.setupWithViewPager(app_vp_not_swipe);
        try {
            // Clears the tab indicator; any exception is swallowed so the screen still loads.
            tabLayout.setSelectedTabIndicator(null);
        } catch (Exception e) {}
    }

    @Override
    protected void initComponents() {
        setupViewPager();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initPresenter() {}

    @Override
    protected void setOnClickListener() {}

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Screen reporting to analytics is best effort, and any failure is ignored.
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityMyTravel), getClass().getSimpleName());
        } catch (Exception ignored){
        }
    }

    private void setupViewPager() {
        HelperSectionsPagerAdapterOld adapter = new HelperSectionsPagerAdapterOld(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order: next, previous, then search.
        adapter.addFragment(FragNextTravels.newInstance(), getString(R.string.act_my_travels_tl_next));
        adapter.addFragment(FragPreviousTravels.newInstance(), getString(R.string.act_my_travels_tl_previous));
        adapter.addFragment(FragSearchTicket.newInstance(), getString(R.string.act_my_travels_tl_search_ticket));
        app_vp_not_swipe.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_WRITE_STORAGE_REQUEST_CODE) {
            // An empty grantResults counts as denied; otherwise only the first entry decides the
            // outcome.
            boolean allow = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (actMyTravelsOnPermissionResultListener != null) {
                actMyTravelsOnPermissionResultListener.onPermissionResult(allow);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The framework fragment manager's back stack is popped first, before the support
        // fragments are examined.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            // With at most two support fragments the activity simply finishes.
            if (fragmentList.size() <= 2) {
                finish();
            } else {
                try {
                    // The last support fragment is cast to the ticket modification type; if it is
                    // another type the cast throws and the catch falls back to default back
                    // handling.
                    FragTicketModificationTravels fragTicketModificationTravels =
                            (FragTicketModificationTravels) fragmentList.get(fragmentList.size() - 1);
                    if (fragTicketModificationTravels.getLayoutRes() ==
                            R.layout.frag_ticket_modification_travels) {
                        // Leaving the modification screen starts a new instance of this activity
                        // and finishes the current one instead of popping back.
                        startActivity(new Intent(getBaseContext(), ActMyTravels.class));
                        finish();
                    } else {
                        super.onBackPressed();
                    }
                } catch (Exception e) {
                    super.onBackPressed();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base implementation.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
