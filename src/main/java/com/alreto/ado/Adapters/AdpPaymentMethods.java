/*
 * The base adapter makes each card from item_payment_method through onCreateViewHolder and calls
 * bind per item, which forwards the item and the click listener kept at construction to the
 * holder; the holder writes the method's name and hooks the card's tap.
 */
package com.alreto.ado.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;

/**
 * The payment methods offered, a card each with the method's name; a tap reports the card and its
 * position.
 */
public class AdpPaymentMethods extends HelperRecyclerViewAdapter<AdpPaymentMethods.PaymentMethodHolder, PaymentTypeBean> {
    /**
     * The one listener every card reports its taps to.
     */
    private final IOnClickListener mIOnClickListener;

    public AdpPaymentMethods(Context context, IOnClickListener iOnClickListener, IOnLongClickListener iOnLongClickListener) {
        this.mIOnClickListener = iOnClickListener;
    }

    @Override
    protected void bind(PaymentTypeBean bean, int position, PaymentMethodHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_payment_method;
    }

    @NonNull
    @Override
    public PaymentMethodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentMethodHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    public static class PaymentMethodHolder extends HelperBaseViewHolder<PaymentTypeBean> {

        PaymentMethodHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bind(PaymentTypeBean data, int position, IOnClickListener listener) {
            ((TextView) itemView.findViewById(R.id.tv_payment_method)).setText(data.getNombre());
            // Only the card_view child takes the tap, so the listener receives that card view; the
            // position is read at tap time and is RecyclerView.NO_POSITION (-1) when the holder
            // has no current adapter position.
            itemView.findViewById(R.id.card_view).setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
        }
    }
}
