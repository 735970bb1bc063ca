/*
 * Shows a web page inside an AlertDialog with a close icon and an optional continue button. The
 * constructor stores the page URL, listener and button flag; onCreate builds the layout,
 * configures the WebView, loads the URL and hides the continue button when the flag is false. A
 * host-lookup failure on the main page swaps in a bundled error page. The close icon dismisses,
 * and continue forwards to the listener's onAcceptClickListener.
 */
package com.alreto.ado.views.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alreto.ado.R;

public class FragDialogWebviewWithButtom extends AlertDialog implements View.OnClickListener {

    public static final String TAG = "FragDialogWebviewNoTitle";
    public static AlertDialog.Builder mFragment;

    private final String article;
    private OnButtonClickListener listener;
    private WebView webView;
    private boolean showContinueButton;

    public interface OnButtonClickListener {

        /**
         * Called when the continue button is pressed
         *
         * @param dialog The dialog that called this callback
         */
        void onAcceptClickListener(AlertDialog dialog);

        void onClickTermsAndConditions(AlertDialog dialog);

        /**
         * @param dialog The dialog that called this callback
         * @param url    The URL that was clicked
         */
        void onUrlClickListener(AlertDialog dialog, String url);
    }


    public FragDialogWebviewWithButtom(Context context, String article, boolean showContinueButton, OnButtonClickListener buttonListener) {
        super(context);
        this.article = article;
        this.listener = buttonListener;
        this.showContinueButton = showContinueButton;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so back presses and outside taps do not close the dialog; only
        // the close icon dismisses it.
        setCancelable(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_dialog_about_no_title_with_buttom);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        webView = findViewById(R.id.webContentDialog);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Mixed content is blocked, so an HTTPS page will not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a DNS lookup failure on the main frame loads the local error page; other
                // errors and subresource failures keep default handling.
                if (error != null && error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP
                        && request != null && request.isForMainFrame()) {
                    view.loadUrl("file:///android_asset/liferay_error_page.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                // Returning false lets the WebView load every clicked link itself instead of
                // handing it to another app.
                return false;
            }
        });

        webView.loadUrl(article);

        if (!showContinueButton) {
            findViewById(R.id.btnNext).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgClose) {
            dismiss();
        } else if (v.getId() == R.id.btnNext) {
            // The dialog stays open here; the listener decides whether to dismiss it.
            listener.onAcceptClickListener(this);
        }
    }


}
