/*
 * Runs a guest's card purchase end to end. PurchaseFlowTest's helpers lock a seat and fill the
 * passenger, the card method is picked from the payment list, the card library's screen is filled,
 * and the test server's bank approves the charge. approveWhenValidated has to follow the form's
 * submission, because the server refuses approval until the app server has validated that
 * purchase; only then does the thank-you screen follow. The round-trip case goes on to download
 * the ticket PDF and count the seat in it.
 */
package com.alreto.ado.views.activities.payment;

import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.fillPassenger;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.laidOut;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.lockSeat;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.AdpPaymentMethods;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.libraryuipaymentcard.ui.PaymentCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A guest pays by card from the payment methods, through the card library's screen. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest extends StandInTest {

    private static void pay(Activity card) {
        type(card, com.alreto.libraryuipaymentcard.R.id.et_card_number, "4152310000000019");
        type(card, com.alreto.libraryuipaymentcard.R.id.et_card_holder, "Lucía Prado");
        type(card, com.alreto.libraryuipaymentcard.R.id.et_card_expiration, "12/35");
        type(card, com.alreto.libraryuipaymentcard.R.id.et_card_cvv, "123");
        card.findViewById(com.alreto.libraryuipaymentcard.R.id.mb_continue).performClick();
    }

    /** The bank approves the charge once the app server has validated the card (the app hears back later, on its looper). */
    private void approveWhenValidated(String purchase) {
        // Retries approval until the server accepts it, since it throws IllegalArgumentException
        // while the purchase is not yet validated, and fails the test after ten seconds; the loop
        // never idles the main looper and only polls the server's state.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try {
                server.card().approve(purchase);
                return;
            } catch (IllegalArgumentException notValidatedYet) {
                if (System.currentTimeMillis() > end) {
                    fail("the card was not validated");
                }
            }
        }
    }

    /** Pays the purchase detail's total with a card the bank approves; the thank-you. */
    private ActThankYouPayment payByCard(ActPurchaseDetail detail) {
        detail.findViewById(R.id.mb_continuar).performClick();
        ActPaymentMethods methods = next(detail, ActPaymentMethods.class);
        await(() -> laidOut(methods, R.id.rcv_payment_methods).getChildCount() > 0);
        RecyclerView rows = laidOut(methods, R.id.rcv_payment_methods);
        // Clicks the row whose adapter item has the credit/debit id, reading adapter item i for
        // child i; the other rows are left alone.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((AdpPaymentMethods) rows.getAdapter()).getItem(i).getId() == ActPaymentMethods.CREDIT_DEBIT_PAYMENT_METHOD_ID) {
                rows.getChildAt(i).findViewById(R.id.card_view).performClick();
            }
        }
        PaymentCardActivity card = next(methods, PaymentCardActivity.class);

        pay(card);
        // The transaction ID was set during the purchase, so it names the purchase the bank
        // approves.
        approveWhenValidated(SingletonHelper.getTransactionID());
        ActThankYouPayment thanks = next(card, ActThankYouPayment.class);
        // The card screen must finish with RESULT_OK as well as start the thank-you screen.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(card).getResultCode());
        return thanks;
    }

    @Test
    public void aPlainCardIsPaidOnceTheBankApprovesAndTheThankYouShowsTheOperation() {
        loadConfiguration();
        ActPassengerData passengers = lockSeat(18);
        // Idling the looper lets the guest-or-account dialog appear, so its fragment can be found
        // by tag.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) passengers.getSupportFragmentManager().findFragmentByTag("FragDialogSelectWayToContinue"))
                .requireView().findViewById(R.id.btn_guest).performClick();
        fillPassenger(passengers);
        ActThankYouPayment thanks = payByCard(next(passengers, ActPurchaseDetail.class));
        // The operation number shown equals the purchase's transaction ID.
        assertEquals(SingletonHelper.getTransactionID(), ((TextView) thanks.findViewById(R.id.operationNumberTextView)).getText().toString());
    }

    @Test
    public void aRoundTripsTicketsDownloadWithTheSeatsOfBothLegs() throws Exception {
        loadConfiguration();
        ActThankYouPayment thanks = payByCard(PurchaseFlowTest.roundTrip(23));
        // Drains every intent the thank-you screen started before the tap, so the next pop is the
        // download.
        while (org.robolectric.Shadows.shadowOf(thanks).getNextStartedActivity() != null) {
            // screens started before the download are not under test
        }
        thanks.findViewById(R.id.mb_init).performClick();
        String link = org.robolectric.Shadows.shadowOf(thanks).getNextStartedActivity().getDataString();
        // The PDF is fetched straight from the link the screen opened; ISO-8859-1 maps each byte
        // to one character, so any PDF bytes become text without loss.
        byte[] pdf = new java.net.URL(link).openStream().readAllBytes();
        String text = new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1);
        // Occurrences equal the pieces minus one: two copies of the seat text split the text into
        // three pieces, giving 2, one per leg.
        assertEquals("one ticket a leg", 2, text.split("asiento 23").length - 1);
    }
}
