/*
 * Lists a bought trip's passengers through HelperRecyclerViewAdapter. The constructor loads the
 * list, and the adapter's bind passes each TravelPassengerBean and the click listener to
 * TravelSeatHolder. The holder fills the name and folio through ItemTravelSeatBinding and gives
 * both icons the same click handler.
 */
package com.alreto.ado.Adapters.travels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.travels.TravelPassengerBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.alreto.ado.databinding.ItemTravelSeatBinding;

import java.util.List;

/**
 * The passengers of a bought trip, a row each with the name and ticket folio; the add-passenger
 * and info icons report the row's position.
 */
public class AdpTravelSeat extends HelperRecyclerViewAdapter<AdpTravelSeat.TravelSeatHolder, TravelPassengerBean> {
    private final IOnClickListener mIOnClickListener;

    public AdpTravelSeat(List<TravelPassengerBean> passengers, IOnClickListener iOnClickListener, IOnLongClickListener iOnLongClickListener) {
        this.mIOnClickListener = iOnClickListener;
        load(passengers);
    }

    @Override
    protected void bind(TravelPassengerBean bean, int position, TravelSeatHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_travel_seat;
    }

    @NonNull
    @Override
    public TravelSeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation goes through the view binding generated from item_travel_seat, the same layout
        // getLayoutRes names.
        return new TravelSeatHolder(ItemTravelSeatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class TravelSeatHolder extends HelperBaseViewHolder<TravelPassengerBean> {
        private final ItemTravelSeatBinding binding;

        TravelSeatHolder(@NonNull ItemTravelSeatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(TravelPassengerBean data, int position, IOnClickListener listener) {
            binding.tvPassengerName.setText(data.getNombre());
            binding.tvFolio.setText(data.getFolioBoleto());
            // Both icons share one handler. The listener receives the clicked view, so it can tell
            // the icons apart by id, and the position is read at click time, not at bind.
            for (View view : new View[]{binding.imgAddPassenger, binding.imgInfo}) {
                view.setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
            }
        }
    }
}
