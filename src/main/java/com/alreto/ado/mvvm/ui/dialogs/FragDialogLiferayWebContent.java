/*
 * Shows a web page in an alert dialog with one button that closes it. The address travels in the
 * fragment's arguments, so it stays with the dialog when the system re-creates it.
 */
package com.alreto.ado.mvvm.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;

/**
 * Shows a web content (terms, privacy notice, assistance ...) in a dialog with a close button; the
 * content is the address LiferayWebContent's title gives.
 */
public class FragDialogLiferayWebContent extends DialogFragment {
    private static final String URL = "URL";

    /**
     * Used by the system on re-creation; the saved arguments still carry the address.
     */
    public FragDialogLiferayWebContent() {
    }

    public FragDialogLiferayWebContent(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.frag_dialog_liferay_web_content, null);
        WebView webView = view.findViewById(R.id.webContentDialog);
        // Without this client, links would open in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Needs arguments, so the dialog must first be made through the url constructor.
        webView.loadUrl(requireArguments().getString(URL));
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.act_search_close, null)
                .create();
    }
}
