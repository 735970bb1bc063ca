package com.alreto.ado.core.Interfaces;

import android.view.View;

/**
 * Told which view of which list row was tapped.
 */
public interface IOnClickListener {
    void onClick(View view, int position);
}
