/*
 * Looks up one ticket's detail by sending e-mail, company, sales point and operation number in a
 * map body, then passes the TicketMain contenido to the presenter.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.myTickets.MyTicketDetailInterface;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * A ticket's detail by operation number and e-mail; a wrong pair is the server's error.
 */
public class MyTicketDetailImp extends BaseServices implements MyTicketDetailInterface.Model {

    private final MyTicketDetailInterface.Presenter presenter;

    public MyTicketDetailImp(MyTicketDetailInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTicketDetail(String email, int idCompany, int idSalesPoint, String operationNumber, ErrorListener errorListener) {
        // The Object values let two strings and two ints share one map. The ints are serialised as
        // numbers, for example idEmpresa 1 as 1, not "1".
        final Map<String, Object> request = new HashMap<>();
        request.put("correoElectronico", email);
        request.put("idEmpresa", idCompany);
        request.put("idPuntoVenta", idSalesPoint);
        request.put("numeroOperacion", operationNumber);
        // The map is final and captured by the fetch, so its values are fixed at request time.
        new NetworkFetch<TicketMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TicketMain>> createCall(String token) {
                return getToken(token).ticketDetail(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TicketMain> response) {
                // A wrong number and e-mail pair never reaches this line as data; it arrives as an
                // error through the listener.
                presenter.responseTicketDetail(response.getContenido());
            }
        };
    }
}
