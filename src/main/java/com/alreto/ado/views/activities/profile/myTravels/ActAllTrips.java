/*
 * Shows the previous trips inside the shared app_bar layout, whose ViewStub initializeView fills
 * with act_all_trips. initComponents then puts a FragPreviousTravels into fl_all_trips, a
 * container that exists only once the stub is inflated.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import android.view.View;
import android.view.ViewStub;

import com.alreto.ado.R;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.fragments.myTravels.FragPreviousTravels;

/**
 * The customer's previous trips, reached from the tickets section's list of next trips.
 */
public class ActAllTrips extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_all_trips_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_all_trips);
        stub.inflate();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        // Using replace keeps at most one trips fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_all_trips, FragPreviousTravels.newInstance()).commit();
    }

    @Override
    protected void setOnClickListener() {
    }
}
