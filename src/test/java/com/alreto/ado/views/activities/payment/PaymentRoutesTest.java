/*
 * Takes a guest's purchase up to the payment methods and then through each route the list offers,
 * against the test server. The routes are a cash reservation, a bank transfer, PayPal with the
 * buyer's approval coming back as a return intent, and Mercado Pago with the payment polled until
 * it is paid. methods() builds each purchase from scratch on its own seat. shown(), choose() and
 * page() wait on the asynchronous list and pager, and started() and opened() drain the
 * started-intent queue, so assertions see only what the last action launched. Server calls play
 * the buyer's part outside the app: approving the agreement token and paying the checkout
 * reference.
 */
package com.alreto.ado.views.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.registerlogin.ActRegister;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouReservation;
import com.alreto.ado.views.fragments.payment.FragPaymentBanamex;
import com.alreto.ado.views.fragments.payment.FragPaymentReservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A guest pays from the payment methods, as the purchase detail starts them, against the stand-in:
 * cash reservation, transfer, PayPal and Mercado Pago, and the thank-you screens' actions.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRoutesTest extends StandInTest {


    /** A guest's purchase of the seat up to the payment methods, by PurchaseFlowTest's steps. */
    private static ActPaymentMethods methods(int seat) {
        // Location permission is granted to the application before the flow runs, so any check for
        // it along the way passes.
        shadowOf(App.INSTANCE).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        loadConfiguration();
        ActPassengerData passengers = PurchaseFlowTest.lockSeat(seat);
        // Lets the guest-or-account dialog appear before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) passengers.getSupportFragmentManager().findFragmentByTag("FragDialogSelectWayToContinue"))
                .requireView().findViewById(R.id.btn_guest).performClick();
        PurchaseFlowTest.fillPassenger(passengers);
        ActPurchaseDetail detail = PurchaseFlowTest.next(passengers, ActPurchaseDetail.class);
        detail.findViewById(R.id.mb_continuar).performClick();
        return PurchaseFlowTest.next(detail, ActPaymentMethods.class);
    }

    /** The names of the methods the screen lists, once they came. */
    private static List<String> shown(ActPaymentMethods screen) {
        // Rows arrive after the server answers, so the list is awaited before its names are read
        // in row order.
        await(() -> PurchaseFlowTest.laidOut(screen, R.id.rcv_payment_methods).getChildCount() > 0);
        RecyclerView rows = PurchaseFlowTest.laidOut(screen, R.id.rcv_payment_methods);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_payment_method)).getText().toString());
        }
        return names;
    }

    /** Taps the method and returns the screen it starts. */
    private static <T extends Activity> T choose(ActPaymentMethods screen, String method, Class<T> next) {
        // A method that is not shown gives index -1, getChildAt returns null, and the test stops
        // with a NullPointerException.
        int row = shown(screen).indexOf(method);
        PurchaseFlowTest.laidOut(screen, R.id.rcv_payment_methods).getChildAt(row).findViewById(R.id.card_view).performClick();
        return PurchaseFlowTest.next(screen, next);
    }

    /** The page of that kind, once the pager made it, resumed. */
    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> kind) {
        Object[] found = new Object[1];
        await(() -> {
            // Matches the exact class only, and only once the fragment is resumed; with several
            // matches the last one scanned wins.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == kind && fragment.isResumed()) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return kind.cast(found[0]);
    }

    /** The class names (or addresses) of the screens started since the last call, latest first. */
    private static List<String> started(Activity from) {
        List<String> names = new ArrayList<>();
        // Each pop returns the most recent start, so names come newest first; explicit intents
        // give their class name and implicit ones their data address.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
        }
        return names;
    }

    /** The address the screen opened in the browser. */
    private static String opened(Activity from) {
        String[] address = new String[1];
        await(() -> {
            // Non-view intents popped while waiting are dropped, and the last view intent's
            // address is the one returned.
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    address[0] = intent.getDataString();
                }
            }
            return address[0] != null;
        });
        return address[0];
    }

    @Test
    public void theOfferedMethodsShowAndACashReservationGetsItsNumber() {
        ActPaymentMethods methods = methods(18);
        // The stand-in offers cash, card, PayPal, transfer, wallet and Mercado Pago for the total; a
        // guest has no wallet, and Mercado Pago and cash come right after PayPal.
        assertEquals(List.of("Tarjeta de crédito o débito", "PayPal", "Mercado Pago", "Efectivo", "Transferencia"), shown(methods));

        // Choosing cash opens ActPaymentCash, whose reservation page must be resumed before its
        // accept box is ticked; the looper is then idled so the continue button reacts to the tick
        // before it is tapped.
        ActPaymentCash cash = choose(methods, "Efectivo", ActPaymentCash.class);
        FragPaymentReservation banamex = page(cash, FragPaymentReservation.class);
        ((CheckBox) banamex.requireView().findViewById(R.id.cb_cash_accept)).setChecked(true);
        ShadowLooper.idleMainLooper();
        cash.findViewById(R.id.mb_continue).performClick();
        ActThankYouReservation thanks = PurchaseFlowTest.next(cash, ActThankYouReservation.class);
        String number = ((TextView) thanks.findViewById(R.id.lbl_number_reservation)).getText().toString();
        // The reservation number is R followed by eight digits, and the page's reference must hold
        // a 16-digit number and the 278.00 amount.
        assertTrue(number, number.matches("R\\d{8}"));
        String reference = ((TextView) banamex.requireView().findViewById(R.id.tv_cash_reference)).getText().toString();
        assertTrue(reference, reference.matches("(?s).*\\d{16}.*278\\.00.*"));
        assertEquals("lucia.prado@correo.test", ((TextView) thanks.findViewById(R.id.lbl_ticket_send)).getText().toString());
        String mailed = server.lastMailTo("lucia.prado@correo.test");
        // The replaceAll keeps only the first 16-digit run, e.g. "ref 1234567812345678 total"
        // becomes "1234567812345678", so the mail must contain the number, that reference and the
        // amount.
        assertTrue(mailed, mailed.contains(number) && mailed.contains(reference.replaceAll("(?s).*?(\\d{16}).*", "$1")) && mailed.contains("278.00"));

        // Drains earlier starts, so the next call sees only what the register tap launches.
        started(thanks);
        thanks.findViewById(R.id.tv_thankyou_register).performClick();
        // Newest first: the tap starts the main screen, then the register screen on top of it.
        assertEquals(List.of(ActRegister.class.getName(), ActMain.class.getName()), started(thanks));
        // After the tap, SingletonHelper.getRunGo() returns null.
        assertEquals(null, SingletonHelper.getRunGo());
    }

    @Test
    public void aBanamexTransferGetsItsReference() {
        ActPaymentTransfer transfer = choose(methods(19), "Transferencia", ActPaymentTransfer.class);
        com.google.android.material.tabs.TabLayout tabs = transfer.findViewById(R.id.customTabLayout);
        androidx.viewpager2.widget.ViewPager2 pages = transfer.findViewById(R.id.app_vp_not_swipe);
        // Tab 1 carries the transfer page the test uses, and selecting each tab moves the pager to
        // that index.
        assertEquals(transfer.getString(R.string.frag_payment_transfer_banamex), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(0).select();
        assertEquals(0, pages.getCurrentItem());
        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        FragPaymentBanamex banamex = page(transfer, FragPaymentBanamex.class);
        View go = transfer.findViewById(R.id.mb_continue);
        ((CheckBox) banamex.requireView().findViewById(R.id.cb_transfer_accept)).setChecked(true);
        // Ticking the accept box and idling the looper must enable the continue button before it
        // is tapped.
        ShadowLooper.idleMainLooper();
        assertTrue(go.isEnabled());
        go.performClick();
        ShadowLooper.idleMainLooper();
        TextView reference = banamex.requireView().findViewById(R.id.tv_transfer_reference);
        // The reference comes from the server after the tap, so the field is awaited before it is
        // read.
        await(() -> reference.getText().length() > 0);
        String shown = reference.getText().toString();
        // The text must hold the account line and a "Referencia: " line of exactly ten digits
        // ending in a newline.
        assertTrue(shown, shown.contains("Cuenta: 7001 1234567") && shown.matches("(?s).*Referencia: \\d{10}\\n.*"));
    }

    @Test
    public void payPalWaitsForTheBuyersApprovalThenThePurchaseIsPaid() throws Exception {
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.versionName = "120.0.6099.43";
        // A browser package is registered in the package manager before the PayPal screen opens.
        shadowOf(App.INSTANCE.getPackageManager()).installPackage(chrome);
        ActPaymentPaypal paypal = choose(methods(20), "PayPal", ActPaymentPaypal.class);
        String purchase = SingletonHelper.getTransactionID();
        View button = paypal.findViewById(R.id.paypalButton);
        assertFalse("nothing opens before the terms are ticked", button.isShown());
        paypal.findViewById(R.id.cb_terms).performClick();
        assertTrue(button.isShown());
        button.performClick();
        // Waits for the approval address the screen opens with a view intent; after that, the
        // payment body is no longer visible.
        String approval = opened(paypal);
        ShadowLooper.idleMainLooper();
        assertNotEquals(View.VISIBLE, paypal.findViewById(R.id.paypal_body_linear_layout).getVisibility());

        // The buyer approves on PayPal's page, which sends the browser to the app's return address.
        Intent back = Intent.parseUri(server.paypal().approveBillingAgreementToken(Uri.parse(approval).getQueryParameter("ba_token")), Intent.URI_INTENT_SCHEME);
        // The server's approval returns the app's return address as an intent URI, built from the
        // ba_token taken off the approval address. Resolving it shows that the return lands on
        // ActPaymentPaypal, and onNewIntent delivers it to the screen already open.
        assertEquals(ActPaymentPaypal.class.getName(), paypal.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        paypal.onNewIntent(back);
        // The payer's details load after the return, so the e-mail field is awaited; the months
        // spinner then shows for the installment choice.
        await(() -> paypal.findViewById(R.id.paypal_user_mail).isShown());
        assertEquals("carla.nunez@correo.test", ((TextView) paypal.findViewById(R.id.paypal_user_mail)).getText().toString());
        assertTrue("the months show", paypal.findViewById(R.id.msiSpinner).isShown());
        View go = paypal.findViewById(R.id.mb_continue);
        go.performClick();

        ActThankYouPayment thanks = PurchaseFlowTest.next(paypal, ActThankYouPayment.class);
        assertEquals(purchase, ((TextView) thanks.findViewById(R.id.operationNumberTextView)).getText().toString());
        assertEquals("Lucía Prado Ruiz", thanks.getIntent().getStringExtra("USER_NAME"));
        started(thanks);
        thanks.findViewById(R.id.mb_init).performClick();
        List<String> download = started(thanks);
        // The ticket link is the API base URL plus descargaBoleto, with the operation number
        // encrypted with UtilsSecurity's key and URI-encoded, and with the e-mail's @ written as
        // %40.
        assertEquals(List.of(thanks.getString(R.string.api_base_url) + "descargaBoleto?idPuntoVenta=5698&numeroOperacion="
                + Uri.encode(UtilsSecurity.encryptAES(purchase, UtilsSecurity.getDecryptionKey()))
                + "&correoElectronico=lucia.prado%40correo.test&idEmpresa=1"), download);
        java.net.HttpURLConnection pdf = (java.net.HttpURLConnection) new java.net.URL(download.get(0)).openConnection();
        // Opening the link must give status 200 and an application/pdf body.
        assertEquals("the sale is a trip", 200, pdf.getResponseCode());
        assertEquals("application/pdf", pdf.getContentType());
        thanks.findViewById(R.id.backHomeTextView).performClick();
        // Going back home starts only the main screen.
        assertEquals(List.of(ActMain.class.getName()), started(thanks));
    }

    @Test
    public void mercadoPagoStaysPendingUntilTheBuyerPaysThenThePurchaseIsPaid() {
        ActPaymentMercadoPago mercadoPago = choose(methods(21), "Mercado Pago", ActPaymentMercadoPago.class);
        String purchase = SingletonHelper.getTransactionID();
        ((CheckBox) mercadoPago.findViewById(R.id.cb_terms)).setChecked(true);
        mercadoPago.findViewById(R.id.mercadoPagoButton).performClick();
        // The checkout address's last path segment is the reference the server later marks paid.
        String checkout = opened(mercadoPago);

        // The checkout page sends the browser to the app's return address; the first check is 3 s later.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("com.alreto.ado://mercadopago/success"));
        android.content.pm.ActivityInfo returnTo = mercadoPago.getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(ActPaymentMercadoPago.class.getName(), returnTo.name);
        // The return intent resolves to ActPaymentMercadoPago in single-task mode, so it reaches
        // the screen already open; it is delivered here through onNewIntent.
        assertEquals("the return reaches the open screen", android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, returnTo.launchMode);
        mercadoPago.onNewIntent(back);
        // Advances the paused looper's clock 3 seconds to the first status check, which finds the
        // payment pending, shows the toast and starts nothing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> "Tu pago está pendiente en Mercado Pago".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), started(mercadoPago));

        server.payReference(Uri.parse(checkout).getLastPathSegment());
        // With the reference paid on the server, the next check within these 5 seconds opens the
        // thank-you screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ActThankYouPayment thanks = PurchaseFlowTest.next(mercadoPago, ActThankYouPayment.class);
        String number = ((TextView) thanks.findViewById(R.id.operationNumberTextView)).getText().toString();
        // The shown number has six digits and differs from the purchase's transaction ID.
        assertTrue(number, number.matches("\\d{6}") && !number.equals(purchase));
        // Fifteen more seconds pass on the clock with no new start, which shows the status checks
        // stopped once the payment was made.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("the checks stop once paid", List.of(), started(mercadoPago));
    }
}
