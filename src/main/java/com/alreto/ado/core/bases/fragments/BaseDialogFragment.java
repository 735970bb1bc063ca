package com.alreto.ado.core.bases.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialogs built on a layout: onCreateView inflates getLayoutRes into mView and hands
 * it to initializeView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View mView;

    protected abstract int getLayoutRes();

    protected abstract void initializeView(View fragmentView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutRes(), container, false);
        initializeView(mView);
        return mView;
    }
}
