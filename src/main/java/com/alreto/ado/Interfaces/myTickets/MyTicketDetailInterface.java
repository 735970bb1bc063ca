/*
 * Passes a ticket lookup from the Presenter to the Model and returns a single TicketMain through
 * the Presenter to ViewI. Failures reach the view through IBaseViewError.
 */
package com.alreto.ado.Interfaces.myTickets;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for a ticket's detail, found by its operation number and the buyer's e-mail.
 */
public interface MyTicketDetailInterface {

    interface Model {
        /**
         * The Presenter takes the same four values in the same order and adds only the
         * ErrorListener when it calls down.
         */
        void requestTicketDetail(String email, int idCompany, int idSalesPoint, String operationNumber, ErrorListener errorListener);
    }

    interface Presenter {
        void requestTicketDetail(String email, int idCompany, int idSalesPoint, String operationNumber);

        void responseTicketDetail(TicketMain ticketMain);
    }

    interface ViewI extends IBaseViewError {
        void responseTicketDetail(TicketMain ticketMain);
    }
}
