package com.alreto.ado.views.activities;

import android.content.Intent;

import com.alreto.ado.R;
import com.alreto.ado.views.activities.onboarding.OnBoardingActivity;

/**
 * The launcher. Opens the onboarding tour, counting the visit (extra "activity" = 1), until the
 * "OnBoarding" preference "Finished" reaches 3, and ActMain after that.
 */
public class ActSplashScreen extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.act_splash_screen;
    }

    @Override
    protected void initializeView() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        Intent intent;
        if (getSharedPreferences("OnBoarding", 0).getInt("Finished", 0) < 3) {
            intent = new Intent(this, OnBoardingActivity.class);
            intent.putExtra("activity", 1);
        } else {
            intent = new Intent(this, ActMain.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void setOnClickListener() {
    }
}
