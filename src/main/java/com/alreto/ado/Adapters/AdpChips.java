/*
 * Keeps its own list of chosen places and, after every add, removal or clear, hands that whole
 * list to the base adapter's load, so what the screen shows follows the chips field. The base
 * adapter then calls bind for each row with a holder made by onCreateViewHolder from item_chip,
 * and bind writes the place's name on the Chip and wires its tap and close icon to the two
 * listeners given at construction.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnCloseClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * The places chosen so far in the search (a state, then a town), a chip each; a chip's tap and
 * its close icon report its position.
 */
public class AdpChips extends HelperRecyclerViewAdapter<AdpChips.ChipHolder, FilterBean> {
    private final IOnClickListener onClick;
    private final IOnCloseClickListener onCloseClick;
    /**
     * Every change goes through this list and then through load; getAllItems returns this same
     * object, so changes made to it directly reach the screen only on the next call that runs
     * load.
     */
    private final List<FilterBean> chips = new ArrayList<>();

    public AdpChips(IOnClickListener onClick, IOnCloseClickListener onCloseClick) {
        this.onClick = onClick;
        this.onCloseClick = onCloseClick;
    }

    public void addItem(FilterBean item) {
        chips.add(item);
        load(chips);
    }

    @Override
    public void removeItem(int position) {
        // position must be from 0 to size minus one, or List.remove(int) throws
        // IndexOutOfBoundsException; that includes the -1 a chip reports when its holder has no
        // current adapter position.
        chips.remove(position);
        load(chips);
    }

    public void removeAllItems() {
        chips.clear();
        load(chips);
    }

    public List<FilterBean> getAllItems() {
        return chips;
    }

    @Override
    protected void bind(FilterBean bean, int position, ChipHolder holder) {
        Chip chip = (Chip) holder.itemView;
        chip.setText(bean.getName());
        // The position is read when tapped rather than taken from bind, so after the chip in front
        // is removed a later chip reports where it is now, e.g. the town at 1 reports 0 once the
        // state at 0 is gone.
        chip.setOnClickListener(v -> onClick.onClick(v, holder.getAdapterPosition()));
        chip.setOnCloseIconClickListener(v -> onCloseClick.onCloseClick(chip, holder.getAdapterPosition()));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_chip;
    }

    @NonNull
    @Override
    public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    public static class ChipHolder extends HelperBaseViewHolder<FilterBean> {
        ChipHolder(@NonNull android.view.View view) {
            super(view);
        }
    }
}
