/*
 * Takes the address through fragment arguments, so it survives recreation, and builds the dialog
 * in onCreateDialog as an AlertDialog holding a new WebView.
 */
package com.alreto.ado.core.bases.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Shows a web content address in a WebView, with a close button and no title.
 */
public class FragDialogWebviewNoTitle extends DialogFragment {
    private static final String URL = "URL";

    public static FragDialogWebviewNoTitle newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        FragDialogWebviewNoTitle dialog = new FragDialogWebviewNoTitle();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString(URL));
        // The close button has no listener; AlertDialog dismisses itself on any button press.
        return new AlertDialog.Builder(requireContext())
                .setView(webView)
                .setPositiveButton(R.string.act_search_close, null)
                .create();
    }
}
