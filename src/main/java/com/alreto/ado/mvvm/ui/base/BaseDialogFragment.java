/*
 * A base for dialogs whose subclasses build their own view object rather than inflating a layout:
 * the fragment shows whatever getLayoutRes returns. Only once that view is attached does
 * initializeView run, so subclasses find and set up its children there.
 */
package com.alreto.ado.mvvm.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: the view comes from getLayoutRes, then initializeView runs.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract View getLayoutRes();

    protected abstract void initializeView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutRes();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view from getLayoutRes is in place, so lookups on it succeed.
        initializeView();
    }
}
