/*
 * Every option is held in a final field from the constructor and applied in onCreate: the texts,
 * the visibility of each optional control, and one click listener shared by all five controls.
 * Clicks are routed by view id to the matching listener method, and the close icon is the
 * fall-through case. The WebView runs JavaScript. When handLinksToListener is set, the WebView
 * cancels link navigations and reports their address instead, so the page stays the one first
 * loaded.
 */
package com.alreto.ado.views.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alreto.ado.R;

/**
 * Dialog that loads a web content address in a WebView under a title, with an accept button and,
 * as asked, a cancel button, a terms link, a help-centre link and a close icon. A tapped link is
 * handed to the listener when asked for, else it opens in the WebView.
 */
public class FragDialogWebviewWithTwoButton extends AlertDialog implements View.OnClickListener {

    private final String url;
    private final boolean showAcceptButton;
    private final boolean showCancelButton;
    private final boolean showTermsAndConditions;
    private final boolean showHelpCenter;
    private final String cancelText;
    private final String acceptText;
    /**
     * Optional text for the terms link. An empty string keeps the layout's own text. It must not
     * be null, because isEmpty is called on it.
     */
    private final String linkText;
    private final String title;
    private final OnButtonClickListener listener;
    /**
     * When true, link navigations inside the page are cancelled and reported to the listener. When
     * false, the WebView follows them itself.
     */
    private final boolean handLinksToListener;
    private final boolean showClose;

    public interface OnButtonClickListener {
        void onUrlClickListener(AlertDialog alertDialog, String url);

        void onCancelListener(AlertDialog alertDialog);

        void onAcceptClickListener(AlertDialog alertDialog);

        void onCloseDialog(AlertDialog alertDialog);

        void onClickTermsAndConditions(AlertDialog alertDialog);

        void onHelpCenter();
    }

    public FragDialogWebviewWithTwoButton(Context context, String url, boolean showAcceptButton,
                                          boolean showCancelButton, boolean showTermsAndConditions,
                                          boolean showHelpCenter, String cancelText, String acceptText,
                                          String linkText, String title, OnButtonClickListener listener,
                                          boolean handLinksToListener, boolean showClose) {
        super(context);
        this.url = url;
        this.showAcceptButton = showAcceptButton;
        this.showCancelButton = showCancelButton;
        this.showTermsAndConditions = showTermsAndConditions;
        this.showHelpCenter = showHelpCenter;
        this.cancelText = cancelText;
        this.acceptText = acceptText;
        this.linkText = linkText;
        this.title = title;
        this.listener = listener;
        this.handLinksToListener = handLinksToListener;
        this.showClose = showClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Back presses and outside taps do nothing, so the dialog stays open until the caller
        // dismisses it from a listener method.
        setCancelable(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_dialog_webview_two_button);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        Button accept = findViewById(R.id.btnNext);
        accept.setText(acceptText);
        accept.setVisibility(showAcceptButton ? View.VISIBLE : View.GONE);
        Button cancel = findViewById(R.id.btnCancel);
        cancel.setText(cancelText);
        cancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        if (!linkText.isEmpty()) {
            ((TextView) findViewById(R.id.tvTerms)).setText(linkText);
        }
        // Visibility is set whether or not the text was replaced, so a custom link text still
        // shows only when showTermsAndConditions is true.
        findViewById(R.id.tvTerms).setVisibility(showTermsAndConditions ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvHelpCenter).setVisibility(showHelpCenter ? View.VISIBLE : View.GONE);
        findViewById(R.id.imgClose).setVisibility(showClose ? View.VISIBLE : View.GONE);
        // All five controls get this dialog as their listener, even hidden ones. A hidden control
        // cannot be tapped, so onClick only hears from visible ones.
        for (int id : new int[]{R.id.btnNext, R.id.btnCancel, R.id.tvTerms, R.id.tvHelpCenter, R.id.imgClose}) {
            findViewById(id).setOnClickListener(this);
        }
        WebView webView = findViewById(R.id.webContentDialog);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handLinksToListener) {
                    listener.onUrlClickListener(FragDialogWebviewWithTwoButton.this, request.getUrl().toString());
                    // Returning true cancels the WebView's own load of the link; the address goes
                    // only to the caller.
                    return true;
                }
                // Returning false lets the WebView load the link itself.
                return false;
            }
        });
        // Loaded last, after the client is set, so links on the first page already go through the
        // override.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            listener.onAcceptClickListener(this);
        } else if (v.getId() == R.id.btnCancel) {
            listener.onCancelListener(this);
        } else if (v.getId() == R.id.tvTerms) {
            listener.onClickTermsAndConditions(this);
        } else if (v.getId() == R.id.tvHelpCenter) {
            listener.onHelpCenter();
        } else {
            // Only imgClose reaches this branch, since it is the last of the five ids that have
            // this listener.
            listener.onCloseDialog(this);
        }
    }
}
