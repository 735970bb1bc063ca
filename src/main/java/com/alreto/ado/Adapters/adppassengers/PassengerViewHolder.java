/*
 * Builds each passenger row that AdpPassengers creates. The constructor attaches two Watchers that
 * copy the trimmed text into whatever PassengerBean the row was last bound to. It also forwards
 * the surname's keyboard action to the listener with the row's current position. bind must run
 * before anything typed is stored, because the watchers skip while no bean is set. Picking a saved
 * passenger fills the fields through setText, so the same watchers store the pick in the bean.
 */
package com.alreto.ado.Adapters.adppassengers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.R;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A passenger's row of the passenger data list: who they are (number, type, seat), the name and
 * surname they travel under, and, for a logged customer, the saved passengers to fill them from.
 * The text typed is kept in the PassengerBean as it changes.
 */
public class PassengerViewHolder extends RecyclerView.ViewHolder {

    /** Told when the keyboard's action key is pressed on the surname, with the row's position. */
    public interface OnIMEActionClickListener {
        void onIMEActionClick(View v, int actionId, int itemPosition);
    }

    public final EditText et_nombres;
    public final EditText et_apellidos;
    private final TextView tvPassengerTitle;
    private final TextView tvPassengerError;
    private final Spinner spSavedPassengers;
    /**
     * The bean the watchers write into; bind replaces it when the holder is recycled for another
     * passenger.
     */
    private PassengerBean passenger;

    PassengerViewHolder(@NonNull View itemView, OnIMEActionClickListener onIMEActionClickListener) {
        super(itemView);
        et_nombres = itemView.findViewById(R.id.et_nombres);
        et_apellidos = itemView.findViewById(R.id.et_apellidos);
        tvPassengerTitle = itemView.findViewById(R.id.tv_passenger_title);
        tvPassengerError = itemView.findViewById(R.id.tv_passenger_error);
        spSavedPassengers = itemView.findViewById(R.id.sp_saved_passengers);
        et_nombres.addTextChangedListener(new Watcher(true));
        et_apellidos.addTextChangedListener(new Watcher(false));
        et_apellidos.setOnEditorActionListener((v, actionId, event) -> {
            if (onIMEActionClickListener != null) {
                // The position is read when the key is pressed, not when the holder was built, so
                // a recycled holder reports the row it shows now; during a layout change it can be
                // RecyclerView.NO_POSITION.
                onIMEActionClickListener.onIMEActionClick(v, actionId, getAdapterPosition());
            }
            // Returning false leaves the event unconsumed, so the key's usual action still runs
            // after the listener.
            return false;
        });
    }

    void bind(PassengerBean passenger, int position, boolean showError) {
        // The bean is swapped before the setText calls below. The watchers fire on those calls,
        // and they must write into this passenger, not the one the holder showed before; the
        // bean's own values come back trimmed.
        this.passenger = passenger;
        // A passengerTypeId of 0 shows the fixed text "Adulto"; any other id shows the bean's
        // passengerTypeString.
        String type = passenger.outgoingPassengerTripInfoBean.passengerTypeId == 0 ? "Adulto" : passenger.outgoingPassengerTripInfoBean.passengerTypeString;
        // Rows are numbered from 1, so position 0 is shown as passenger 1.
        tvPassengerTitle.setText(itemView.getContext().getString(R.string.item_passenger_title, position + 1, type,
                passenger.outgoingPassengerTripInfoBean.seatNumber));
        et_nombres.setText(passenger.name);
        et_apellidos.setText(passenger.surname);
        tvPassengerError.setVisibility(showError ? View.VISIBLE : View.GONE);
        List<MyPassengersBean> saved = passenger.getMyPassengersList();
        // With no saved passengers the spinner is hidden and the return skips building its
        // entries.
        if (saved == null || saved.isEmpty()) {
            spSavedPassengers.setVisibility(View.GONE);
            return;
        }
        List<String> names = new ArrayList<>();
        // The first entry is a prompt, so spinner index i stands for saved.get(i - 1).
        names.add(itemView.getContext().getString(R.string.item_passenger_saved));
        for (MyPassengersBean savedPassenger : saved) {
            names.add(savedPassenger.getNombre() + " " + savedPassenger.getApellidos());
        }
        spSavedPassengers.setVisibility(View.VISIBLE);
        spSavedPassengers.setAdapter(new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, names));
        spSavedPassengers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // Index 0, the prompt, leaves the fields alone. For example, picking index 2 fills
                // both fields from saved.get(1), and the watchers then store those values in the
                // bean.
                if (index > 0) {
                    et_nombres.setText(saved.get(index - 1).getNombre());
                    et_apellidos.setText(saved.get(index - 1).getApellidos());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * One class serves both fields: name true writes passenger.name, false writes
     * passenger.surname.
     */
    private class Watcher implements TextWatcher {
        private final boolean name;

        Watcher(boolean name) {
            this.name = name;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text set before the first bind has no bean to go to and is dropped.
            if (passenger == null) {
                return;
            }
            if (name) {
                passenger.name = s.toString().trim();
            } else {
                passenger.surname = s.toString().trim();
            }
        }
    }
}
