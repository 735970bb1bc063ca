/*
 * Fragment skeleton for the profile screens: subclasses hand over a finished root view and three
 * setup hooks, and the base wires them into onCreateView and onViewCreated so no subclass has to
 * override either.
 */
package com.example.profileadomodule.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the profile module's fragments: the view comes from getLayoutRes, then initializeView,
 * observables and initComponents run, in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View getLayoutRes();

    protected abstract void initializeView();

    protected abstract void observables();

    protected abstract void initComponents();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater, container and saved state are ignored; whatever view getLayoutRes returns
        // becomes the fragment's root as is.
        return getLayoutRes();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
        observables();
        initComponents();
    }
}
