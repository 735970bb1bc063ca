/*
 * Looks up a ticket by its operation number and e-mail, then opens its trip detail. The e-mail
 * field is prefilled from the stored preferences. The search button checks both fields, shows
 * progress and asks MyTicketDetailPresenter for the ticket. The response is turned into a
 * TravelBean built from the outbound run and passed to ActTripDetail with travel type 1. Each
 * callback dismisses the progress shown before the request.
 */
package com.alreto.ado.views.fragments.myTravels;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alreto.ado.Interfaces.myTickets.MyTicketDetailInterface;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.ModelBeans.myTickets.TicketPasssengerBean;
import com.alreto.ado.ModelBeans.myTickets.TicketRunBean;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.Presenters.myTickets.MyTicketDetailPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;

/**
 * My travels' third tab: a ticket found by its operation number and the buyer's e-mail, opened in
 * ActTripDetail.
 */
public class FragSearchTicket extends BaseFragment implements MyTicketDetailInterface.ViewI {

    public static FragSearchTicket newInstance() { return new FragSearchTicket(); }

    private EditText etOperation, etEmail;
    private Button btnSearch;
    private MyTicketDetailInterface.Presenter presenter;

    @Override protected int getLayoutRes() { return R.layout.frag_search_ticket; }

    @Override
    protected void initializeView(View view) {
        etOperation = view.findViewById(R.id.etSearchTicketOperation);
        etEmail = view.findViewById(R.id.etSearchTicketEmail);
        btnSearch = view.findViewById(R.id.btnSearchTicket);
    }

    @Override protected void initPresenter() { presenter = new MyTicketDetailPresenter(this); }

    /**
     * The stored e-mail is only a starting value; the user can replace it before searching.
     */
    @Override protected void initComponents() { etEmail.setText(App.mPreferences.getMail()); }

    @Override
    protected void setOnClickListener() {
        btnSearch.setOnClickListener(v -> {
            String operation = etOperation.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            // Both fields are trimmed and required. If either is empty, the incorrect-operation
            // message shows and no request is sent.
            if (operation.isEmpty() || email.isEmpty()) {
                ToastFactory.create(ECustomTypeToast.ERROR, getContext(), R.string.app_message_incorrect_operation_number);
                return;
            }
            // The progress stays until one of the three callbacks below dismisses it.
            showProgress();
            presenter.requestTicketDetail(email, 1, 5698, operation);
        });
    }

    @Override
    public void responseTicketDetail(TicketMain ticketMain) {
        dismissProgress();
        // Only the outbound run of the purchase order is read; the trip detail is built from it
        // alone.
        TicketRunBean run = ticketMain.getOrdenCompra().getCorridaIda();
        TravelBean travel = new TravelBean();
        travel.setNumeroOperacion(run.getNumeroOperacion());
        travel.setImporteTotal(run.getImporteTotal());
        travel.setIdCorrida(run.getIdCorrida());
        travel.setTipoServicio("");
        // The trip's status is taken from the first passenger's ticket status, so the run must
        // list at least one passenger.
        travel.setEstatusOperacion(((TicketPasssengerBean) run.getPasajeros().get(0)).getEstatusBoleto());
        travel.setNombreOrigen(run.getNombreOrigen());
        travel.setNombreDestino(run.getNombreDestino());
        travel.setFecHorSal(run.getFecHorSal());
        travel.setIdClaseServicio(run.getIdClaseServicio());
        travel.setIdMarca(run.getIdMarca());
        travel.setFormaPago(run.getDescFormaPago());
        // The bean is passed as a Serializable extra under TRAVEL, next to TRAVEL_TYPE 1.
        startActivity(new Intent(getContext(), ActTripDetail.class).putExtra("TRAVEL", (java.io.Serializable) travel).putExtra("TRAVEL_TYPE", 1));
    }

    /**
     * A network failure only hides the progress and shows no message.
     */
    @Override public void onNetworKFailure(int requestCodeAPI) { dismissProgress(); }

    @Override
    public void onError(String title, String message) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, getContext(), message);
    }
}
