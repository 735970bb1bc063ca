package com.alreto.ado.Presenters.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alreto.ado.Interfaces.myTickets.MyTicketDetailInterface;
import com.alreto.ado.Interfaces.travels.TravelsHistoryInterface;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.Presenters.myTickets.MyTicketDetailPresenter;
import com.alreto.ado.StandInTest;
import com.alreto.ado.core.beans.SectionModelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The tickets section's calls (J31, J32): a guest's ticket search and a customer's next trips. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest extends StandInTest {

    private TicketMain ticket;
    private ArrayList<SectionModelBean> nextTrips;
    private String errorCode;

    private final MyTicketDetailPresenter detail = new MyTicketDetailPresenter(new MyTicketDetailInterface.ViewI() {
        @Override
        public void responseTicketDetail(TicketMain ticketMain) {
            ticket = ticketMain;
        }

        @Override
        public void onNetworKFailure(int requestCodeAPI) {
        }

        @Override
        public void onError(String title, String message) {
            errorCode = title;
        }
    });

    @Test
    public void guestFindsTicketByOperationAndEmailAndWrongPairIsRefused() {
        detail.requestTicketDetail("carla.nunez@correo.test", 1, 5698, "100000000011");
        await(() -> ticket != null);
        assertEquals("Ciudad de México TAPO", ticket.getOrdenCompra().getCorridaIda().getNombreOrigen());
        assertEquals("Pagado", ticket.getOrdenCompra().getCorridaIda().getPasajeros().get(0).getEstatusBoleto());

        ticket = null;
        detail.requestTicketDetail("raul.vega@correo.test", 1, 5698, "100000000011");
        await(() -> errorCode != null);
        assertEquals("01GRLE023", errorCode);
        assertNull(ticket);
    }

    @Test
    public void loggedCustomerSeesNextTripsSoonestFirst() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        new TravelsHistoryPresenter(new TravelsHistoryInterface.ViewI() {
            @Override
            public void responseNextTravelsList(ArrayList<SectionModelBean> sections) {
                nextTrips = sections;
            }

            @Override
            public void responsePreviousTravelsList(ArrayList<SectionModelBean> sections) {
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
                errorCode = title;
            }
        }).requestNextTravelsList(1);
        await(() -> nextTrips != null || errorCode != null);
        ArrayList<TravelBean> trips = new ArrayList<>();
        for (SectionModelBean section : nextTrips) {
            trips.addAll(section.getItemArrayList());
        }
        assertEquals(2, trips.size());
        assertEquals("100000000011", trips.get(0).getNumeroOperacion());
        assertEquals("100000000012", trips.get(1).getNumeroOperacion());
    }
}
