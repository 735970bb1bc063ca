package com.alreto.ado.Interfaces.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.ticketCancellation.ValidatePolicies;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Contract for the travel policies check of a sale's tickets, and whether its departure still allows a change.
 */
public interface TravelValidatePoliciesTicketInterface {

    interface Model {
        void requestTravelValidationPoliciesTicket(JsonObject folios, int idEmpresa, int idPuntoVenta, ErrorListener errorListener);
    }

    interface Presenter {
        void requestTravelValidationPoliciesTicket(JsonObject folios, int idEmpresa, int idPuntoVenta);

        /** The check before a cancellation: with onlyWithoutRestrictions, a ticket with a restriction answers ticketsWithRestrictions. */
        void requestTravelValidationPoliciesTicket(ArrayList<ValidatePolicies.TicketFolio> folios, boolean onlyWithoutRestrictions);

        void responseTravelValidationPoliciesTicket(TravelValidatePoliciesTicketModel body);

        void validateDateTimeDeparture(String fecHorSal);
    }

    interface ViewI extends IBaseViewError {
        void responseTravelValidationPoliciesTicket(TravelValidatePoliciesTicketModel body);

        void isModifiableTicket(boolean mDateIsModifiable);

        default void ticketsWithRestrictions() {
        }
    }
}
