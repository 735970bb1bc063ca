/*
 * Base view holder for the rows of a RecyclerView of T, with two bind overloads, one taking a
 * click listener and one taking click and long-click listeners. Both do nothing until a subclass
 * overrides the one it needs.
 */
package com.alreto.ado.core.bases.helpers.baserecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;

/**
 * A row of a HelperRecyclerViewAdapter; subclasses fill it in bind.
 */
public abstract class HelperBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public HelperBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(T data, int position, IOnClickListener mIOnClickListener) {
    }

    public void bind(T data, int position, IOnClickListener mIOnClickListener, IOnLongClickListener mIOnLongClickListener) {
    }
}
