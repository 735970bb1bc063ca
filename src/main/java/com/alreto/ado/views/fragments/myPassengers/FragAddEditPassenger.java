/*
 * A single form for adding a passenger or editing one, holding a name and a surname. While the
 * fragment is resumed it listens for AddEditPassengersBroadcast, whose extras fill the fields and
 * set idPasajero; setCleanViewsBoolean empties the fields and clears idPasajero. Saving sends a
 * one-passenger request through AddEditMyPassengersPresenter: an insert when idPasajero is null
 * and an update otherwise. On success the presenter's callback shows a toast and broadcasts the
 * save event so ActMyPassengers goes back to the list. Cancel sends its own event without saving.
 */
package com.alreto.ado.views.fragments.myPassengers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alreto.ado.Interfaces.myPassengers.AddEditMyPassengersInterface;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.ado.Presenters.myPassengers.AddEditMyPassengersPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.AddEditPassengersBroadcast;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.profile.ActMyPassengers;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;

/**
 * Adds a saved passenger, or changes the one whose data arrives through AddEditPassengersBroadcast;
 * save and cancel go back to the list through ActMyPassengers' PassengersOperations broadcast.
 */
public class FragAddEditPassenger extends Fragment implements AddEditMyPassengersInterface.ViewI {
    /**
     * FragMyPassengers puts the chosen passenger's id, name and surname under these same keys on
     * its edit event's intent.
     */
    static final String ID_PASAJERO = "ID_PASAJERO";
    static final String NOMBRE = "NOMBRE";
    static final String APELLIDOS = "APELLIDOS";

    /**
     * Null means a new passenger and a value means an existing one; save() chooses insert or
     * update from this alone.
     */
    private Integer idPasajero;
    private TextInputLayout til_passenger_name, til_passenger_lastname;
    private AddEditMyPassengersInterface.Presenter presenter;

    private final BroadcastReceiver passengerReceiver = new AddEditPassengersBroadcast() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // hasExtra is checked first, so a missing id gives null rather than the default 0. A 0
            // would otherwise send save() down the update path.
            idPasajero = intent.hasExtra(ID_PASAJERO) ? intent.getIntExtra(ID_PASAJERO, 0) : null;
            til_passenger_name.getEditText().setText(intent.getStringExtra(NOMBRE));
            til_passenger_lastname.getEditText().setText(intent.getStringExtra(APELLIDOS));
        }
    };

    public static FragAddEditPassenger newInstance() {
        return new FragAddEditPassenger();
    }

    /** Empties the form for the next passenger, until the passenger's data arrives. */
    public void setCleanViewsBoolean(boolean clean) {
        // Before onCreateView the fields are still null, so a call then does nothing. Only the
        // name's error is cleared because save() sets an error on the name field only.
        if (clean && til_passenger_name != null) {
            idPasajero = null;
            til_passenger_name.setError(null);
            til_passenger_name.getEditText().setText("");
            til_passenger_lastname.getEditText().setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_edit_passenger, container, false);
        til_passenger_name = view.findViewById(R.id.til_passenger_name);
        til_passenger_lastname = view.findViewById(R.id.til_passenger_lastname);
        presenter = new AddEditMyPassengersPresenter(this);
        view.findViewById(R.id.mb_save_passenger).setOnClickListener(v -> save());
        // Cancel only broadcasts the event and leaves the typed text in place.
        view.findViewById(R.id.mb_cancel_passenger).setOnClickListener(v -> backToList(ActMyPassengers._BROADCAST_EVENT_CANCEL_PASSENGER));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED restricts the receiver to this app's broadcasts. Registering here
        // and unregistering in onPause pairs each registration with one removal, so data fills the
        // form only while it is visible.
        ContextCompat.registerReceiver(requireContext(), passengerReceiver,
                new IntentFilter(AddEditPassengersBroadcast.FILTER_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(passengerReceiver);
    }

    private void save() {
        // The name is required after trimming, so spaces alone show the empty-field error and
        // nothing is sent. The surname may be empty.
        String name = til_passenger_name.getEditText().getText().toString().trim();
        if (name.isEmpty()) {
            til_passenger_name.setError(getString(R.string.app_message_empty_field));
            return;
        }
        MyPassengersBean passenger = new MyPassengersBean();
        passenger.setIdPasajero(idPasajero);
        passenger.setNombre(name);
        passenger.setApellidos(til_passenger_lastname.getEditText().getText().toString().trim());
        MyPassengersOperationsBean operations = new MyPassengersOperationsBean();
        operations.setIdUsuario(App.mPreferences.getIdUsuario());
        operations.setIdEmpresa(1);
        // For example, after the receiver set id 7, the passenger goes under the update list with
        // id 7; with no id it goes under the insert list.
        if (idPasajero == null) {
            operations.setInsertar(Collections.singletonList(passenger));
        } else {
            operations.setActualizar(Collections.singletonList(passenger));
        }
        // The outcome comes back through responseMyPassengerOperations, onError or
        // onNetworKFailure below.
        presenter.requestMyPassengerOperations(operations, ActMyPassengers._ADD_PASSENGER);
    }

    private void backToList(int event) {
        // The action is the PassengersOperations class name, and setPackage limits delivery to
        // this app. EVENT_TYPE carries which event happened.
        requireContext().sendBroadcast(new Intent(ActMyPassengers.PassengersOperations.class.getName())
                .setPackage(requireContext().getPackageName()).putExtra("EVENT_TYPE", event));
    }

    @Override
    public void responseMyPassengerOperations(String message, int action) {
        // Only a successful operation returns to the list. Errors leave the form as it is, with a
        // toast, so the input can be corrected and saved again.
        ToastFactory.create(ECustomTypeToast.SUCCESS, requireContext(), message);
        backToList(ActMyPassengers._BROADCAST_EVENT_SAVE_PASSENGER);
    }

    @Override
    public void onError(String title, String message) {
        ToastFactory.create(ECustomTypeToast.ERROR, requireContext(), message);
    }

    @Override
    public void onNetworKFailure(int message) {
        ToastFactory.create(ECustomTypeToast.ERROR, requireContext(), message);
    }
}
