/*
 * Sends the folios of the tickets to cancel from the Presenter to the Model. The
 * TransactionCancellation.Response comes back through the Presenter to ViewI.
 */
package com.alreto.ado.Interfaces.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.ticketCancellation.TransactionCancellation;

import java.util.ArrayList;

/**
 * Contract for opening the cancellation transaction of a sale's tickets, before they are cancelled
 * to the wallet.
 */
public interface TravelModificationCancellation {
    interface Model {
        /**
         * Takes a list of TicketFolio, so several tickets of one sale go in a single request and
         * get a single Response.
         */
        void requestTravelModificationCancellation(ArrayList<TransactionCancellation.TicketFolio> folios, ErrorListener errorListener);
    }

    interface Presenter {
        void requestTravelModificationCancellation(ArrayList<TransactionCancellation.TicketFolio> folios);

        void responseTravelModificationCancellation(TransactionCancellation.Response data);
    }

    interface ViewI extends IBaseViewError {
        void responseTravelModificationCancellation(TransactionCancellation.Response data);
    }
}
