/*
 * Shows one checkbox per ticket and disables it when isRestricted finds a blocking restriction in
 * the policies for that ticket's folio. The checked map is passed in and changed in place, so the
 * caller holds the same choices the adapter keeps. Each toggle rebuilds the whole selection from
 * that map in ticket order and hands it to the listener. The map's keys are positions in tickets,
 * so they only stay meaningful while the order of that list stays the same.
 */
package com.alreto.ado.Adapters.travels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A trip's tickets to choose for a change or a cancellation; a ticket whose policies hold a
 * restriction (a type other than "99" or empty) can't be chosen. Each change tells the listener
 * every ticket chosen.
 */
public class AdpTravelModifyTicket extends RecyclerView.Adapter<AdpTravelModifyTicket.ViewHolder> {

    public interface OnSimpleItemSelect {
        void onSimpleItemSelect(ArrayList<TravelGetTicket.Boleto> ticketSelected);
    }

    private final Context context;
    private final ArrayList<TravelValidatePoliciesTicketModel.Boleto> policies;
    private final ArrayList<TravelGetTicket.Boleto> tickets;
    /**
     * Keyed by position in tickets, not by folio; a missing key or a null value counts as
     * unchecked.
     */
    private final HashMap<Integer, Boolean> checked;
    private final OnSimpleItemSelect listener;

    public AdpTravelModifyTicket(Context context, ArrayList<TravelValidatePoliciesTicketModel.Boleto> policies,
                                 ArrayList<TravelGetTicket.Boleto> tickets, HashMap<Integer, Boolean> checked,
                                 OnSimpleItemSelect listener) {
        this.context = context;
        this.policies = policies;
        this.tickets = tickets;
        this.checked = checked;
        this.listener = listener;
    }

    /**
     * A ticket is restricted when any policy entry with its folio has a restriction whose type is
     * neither "99" nor empty. For example, types ["99", "5"] give true and ["99", ""] give false.
     * A folio with no policy entry, or with a null restriction list, is not restricted.
     */
    private boolean isRestricted(String folio) {
        for (TravelValidatePoliciesTicketModel.Boleto boleto : policies) {
            if (folio.equals(boleto.getFolioBoleto()) && boleto.getRestriccion() != null) {
                for (TravelValidatePoliciesTicketModel.Restriccion restriccion : boleto.getRestriccion()) {
                    if (!restriccion.getTipoRestriccion().equals("99") && !restriccion.getTipoRestriccion().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_travel_modify_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TravelGetTicket.Boleto ticket = tickets.get(position);
        // The old listener is removed first, so restoring a recycled row with setChecked doesn't
        // write into the map or notify the listener for the previous row.
        holder.cbTicket.setOnCheckedChangeListener(null);
        holder.cbTicket.setText(context.getString(R.string.item_travel_modify_ticket, ticket.getNombre(), ticket.getFolioBoleto()));
        // Disabling only stops the user from toggling. The checked state still comes from the map,
        // so a restricted ticket already true there is shown checked.
        holder.cbTicket.setEnabled(!isRestricted(ticket.getFolioBoleto()));
        holder.cbTicket.setChecked(Boolean.TRUE.equals(checked.get(position)));
        holder.cbTicket.setOnCheckedChangeListener((button, isChecked) -> {
            // The position is read at toggle time rather than captured from the bind.
            checked.put(holder.getAdapterPosition(), isChecked);
            // The listener gets every checked ticket, not only the one toggled. For example, with
            // rows 0 and 2 checked it receives tickets 0 and 2 in that order.
            ArrayList<TravelGetTicket.Boleto> selected = new ArrayList<>();
            for (int i = 0; i < tickets.size(); i++) {
                if (Boolean.TRUE.equals(checked.get(i))) {
                    selected.add(tickets.get(i));
                }
            }
            listener.onSimpleItemSelect(selected);
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox cbTicket;

        ViewHolder(View itemView) {
            super(itemView);
            cbTicket = itemView.findViewById(R.id.cbTicket);
        }
    }
}
