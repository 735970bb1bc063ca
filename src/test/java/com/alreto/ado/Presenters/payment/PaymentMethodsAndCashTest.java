/*
 * One Screen object serves both presenters and writes either answer or error; methodsFor and
 * reserve clear both fields, start a call, wait for either one and then read the result. The tests
 * check which payment type ids a total gets and that a cash reservation is reused for the same
 * purchase.
 */
package com.alreto.ado.Presenters.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.alreto.ado.Interfaces.payment.PaymentCashInterface;
import com.alreto.ado.Interfaces.payment.PaymentMethodsInterface;
import com.alreto.ado.ModelBeans.payment.CashReservationBean;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The payment methods offered for a total, and the cash reservation, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsAndCashTest extends StandInTest {

    private Object answer;
    private String error;

    private abstract class Screen implements PaymentMethodsInterface.ViewI, PaymentCashInterface.ViewI {
        @Override
        public void onNetworKFailure(int requestCodeAPI) {
            // Network failures are stored as "red " plus the request code, so they can be told
            // apart from server messages.
            error = "red " + requestCodeAPI;
        }

        @Override
        public void onError(String title, String message) {
            // Here the message is kept rather than the title, and the tests compare that text.
            error = message;
        }
    }

    private final Screen screen = new Screen() {
        @Override
        public void responsePaymentMethods(PaymentMehodsMain paymentMehodsMain) {
            answer = paymentMehodsMain;
        }

        @Override
        public void responseReservation(CashReservationBean reservation) {
            answer = reservation;
        }
    };

    /**
     * Only the total and the outgoing ticket count vary; the other arguments are fixed. An error
     * gives an empty list, and the ids keep the server's order.
     */
    private List<Integer> methodsFor(float total, int ticketsGo) {
        answer = error = null;
        new PaymentMethodsPresenter(screen).requestMethods(total, 0f, 0, ticketsGo, 0, "1", false,
                "01/06/2026", "20/06/2026 07:00", "");
        await(() -> answer != null || error != null);
        List<Integer> ids = new ArrayList<>();
        if (answer != null) {
            for (PaymentTypeBean type : ((PaymentMehodsMain) answer).getTipoPago()) {
                ids.add(type.getId());
            }
        }
        return ids;
    }

    private CashReservationBean reserve(String purchase, int way, float total) {
        answer = error = null;
        new PaymentCashPresenter(screen).requestReservation(purchase, way, total, "carla.nunez@correo.test");
        await(() -> answer != null || error != null);
        // On error, answer stays null, so the cast returns null.
        return (CashReservationBean) answer;
    }

    @Test
    public void methodsOfferedDependOnTheTotal() {
        assertEquals(List.of(1, 2, 3, 4, 7, 10), methodsFor(450f, 1));
        // Above cash's and Mercado Pago's highest amounts only card, PayPal, transfer and wallet stay.
        assertEquals(List.of(2, 3, 4, 7), methodsFor(9000f, 2));
        // A zero total with no tickets is refused, so the list is empty and error holds the
        // reason.
        assertEquals(List.of(), methodsFor(0f, 0));
        assertEquals("La compra no tiene boletos o su importe no es válido", error);
    }

    @Test
    public void cashReservationGivesNumberAndReferenceOncePerPurchase() {
        CashReservationBean first = reserve("OP-501", 1, 1200f);
        assertEquals("1200.00", first.getImporteTotal());
        assertEquals(16, first.getReferencia().length());
        // Asking again for the same purchase gives back the first reservation's number, while
        // another purchase gets a new one.
        CashReservationBean again = reserve("OP-501", 1, 1200f);
        assertEquals(first.getNumeroReservacion(), again.getNumeroReservacion());
        assertNotEquals(first.getNumeroReservacion(), reserve("OP-502", 11, 800f).getNumeroReservacion());

        // 3500 through way 11 is refused: reserve returns null and error names the store limit.
        assertNull(reserve("OP-503", 11, 3500f));
        assertEquals("El importe excede el máximo para pagar en Otras tiendas", error);
    }
}
