/*
 * Shows one trip per row through HelperRecyclerViewAdapter, whose bind hands each TravelBean to
 * TravelItemViewHolder. The holder looks up each view by id on every bind and fills the texts. It
 * marks the favourite icon selected and hides three actions when the status is "Cancelado",
 * ignoring case. Every id in ACTIONS gets the same click handler, which reports the clicked view
 * and the row's current position.
 */
package com.alreto.ado.Adapters.travels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The trips of one month section: route, departure, operation number and status, with the row's
 * actions (detail, favourite, service types, boarding pass, share, total assistance, download),
 * each handed to the listener with the row's position. A favourite's star is selected; a cancelled
 * trip has no boarding pass, download or share.
 */
public class AdpTravelsItems extends HelperRecyclerViewAdapter<AdpTravelsItems.TravelItemViewHolder, TravelBean> {
    /**
     * Each id here gets a click handler on every bind; a hidden action keeps its handler but can't
     * be clicked while gone.
     */
    private static final int[] ACTIONS = {R.id.lyt_next_trip_ticket, R.id.imgViewFavorite, R.id.imgViewServiceType,
            R.id.imgViewQRCode, R.id.shareTicketsTextView, R.id.assistanceInfoImageView, R.id.downloadTextView};

    private final IOnClickListener listener;

    public AdpTravelsItems(FragmentActivity context, ArrayList<TravelBean> travels, IOnClickListener listener,
                           IOnLongClickListener longClickListener, int travelType) {
        this.listener = listener;
        load(travels);
    }

    @Override
    protected void bind(TravelBean travel, int position, TravelItemViewHolder holder) {
        holder.bind(travel, position, listener);
    }

    @NonNull
    @Override
    public TravelItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout from getLayoutRes, so both methods use the same row layout.
        return new TravelItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_travels_items;
    }

    class TravelItemViewHolder extends HelperBaseViewHolder<TravelBean> {

        TravelItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(TravelBean travel, int position, IOnClickListener listener) {
            ((TextView) itemView.findViewById(R.id.tv_origin)).setText(travel.getNombreOrigen());
            ((TextView) itemView.findViewById(R.id.tv_destination)).setText(travel.getNombreDestino());
            ((TextView) itemView.findViewById(R.id.dateTextView)).setText(travel.getFecHorSal());
            ((TextView) itemView.findViewById(R.id.operationNumberTextView)).setText(
                    itemView.getContext().getString(R.string.adp_travels_items_operation, travel.getNumeroOperacion()));
            ((TextView) itemView.findViewById(R.id.tv_status)).setText(travel.getEstatusOperacion());
            // The status is compared with "Cancelado" ignoring case; any other status, null
            // included, leaves every action visible.
            boolean cancelled = "Cancelado".equalsIgnoreCase(travel.getEstatusOperacion());
            itemView.findViewById(R.id.imgViewFavorite).setSelected(travel.isFavorite());
            // Visibility is set both ways on every bind, so a recycled row that showed a cancelled
            // trip gets its actions back.
            for (int id : new int[]{R.id.imgViewQRCode, R.id.shareTicketsTextView, R.id.downloadTextView}) {
                itemView.findViewById(id).setVisibility(cancelled ? View.GONE : View.VISIBLE);
            }
            for (int id : ACTIONS) {
                // The position is read when the view is clicked; the listener tells the actions
                // apart by the view's id.
                itemView.findViewById(id).setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
            }
        }
    }
}
