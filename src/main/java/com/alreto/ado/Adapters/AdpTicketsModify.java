/*
 * Unlike AdpTickets, each row shows one leg, chosen by ticketType, and always in the outgoing
 * views; the switch reads and writes its state on the ticket's AdditionalServices itself instead
 * of in a map. A row's adapter position is one more than the passenger's index because of the
 * header, and every report carries the trip's passengerTypeId as well.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.Interfaces.IOnClickModifyListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The changed tickets of a ticket change (ActModificationPurchaseDetail): a header, then a row per
 * passenger with the new outgoing ticket (fare, seat, price) and its total-assistance switch when
 * the ticket offers it. A switch sets the service and tells the listener with the row's position
 * (the header is position 0) and the passenger type. With isModification the header offers no edit.
 */
public class AdpTicketsModify extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Which leg the rows show. */
    public enum TicketType {
        OUTGOING_TICKET,
        RETURNING_TICKET
    }

    private static final int HEADER = 0;
    private static final int TICKET = 1;

    private final TicketType ticketType;
    /**
     * true hides the header's edit button; no click handler is set on that button here in either
     * case.
     */
    private final boolean isModification;
    private final IOnClickModifyListener onClickListener;
    private final IOnLongClickListener onLongClickListener;
    private final List<PassengerBean> items = new ArrayList<>();

    public AdpTicketsModify(TicketType ticketType, boolean isModification, IOnClickModifyListener onClickListener,
                            IOnLongClickListener onLongClickListener) {
        this.ticketType = ticketType;
        this.isModification = isModification;
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;
    }

    public void load(List<PassengerBean> passengers) {
        items.clear();
        items.addAll(passengers);
        notifyDataSetChanged();
    }

    /** The passenger of the given row index (the adapter position less the header). */
    public PassengerBean getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : TICKET;
    }

    @Override
    public int getItemCount() {
        // One extra for the header, so an empty list still shows the header alone.
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == HEADER ? R.layout.item_ticket_header : R.layout.item_ticket, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            view.findViewById(R.id.editButton).setVisibility(isModification ? View.GONE : View.VISIBLE);
            return;
        }
        PassengerBean passenger = items.get(position - 1);
        // Every passenger must have a trip for the chosen leg, with a typePassengerBean, since
        // their fields are read below with no null check.
        PassengerTripInfoBean trip = ticketType == TicketType.OUTGOING_TICKET
                ? passenger.outgoingPassengerTripInfoBean : passenger.getReturningPassengerTripInfoBean();
        ((TextView) view.findViewById(R.id.passengerNameTextView)).setText(passenger.name == null ? "" : passenger.name);
        // The return part and the coupon line are always hidden, so whichever leg is chosen
        // appears in the outgoing slot without a discount.
        view.findViewById(R.id.returningTicketLayout).setVisibility(View.GONE);
        view.findViewById(R.id.outgoingCouponTextView).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.outgoingTicketTextView)).setText(trip.passengerTypeString
                + " · " + view.getContext().getString(R.string.adp_tickets_seat, String.valueOf(trip.seatNumber))
                + " · " + UtilsMoney.currencyFormat(trip.typePassengerBean.getTotal()));
        AdditionalServices service = trip.typePassengerBean.additionalServices;
        boolean offered = service != null && service.name != null && !service.name.isEmpty();
        CompoundButton serviceSwitch = view.findViewById(R.id.totalAssistanceSwitchDeparture);
        serviceSwitch.setVisibility(offered ? View.VISIBLE : View.GONE);
        // The info icon follows the switch's visibility, while its tap is wired in either case
        // further down.
        view.findViewById(R.id.infoImageView).setVisibility(offered ? View.VISIBLE : View.GONE);
        // Cleared before setChecked so that moving a recycled switch to this row's state does not
        // fire the listener left from the row it showed before, which would write into that row's
        // ticket.
        serviceSwitch.setOnCheckedChangeListener(null);
        if (offered) {
            serviceSwitch.setText(view.getContext().getString(R.string.adp_tickets_total_assistance, UtilsMoney.currencyFormat(service.price)));
            // The starting state is read from the ticket's service, so it survives rebinding
            // without a separate map.
            serviceSwitch.setChecked(service.isStatus());
            serviceSwitch.setOnCheckedChangeListener((button, checked) -> {
                service.setStatus(checked);
                // Reports the switch, the adapter position (passenger index plus one) and the
                // passengerTypeId of the trip this row was bound with.
                onClickListener.onClick(button, holder.getAdapterPosition(), trip.passengerTypeId);
            });
        }
        // Reports the same arguments as the switch, so the listener receives the icon view and
        // tells the two apart by it.
        view.findViewById(R.id.infoImageView).setOnClickListener(v -> onClickListener.onClick(v, holder.getAdapterPosition(), trip.passengerTypeId));
        view.setOnLongClickListener(v -> {
            onLongClickListener.onLongClick(v, holder.getAdapterPosition());
            // Returning true marks the long press as handled, so no tap on the row follows it when
            // the finger lifts.
            return true;
        });
    }
}
