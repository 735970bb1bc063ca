/*
 * Shows a web page inside the app. The launching intent supplies a title resource id and a URL.
 * initializeView inflates the page layout into the app bar's stub and finds the WebView, and
 * initComponents configures that WebView and loads the URL. initComponents depends on web_view
 * having already been set by initializeView.
 */
package com.alreto.ado.views.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alreto.ado.R;

public class ActHello extends BaseActivity{

    public static final String TITLE = "TITLE";
    public static final String URL = "URL";

    private WebView web_view;
    private int mTitle;
    private String mURL;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        // With no extras the activity cannot work, so it fails fast. With extras but a missing
        // key, getInt yields 0 and getString yields null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle     = bundle.getInt(TITLE);
            mURL       = bundle.getString(URL);
        }else
            throw new IllegalArgumentException("Need parameters");

        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(mTitle);

        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_hello);
        stub.inflate();

        web_view = (WebView)findViewById(R.id.web_view);
    }

    @Override
    protected void initPresenter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initComponents() {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web_view.getSettings().setBuiltInZoomControls(false);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setLoadsImagesAutomatically(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient keeps followed links loading in this WebView instead of handing
        // them to an external browser.
        web_view.setWebViewClient(new WebViewClient());
        // Drops any remembered answers to SSL certificate errors before the first load.
        web_view.clearSslPreferences();
        web_view.loadUrl(mURL);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
