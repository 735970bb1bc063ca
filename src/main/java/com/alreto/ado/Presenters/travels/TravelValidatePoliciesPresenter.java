/*
 * Sends ticket folios to TravelValidatePoliciesImp for a policy check. It can hold back the result
 * when restrictions are found and the caller asked only for unrestricted tickets. It also decides
 * locally whether a departure time is still in the future. The list overload builds the JSON body,
 * records the restriction flag, and then calls the JsonObject overload. The response handler later
 * reads that flag.
 */
package com.alreto.ado.Presenters.travels;

import com.alreto.ado.Interactors.travels.TravelValidatePoliciesImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelValidatePoliciesTicketInterface;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.mvvm.data.models.ticketCancellation.ValidatePolicies;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TravelValidatePoliciesPresenter implements TravelValidatePoliciesTicketInterface.Presenter, ErrorListener {

    private final TravelValidatePoliciesTicketInterface.Model model;
    private final TravelValidatePoliciesTicketInterface.ViewI view;
    /**
     * This is state shared between the list overload and the response handler. Only the list
     * overload sets it, so a call to the JsonObject overload reuses whatever value was set last,
     * or false if it was never set.
     */
    private boolean onlyWithoutRestrictions;

    public TravelValidatePoliciesPresenter(TravelValidatePoliciesTicketInterface.ViewI view) {
        this.view = view;
        model = new TravelValidatePoliciesImp(this);
    }

    @Override
    public void requestTravelValidationPoliciesTicket(JsonObject folios, int idEmpresa, int idPuntoVenta) {
        if (view != null) {
            model.requestTravelValidationPoliciesTicket(folios, idEmpresa, idPuntoVenta, this);
        }
    }

    @Override
    public void requestTravelValidationPoliciesTicket(ArrayList<ValidatePolicies.TicketFolio> folios, boolean onlyWithoutRestrictions) {
        // The flag has to be stored before sending, because the answer returns through
        // responseTravelValidationPoliciesTicket, which has no access to this argument.
        this.onlyWithoutRestrictions = onlyWithoutRestrictions;
        JsonObject request = new JsonObject();
        // Gson serialises the folio list into a tree placed under "foliosBoleto", which is the
        // only member of the request body.
        request.add("foliosBoleto", new Gson().toJsonTree(folios));
        // This passes fixed values, 1 as idEmpresa and 5698 as idPuntoVenta, so the list overload
        // always uses these ids.
        requestTravelValidationPoliciesTicket(request, 1, 5698);
    }

    @Override
    public void responseTravelValidationPoliciesTicket(TravelValidatePoliciesTicketModel body) {
        if (view == null) {
            return;
        }
        // With the flag off, the body goes straight to the view. With it on, the first restricting
        // restriction in any ticket ends the method.
        if (onlyWithoutRestrictions) {
            for (TravelValidatePoliciesTicketModel.Boleto boleto : body.getBoletos()) {
                for (TravelValidatePoliciesTicketModel.Restriccion restriccion : boleto.getRestriccion()) {
                    // A restriction counts when its type is neither "99" nor empty. For example,
                    // types "99" and "" let the body through. A single other type, found in any
                    // ticket, calls ticketsWithRestrictions and returns, so the view gets one call
                    // or the other, never both.
                    if (!restriccion.getTipoRestriccion().equals("99") && !restriccion.getTipoRestriccion().isEmpty()) {
                        view.ticketsWithRestrictions();
                        return;
                    }
                }
            }
        }
        // This is reached when the flag is off or when no ticket has a restricting restriction,
        // including when there are no tickets or no restrictions.
        view.responseTravelValidationPoliciesTicket(body);
    }

    /** A trip can still be changed while its departure ("dd/MM/yyyy HH:mm:ss") is ahead; an unreadable one can't. */
    @Override
    public void validateDateTimeDeparture(String fecHorSal) {
        boolean modifiable;
        try {
            // SimpleDateFormat reads the text in the default time zone and compares it with the
            // current instant. The result is true only for a time strictly later than now, so a
            // departure exactly at the current instant gives false.
            modifiable = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).parse(fecHorSal).after(new Date());
        } catch (ParseException | RuntimeException e) {
            modifiable = false;
        }
        // The result is computed even without a view; only its delivery depends on the view.
        if (view != null) {
            view.isModifiableTicket(modifiable);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            view.onError(title, NetworkFetch.messageOf(message));
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
