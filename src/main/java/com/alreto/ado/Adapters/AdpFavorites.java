/*
 * The base adapter makes each row from item_favorite through onCreateViewHolder and calls bind per
 * item, which forwards the item and the click listener to the holder. The holder writes the alias
 * and the route, origin and destination joined by " - ", and hooks the row's three actions.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;

/**
 * The favourite routes, a row each with its name, the route, and delete, edit and search actions
 * that report the row's position.
 */
public class AdpFavorites extends HelperRecyclerViewAdapter<AdpFavorites.FavoriteHolder, FavoriteListBean> {
    private final IOnClickListener mIOnClickListener;

    public AdpFavorites(IOnClickListener iOnClickListener, IOnLongClickListener iOnLongClickListener) {
        this.mIOnClickListener = iOnClickListener;
    }

    @Override
    protected void bind(FavoriteListBean bean, int position, FavoriteHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_favorite;
    }

    @NonNull
    @Override
    public FavoriteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FavoriteHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    public static class FavoriteHolder extends HelperBaseViewHolder<FavoriteListBean> {

        FavoriteHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bind(FavoriteListBean data, int position, IOnClickListener listener) {
            ((TextView) itemView.findViewById(R.id.tv_favorite_alias)).setText(data.getAlias());
            ((TextView) itemView.findViewById(R.id.tv_favorite_route)).setText(data.getNombreOrigen() + " - " + data.getNombreDestino());
            // The three actions share one listener and the same position, so the listener tells
            // them apart by the view it receives, whose id is lin_delete, lin_edit or lin_search.
            for (int id : new int[]{R.id.lin_delete, R.id.lin_edit, R.id.lin_search}) {
                // getAdapterPosition is read at tap time so the position stays right after rows
                // above are removed; it is RecyclerView.NO_POSITION (-1) while the holder has no
                // current adapter position.
                itemView.findViewById(id).setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
            }
        }
    }
}
