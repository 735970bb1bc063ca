/*
 * Inflates the layout without attaching it to the container, then drives the subclass hooks so the
 * presenter exists before any view setup runs. Progress and the no-title web dialog are handed to
 * the host activity, which must be a BaseActivity or the cast throws ClassCastException.
 */
package com.alreto.ado.core.bases.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alreto.ado.views.activities.BaseActivity;

/**
 * Base of the app's fragments: inflates getLayoutRes, then runs initPresenter, initializeView
 * (find the views; it may already call the presenter), initComponents and setOnClickListener, in
 * that order.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutRes();

    protected abstract void initializeView(View view);

    protected abstract void initPresenter();

    protected abstract void initComponents();

    protected abstract void setOnClickListener();

    protected void showProgress() {
        ((BaseActivity) requireActivity()).showProgress();
    }

    protected void dismissProgress() {
        ((BaseActivity) requireActivity()).dismissProgress();
    }

    protected void showFragmentNoTitle(String url) {
        ((BaseActivity) requireActivity()).showFragmentNoTitle(url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before the views are found, so initializeView may call it;
        // moving this line later would let initializeView use a presenter that has not been set up
        // yet.
        initPresenter();
        initializeView(view);
        initComponents();
        setOnClickListener();
    }
}
