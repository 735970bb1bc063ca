/*
 * Starts the card library's payment screen with purchase id, total, timer and purchase detail
 * extras, then types card data into its fields and submits. A non-Amex card the server marks for
 * 3DS is first answered with a request for the holder's phone and e-mail. With them, the screen
 * opens Act3DSecure; the test authorizes the challenge on the server, makes the bank page load its
 * finish URL, and passes the bank's result back to the card screen by hand. The screen then
 * finishes with RESULT_OK and the operation number. A declined card shows the bank's message, and
 * the screen stays open.
 */
package com.alreto.libraryuipaymentcard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.activities.payment.Act3DSecure;
import com.alreto.libraryuipaymentcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The card library's screen, started as ActPaymentMethods starts it, paying against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCardActivityTest extends StandInTest {

    private static PaymentCardActivity start(String purchase) {
        SingletonHelper.setTransactionID(purchase);
        // The charge total is 696; the server rounds the total it receives to two decimals.
        SingletonHelper.setTransactionTotalAmount(696f);
        // The library activity is addressed under the app's package name "com.alreto.ado".
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.alreto.ado", PaymentCardActivity.class.getName());
        // The CharSequence cast selects putExtra(String, CharSequence), so the timer is stored as
        // a CharSequence extra.
        intent.putExtra("TIME_TIMER", (CharSequence) "09:30");
        intent.putExtra("EXTRA_ARG_PURCHASE_DETAIL", new Gson().toJson(new PurchaseDetailBean()));
        return Robolectric.buildActivity(PaymentCardActivity.class, intent).setup().get();
    }

    private static void pay(Activity screen, String number) {
        type(screen, R.id.et_card_number, number);
        type(screen, R.id.et_card_holder, "Carla Nunez");
        // "12/35" is December 2035; the server rejects an expiry before the current month.
        type(screen, R.id.et_card_expiration, "12/35");
        type(screen, R.id.et_card_cvv, "123");
        screen.findViewById(R.id.mb_continue).performClick();
    }

    private static TextView error(Activity screen) {
        return screen.findViewById(R.id.tv_card_error);
    }

    @Test
    public void aCardWithItsHolderDataPaysAfterTheBanks3DSAndTheScreenReturns() {
        PaymentCardActivity screen = start("81001");
        pay(screen, "4152310000000035");
        await(() -> error(screen).getVisibility() == View.VISIBLE);
        // The server sends this message for a non-Amex 3DS card that lacks the holder's phone or
        // e-mail.
        assertEquals("Tu banco pide el teléfono y el correo del titular", error(screen).getText().toString());

        type(screen, R.id.et_card_phone, "5512345678");
        type(screen, R.id.et_card_email, "carla.nunez@correo.test");
        screen.findViewById(R.id.mb_continue).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent[] threeDS = new Intent[1];
        await(() -> (threeDS[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(Act3DSecure.class.getName(), threeDS[0].getComponent().getClassName());

        // The server accepts completeChallenge only for a payment in its challenge state;
        // otherwise it throws IllegalArgumentException. That is why this call comes after the
        // second validation.
        server.card().completeChallenge("81001");
        ActivityController<Act3DSecure> bank = Robolectric.buildActivity(Act3DSecure.class, threeDS[0]).setup();
        WebView page = (WebView) shadowOf(bank.get()).getContentView();
        // Loading the finish URL is what makes Act3DSecure end and set its result.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost/pagos/tarjeta/3ds/fin");
        await(bank.get()::isFinishing);
        ShadowActivity bankShadow = shadowOf(bank.get());
        // Activities built separately don't deliver results to each other, so the bank screen's
        // result is handed to the card screen by hand.
        shadow.receiveResult(threeDS[0], bankShadow.getResultCode(), bankShadow.getResultIntent());

        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of true means the assertion passes only if the extra is present and false.
        assertFalse(shadow.getResultIntent().getBooleanExtra("REMOVE_CREDIT_DEBIT_PAYMENT_OPTION", true));
        assertEquals("81001", shadow.getResultIntent().getStringExtra("NUMBER_OPERATION"));
    }

    @Test
    public void aDeclinedCardShowsTheBanksError() {
        PaymentCardActivity screen = start("81002");
        pay(screen, "4152310000000027");
        await(() -> error(screen).getVisibility() == View.VISIBLE);
        // The declined card gets the server's 01PAGE005 message, and the screen stays open for
        // another card.
        assertEquals("Tarjeta declinada por el banco emisor", error(screen).getText().toString());
        assertFalse(screen.isFinishing());
    }
}
