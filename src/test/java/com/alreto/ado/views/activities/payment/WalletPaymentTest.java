/*
 * Tests paying with the wallet from the payment methods screen. chooseWallet buys one seat through
 * the PurchaseFlowTest helpers, opens the purchase detail and the payment methods, and clicks the
 * row labelled Monedero. typeNip then fills the NIP dialog and returns its pay button without
 * pressing it. The tests cover an empty and a wrong NIP, a total that the balance covers, and a
 * larger total that goes through ActCombinedWallet after part of the balance is first spent
 * through ConfirmSaleWalletPresenter.
 */
package com.alreto.ado.views.activities.payment;

import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.dialog;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.laidOut;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Interfaces.wallet.ConfirmSaleWalletInterface;
import com.alreto.ado.Presenters.wallet.ConfirmSaleWalletPresenter;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The wallet's owner pays from the payment methods as ActPurchaseDetail starts them: with the
 * NIP dialog when the balance covers the total, through ActCombinedWallet when it does not.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPaymentTest extends StandInTest {

    @Before
    public void logIn() {
        // Runs before every test in this class, so each test starts with the configuration loaded
        // and a customer logged in.
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
    }

    /** One seat on to the payment methods, where the wallet is chosen. */
    private static ActPaymentMethods chooseWallet(int seat) {
        // Tests that buy twice pass 12 and then 13, so the second purchase does not ask for a seat
        // the first one already took.
        ActPassengerData passengers = PurchaseFlowTest.lockSeat(seat);
        PurchaseFlowTest.fillPassenger(passengers);
        ActPurchaseDetail detail = next(passengers, ActPurchaseDetail.class);
        detail.findViewById(R.id.mb_continuar).performClick();
        ActPaymentMethods methods = next(detail, ActPaymentMethods.class);
        await(() -> laidOut(methods, R.id.rcv_payment_methods).getChildCount() > 0);
        RecyclerView rows = laidOut(methods, R.id.rcv_payment_methods);
        // Every row whose label is exactly "Monedero" is clicked; if no row matches, nothing is
        // clicked and later dialog lookups fail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_payment_method)).getText().toString().equals("Monedero")) {
                row.findViewById(R.id.card_view).performClick();
            }
        }
        // Lets the click's posted work run, so the NIP dialog or the next activity exists before
        // callers use it.
        ShadowLooper.idleMainLooper();
        return methods;
    }

    /** Accepts the terms and types the NIP into the NIP dialog on top of the screen. */
    private static View typeNip(FragmentActivity screen, String nip) {
        // requireView throws IllegalStateException when the dialog has no view, so the helper
        // fails at once if no NIP dialog is up.
        View asked = dialog(screen).requireView();
        // The terms box is clicked on every call, before any digit is typed.
        asked.findViewById(R.id.cbTyCNP).performClick();
        int[] digits = {R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour};
        // Each character goes into its own box; an empty nip types nothing, and more than four
        // characters would overrun digits with ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nip.length(); i++) {
            ((EditText) asked.findViewById(digits[i])).setText(nip.substring(i, i + 1));
        }
        return asked.findViewById(R.id.btnPayWithWallet);
    }

    private static String shownMessage() {
        ShadowLooper.idleMainLooper();
        // getLatestAlertDialog can be null, so callers first await a non-null dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void anEmptyNipIsRefusedAndAWrongOneShowsTheAttemptsLeft() {
        ActPaymentMethods methods = chooseWallet(12);
        // With only the terms accepted and no digits, the pay button must stay disabled.
        assertFalse(typeNip(methods, "").isEnabled());
        typeNip(methods, "9999").performClick();
        // shownMessage idles the looper on each poll, so the error dialog posted after the
        // response gets a chance to appear.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !shownMessage().isEmpty());
        assertEquals("El NIP es incorrecto. Te quedan 2 intentos.", shownMessage());
    }

    @Test
    public void theWalletPaysATotalItCoversAndTheBalanceDrops() {
        ActPaymentMethods methods = chooseWallet(12);
        assertEquals("$850.00", ((TextView) dialog(methods).requireView().findViewById(R.id.txtInitialBalance)).getText().toString());
        typeNip(methods, "1234").performClick();
        Intent[] thanks = new Intent[1];
        await(() -> {
            // Each poll moves the looper clock ahead four seconds, so delayed posts from the
            // payment run before the next check.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            // The intent is stored in a one-slot array because a lambda cannot assign a local
            // variable.
            return (thanks[0] = shadowOf(methods).getNextStartedActivity()) != null;
        });
        assertEquals(ActThankYouPayment.class.getName(), thanks[0].getComponent().getClassName());
        assertEquals("278.00", thanks[0].getStringExtra("TOTAL_AMOUNT"));
        assertTrue("the buyer's next trips list the purchase", com.alreto.ado.Presenters.travels.MyTicketsTest.nextOperations()
                .contains(thanks[0].getStringExtra("NUMBER_OPERATION")));
        ActPaymentMethods again = chooseWallet(13);
        // Worked balance: $850.00 before, minus the 278.00 just paid, leaves $572.00 for the next
        // purchase.
        assertEquals("$572.00", ((TextView) dialog(again).requireView().findViewById(R.id.txtInitialBalance)).getText().toString());
    }

    @Test
    public void aTotalAboveTheBalanceTakesTheWalletPartAndSendsTheRestToASecondMethod() {
        // One-slot array written by the callback so that the await below can see the result.
        PurchaseDetail.Result[] spent = new PurchaseDetail.Result[1];
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("idMonedero", "2001");
        elsewhere.addProperty("nip", "1234");
        elsewhere.addProperty("importeTotal", "700.00");
        elsewhere.addProperty("importeMonedero", "700.00");
        // The presenter is called directly; both failure callbacks do nothing, so a failed call
        // leaves spent empty and the await keeps polling.
        new ConfirmSaleWalletPresenter(new ConfirmSaleWalletInterface.ViewI() {
            @Override
            public void responseConfirmSaleWallet(PurchaseDetail.Result result) {
                spent[0] = result;
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
            }
        }).requestConfirmSaleWallet(elsewhere);
        await(() -> spent[0] != null);

        ActCombinedWallet combined = next(chooseWallet(12), ActCombinedWallet.class);
        // After 700 of the 850 balance is spent, 150 is left; 278 minus 150 leaves $128.00
        // pending.
        assertEquals("$128.00", ((TextView) combined.findViewById(R.id.txtCombinedWalletPending)).getText().toString());
        typeNip(combined, "1234").performClick();
        ActPaymentMethods second = next(combined, ActPaymentMethods.class);
        // The second payment method receives only the 128 that the wallet did not cover.
        assertEquals(128.0, second.getPurchaseDetailBean().getTotal(), 0.001);

        chooseWallet(13);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !shownMessage().isEmpty());
        // With the balance used by the combined payment, choosing the wallet again shows the
        // insufficient-balance error.
        assertEquals(combined.getString(R.string.frag_dialog_error_cash_in_out_insufficient), shownMessage());
    }
}
