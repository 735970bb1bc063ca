package com.alreto.ado.Presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alreto.ado.Factory.CouponFactory;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.AddCouponInterface;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.StandInTest;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends StandInTest for await, which the setup and apply use to wait for the presenters'
 * callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCouponPresenterTest extends StandInTest {

    /** What the screens are told: the tickets that take a coupon, the coupon applied, or the error code. */
    private ArrayList<BoletoParaCuponBean> ticketsForCoupon;
    private CuponBoletos coupon;
    private String errorCode;
    /**
     * The passenger's ticket, kept so the tests can see the coupon code written to it and cleared
     * from it.
     */
    private TypePassengerBean passengerTicket;

    /**
     * A network failure records nothing, so it leaves both coupon and errorCode null.
     */
    private final AddCouponPresenter presenter = new AddCouponPresenter(new AddCouponInterface.View() {
        @Override
        public void responseApplyCoupon(CuponBoletos cuponBoletos) {
            coupon = cuponBoletos;
        }

        @Override
        public void onNetworKFailure(int requestCodeAPI) {
        }

        @Override
        public void onError(String title, String message) {
            // Only the title is kept, because it carries the error code the tests compare.
            errorCode = title;
        }
    });

    /** An adult at the normal fare ($348.00) and one at the early-purchase promotion ($278.00), locked on run 51001. */
    @Before
    public void lockTickets() throws Exception {
        // SingletonHelper is reached through static calls, so purchase state left by an earlier
        // test is cleared before this one builds its own.
        SingletonHelper.cleanAll();
        List<Map<String, Object>> tickets = new ArrayList<>();
        tickets.add(ticket(20, 1, 0, 348f));
        tickets.add(ticket(21, 5, 77, 278f));
        // Called synchronously with execute, so the locked tickets are in hand before the
        // passenger and the coupon validation are set up.
        LockSeatMain locked = BaseServices.getToken("").lockSeats(new BloquearAsientoBean("51001", "20/12/2026", 1001, 2002, tickets))
                .execute().body().getContenido();
        SingletonHelper.setTicketsGoFolios(locked);
        passengerTicket = new TypePassengerBean();
        // The passenger is linked to the first locked ticket's id only.
        passengerTicket.idBoletoBloqueado = locked.getBoletosBloqueados().get(0).getAsJsonObject().get("idBoletoBloqueado").getAsString();
        PassengerBean passenger = new PassengerBean();
        passenger.outgoingPassengerTripInfoBean = new PassengerTripInfoBean();
        passenger.outgoingPassengerTripInfoBean.typePassengerBean = passengerTicket;
        SingletonHelper.setPassengerArrayList(new ArrayList<>(List.of(passenger)));

        new PurchaseDetailPresenter(new PurchaseDetailInterface.View() {
            @Override
            public void responseCouponValidation(ArrayList<BoletoParaCuponBean> boletos) {
                ticketsForCoupon = boletos;
            }

            @Override
            public void responseUnlockSeat(boolean success) {
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
            }
        }).requestCouponValidation(1, 5698, CouponFactory.toCSV(PurchaseDetailFactory.getIdTicketsList()));
        await(() -> ticketsForCoupon != null);
        // Stored before any test runs; apply later reads its ticket ids from
        // CouponFactory.getIdTicketsForCoupon.
        PurchaseDetailFactory.setTicketsBlocked(ticketsForCoupon);
    }

    /**
     * Builds one ticket entry for the lock request; every ticket gets passenger type 1 plus the
     * given seat, ticket type, promotion and total.
     */
    private static Map<String, Object> ticket(int seat, int idTipoBoleto, int idPromocion, float total) {
        Map<String, Object> ticket = new HashMap<>();
        ticket.put("asiento", seat);
        ticket.put("idTipoPasajero", 1);
        ticket.put("idTipoBoleto", idTipoBoleto);
        ticket.put("idPromocion", idPromocion);
        ticket.put("total", total);
        return ticket;
    }

    private void apply(String code) {
        presenter.requestApplyCoupon(1, 5698, code, CouponFactory.toCSV(CouponFactory.getIdTicketsForCoupon()));
        // Neither field is reset here, so a second call in the same test must first clear the
        // field the earlier call set.
        await(() -> coupon != null || errorCode != null);
    }

    @Test
    public void aValidCouponLowersTheTotalAndRemovingItRestoresIt() {
        PurchaseDetailBean summary = new PurchaseDetailBean();
        // A subtotal of 300 + 239.66 = 539.66 and tax of 48 + 38.34 = 86.34 give the 626 checked
        // below, the same sum as the locked totals 348 + 278.
        summary.setOutgoing(null, "", "", "", 300f + 239.66f, 48f + 38.34f);
        summary = PurchaseDetailFactory.recalculatePrices(null, summary);
        assertEquals(626f, summary.getTotal(), 0.001f);

        apply("viaja10");
        // 10% of the normal fare only: the promotion's ticket takes no coupon
        summary = PurchaseDetailFactory.recalculatePrices(coupon, summary);
        // 10% of 348 is 34.8, and 626 - 34.8 = 591.2.
        assertEquals(34.8f, summary.getCouponTotal(), 0.001f);
        assertEquals(591.2f, summary.getTotal(), 0.001f);
        // The code was sent in lower case but is stored on the passenger's ticket in upper case.
        assertEquals("VIAJA10", passengerTicket.codigoUnico);

        PurchaseDetailFactory.removeCouponFromRuns();
        summary = PurchaseDetailFactory.recalculatePrices(null, summary);
        assertEquals(626f, summary.getTotal(), 0.001f);
        assertNull(passengerTicket.codigoUnico);
    }

    @Test
    public void unknownAndExpiredCodesAreRefusedWithTheirCodes() {
        apply("NOEXISTE");
        assertEquals("01CUPE002", errorCode);
        // Cleared so the next await waits for the new answer instead of returning at once on this
        // code.
        errorCode = null;
        apply("VERANO20");
        assertEquals("01CUPE003", errorCode);
        assertNull(coupon);
    }
}
