/*
 * bind forwards each item and both listeners to the holder, which writes the item's name on its
 * label and hooks the tap and the long press to that label alone, not to the whole row. The base
 * adapter supplies the items and makes each row from item_profile_logged through
 * onCreateViewHolder.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.login.PermissionBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;

/**
 * The entries of a profile menu, one label each; taps and long presses report the label view and
 * the row.
 */
public class AdpProfileLogged extends HelperRecyclerViewAdapter<AdpProfileLogged.ProfileHolder, PermissionBean> {

    private final IOnClickListener mIOnClickListener;
    private final IOnLongClickListener mIOnLongClickListener;

    public AdpProfileLogged(IOnClickListener iOnClickListener, IOnLongClickListener iOnLongClickListener) {
        this.mIOnClickListener = iOnClickListener;
        this.mIOnLongClickListener = iOnLongClickListener;
    }

    @Override
    protected void bind(PermissionBean bean, int position, ProfileHolder holder) {
        holder.bind(bean, position, mIOnClickListener, mIOnLongClickListener);
    }

    @NonNull
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfileHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_profile_logged;
    }

    public static class ProfileHolder extends HelperBaseViewHolder<PermissionBean> {
        /**
         * Looked up once when the holder is made and reused on every rebind, since a recycled
         * holder keeps the same view.
         */
        private final TextView labelPermission;

        ProfileHolder(@NonNull View view) {
            super(view);
            labelPermission = view.findViewById(R.id.labelPermission);
        }

        @Override
        public void bind(PermissionBean data, int position, IOnClickListener onClick, IOnLongClickListener onLongClick) {
            labelPermission.setText(data.getNombre());
            // position is the one bind received, fixed when the row was bound; rows must be bound
            // again after inserts or removals for the reported position to match the row.
            labelPermission.setOnClickListener(v -> onClick.onClick(v, position));
            labelPermission.setOnLongClickListener(v -> {
                onLongClick.onLongClick(v, position);
                // Returning true marks the long press as handled, so the label's tap listener does
                // not also fire when the finger lifts.
                return true;
            });
        }
    }
}
