/*
 * Supplies the rows of a PowerSpinnerView dropdown as a RecyclerView adapter over a list of text
 * items. setItems replaces the list and redraws it. A tap on a row goes through
 * notifyItemSelected, which records the new index, tells the spinner view, and then calls the
 * registered listener with the previous and new positions and items. Each row is styled at bind
 * time from the spinner view's padding and typeface. The holder finds the last row by casting the
 * spinner view's adapter to this class and reading its item count, so the spinner must use this
 * adapter.
 */
package com.alreto.ado.views.fragments.menu.fragsearch;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.R;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerInterface;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.skydoves.powerspinner.databinding.ItemDefaultPowerSpinnerLibraryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * JgilSpinnerAdapter is an implementation of [PowerSpinnerInterface].
 *
 * @property spinnerItems [ArrayList] of the spinnerItems.
 * @property index An index of the selected.
 * @property spinnerView A view that will be displayed in the UI.
 * @property onSpinnerItemSelectedListener A onSpinnerItemSelectedListener will be called when an spinner item is selected.
 */
public final class JgilSpinnerAdapter extends RecyclerView.Adapter<JgilSpinnerAdapter.JgilSpinnerViewHolder>
        implements PowerSpinnerInterface<CharSequence> {

    /**
     * Selected position. It starts at the spinner view's selected index and is written through
     * setIndex.
     */
    private int index;
    private View view = null;
    /**
     * The list object never changes; setItems replaces its contents in place, and getSpinnerItems
     * hands out this same list.
     */
    private final List<CharSequence> spinnerItems = new ArrayList<>();

    private PowerSpinnerView spinnerView;
    private OnSpinnerItemSelectedListener<CharSequence> onSpinnerItemSelectedListener;

    public JgilSpinnerAdapter(PowerSpinnerView spinnerView) {
        // Copies the spinner's current selection, so the first tap reports it as the previous
        // index.
        this.index = spinnerView.getSelectedIndex();
        this.spinnerView = spinnerView;
    }

    @Override
    public JgilSpinnerAdapter.JgilSpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemDefaultPowerSpinnerLibraryBinding binding = ItemDefaultPowerSpinnerLibraryBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        final JgilSpinnerViewHolder holder = new JgilSpinnerViewHolder(binding);
        // The position is read when the row is clicked, not when it is created, because holders
        // are recycled across rows. NO_POSITION comes back while the holder is being removed or
        // the data is changing, and such clicks are dropped.
        binding.getRoot().setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                notifyItemSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(JgilSpinnerAdapter.JgilSpinnerViewHolder holder, int position) {
        // Passes the spinner view so bind can copy its padding and typeface and reach this
        // adapter's item count.
        holder.bind(position, spinnerItems.get(position), getSpinnerView());
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public PowerSpinnerView getSpinnerView() {
        return this.spinnerView;
    }

    public void setSpinnerView(PowerSpinnerView spinnerView) {
        this.spinnerView = spinnerView;
    }

    @Override
    public OnSpinnerItemSelectedListener<CharSequence> getOnSpinnerItemSelectedListener() {
        return this.onSpinnerItemSelectedListener;
    }

    @Override
    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener<CharSequence> onSpinnerItemSelectedListener) {
        this.onSpinnerItemSelectedListener = onSpinnerItemSelectedListener;
    }

    public List<CharSequence> getSpinnerItems() {
        return this.spinnerItems;
    }

    /**
     * Clears before adding, so duplicates from the old list are not kept. The selected index is
     * left as it was, which is why notifyItemSelected range-checks the previous index.
     */
    @Override
    public void setItems(List<? extends CharSequence> spinnerItems) {
        this.spinnerItems.clear();
        this.spinnerItems.addAll(spinnerItems);
        this.notifyDataSetChanged();
    }

    @Override
    public void notifyItemSelected(int index) {
        // -1 means nothing is selected, so the spinner view and listener are not told.
        if (index == -1) {
            return;
        }
        // Read before setIndex overwrites it, so the listener gets the old position.
        int prevIndex = this.getIndex();
        this.setIndex(index);
        // The spinner view is updated before the listener runs. Example: with items [A, B, C] and
        // no prior selection (-1), tapping index 2 gives onItemSelected(-1, null, 2, "C").
        getSpinnerView().notifyItemSelected(index, this.spinnerItems.get(index));
        final OnSpinnerItemSelectedListener<CharSequence> itemSelectedListener = getOnSpinnerItemSelectedListener();
        if (itemSelectedListener != null) {
            // No previous item when nothing was selected before
            CharSequence prevItem = (prevIndex >= 0 && prevIndex < this.spinnerItems.size())
                    ? this.spinnerItems.get(prevIndex) : null;
            itemSelectedListener.onItemSelected(
                    prevIndex,
                    prevItem,
                    index,
                    this.spinnerItems.get(index));
        }
    }

    @Override
    public int getItemCount() {
        return this.spinnerItems.size();
    }

    /**
     * JgilSpinnerViewHolder is the viewHolder of the [JgilSpinnerAdapter].
     *
     * @property binding A binding of the spinner view.
     */
    public final static class JgilSpinnerViewHolder extends RecyclerView.ViewHolder {

        private final ItemDefaultPowerSpinnerLibraryBinding binding;

        public JgilSpinnerViewHolder(ItemDefaultPowerSpinnerLibraryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(int index, CharSequence item, PowerSpinnerView powerSpinnerView) {

            // This cast only works when the spinner view's adapter is a JgilSpinnerAdapter.
            final JgilSpinnerAdapter spinnerAdapter = (JgilSpinnerAdapter) powerSpinnerView.<CharSequence>getSpinnerAdapter();

            final AppCompatTextView textView = this.binding.itemDefaultText;

            int paddingLeft = (int) powerSpinnerView.getPaddingLeft();
            // Six density-independent pixels converted to pixels and truncated to int; at density
            // 2.0 this is 12 px, top and bottom. The left and right padding copy the spinner
            // view's.
            int paddingTop = (int) (textView.getContext().getResources().getDisplayMetrics().density * 6.0F);
            int paddingRight = (int) powerSpinnerView.getPaddingRight();
            int paddingBottom = (int) (textView.getContext().getResources().getDisplayMetrics().density * 6.0F);

            // The last item gets rounded bottom corners
            if (index == (spinnerAdapter.getSpinnerItems().size() - 1)) {
                textView.setBackgroundResource(R.drawable.selector_triptype_rounded_bottom_corners_dropdown_item);
            } else {
                textView.setBackgroundResource(R.drawable.selector_triptype_square_corners_dropdown_item);
            }

            textView.setText(item);
            textView.setTypeface(powerSpinnerView.getTypeface());
            textView.setGravity(Gravity.CENTER);
            // 16sp is converted to pixels with the display metrics, truncated to int, and then set
            // in raw pixels.
            textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, textView.getContext().getResources().getDisplayMetrics())));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.charcoalGrey));
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
