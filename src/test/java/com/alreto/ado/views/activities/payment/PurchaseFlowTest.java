/*
 * Drives the purchase screens under Robolectric and checks, after each step, what the screens show
 * and what the server object inherited from the base test records. Screens are not launched by the
 * system: next drains the intents a screen has started and builds the wanted screen from the
 * matching one, so each step works on the screen returned by the previous one. The steps share
 * state through app singletons such as the runs map, SingletonHelper and the preferences. lockSeat
 * and roundTrip reset that state before filling the runs map. Lists are read only after laidOut
 * forces a layout, and dialogs are read from the top of the fragment stack.
 */
package com.alreto.ado.views.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.HelperClasses.SingletonSearchParameters;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.ModelBeans.SearchParammetersBean;
import com.alreto.ado.ModelBeans.SeatsSelection.Estructura;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.core.utils.enums.OriginsDestinationEnum;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActGetEmail;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.ActSearch;
import com.alreto.ado.views.activities.profile.ActProfileDataAfiliedAdmin;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;
import com.alreto.ado.views.activities.seat.ActSeatSelectionReturn;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A guest buys one seat as a new user would: search, run, seat, passenger data (an empty name is
 * refused), purchase detail with a coupon applied and removed, and on to the payment methods; a
 * logged customer is offered the saved passengers.
 * Its static steps are shared by the other purchase tests of this package.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest extends StandInTest {

    /** Waits for the screen to start the given one, and starts it with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // A one-slot array holds the match, because a lambda may only capture an effectively final
        // local.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent;
            // Each poll drains every intent started so far and drops those for other screens. If
            // several match, the last one is kept.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        // setup runs the create, start and resume steps, so the returned screen already has its
        // views and has started its own work.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    static void tapSeat(GridView grid, int seat) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cells whose seat number is null are skipped. If no cell has the asked number,
            // nothing is clicked.
            Integer number = ((Estructura) grid.getAdapter().getItem(i)).getAsiento();
            if (number != null && number == seat) {
                // The click goes through the adapter view's item listener, as a real tap on
                // position i would.
                grid.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Stands in for the search screen. The click on the field must start a screen for a result,
     * since that result's intent is read and answered at once.
     */
    static void choose(ActMain main, int field, OriginsDestinationEnum end, int id, String name) {
        main.findViewById(field).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterBean place = new FilterBean();
        place.setId(id);
        place.setName(name);
        place.setType(SearchTypeEnum.TERMINAL);
        // The answer carries the terminal as "filter" and the origin or destination as the enum's
        // ordinal, under the search screen's own key.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("filter", place).putExtra(ActSearch.TYPE_SEARCH, end.ordinal()));
    }

    static RecyclerView laidOut(Activity screen, int id) {
        // Posted work, such as adapter updates, runs first, so the list holds its latest rows.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = screen.findViewById(id);
        // A zero measure spec is UNSPECIFIED. The layout then gives the list a 1000 by 5000 box,
        // so its rows become child views. Without this, getChildAt would find none.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /** The date of the purchases' outgoing run, so that each purchase is a next trip. */
    static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** A run for one adult on a date, as chosen on the runs list. */
    static android.os.Bundle leg(String idCorrida, String date) {
        com.alreto.libraryutils.model.purchase_process.RunBean run = new com.alreto.libraryutils.model.purchase_process.RunBean();
        run.idCorrida = idCorrida;
        run.fechaCorrida = date;
        // The run always leaves at 07:30. Only its id and date differ between calls.
        run.horaCorrida = "07:30";
        android.os.Bundle search = new android.os.Bundle();
        search.putParcelable(com.alreto.ado.views.fragments.menu.fragsearch.FragRuns.SEARCH_RUNS,
                com.alreto.ado.Factory.SearchFactory.runs("1001", "2002", date + " 00:00", "2026-12-16 10:00:00"));
        search.putInt("ADULT_TICKET_COUNTER", 1);
        search.putSerializable(com.alreto.ado.views.fragments.menu.fragsearch.FragRuns.RUN, run);
        return search;
    }

    /** Picks one seat of run 51001, as chosen on the runs list, and goes on to the passenger data. */
    static ActPassengerData lockSeat(int seat) {
        // The counter, the runs map and the helper are cleared first, so a seat or timer from an
        // earlier test cannot carry over into this purchase.
        com.alreto.ado.HelperClasses.CounterClass.removeCount();
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        App.getSigletonRuns().getRunsMap().put("runGo", leg("51001", IN_4_DAYS));
        // The seat screen is built directly, without going through the search screen, and reads
        // the run from the "runGo" entry just put.
        ActSeatSelectionGo seats = Robolectric.buildActivity(ActSeatSelectionGo.class).setup().get();
        GridView grid = seats.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, seat);
        seats.findViewById(R.id.mb_continue).performClick();
        return next(seats, ActPassengerData.class);
    }

    /** Names the only passenger, gives the e-mail, accepts the terms and goes on. */
    static void fillPassenger(ActPassengerData passengers) {
        fillPassenger(passengers, "lucia.prado@correo.test");
    }

    static void fillPassenger(ActPassengerData passengers, String email) {
        // The list's first child is the passenger row, the second is the e-mail row and the third
        // is the terms row.
        RecyclerView rows = laidOut(passengers, R.id.passengerListRecyclerView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_nombres)).setText("Lucía");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_apellidos)).setText("Prado Ruiz");
        ((EditText) rows.getChildAt(1).findViewById(R.id.tiet_email)).setText(email);
        rows.getChildAt(2).findViewById(R.id.cb_terms).performClick();
        passengers.findViewById(R.id.mb_continuar).performClick();
    }

    /** Accepts the message on top of the screen, once shown, and returns its text. */
    static String accept(androidx.fragment.app.FragmentActivity screen) {
        // Fragments are polled until the top one is a one-button dialog. A dialog of another kind
        // keeps the wait going.
        await(() -> dialog(screen) instanceof com.alreto.ado.views.dialogs.FragDialogDefaultOneButton);
        androidx.appcompat.app.AlertDialog shown = (androidx.appcompat.app.AlertDialog) dialog(screen).getDialog();
        String message = ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
        // The looper is idled after the click, so the dismissal and whatever the screen does next
        // have run before the message is returned.
        shown.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    /** The dialog on top of the screen, if any. */
    static DialogFragment dialog(androidx.fragment.app.FragmentActivity screen) {
        ShadowLooper.idleMainLooper();
        java.util.List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The top fragment is the last one added. It is cast, so a fragment on top that is not a
        // dialog fragment throws. An empty stack gives null.
        return shown.isEmpty() ? null : (DialogFragment) shown.get(shown.size() - 1);
    }

    /** Types the account into the affiliate account dialog and confirms it. */
    static void giveAccount(ActPurchaseDetail detail, String account) {
        // The account dialog must already be on top. Its input field and button use the same ids
        // as the coupon dialog.
        DialogFragment asked = dialog(detail);
        ((EditText) asked.requireView().findViewById(R.id.couponEditText)).setText(account);
        asked.requireView().findViewById(R.id.mb_add_coupon).performClick();
    }

    @Test
    public void aGuestBuysASeatWithACouponUpToThePaymentMethods() {
        loadConfiguration();
        new SingletonSearchParameters().setSearchParammetersBean(new SearchParammetersBean());
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        choose(main, R.id.tv_origin, OriginsDestinationEnum.ORIGIN, 1001, "Ciudad de México TAPO");
        choose(main, R.id.tv_destination, OriginsDestinationEnum.DESTINATION, 2002, "Puebla CAPU");
        main.findViewById(R.id.btn_search).performClick();
        // The wait ends once the runs list holds two rows. The second row is then tapped, and the
        // assertion below expects it to be run 51002.
        await(() -> laidOut(main, R.id.rv_runs).getChildCount() == 2);
        laidOut(main, R.id.rv_runs).getChildAt(1).performClick();

        ActSeatSelectionGo seats = next(main, ActSeatSelectionGo.class);
        GridView grid = seats.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, 8);
        seats.findViewById(R.id.mb_continue).performClick();

        ActPassengerData passengers = next(seats, ActPassengerData.class);
        // The server must hold seat 8 of run 51002 locked for the date kept by SingletonHelper
        // before any passenger data is given.
        assertTrue(server.isSeatLocked("51002", SingletonHelper.getRunGo().fechaCorrida, 8));
        ShadowLooper.idleMainLooper();
        // The passenger screen opens with a way-to-continue dialog, found by its tag. Choosing
        // guest leaves the name fields empty.
        DialogFragment way = (DialogFragment) passengers.getSupportFragmentManager().findFragmentByTag("FragDialogSelectWayToContinue");
        way.requireView().findViewById(R.id.btn_guest).performClick();
        RecyclerView rows = laidOut(passengers, R.id.passengerListRecyclerView);
        rows.getChildAt(2).findViewById(R.id.cb_terms).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.tiet_email)).setText("lucia.prado@correo.test");
        // Earlier starts are drained, so the null check below sees only what the continue click
        // starts.
        while (shadowOf(passengers).getNextStartedActivity() != null) {
            // screens started before this one are not under test
        }
        passengers.findViewById(R.id.mb_continuar).performClick();
        ShadowLooper.idleMainLooper();
        assertNull("an empty name goes on", shadowOf(passengers).getNextStartedActivity());
        // The empty name keeps the screen and shows the error view on the passenger row.
        assertEquals(View.VISIBLE, laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0)
                .findViewById(R.id.tv_passenger_error).getVisibility());
        // The list is laid out again before typing, so the children read are the rows bound now.
        rows = laidOut(passengers, R.id.passengerListRecyclerView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_nombres)).setText("Lucía");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_apellidos)).setText("Prado Ruiz");
        passengers.findViewById(R.id.mb_continuar).performClick();

        ActPurchaseDetail detail = next(passengers, ActPurchaseDetail.class);
        View addCoupon = detail.findViewById(R.id.card_add_cupon);
        await(() -> addCoupon.getVisibility() == View.VISIBLE);
        TextView total = detail.findViewById(R.id.totalTextView);
        // The total before any coupon is $412.00.
        assertEquals("$412.00", total.getText().toString());
        addCoupon.performClick();
        ShadowLooper.idleMainLooper();
        // This is the same top-of-stack lookup that dialog performs, written inline.
        DialogFragment coupon = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(detail.getSupportFragmentManager().getFragments().size() - 1);
        ((EditText) coupon.requireView().findViewById(R.id.couponEditText)).setText("VIAJA10");
        coupon.requireView().findViewById(R.id.mb_add_coupon).performClick();
        // With the coupon applied, the total drops by $41.20, from $412.00 to $370.80.
        await(() -> total.getText().toString().equals("$370.80"));
        detail.findViewById(R.id.removeCouponTextView).performClick();
        ShadowLooper.idleMainLooper();
        // Removing the coupon brings the total back to the amount without a coupon.
        assertEquals("$412.00", total.getText().toString());

        detail.findViewById(R.id.mb_continuar).performClick();
        // The test passes once the purchase detail starts the payment methods screen.
        next(detail, ActPaymentMethods.class);
    }

    /** Picks the same seat on the outgoing run 51002 and on the return run 52001, and goes on as a guest to the purchase detail. */
    static ActPurchaseDetail roundTrip(int seat) {
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        App.getSigletonRuns().getRunsMap().put("runGo", leg("51002", IN_4_DAYS));
        // The return run leaves seven days from today, three days after the outgoing one.
        App.getSigletonRuns().getRunsMap().put("runReturn", leg("52001", java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        // The round-trip flag makes the outgoing seat screen go on to the return seat screen
        // rather than to the passenger data.
        SingletonHelper.setIsTravelRound(true);
        ActSeatSelectionGo go = Robolectric.buildActivity(ActSeatSelectionGo.class).setup().get();
        GridView grid = go.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, seat);
        // The return seat screen is started for a result. Older starts of that kind are drained,
        // so the one peeked below comes from the continue click.
        while (shadowOf(go).getNextStartedActivityForResult() != null) {
            // screens started before this one are not under test
        }
        go.findViewById(R.id.mb_continue).performClick();
        await(() -> shadowOf(go).peekNextStartedActivityForResult() != null);
        // The return screen is built from the intent that the outgoing screen started, so it gets
        // whatever extras that screen passed on.
        ActSeatSelectionReturn back = Robolectric.buildActivity(ActSeatSelectionReturn.class, shadowOf(go).getNextStartedActivityForResult().intent).setup().get();
        GridView returnGrid = back.findViewById(R.id.seatsGridView);
        await(() -> returnGrid.getAdapter() != null);
        tapSeat(returnGrid, seat);
        back.findViewById(R.id.mb_continue).performClick();
        ActPassengerData passengers = next(back, ActPassengerData.class);
        ShadowLooper.idleMainLooper();
        ((DialogFragment) passengers.getSupportFragmentManager().findFragmentByTag("FragDialogSelectWayToContinue"))
                .requireView().findViewById(R.id.btn_guest).performClick();
        // fillPassenger lays out the list itself, after the guest choice has taken effect.
        fillPassenger(passengers);
        return next(passengers, ActPurchaseDetail.class);
    }

    @Test
    public void aRoundTripsCouponShowsUnderTheReturnTicketToo() {
        loadConfiguration();
        ActPurchaseDetail detail = roundTrip(22);
        View addCoupon = detail.findViewById(R.id.card_add_cupon);
        await(() -> addCoupon.getVisibility() == View.VISIBLE);
        addCoupon.performClick();
        ((EditText) dialog(detail).requireView().findViewById(R.id.couponEditText)).setText("VIAJA10");
        dialog(detail).requireView().findViewById(R.id.mb_add_coupon).performClick();
        // The ticket list's second row holds both coupon lines. The wait ends when the outgoing
        // one is shown, and the returning one is then checked on that same row.
        await(() -> laidOut(detail, R.id.ticketsRecyclerView).getChildAt(1).findViewById(R.id.outgoingCouponTextView).isShown());
        TextView returning = laidOut(detail, R.id.ticketsRecyclerView).getChildAt(1).findViewById(R.id.returningCouponTextView);
        assertTrue(returning.isShown());
        // The return ticket shows its own coupon discount, minus $34.80.
        assertEquals("Cupón: -$34.80", returning.getText().toString());
    }

    @Test
    public void aLoggedCustomerIsOfferedTheSavedPassengers() {
        loadConfiguration();
        // The customer is logged in before the seat is locked, so the passenger screen opens for a
        // logged user.
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActPassengerData passengers = lockSeat(12);
        await(() -> laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0)
                .findViewById(R.id.sp_saved_passengers).getVisibility() == View.VISIBLE);
        android.widget.Spinner saved = laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0).findViewById(R.id.sp_saved_passengers);
        // The spinner's second item is a saved passenger, given as first name and surnames.
        assertEquals("Mateo Núñez Ortiz", saved.getAdapter().getItem(1).toString());
        saved.setSelection(1);
        ShadowLooper.idleMainLooper();
        // Choosing that item fills the name field of the first passenger row.
        assertEquals("Mateo", ((EditText) laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0)
                .findViewById(R.id.et_nombres)).getText().toString());
    }

    @Test
    public void aGuestGivesTheEmailTwiceBeforeThePurchaseDetail() {
        // An empty run is set before the screen opens, so a run is in place when the e-mail screen
        // is built.
        SingletonHelper.setRunGo(new com.alreto.libraryutils.model.purchase_process.RunBean());
        ActGetEmail screen = Robolectric.buildActivity(ActGetEmail.class).setup().get();
        View go = screen.findViewById(R.id.mb_continue_detail);
        type(screen, R.id.tiet_email, "lucia.prado@correo.test");
        EditText confirm = screen.findViewById(R.id.tiet_email_valid);
        ((android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("e-mail", "lucia.prado@correo.test"));
        // A paste from the context menu into the confirmation field leaves it empty.
        confirm.onTextContextMenuItem(android.R.id.paste);
        assertEquals("a pasted confirmation is kept", "", confirm.getText().toString());
        // The confirmation is typed one key at a time and stops one character short of the
        // address.
        for (char key : "lucia.prado@correo.tes".toCharArray()) {
            confirm.append(String.valueOf(key));
        }
        screen.findViewById(R.id.cb_terms).performClick();
        // Accepting the terms while the two addresses differ shows the mismatch error on the
        // confirmation field and keeps the continue button disabled.
        assertEquals(screen.getString(R.string.app_message_invalid_confirm_password),
                ((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.til_email_valid)).getError());
        assertFalse(go.isEnabled());
        // The last character makes the two fields match, and that alone enables the button.
        confirm.append("t");
        assertTrue(go.isEnabled());
        go.performClick();
        assertEquals(ActPurchaseDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Going on to the purchase detail also stores the address in the preferences.
        assertEquals("lucia.prado@correo.test", App.mPreferences.getMail());
    }

    @Test
    public void anAffiliatePaysWithTheAccountAndTheBalanceDrops() {
        loadConfiguration();
        logInAffiliate("admin01", "Admin2024");
        ActPassengerData passengers = lockSeat(14);
        // The affiliate types the customer's e-mail; an invalid one is refused.
        EditText email = laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(1).findViewById(R.id.tiet_email);
        assertTrue(email.isEnabled());
        // This address has no dot after the domain name, so no screen is started.
        fillPassenger(passengers, "lucia.prado@correo");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(passengers).getNextStartedActivity());
        // The field captured before fillPassenger laid out the list again is corrected here, and
        // the continue click is repeated.
        email.setText("lucia.prado@correo.test");
        passengers.findViewById(R.id.mb_continuar).performClick();
        ActPurchaseDetail detail = next(passengers, ActPurchaseDetail.class);
        // For an affiliate, continuing from the detail asks for an account instead of opening the
        // payment methods.
        detail.findViewById(R.id.mb_continuar).performClick();
        giveAccount(detail, "100200");
        ActThankYouPaymentAfiliado thanks = next(detail, ActThankYouPaymentAfiliado.class);
        // The thank-you screen receives the paid total as a text extra, formatted with two
        // decimals.
        assertEquals("278.00", thanks.getIntent().getStringExtra("TOTAL_AMOUNT"));
        assertEquals("lucia.prado@correo.test", ((TextView) thanks.findViewById(R.id.lbl_ticket_send)).getText().toString());
        thanks.findViewById(R.id.mb_init).performClick();
        // The download link starts with the configured API base URL followed by the download path,
        // and carries the e-mail with @ encoded as %40.
        assertTrue(shadowOf(thanks).getNextStartedActivity().getDataString().matches(thanks.getString(R.string.api_base_url) + "descargaBoleto\\?.*correoElectronico=lucia.prado%40correo.test.*"));
        thanks.findViewById(R.id.backHomeTextView).performClick();
        assertEquals(ActMain.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
        ActProfileDataAfiliedAdmin profile = Robolectric.buildActivity(ActProfileDataAfiliedAdmin.class).setup().get();
        TextView balance = profile.findViewById(R.id.balanceValue);
        // The balance loads in the background, so the test waits for any text before comparing it
        // with the balance after the purchase.
        await(() -> balance.getText().length() > 0);
        assertEquals("972.50", balance.getText().toString());
    }

    @Test
    public void anAffiliateAccountIsAskedThreeTimesAndATotalAboveTheBalanceIsRefused() {
        loadConfiguration();
        logInAffiliate("asesor01", "Asesor2024");
        ActPassengerData passengers = lockSeat(15);
        fillPassenger(passengers);
        // This affiliate sees the insufficient-balance message already on the passenger screen.
        // Accepting it still leads on to the purchase detail.
        assertEquals(passengers.getString(R.string.affiliate_insufficient_balance_message), accept(passengers));
        ActPurchaseDetail detail = next(passengers, ActPurchaseDetail.class);
        detail.findViewById(R.id.mb_continuar).performClick();
        giveAccount(detail, "100301");
        // A wrong account is refused, and the message says two more tries are left.
        assertTrue(accept(detail).endsWith("Tienes 2 intentos más."));
        giveAccount(detail, "100300");
        // This account is accepted, but the total is above its balance, so the same
        // insufficient-balance message is shown and no screen starts.
        assertEquals(detail.getString(R.string.affiliate_insufficient_balance_message), accept(detail));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Three wrong accounts in a row follow. The test expects one try left after the second of
        // them, and the third ends the affiliate session.
        for (int attempt = 1; attempt <= 3; attempt++) {
            detail.findViewById(R.id.mb_continuar).performClick();
            giveAccount(detail, "999");
            String message = accept(detail);
            if (attempt == 2) {
                assertTrue(message.endsWith("Sólo tienes 1 intento más."));
            }
        }
        // After the last wrong try, the user is no longer an affiliate and the splash screen is
        // started.
        assertFalse(App.mPreferences.isUserAffiliated());
        assertEquals(com.alreto.ado.views.activities.ActSplashScreen.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTimeRunningOutSendsTheAbandonedCartAndGivesTheSeatBack() {
        loadConfiguration();
        ActPassengerData passengers = lockSeat(16);
        ShadowLooper.idleMainLooper();
        DialogFragment way = (DialogFragment) passengers.getSupportFragmentManager().findFragmentByTag("FragDialogSelectWayToContinue");
        way.requireView().findViewById(R.id.btn_guest).performClick();
        fillPassenger(passengers);
        ActPurchaseDetail detail = next(passengers, ActPurchaseDetail.class);
        assertTrue(server.isSeatLocked("51001", IN_4_DAYS, 16));
        // Idling the main looper for fifteen minutes runs the purchase timer out without waiting
        // in real time.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.MINUTES);
        // When time runs out, exactly one abandoned-cart record is pushed to the server.
        await(() -> server.salesforcePushes().size() == 1);
        // The expiry notice is a plain alert dialog, not a fragment, so it is taken from the
        // latest shown dialog.
        androidx.appcompat.app.AlertDialog expired = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        expired.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the notice releases the seat on the server, and the main screen opens with the
        // runs list shown.
        await(() -> !server.isSeatLocked("51001", IN_4_DAYS, 16));
        assertTrue(shadowOf(detail).getNextStartedActivity().getBooleanExtra(ActMain.SHOW_RUNS_SCREEN, false));
    }
}

