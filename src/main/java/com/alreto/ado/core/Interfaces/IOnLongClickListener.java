package com.alreto.ado.core.Interfaces;

import android.view.View;

/**
 * Told which view of which list row was long-pressed.
 */
public interface IOnLongClickListener {
    void onLongClick(View view, int position);
}
