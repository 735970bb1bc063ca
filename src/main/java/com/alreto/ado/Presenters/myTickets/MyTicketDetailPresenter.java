/*
 * Looks up one ticket's detail by email, company id, sales point id and operation number through
 * MyTicketDetailImp, then forwards the TicketMain or the failure to the view. The fields are final
 * and never reassigned, so a view that is null at construction disables every method.
 */
package com.alreto.ado.Presenters.myTickets;

import com.alreto.ado.Interactors.travels.MyTicketDetailImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.myTickets.MyTicketDetailInterface;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.Utils.http.NetworkFetch;

public class MyTicketDetailPresenter implements MyTicketDetailInterface.Presenter, ErrorListener {

    private final MyTicketDetailInterface.Model model;
    private final MyTicketDetailInterface.ViewI view;

    public MyTicketDetailPresenter(MyTicketDetailInterface.ViewI view) {
        this.view = view;
        model = new MyTicketDetailImp(this);
    }

    /**
     * The four keys go to the interactor in the same order, followed by this presenter as the
     * error callback.
     */
    @Override
    public void requestTicketDetail(String email, int idCompany, int idSalesPoint, String operationNumber) {
        if (view != null) {
            model.requestTicketDetail(email, idCompany, idSalesPoint, operationNumber, this);
        }
    }

    @Override
    public void responseTicketDetail(TicketMain ticketMain) {
        if (view != null) {
            view.responseTicketDetail(ticketMain);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view gets NetworkFetch.messageOf of the message.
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
