/*
 * Covers the two ways the tickets section finds tickets. A guest looks one up by operation number
 * and email through MyTicketDetailPresenter, and a logged-in customer lists next trips through
 * TravelsHistoryPresenter. nextOperations is public and static so it can be called from outside
 * this class, and it collects answers in local state instead of fields.
 */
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
import java.util.List;

/** The tickets section's calls: a guest's ticket search and a customer's next trips. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest extends StandInTest {

    private TicketMain ticket;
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
        // Operation 100000000011 is found with the first email; the same operation with another
        // email is refused below.
        detail.requestTicketDetail("carla.nunez@correo.test", 1, 5698, "100000000011");
        await(() -> ticket != null);
        assertEquals("Ciudad de México TAPO", ticket.getOrdenCompra().getCorridaIda().getNombreOrigen());
        assertEquals("Pagado", ticket.getOrdenCompra().getCorridaIda().getPasajeros().get(0).getEstatusBoleto());

        // Cleared so that assertNull shows the second lookup returned no ticket.
        ticket = null;
        detail.requestTicketDetail("raul.vega@correo.test", 1, 5698, "100000000011");
        await(() -> errorCode != null);
        assertEquals("01GRLE023", errorCode);
        assertNull(ticket);
    }

    /** The operation numbers of the logged customer's next trips, soonest first, as the tickets section asks for them. */
    public static List<String> nextOperations() {
        List<String> operations = new ArrayList<>();
        // A one-slot array, so the anonymous view can set the flag from its callback.
        boolean[] answered = new boolean[1];
        new TravelsHistoryPresenter(new TravelsHistoryInterface.ViewI() {
            @Override
            public void responseNextTravelsList(ArrayList<SectionModelBean> sections) {
                // Trips are flattened section by section, in the order the server sent them.
                for (SectionModelBean section : sections) {
                    for (Object trip : section.getItemArrayList()) {
                        operations.add(((TravelBean) trip).getNumeroOperacion());
                    }
                }
                answered[0] = true;
            }

            @Override
            public void responsePreviousTravelsList(ArrayList<SectionModelBean> sections) {
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
                // An error also ends the wait, and the list is returned with whatever was
                // collected, empty if nothing was.
                answered[0] = true;
            }
        }).requestNextTravelsList(1);
        await(() -> answered[0]);
        return operations;
    }

    @Test
    public void loggedCustomerSeesNextTripsSoonestFirst() {
        // Configuration is loaded before the customer logs in, and the next trips listed are that
        // customer's.
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        assertEquals(List.of("100000000011", "100000000012"), nextOperations());
    }
}
