/*
 * Shows the user's saved passengers and deletes them in place, while adding and editing are passed
 * on by broadcast. onCreateView builds two presenters. MyPassengersPresenter loads the list into
 * responseMyPassengers, which rebuilds one row per passenger. AddEditMyPassengersPresenter sends a
 * row's delete request, and its success callback toasts and loads the list again. The edit button
 * sends the passenger's id, name and surname under FragAddEditPassenger's keys, while add sends
 * the event alone.
 */
package com.alreto.ado.views.fragments.myPassengers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alreto.ado.Interfaces.myPassengers.AddEditMyPassengersInterface;
import com.alreto.ado.Interfaces.myPassengers.MyPassengersInterface;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.ado.Presenters.myPassengers.AddEditMyPassengersPresenter;
import com.alreto.ado.Presenters.myPassengers.MyPassengersPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.profile.ActMyPassengers;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The saved passengers, a row each with edit and delete; adding and editing go to the add/edit page
 * through ActMyPassengers' PassengersOperations broadcast.
 */
public class FragMyPassengers extends Fragment implements MyPassengersInterface.ViewI, AddEditMyPassengersInterface.ViewI {

    /**
     * This is assigned anew in each onCreateView; because it is static, it refers to the presenter
     * of the most recently created view.
     */
    public static MyPassengersInterface.Presenter presenter;

    private AddEditMyPassengersInterface.Presenter operationsPresenter;
    private LinearLayout lin_passengers;
    private TextView tv_empty_passengers;

    public static FragMyPassengers newInstance() {
        return new FragMyPassengers();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_passengers, container, false);
        lin_passengers = view.findViewById(R.id.lin_passengers);
        tv_empty_passengers = view.findViewById(R.id.tv_empty_passengers);
        view.findViewById(R.id.mb_add_passenger).setOnClickListener(v -> sendOperation(ActMyPassengers._BROADCAST_EVENT_ADD_PASSENGER, null));
        presenter = new MyPassengersPresenter(this);
        operationsPresenter = new AddEditMyPassengersPresenter(this);
        // The list is requested on every view creation, so a rebuilt view reloads it from the
        // server.
        presenter.requestMyPassengers();
        return view;
    }

    private void sendOperation(int event, MyPassengersBean passenger) {
        Intent intent = new Intent(ActMyPassengers.PassengersOperations.class.getName())
                .setPackage(requireContext().getPackageName())
                .putExtra("EVENT_TYPE", event);
        // Add passes null, so its intent carries no ID_PASAJERO and the form receiving the data
        // stays in add mode.
        if (passenger != null) {
            intent.putExtra(FragAddEditPassenger.ID_PASAJERO, passenger.getIdPasajero())
                    .putExtra(FragAddEditPassenger.NOMBRE, passenger.getNombre())
                    .putExtra(FragAddEditPassenger.APELLIDOS, passenger.getApellidos());
        }
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void responseMyPassengers(ArrayList<MyPassengersBean> passengers) {
        // Rows are rebuilt from scratch on each response, so the reload after a delete does not
        // duplicate them.
        lin_passengers.removeAllViews();
        for (MyPassengersBean passenger : passengers) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_my_passenger, lin_passengers, false);
            ((TextView) row.findViewById(R.id.tv_passenger_name)).setText(passenger.getNombre() + " " + passenger.getApellidos());
            // Each lambda captures its own row's passenger, so edit and delete act on the
            // passenger shown in that row.
            row.findViewById(R.id.tv_edit_passenger).setOnClickListener(v -> sendOperation(ActMyPassengers._BROADCAST_EVENT_EDIT_PASSENGER, passenger));
            row.findViewById(R.id.tv_delete_passenger).setOnClickListener(v -> {
                MyPassengersOperationsBean operations = new MyPassengersOperationsBean();
                operations.setIdUsuario(App.mPreferences.getIdUsuario());
                operations.setIdEmpresa(1);
                // Only this one passenger goes under the delete list; the response handler below
                // then reloads the whole list.
                operations.setEliminar(Collections.singletonList(passenger));
                operationsPresenter.requestMyPassengerOperations(operations, ActMyPassengers._DELETE_PASSENGER);
            });
            lin_passengers.addView(row);
        }
        // The empty message shows only for an empty response; the rows were already cleared above
        // in that case.
        tv_empty_passengers.setVisibility(passengers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void responseMyPassengerOperations(String message, int action) {
        ToastFactory.create(ECustomTypeToast.SUCCESS, requireContext(), message);
        // A deleted row disappears only after this reload, once the server has confirmed the
        // operation.
        presenter.requestMyPassengers();
    }

    @Override
    public void onError(String title, String message) {
        // A failed load or delete keeps the current rows and only shows the message.
        ToastFactory.create(ECustomTypeToast.ERROR, requireContext(), message);
    }

    @Override
    public void onNetworKFailure(int message) {
        ToastFactory.create(ECustomTypeToast.ERROR, requireContext(), message);
    }
}
