/*
 * Renders each trip section as a card with origin, destination, departure hour, date and ticket
 * count for the first travel, plus a second card for the return travel when the section holds
 * exactly two travels. The adapter inflates item_my_tickets and forwards each bind to the holder
 * with the click listener. Both cards call that listener with the tapped card's view and the row
 * position, so the receiver tells outbound from return by the view. Departure times arrive as
 * "dd/MM/yyyy HH:mm:ss" strings and are reformatted through UtilsDate for display.
 */
package com.alreto.ado.Adapters.tickets;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.alreto.ado.core.beans.SectionModelBean;
import com.alreto.ado.core.utils.UtilsDate;

import java.util.ArrayList;

public class AdpMyTickets extends HelperRecyclerViewAdapter<AdpMyTickets.MyTicketsViewHolder, SectionModelBean> {

    private IOnClickListener mIOnClickListener;

    public AdpMyTickets(IOnClickListener iOnclickListener){
        this.mIOnClickListener = iOnclickListener;
    }

    @Override
    protected void bind(SectionModelBean bean, int position, MyTicketsViewHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @NonNull
    @Override
    public MyTicketsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new MyTicketsViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_my_tickets;
    }

    /**
     * Caches the row's views once at construction, grouped into the header, the outbound body and
     * the return body.
     */
    public static class MyTicketsViewHolder extends HelperBaseViewHolder<SectionModelBean> {

        // Header
        private TextView tv_travel_type;
        private TextView tv_origin;
        private TextView tv_destination;

        // Body Go
        private TextView tv_origin_hour;
        private TextView tv_origin_date;
        private TextView tv_origin_count_tickets;

        // Body Return
        private TextView tv_destination_hour;
        private TextView tv_destination_date;
        private TextView tv_destination_count_tickets;

        /**
         * The return card is shown only for round trips and hidden otherwise.
         */
        private MaterialCardView mcv_go;
        private MaterialCardView mcv_return;

        private ImageView img_origin;

        MyTicketsViewHolder(@NonNull View view) {
            super(view);
            this.tv_travel_type = (TextView)view.findViewById(R.id.tv_travel_type);
            this.tv_origin = (TextView)view.findViewById(R.id.tv_origin);
            this.tv_destination = (TextView)view.findViewById(R.id.tv_destination);
            this.tv_origin_hour = (TextView)view.findViewById(R.id.tv_origin_hour);
            this.tv_origin_date = (TextView)view.findViewById(R.id.tv_origin_date);
            this.tv_origin_count_tickets = (TextView)view.findViewById(R.id.tv_origin_count_tickets);
            this.tv_destination_hour = (TextView)view.findViewById(R.id.tv_destination_hour);
            this.tv_destination_date = (TextView)view.findViewById(R.id.tv_destination_date);
            this.tv_destination_count_tickets = (TextView)view.findViewById(R.id.tv_destination_count_tickets);
            this.mcv_go = (MaterialCardView)view.findViewById(R.id.mcv_go);
            this.mcv_return = (MaterialCardView)view.findViewById(R.id.mcv_return);
            this.img_origin = (ImageView)view.findViewById(R.id.img_origin);
        }

        /**
         * This overload is left empty, because the adapter only calls the three-argument bind.
         */
        @Override
        public void bind(SectionModelBean data, int position, IOnClickListener mIOnClickListener, IOnLongClickListener mIOnLongClickListener) {

        }

        @SuppressLint({"SetTextI18n", "StringFormatInvalid", "StringFormatMatches"})
        @Override
        public void bind(SectionModelBean data, int position, IOnClickListener mIOnClickListener) {
            // The cast expects the section's items to be an ArrayList of TravelBean. Index 0 is
            // the outbound travel and index 1 is the return travel. Every section needs at least
            // one travel, because index 0 is read unconditionally.
            ArrayList<TravelBean> itemArrayList = (ArrayList<TravelBean>)data.getItemArrayList();
            // Both cards share one listener, and the view passed to onClick tells them apart.
            mcv_go.setOnClickListener(v -> mIOnClickListener.onClick(v, position));
            mcv_return.setOnClickListener(v -> mIOnClickListener.onClick(v, position));

            // The header's origin and destination names always come from the first travel,
            // including on round trips.
            tv_origin.setText(itemArrayList.get(0).getNombreOrigen());
            tv_destination.setText(itemArrayList.get(0).getNombreDestino());
            // The same departure string is parsed twice: once to "HH:mm" for the hour and once to
            // "dd MMM yy" for the date. A value ending in 14:30:00 shows as "14:30" followed by
            // the app_h text.
            tv_origin_hour.setText((String.format("%s %s",
                    UtilsDate.formatToDateCustom(itemArrayList.get(0).getFecHorSal(), "dd/MM/yyyy HH:mm:ss", "HH:mm"), itemView.getContext().getString(R.string.app_h))));

            tv_origin_date.setText(UtilsDate.formatToDateCustom(
                    itemArrayList.get(0).getFecHorSal(), "dd/MM/yyyy HH:mm:ss", "dd MMM yy"));

            // "%s" takes getCantidadBoletos through its string form, so the count's type doesn't
            // matter here.
            tv_origin_count_tickets.setText((String.format("%s %s",
                    itemArrayList.get(0).getCantidadBoletos(), itemView.getContext().getString(R.string.adp_my_tickets_tv_count_tickets))));

            // Only a size of exactly two counts as a round trip. Any other size, including more
            // than two, is shown as one way using index 0 only.
            if (itemArrayList.size() == 2) {
                tv_travel_type.setText(R.string.adp_my_tickets_tv_trip_round);

                tv_destination_hour.setText((String.format("%s %s",
                        UtilsDate.formatToDateCustom(itemArrayList.get(1).getFecHorSal(), "dd/MM/yyyy HH:mm:ss", "HH:mm"), itemView.getContext().getString(R.string.app_h))));

                tv_destination_date.setText(UtilsDate.formatToDateCustom(
                        itemArrayList.get(1).getFecHorSal(), "dd/MM/yyyy HH:mm:ss", "dd MMM yy"));

                tv_destination_count_tickets.setText((String.format("%s %s",
                        itemArrayList.get(1).getCantidadBoletos(), itemView.getContext().getString(R.string.adp_my_tickets_tv_count_tickets))));

                // Visibility is set in both branches because holders are recycled between
                // round-trip and one-way rows.
                mcv_return.setVisibility(View.VISIBLE);
            } else {
                tv_travel_type.setText(R.string.adp_my_tickets_tv_trip_simple);
                mcv_return.setVisibility(View.GONE);

                // Only one-way rows touch img_origin, and the round-trip branch leaves it as it
                // is.
                img_origin.setImageResource(R.drawable.ic_origin);
                img_origin.setImageTintList(ContextCompat.getColorStateList(this.itemView.getContext(),
                        R.color.charcoalGrey));
            }
        }

    }
}
