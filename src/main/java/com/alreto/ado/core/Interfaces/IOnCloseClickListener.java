package com.alreto.ado.core.Interfaces;

import android.view.View;

/**
 * Told that the close icon of a list's row was tapped.
 */
public interface IOnCloseClickListener {
    void onCloseClick(View view, int position);
}
