/*
 * Hosts the traveller's trips in three non-swipeable tabs: next trips, previous trips and ticket
 * search. initializeView inflates the layout and ties the tab bar to the pager, and initComponents
 * then fills the pager. Both the back key and the toolbar's navigation button go through goBack,
 * which pops the back stack, returns to ActMain, or picks a destination from the top fragment's
 * layout. The activity also passes storage permission results to one registered listener and
 * reports the screen to Firebase Analytics on resume.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Interfaces.myTickets.MyTicketDetailInterface;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.Presenters.myTickets.MyTicketDetailPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapterOld;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.components.viewpager.ViewPagerNonSwipeDefault;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.fragments.myTravels.FragNextTravels;
import com.alreto.ado.views.fragments.myTravels.FragPreviousTravels;
import com.alreto.ado.views.fragments.myTravels.FragSearchTicket;
import com.alreto.ado.views.fragments.myTravels.FragTicketModificationTravels;

import java.util.List;

public class ActMyTravels extends BaseActivity implements MyTicketDetailInterface.ViewI {

    /**
     * Request code for the storage permission, and the only code onRequestPermissionsResult acts
     * on.
     */
    public static final int REQUEST_READ_WRITE_STORAGE_REQUEST_CODE = 1;

    /**
     * There is a single listener slot, so a later setter call replaces the earlier listener, and
     * while it is null permission results are dropped.
     */
    private ActMyTravelsOnPermissionResultListener actMyTravelsOnPermissionResultListener;

    private FirebaseAnalytics firebaseAnalytics;

    private MyTicketDetailInterface.Presenter presenterDetailTicket;

    //region GUI
    private ViewPagerNonSwipeDefault app_vp_not_swipe;
    //endregion

    //region Main
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {

        //region Firebase
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //endregion

        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_my_travels_title);

        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_my_travels_ado);
        stub.inflate();

        // setupViewPager later sets the adapter on this field, so it relies on this lookup having
        // run.
        this.app_vp_not_swipe = findViewById(R.id.viewPagerNonSwipeDefaultMyTravels);
        CustomTabLayout customTabLayout = findViewById(R.id.customTabLayoutMyTravels);
        customTabLayout.setVisibility(View.VISIBLE);
        customTabLayout.setupWithViewPager(this.app_vp_not_swipe);

        // Clears the stored ticket-modification emails and flag each time the screen is built, so
        // values left from an earlier modification do not carry into this visit.
        App.mPreferences.setEmailModifyLoggedTicketsInvited("");
        App.mPreferences.setEmailModifyLoggedTicketsUser("");
        App.mPreferences.setEmailModifyTicketsInvited("");
        App.mPreferences.setEmailModifyTicketsUser("");
        App.mPreferences.setIsModifyTicket(false);

        // Removing the tab indicator is wrapped in a try, so a failure there does not abort
        // initializeView.
        try {
            customTabLayout.setSelectedTabIndicator(null);
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void initPresenter() {
        //region Presenter detail ticket
        this.presenterDetailTicket = new MyTicketDetailPresenter(this);
        //endregion
    }

    @Override
    protected void initComponents() {
        // The tabs are built before the back button is wired, and both rely on views inflated in
        // initializeView.
        this.setupViewPager();
        setUpBackButton();
    }

    @Override
    protected void setOnClickListener() {

    }
    //endregion

    private void setupViewPager() {

        // Pages appear in the order the fragments are added: next, previous, then search.
        HelperSectionsPagerAdapterOld homePagerAdapter = new HelperSectionsPagerAdapterOld(getSupportFragmentManager());
        homePagerAdapter.addFragment(FragNextTravels.newInstance(), getString(R.string.act_my_travels_tl_next));
        homePagerAdapter.addFragment(FragPreviousTravels.newInstance(), getString(R.string.act_my_travels_tl_previous));
        homePagerAdapter.addFragment(FragSearchTicket.newInstance(), getString(R.string.act_my_travels_tl_search_ticket));
        this.app_vp_not_swipe.setAdapter(homePagerAdapter);

    }

    //region Firebase Analytics
    @Override
    protected void onResume() {
        super.onResume();

        //region Firebase Analytics
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityMyTravel), getClass().getSimpleName());
        } catch (Exception ignored) {

        }
        //endregion

        dismissProgress();
    }
    //endregion

    //region Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case REQUEST_READ_WRITE_STORAGE_REQUEST_CODE:

                // Starts as denied, and only a grant of the first requested permission flips it.
                // For example, a cancelled request gives an empty grantResults array, so false is
                // passed on.
                boolean isAllow = false;

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isAllow = true;
                }

                if (this.actMyTravelsOnPermissionResultListener != null) {
                    this.actMyTravelsOnPermissionResultListener.onPermissionResult(isAllow);
                }

                break;

        }
    }
    //endregion

    //region Permission listener
    public void setActMyTravelsOnPermissionResultListener(ActMyTravelsOnPermissionResultListener actMyTravelsOnPermissionResultListener) {

        this.actMyTravelsOnPermissionResultListener = actMyTravelsOnPermissionResultListener;

    }

    public interface ActMyTravelsOnPermissionResultListener {
        void onPermissionResult(boolean isAllow);
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A non-empty framework back stack is popped; otherwise the support fragment list decides. Up
     * to four fragments starts ActMain without finishing this activity. With more, the top
     * fragment is cast to FragTicketModificationTravels and its layout picks the target, and if
     * the cast or any call fails, the default back behaviour runs.
     */
    public void goBack() {
        //region [validation - back]
        if (getFragmentManager().getBackStackEntryCount() > 0) {

            //region [redirect]
            getFragmentManager().popBackStack();
            //endregion

        } else {

            //region Verify last fragment
            List<Fragment> myFragments = getSupportFragmentManager().getFragments();

            // Example: with only the three tab fragments attached the count is 3, so the user is
            // sent to ActMain, while five or more fragments move to the branch below.
            if (myFragments.size() <= 4) {

                //region Redirect to menu
                Intent intent = new Intent(this, ActMain.class);
                startActivity(intent);
                //endregion

            } else {

                try {

                    // Throws ClassCastException when the top fragment is of another type, and the
                    // catch turns that into super.onBackPressed().
                    FragTicketModificationTravels fragTicketModificationTravels = (FragTicketModificationTravels) myFragments.get(myFragments.size() - 1);

                    if (fragTicketModificationTravels.getLayoutRes() == R.layout.frag_ticket_modification_travels) {

                        // From the modification layout, a fresh ActMyTravels is started and this
                        // one finished, so the trip tabs are rebuilt.
                        startActivity(new Intent(this.getBaseContext(), ActMyTravels.class));
                        this.finish();

                    } else if (fragTicketModificationTravels.getLayoutRes() == R.layout.frag_trip_detail) {

                        // The trip detail layout and any other layout both lead to ActMain and
                        // close this activity.
                        startActivity(new Intent(this.getBaseContext(), ActMain.class));
                        this.finish();

                    } else {

                        startActivity(new Intent(this.getBaseContext(), ActMain.class));
                        this.finish();

                    }

                } catch (Exception ignored) {

                    //region [Redirect]
                    super.onBackPressed();
                    //endregion

                }

            }
            //endregion

        }
        //endregion
    }

    @Override
    public void onBackPressed() {
        this.goBack();
    }

    @Override
    public void onNetworKFailure(int layoutRes) {

    }

    @Override
    public void responseTicketDetail(TicketMain ticketMain) {

    }

    @Override
    public void onError(String errorTitle, String errorDescription) {

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Points this activity's own intent at ActMain before the default up handling runs.
        getIntent().setClass(this, ActMain.class);
        return super.onSupportNavigateUp();
    }

    private void setUpBackButton() {
        Toolbar toolbar = findViewById(R.id.upperToolbar);
        // Toolbar navigation takes the same path as the hardware back key.
        toolbar.setNavigationOnClickListener(v -> goBack());
    }

}
