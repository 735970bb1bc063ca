/*
 * Two positions work together: a tap records its card in tappedPosition and tells the listener,
 * and only a later selectedItem call moves the highlight there, so the caller decides whether a
 * tap counts. selectedItem and resetItem both refresh every row, and bind paints paleGrey the card
 * whose position equals selectedPosition and white every other card.
 */
package com.alreto.ado.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;

/**
 * The adults' promotion fares of the run, a card each; a tap reports the card and its position,
 * and selectedItem marks the card last tapped (resetItem marks none).
 */
public class AdpPromotions extends HelperRecyclerViewAdapter<AdpPromotions.PromotionHolder, TypePassengerBean> {
    private final Context context;
    private final IOnClickListener mIOnClickListener;
    /**
     * -1 until the first tap; if selectedItem runs before any tap, no card is highlighted.
     */
    private int tappedPosition = -1;
    /**
     * -1 means no card is highlighted, since no position equals it. Example: tap card 2 and call
     * selectedItem, and on the rebind card 2 turns paleGrey while the card highlighted before
     * turns white.
     */
    private int selectedPosition = -1;

    public AdpPromotions(Context context, IOnClickListener iOnClickListener) {
        this.context = context;
        this.mIOnClickListener = iOnClickListener;
    }

    public void resetItem() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void selectedItem() {
        selectedPosition = tappedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(TypePassengerBean bean, int position, PromotionHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.tv_promotion_name)).setText(bean.nameComplement);
        // Both colours are set on every bind because a recycled view keeps the background it last
        // had.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.paleGrey : R.color.white));
        holder.itemView.setOnClickListener(v -> {
            // Recorded at tap time from the holder, so it is the card's current position even if
            // the list changed since bind.
            tappedPosition = holder.getAdapterPosition();
            mIOnClickListener.onClick(v, tappedPosition);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_promotion;
    }

    @NonNull
    @Override
    public PromotionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PromotionHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    public static class PromotionHolder extends HelperBaseViewHolder<TypePassengerBean> {

        PromotionHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bind(TypePassengerBean data, int position, IOnClickListener listener) {
        }
    }
}
