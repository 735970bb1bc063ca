package com.alreto.ado.Presenters.payment.mercadoPago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alreto.ado.Interfaces.payment.mercadoPago.MercadoPagoInterface;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoReference;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MercadoPagoPresenterTest extends StandInTest {

    /** What the screen is told: the checkout address, the sale, or the error code. */
    private String url;
    private MercadoPagoValidation.Response sale;
    private String errorCode;

    private final MercadoPagoPresenter presenter = new MercadoPagoPresenter(new MercadoPagoInterface.ViewI() {
        @Override
        public void responseReference(String urlReference) {
            url = urlReference;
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
            errorCode = title;
        }
    });

    private void validate(String transactionId) {
        errorCode = null;
        ArrayList<MercadoPagoValidation.Tickets> tickets = new ArrayList<>();
        tickets.add(new MercadoPagoValidation.Tickets("7", "B-1", "Carla Núñez", "1", "1", "387.93",
                "62.07", "10", "450.0", new ArrayList<>(), null, null, null, null));
        presenter.requestValidation(new MercadoPagoValidation.Request(1, "carla.nunez@correo.test", "10",
                "carla.nunez@correo.test", "12", "5698", transactionId, "1.00", "10", "3", "450.0", "62.07",
                "00.00", new MercadoPagoValidation.PurchaseOrder(new MercadoPagoValidation.Run("1", "101",
                "20/06/2026", "07:00", "1", "1", "1", "2", "20/06/2026 07:00", false, tickets), null)));
        await(() -> sale != null || errorCode != null);
    }

    @Test
    public void paymentIsPendingUntilPaidThenTheSaleComes() {
        presenter.requestReference(new MercadoPagoReference.Request("1", "MOBILEANDROID", "10", "12", "10",
                "5698", "450.0", "T-77", "carla.nunez@correo.test", "19/06/2026", "1", "1", "1", "101", "1", "2",
                "20/06/2026 07:00", "20/06/2026 11:30"));
        await(() -> url != null);
        assertTrue(url.startsWith("http://localhost:"));

        validate("T-77");
        assertEquals("01MPGE002", errorCode);
        assertNull(sale);

        server.payReference(Uri.parse(url).getLastPathSegment());
        validate("T-77");
        assertNotNull(sale.getNumeroOperacion());
        assertEquals("450.00", sale.getImporteTotal());
        assertEquals("Carla Núñez", sale.getCorridaIda().getBoletos().get(0).getNombrePasajero());
    }

    @Test
    public void aPurchaseWithoutReferenceIsRefused() {
        validate("T-404");
        assertEquals("01MPGE001", errorCode);
    }
}
