/*
 * bind forwards each run and the click listener to the holder, which writes the run's four texts
 * and hooks the row's tap. The base adapter supplies the items and makes each row from item_run
 * through onCreateViewHolder.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.alreto.libraryutils.model.purchase_process.RunBean;

/**
 * The runs of a search, a row each with its departure and arrival times, brand and service, seats
 * left and adult fare; a tap reports the row's position.
 */
public class AdpRuns extends HelperRecyclerViewAdapter<AdpRuns.RunHolder, RunBean> {
    private final IOnClickListener mIOnClickListener;

    public AdpRuns(IOnClickListener iOnClickListener) {
        this.mIOnClickListener = iOnClickListener;
    }

    @Override
    protected void bind(RunBean bean, int position, RunHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_run;
    }

    @NonNull
    @Override
    public RunHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RunHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    public static class RunHolder extends HelperBaseViewHolder<RunBean> {

        RunHolder(@NonNull View view) {
            super(view);
        }

        /**
         * The seat count both chooses the plural string, by the locale's plural rules for that
         * number, and fills its placeholder; the fare is formatted by UtilsMoney.currencyFormat,
         * and the times and the brand and service are each joined with a fixed separator.
         */
        @Override
        public void bind(RunBean data, int position, IOnClickListener listener) {
            ((TextView) itemView.findViewById(R.id.tv_run_times)).setText(data.horaCorrida + " - " + data.horaLlegada);
            ((TextView) itemView.findViewById(R.id.tv_run_service)).setText(data.marca + " · " + data.servicio);
            ((TextView) itemView.findViewById(R.id.tv_run_seats)).setText(itemView.getResources()
                    .getQuantityString(R.plurals.item_run_seats, data.asientosDisponibles, data.asientosDisponibles));
            ((TextView) itemView.findViewById(R.id.tv_run_price)).setText(UtilsMoney.currencyFormat(data.precio));
            // The position is read at tap time, so it stays right after rows above change; it is
            // RecyclerView.NO_POSITION (-1) when the holder has no current adapter position.
            itemView.setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
        }
    }
}
