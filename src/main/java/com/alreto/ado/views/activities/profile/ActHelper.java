/*
 * Shows a help menu whose eight labels each open help content on one click handler. initializeView
 * inflates the act_helper layout into the stub of the shared app_bar layout and binds the labels.
 * setOnClickListener then points all of them at onClick. onClick reads the endpoint configuration
 * from App.INSTANCE on each tap and opens one of these: the live chat form, an ActHello page with
 * a title and URL, an external viewer, a Chrome Custom Tab, or the onboarding tour. onResume
 * reports the screen to Firebase Analytics.
 */
package com.alreto.ado.views.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.R;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActHello;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.onboarding.OnBoardingActivity;

import saschpe.android.customtabs.CustomTabsHelper;

public class ActHelper extends BaseActivity
        implements View.OnClickListener {

    private FirebaseAnalytics firebaseAnalytics;
    private TextView lbl_about, lbl_legal, lbl_live_chat, lbl_live_client_attention, lbl_payment_methods, lbl_brands, lbl_billing, lbl_onboarding;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        // Kept in a field so that onResume can report the screen on each return to the foreground.
        firebaseAnalytics = FirebaseAnalytics.getInstance((Context) this);
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_helper_title);
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        // The layout must be set and inflated before the findViewById calls below, because the
        // labels exist only in the inflated act_helper layout.
        viewStub.setLayoutResource(R.layout.act_helper);
        viewStub.inflate();
        lbl_live_chat = (TextView) findViewById(R.id.lbl_live_chat);
        lbl_about = (TextView) findViewById(R.id.lbl_about);
        lbl_payment_methods = (TextView) findViewById(R.id.lbl_payment_methods);
        lbl_brands = (TextView) findViewById(R.id.lbl_brands);
        lbl_live_client_attention = (TextView) findViewById(R.id.lbl_live_client_attention);
        lbl_billing = (TextView) findViewById(R.id.lbl_billing);
        lbl_legal = (TextView) findViewById(R.id.lbl_legal);
        lbl_onboarding = (TextView) findViewById(R.id.lbl_onboarding);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {
        // These fields stay null until initializeView has run, so this method depends on being
        // called after it.
        lbl_live_chat.setOnClickListener(this);
        lbl_about.setOnClickListener(this);
        lbl_payment_methods.setOnClickListener(this);
        lbl_brands.setOnClickListener(this);
        lbl_live_client_attention.setOnClickListener(this);
        lbl_billing.setOnClickListener(this);
        lbl_legal.setOnClickListener(this);
        lbl_onboarding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Fetched once per tap, before the switch, so each case reads the same configuration
        // snapshot, including the live chat case that does not use it.
        final ConfigData endPoints = App.INSTANCE.getEnvVariables();
        switch (view.getId()) {
            case R.id.lbl_live_chat:
                intent = new Intent(this, ActZendeskLiveChatForm.class);
                startActivity(intent);
                break;
            case R.id.lbl_about:
                intent = new Intent(this, ActHello.class);
                // The title is passed as an int string-resource id, not as text, so ActHello must
                // read the extra as an int.
                intent.putExtra("TITLE", R.string.act_helper_about);
                intent.putExtra("URL", UtilsString.concatHTTPS(endPoints.getEndPointsBean().getaCERCADENOSOTROSURL()));
                startActivity(intent);
                break;
            case R.id.lbl_legal:
                intent = new Intent(this, ActHello.class);
                intent.putExtra("TITLE", R.string.act_helper_legal);
                intent.putExtra("URL", UtilsString.concatHTTPS(endPoints.getEndPointsBean().getlEGAL()));
                startActivity(intent);
                break;
            case R.id.lbl_billing:
                // Unlike the ActHello cases, this URL is parsed as stored, without concatHTTPS,
                // and handed to whichever app handles ACTION_VIEW for it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(endPoints.getEndPointsBean().getFACTURACION()));
                startActivity(intent);
                break;
            case R.id.lbl_brands:
                intent = new Intent(this, ActHello.class);
                intent.putExtra("TITLE", R.string.act_helper_brands);
                intent.putExtra("URL", UtilsString.concatHTTPS(endPoints.getEndPointsBean().getmARCASURL()));
                startActivity(intent);
                break;
            case R.id.lbl_payment_methods:
                intent = new Intent(this, ActHello.class);
                intent.putExtra("TITLE", R.string.act_helper_payment_methods);
                intent.putExtra("URL", UtilsString.concatHTTPS(endPoints.getEndPointsBean().getfORMASDEPAGOURL()));
                startActivity(intent);
                break;
            case R.id.lbl_live_client_attention:
                showHelperActivity(UtilsString.concatHTTPS(endPoints.getContactBean().getHOLA()), R.string.act_hello);
                break;
            case R.id.lbl_onboarding:
                // getIntent returns this activity's own launching Intent, so any extras it already
                // carries go on to OnBoardingActivity, and later getIntent calls here see the
                // changed target class.
                Intent intentToTour = getIntent();
                intentToTour.setClass(this, OnBoardingActivity.class);
                intentToTour.putExtra("activity", 0);
                startActivity(intentToTour);
                break;
        }
    }

    public void showHelperActivity(String url, int title) {
        // Builds a Custom Tab with a dullRed toolbar that shows the page title instead of only the
        // URL.
        CustomTabsIntent intentBuilder = new CustomTabsIntent.Builder()
                .setToolbarColor(getResources().getColor(R.color.dullRed))
                .setShowTitle(true)
                .build();
        // These Chrome extras ask the browser to hide its bookmark star and download buttons in
        // the tab.
        intentBuilder
                .intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                .putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true);
        // The keep-alive extra is added to the same intent object the builder holds, so it travels
        // with the tab opened below.
        CustomTabsHelper.addKeepAliveExtra(this, intentBuilder.intent);
        CustomTabsHelper.openCustomTab(this,
                intentBuilder,
                Uri.parse(url),
                null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any failure from the analytics call is swallowed, so a reporting problem cannot stop the
        // screen from resuming.
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityHelper), this.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
    }
}
