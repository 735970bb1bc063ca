package com.alreto.ado.core.bases.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the dialogs that call the server: after the layout is inflated and its views found
 * (initializeView), it runs initPresenter, initComponents and setOnClickListener, in that order.
 * It shows its own progress, with or without a message, while a call is under way.
 */
public abstract class BaseDialogServiceFragment extends BaseDialogFragment {

    private AlertDialog progressDialog;
    private TextView progressMessage;

    protected abstract void initPresenter();

    protected abstract void initComponents();

    protected abstract void setOnClickListener();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initComponents();
        setOnClickListener();
    }

    protected void showProgress() {
        if (progressDialog == null) {
            LinearLayout content = new LinearLayout(requireContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(new ProgressBar(requireContext()));
            progressMessage = new TextView(requireContext());
            content.addView(progressMessage);
            progressDialog = new AlertDialog.Builder(requireContext()).setView(content).setCancelable(false).create();
        }
        progressDialog.show();
    }

    /** The progress with a message under it (a string resource). */
    protected void showProgress(int message) {
        showProgress();
        progressMessage.setText(message);
    }

    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressMessage.setText("");
        }
    }

    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
