/*
 * Horizontal, non-reversed LinearLayoutManager that lays out and scrolls items left to right for a
 * RecyclerView.
 */
package com.alreto.ado.views.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class ItemLayoutManager extends LinearLayoutManager {

    private int centeredItemOffset = 0;

    public ItemLayoutManager(final Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

}
