package com.alreto.ado.Presenters.payment.mercadoPago;

import static org.junit.Assert.assertEquals;

import com.alreto.ado.Interfaces.payment.mercadoPago.MercadoPagoInterface;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MercadoPagoPresenterTest extends StandInTest {

    /** What the screen is told: the sale, or the error code. */
    private MercadoPagoValidation.Response sale;
    private String errorCode;

    private final MercadoPagoPresenter presenter = new MercadoPagoPresenter(new MercadoPagoInterface.ViewI() {
        @Override
        public void responseReference(String urlReference) {
        }

        @Override
        public void responseValidation(MercadoPagoValidation.Response response) {
            sale = response;
        }

        @Override
        public void onNetworKFailure(int requestCodeAPI) {
        }

        @Override
        public void onError(String title, String message) {
            // Only the title is kept, because it carries the error code.
            errorCode = title;
        }
    });

    private void validate(String transactionId) {
        // errorCode is cleared before each call, but sale is not.
        errorCode = null;
        ArrayList<MercadoPagoValidation.Tickets> tickets = new ArrayList<>();
        // The ticket's 387.93 + 62.07 = 450.0 matches the total and the tax given in the request
        // below.
        tickets.add(new MercadoPagoValidation.Tickets("7", "B-1", "Carla Núñez", "1", "1", "387.93",
                "62.07", "10", "450.0", new ArrayList<>(), null, null, null, null));
        presenter.requestValidation(new MercadoPagoValidation.Request(1, "carla.nunez@correo.test", "10",
                "carla.nunez@correo.test", "12", "5698", transactionId, "1.00", "10", "3", "450.0", "62.07",
                "00.00", new MercadoPagoValidation.PurchaseOrder(new MercadoPagoValidation.Run("1", "101",
                "20/06/2026", "07:00", "1", "1", "1", "2", "20/06/2026 07:00", false, tickets), null)));
        // Ends on either callback; a network failure sets neither field.
        await(() -> sale != null || errorCode != null);
    }

    @Test
    public void aPurchaseWithoutReferenceIsRefused() {
        validate("T-404");
        assertEquals("01MPGE001", errorCode);
    }
}
