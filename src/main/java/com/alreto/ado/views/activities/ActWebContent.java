/*
 * Opens a full-screen web page. The shared app-bar layout gets a back arrow and loses its logo and
 * upper header. Its stub is filled with the layout that holds the WebView, and initComponents,
 * which BaseActivity runs after initializeView, loads the address the caller passed.
 */
package com.alreto.ado.views.activities;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alreto.ado.R;

/**
 * Shows the web page of the URL extra (e.g. the follow-my-trip landing page).
 */
public class ActWebContent extends BaseActivity {

    public static final String URL = "URL";

    private WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_hello);
        stub.inflate();
        // The WebView exists only after the stub is inflated, so this lookup must come after that
        // step.
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void setOnClickListener() {
    }
}
