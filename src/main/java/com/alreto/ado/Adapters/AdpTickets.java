/*
 * Each passenger row holds two legs, both filled by bindLeg with different view ids, and a row's
 * adapter position is one more than the passenger's index because of the header. The switch
 * choices live in two maps keyed by passenger index that the caller hands in; a flipped switch
 * writes its map, so the caller can read the choices, and each rebind sets the switch from it. The
 * header's edit button calls whichever EditCallback is set at the moment of the tap.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.ModelBeans.BoletoCupon;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.views.activities.payment.ActPurchaseDetail;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The purchase detail's tickets: a header with the edit button, then a row per passenger with
 * each leg's ticket (fare, seat, price, the coupon's discount) and the leg's total-assistance
 * switch when the ticket offers it. A switch sets the service on the passenger's ticket and tells
 * the click listener with the row's position (the header is position 0).
 */
public class AdpTickets extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Which legs the rows show: the outgoing one (and the return, when there is one), or only the return. */
    public enum TicketType {
        OUTGOING_TICKET,
        RETURNING_TICKET
    }

    private static final int HEADER = 0;
    private static final int TICKET = 1;

    private final TicketType ticketType;
    private final IOnClickListener onClickListener;
    private final IOnLongClickListener onLongClickListener;
    /**
     * Keyed by passenger index (adapter position minus one), not by adapter position; a missing
     * key counts as off. The caller holds the same map and sees each flip.
     */
    private final HashMap<Integer, Boolean> outgoingHasServices;
    private final HashMap<Integer, Boolean> returningHasServices;
    /**
     * Passengers in row order; load replaces them all and refreshes every row.
     */
    private final List<PassengerBean> items = new ArrayList<>();
    private ActPurchaseDetail.EditCallback editCallback;

    public AdpTickets(TicketType ticketType, IOnClickListener onClickListener, IOnLongClickListener onLongClickListener,
                      HashMap<Integer, Boolean> outgoingHasServices, HashMap<Integer, Boolean> returningHasServices) {
        this.ticketType = ticketType;
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;
        this.outgoingHasServices = outgoingHasServices;
        this.returningHasServices = returningHasServices;
    }

    public void setEditButtonCallback(ActPurchaseDetail.EditCallback editCallback) {
        this.editCallback = editCallback;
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
        // One more than the passengers for the header, so an empty list still shows the header
        // alone.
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
            // editCallback is read at tap time, so setting it after the rows are bound still takes
            // effect; with none set the tap does nothing.
            view.findViewById(R.id.editButton).setOnClickListener(v -> {
                if (editCallback != null) {
                    editCallback.onEditClicked();
                }
            });
            return;
        }
        // Passenger index from adapter position, e.g. position 3 is the third passenger, at index
        // 2.
        int index = position - 1;
        PassengerBean passenger = items.get(index);
        ((TextView) view.findViewById(R.id.passengerNameTextView)).setText(
                ((passenger.name == null ? "" : passenger.name) + " " + (passenger.surname == null ? "" : passenger.surname)).trim());
        // With RETURNING_TICKET a null trip hides the outgoing part, leaving only the return; the
        // return is bound the same way in either case and hides itself when the passenger has no
        // return trip.
        boolean outgoingService = bindLeg(holder, ticketType == TicketType.OUTGOING_TICKET ? passenger.outgoingPassengerTripInfoBean : null,
                R.string.adp_tickets_outgoing, R.id.outgoingTicketLayout, R.id.outgoingTicketTextView, R.id.outgoingCouponTextView,
                R.id.totalAssistanceSwitchDeparture, outgoingHasServices, index);
        boolean returningService = bindLeg(holder, passenger.getReturningPassengerTripInfoBean(),
                R.string.adp_tickets_returning, R.id.returningTicketLayout, R.id.returningTicketTextView, R.id.returningCouponTextView,
                R.id.totalAssistanceSwitchReturn, returningHasServices, index);
        View info = view.findViewById(R.id.infoImageView);
        // The info icon shows when either leg offers the service; its tap reports the adapter
        // position, header counted, so getItem needs that position minus one.
        info.setVisibility(outgoingService || returningService ? View.VISIBLE : View.GONE);
        info.setOnClickListener(v -> onClickListener.onClick(v, holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> {
            onLongClickListener.onLongClick(v, holder.getAdapterPosition());
            return true;
        });
    }

    /** Fills a leg's part of a row (hidden without the leg); true when its ticket offers the service. */
    private boolean bindLeg(RecyclerView.ViewHolder holder, PassengerTripInfoBean trip, int label, int layoutId, int ticketId,
                            int couponId, int switchId, HashMap<Integer, Boolean> hasServices, int index) {
        View view = holder.itemView;
        // A leg without a trip or without its fare bean is hidden and counts as offering no
        // service.
        boolean shown = trip != null && trip.typePassengerBean != null;
        view.findViewById(layoutId).setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            return false;
        }
        TextView ticket = view.findViewById(ticketId);
        ticket.setText(view.getContext().getString(label) + " · " + trip.passengerTypeString + " " + (trip.nameComplement == null ? "" : trip.nameComplement)
                + " · " + view.getContext().getString(R.string.adp_tickets_seat, String.valueOf(trip.seatNumber))
                + " · " + UtilsMoney.currencyFormat(trip.typePassengerBean.getTotal()));
        TextView coupon = view.findViewById(couponId);
        // The discount is looked up by the ticket's idBoletoBloqueado; with no discount the coupon
        // line is hidden, and it is shown again when a recycled row's ticket has one.
        BoletoCupon discount = SingletonCoupon.getInstance().discountOf(trip.typePassengerBean.idBoletoBloqueado);
        coupon.setVisibility(discount == null ? View.GONE : View.VISIBLE);
        if (discount != null) {
            coupon.setText(view.getContext().getString(R.string.adp_tickets_coupon, UtilsMoney.currencyFormat(discount.getImpCodigoUnico())));
        }
        AdditionalServices service = trip.typePassengerBean.additionalServices;
        boolean offered = service != null && service.name != null && !service.name.isEmpty();
        CompoundButton serviceSwitch = view.findViewById(switchId);
        serviceSwitch.setVisibility(offered ? View.VISIBLE : View.GONE);
        // Cleared before setChecked so that moving a recycled switch to this row's state does not
        // fire the listener left from the row it showed before, which would write into that row's
        // service and map entry.
        serviceSwitch.setOnCheckedChangeListener(null);
        if (offered) {
            serviceSwitch.setText(view.getContext().getString(R.string.adp_tickets_total_assistance, UtilsMoney.currencyFormat(service.price)));
            // Boolean.TRUE.equals makes a missing map entry read as off.
            serviceSwitch.setChecked(Boolean.TRUE.equals(hasServices.get(index)));
            serviceSwitch.setOnCheckedChangeListener((button, checked) -> {
                service.setStatus(checked);
                // The ticket's service and the map are set together, so a rebind shows the same
                // state the ticket holds.
                hasServices.put(index, checked);
                // Reports the switch itself and the adapter position, which is the passenger index
                // plus one.
                onClickListener.onClick(button, holder.getAdapterPosition());
            });
        }
        return offered;
    }
}
