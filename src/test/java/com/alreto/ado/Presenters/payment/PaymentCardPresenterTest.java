package com.alreto.ado.Presenters.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.payment.PaymentCardInterface;
import com.alreto.ado.Interfaces.payment.PaymentTransferInterface;
import com.alreto.ado.ModelBeans.config.bines.BinBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.ModelBeans.payment.transfer.TransferReferenceBean;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

/** The card and transfer calls as ActPaymentCard and the transfer tabs make them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardPresenterTest extends StandInTest {

    /** The screen's side of the presenters: keeps the answer. */
    private static class Answer implements PaymentCardInterface.ViewI, PaymentTransferInterface.ViewI {
        /**
         * Set by whichever callback fires last: a list, a JsonObject, a PaymentCardMain, a
         * TransferReferenceBean, the request code as an Integer, or "title: message" for an error.
         */
        Object value;

        public void responseCountries(List<CountryBean> countryBeans) { value = countryBeans; }
        public void responseBines(List<BinBean> binBeanList) { value = binBeanList; }
        /**
         * The raw body is parsed so the tests can read its encabezado and contenido objects.
         */
        public void responsePaymentValid(String responseBody) { value = JsonParser.parseString(responseBody).getAsJsonObject(); }
        public void responseConfirmedSale(PaymentCardMain sale) { value = sale; }
        public void responseReference(TransferReferenceBean reference) { value = reference; }
        /**
         * Sets no value, so a message alone does not end run's wait.
         */
        public void message(int messageResId, boolean showTimer) {}
        public void onNetworKFailure(int requestCodeAPI) { value = requestCodeAPI; }
        public void onError(String title, String message) { value = title + ": " + message; }
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Consumer<Answer> start) {
        Answer answer = new Answer();
        start.accept(answer);
        await(() -> answer.value != null);
        return (T) answer.value;
    }

    /** The bundle the screen sends for a Visa or Mastercard. */
    private static Bundle card(String number, String phone, String email) {
        // Every number goes with the same VISA type, expiry 12/35 and CVV; only the number, phone
        // and email vary between tests.
        Bundle card = new Bundle();
        card.putString("t_numero", number);
        card.putString("t_mes", "12");
        card.putString("t_ano", "35");
        card.putString("t_cvv", "123");
        card.putString("t_phone", phone);
        card.putString("t_email", email);
        card.putString("t_type_card", "VISA");
        card.putInt("t_method_payment", 2);
        card.putBoolean("isAmex", false);
        card.putString("t_nombre", "Carla Nunez");
        return card;
    }

    private static Object validate(String purchase, Bundle card) {
        SingletonHelper.setTransactionID(purchase);
        SingletonHelper.setTransactionTotalAmount(696f);
        return run(answer -> new PaymentCardPresenter(answer).requestPaymentValid(card));
    }

    @Test
    public void theBinLookupGivesTheBanksNatureAndInstitution() {
        List<BinBean> bins = run(answer -> new PaymentCardPresenter(answer).requestBines("557910", null));
        assertEquals(1, bins.size());
        assertEquals("DEBITO", bins.get(0).getNaturaleza());
        assertEquals(3, bins.get(0).getIdTipoInstiitucion());
    }

    @Test
    public void aDeclinedCardAndABrokenCardGetTheirCodes() {
        // These errors arrive through onError, so Answer holds the title and message joined by a
        // colon.
        assertEquals("01PAGE005: Tarjeta declinada por el banco emisor", validate("80001", card("4152310000000027", "", "")));
        assertEquals("01PAGE002: El número de tarjeta no es válido", validate("80002", card("4152310000000028", "", "")));
    }

    @Test
    public void aCardThatAsksFor3DSGoesThroughItsChallengeBeforeTheSale() {
        // Without phone and email the answer is a body rather than an error, and its header code
        // is 01CPAE003.
        JsonObject noHolderData = (JsonObject) validate("80003", card("4152310000000035", "", ""));
        assertEquals("01CPAE003", noHolderData.getAsJsonObject("encabezado").get("codigo").getAsString());
        JsonObject challenge = (JsonObject) validate("80003", card("4152310000000035", "5512345678", "carla.nunez@correo.test"));
        assertTrue(challenge.getAsJsonObject("contenido").has("xml"));

        // Confirming while the challenge is still open is refused as pending.
        assertEquals("01PAGE004: El banco no ha autorizado el cargo; el pago está pendiente",
                run(answer -> new PaymentCardPresenter(answer).requestConfirmationSale()));
        server.card().completeChallenge("80003");
        PaymentCardMain sale = run(answer -> new PaymentCardPresenter(answer).requestConfirmationSale());
        assertEquals("80003", sale.getNumeroOperacion());
        // The 696 set in validate comes back formatted with two decimals.
        assertEquals("696.00", sale.getImporteTotal());
    }

    @Test
    public void aTransferGetsAReferenceForTheBanksAccount() {
        SingletonHelper.setTransactionID("80004");
        SingletonHelper.setTransactionTotalAmount(348f);
        TransferReferenceBean reference = run(answer -> new PaymentTransferPresenter(answer).requestReference("OTROS"));
        assertEquals("002180700112345678", reference.getClabe());
        assertEquals("348.00", reference.getImporte());
        // The 348 set in SingletonHelper above comes back as 348.00.
        assertEquals(10, reference.getReferencia().length());
    }
}
