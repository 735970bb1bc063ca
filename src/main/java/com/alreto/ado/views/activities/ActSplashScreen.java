package com.alreto.ado.views.activities;

import android.content.Intent;

import com.alreto.ado.Interfaces.SearchInterface;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.Presenters.SearchPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.onboarding.OnBoardingActivity;
import com.google.gson.Gson;

import retrofit2.Call;

/**
 * The launcher. Fetches the remote configuration and stores it (App.getEnvVariables reads it);
 * without an answer the stored one stays. With it, the search's origins are fetched too. Then opens the onboarding tour, counting the visit
 * (extra "activity" = 1), until the "OnBoarding" preference "Finished" reaches 3, and ActMain
 * after that.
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
        new NetworkFetch<ConfigData>() {
            @Override
            protected Call<CommonResponseBean<ConfigData>> createCall(String token) {
                return BaseServices.getToken(token).configuracion();
            }

            @Override
            protected void onSuccess(CommonResponseBean<ConfigData> response) {
                App.mPreferences.setConfigData(new Gson().toJson(response.getContenido()));
                new SearchPresenter(originsLoaded).requestOrigins();
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                openNextScreen();
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                openNextScreen();
            }
        };
    }

    /** The search's origins are loaded before going on; without them the search sends back here. */
    private final SearchInterface.ViewI originsLoaded = new SearchInterface.ViewI() {
        @Override
        public void responseOrigins() {
            openNextScreen();
        }

        @Override
        public void responseDestinations() {
        }

        @Override
        public void onError(String title, String message) {
            openNextScreen();
        }

        @Override
        public void onNetworKFailure(int requestCodeAPI) {
            openNextScreen();
        }
    };

    private void openNextScreen() {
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
