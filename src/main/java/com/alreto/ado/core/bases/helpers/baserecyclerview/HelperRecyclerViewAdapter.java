package com.alreto.ado.core.bases.helpers.baserecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of beans: load replaces the list, removeItem and changeItem change one
 * row, and each row is filled by bind.
 */
public abstract class HelperRecyclerViewAdapter<VH extends HelperBaseViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    protected abstract void bind(T bean, int position, VH holder);

    protected abstract int getLayoutRes();

    public void load(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void changeItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(items.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
