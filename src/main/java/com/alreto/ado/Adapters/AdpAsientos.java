package com.alreto.ado.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alreto.ado.ModelBeans.SeatsSelection.Estructura;
import com.alreto.ado.R;

import java.util.List;

/**
 * The seat map's cells for a GridView: a seat shows its number on its state's colour (free,
 * taken, chosen, or chosen and being changed); an aisle cell is blank. Only free and chosen seats
 * can be tapped, and while a seat is being changed (isAvoidable) only free ones.
 */
public class AdpAsientos extends BaseAdapter {
    private final Context context;
    private final List<Estructura> seats;
    /** Whether a seat of this purchase is being changed while the map is drawn. */
    private final boolean isAvoidable;

    public AdpAsientos(Context context, List<Estructura> seats, boolean isAvoidable) {
        this.context = context;
        this.seats = seats;
        this.isAvoidable = isAvoidable;
    }

    @Override
    public int getCount() {
        return seats.size();
    }

    @Override
    public Estructura getItem(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Estructura seat = seats.get(position);
        return seat.getAsiento() != null && !"OC".equals(seat.getEstatus()) && !(isAvoidable && "SL".equals(seat.getEstatus()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_asiento, parent, false));
        Estructura seat = seats.get(position);
        if (seat.getAsiento() == null) {
            cell.setText(null);
            cell.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            return cell;
        }
        cell.setText(String.valueOf(seat.getAsiento()));
        int colour;
        switch (seat.getEstatus()) {
            case "SL":
                colour = R.color.seatSelected;
                break;
            case "USL":
                colour = R.color.seatEditing;
                break;
            case "DP":
                colour = R.color.seatFree;
                break;
            default:
                colour = R.color.seatTaken;
        }
        cell.setBackgroundColor(ContextCompat.getColor(context, colour));
        return cell;
    }
}
