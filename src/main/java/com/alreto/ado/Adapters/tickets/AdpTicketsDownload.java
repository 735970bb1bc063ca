/*
 * Lists passengers' tickets with a checkbox on each row for choosing which ones to download. Each
 * row shows a name, the outbound seat and, when there is one, the return seat. Checking or
 * unchecking a row adds or removes its position through static methods on FragDialogTickets, so
 * the download selection is kept there and not in this adapter. The click listener is passed down
 * to the holder, but the holder's bind doesn't use it.
 */
package com.alreto.ado.Adapters.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.myTickets.TicketsGoReturnBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.views.dialogs.FragDialogTickets;

public class AdpTicketsDownload extends HelperRecyclerViewAdapter<AdpTicketsDownload.AdpDownloadViewHolder, TicketsGoReturnBean> {

    private IOnClickListener mIOnClickListener;

    public AdpTicketsDownload(IOnClickListener onClickListener){
        this.mIOnClickListener = onClickListener;
    }

    @Override
    protected void bind(TicketsGoReturnBean bean, int position, AdpDownloadViewHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @NonNull
    @Override
    public AdpDownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new AdpDownloadViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_tickets_download;
    }

    public static class AdpDownloadViewHolder extends HelperBaseViewHolder<TicketsGoReturnBean> {

        private TextView tv_name;
        private TextView tv_seat_go;
        private TextView tv_seat_return;

        private LinearLayout ll_return;

        private CheckBox cb_item;

        AdpDownloadViewHolder(@NonNull View view) {
            super(view);
            this.tv_name = (TextView)view.findViewById(R.id.tv_name);
            this.tv_seat_go = (TextView)view.findViewById(R.id.tv_seat_go);
            this.tv_seat_return = (TextView)view.findViewById(R.id.tv_seat_return);
            this.ll_return = (LinearLayout)view.findViewById(R.id.ll_return);
            this.cb_item = (CheckBox)view.findViewById(R.id.cb_item);
        }

        /**
         * This overload is left empty, because the adapter only calls the three-argument bind.
         */
        @Override
        public void bind(TicketsGoReturnBean data, int position, IOnClickListener mIOnClickListener, IOnLongClickListener mIOnLongClickListener) {

        }

        @Override
        public void bind(TicketsGoReturnBean data, int position, IOnClickListener mIOnClickListener) {
            // The listener is replaced before setChecked runs, and setChecked fires it whenever
            // the state changes. As a result, binding a bean whose status is true to an unchecked
            // box adds that position to FragDialogTickets' selection. Likewise, a recycled checked
            // box bound to a false bean removes its new position, and the previous row's listener
            // never sees the change.
            cb_item.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    FragDialogTickets.addItemDownload(position);
                }else{
                    FragDialogTickets.removeItemDownload(position);
                }
            });

            // The bean's status sets the initial checked state of the box.
            cb_item.setChecked(data.isStatus());
            tv_name.setText(data.getName());
            // The seat is turned into a string before formatting, and every bean must have a
            // non-null outbound ticket.
            tv_seat_go.setText(UtilsString.seatFormat(String.valueOf(data.getTicketGo().getAsiento())));

            // The return ticket is optional: when it is null the return row is hidden, and this is
            // set in both branches so recycled rows stay consistent.
            if(data.getTicketReturn() != null){
                ll_return.setVisibility(View.VISIBLE);
                tv_seat_return.setText(UtilsString.seatFormat(String.valueOf(data.getTicketReturn().getAsiento())));
            }else{
                ll_return.setVisibility(View.GONE);
            }
        }
    }
}
