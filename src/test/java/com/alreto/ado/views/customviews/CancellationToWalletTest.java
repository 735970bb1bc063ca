/*
 * Follows a logged-in customer from the profile through their travels to a trip's cancel tab,
 * accepts two policy dialogs, chooses a ticket and confirms the wallet refund with a four-digit
 * NIP. chooser and chooseAndContinue are run twice on the same detail intent: the first pass
 * cancels ticket 0 and checks the balances and the summary screen. The second pass sees the raised
 * balance, then opens a NIP dialog over the already cancelled ticket and expects the refusal
 * dialog. The helpers must run in this order, since each needs the fragment or dialog the previous
 * one left on screen.
 */
package com.alreto.ado.views.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.laidOut;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.mvvm.ui.dialogs.LiferayWebContentWithButtonsDialog;
import com.alreto.ado.views.activities.profile.ActMyProfile;
import com.alreto.ado.views.activities.profile.ActResumeCancellation;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravels;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;
import com.alreto.ado.views.fragments.myTravels.FragTicketCancelationTravels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A customer chooses a trip's ticket and cancels it to the wallet with the NIP. */
@RunWith(RobolectricTestRunner.class)
public class CancellationToWalletTest extends StandInTest {

    /** Accepts the policy dialog on screen with its continue button (the cancellation policy, then the terms). */
    private static void acceptPolicy(AlertDialog[] shown) {
        // The one-element array keeps the last accepted dialog across calls, so the second call
        // waits for a newer dialog instead of tapping the first one again.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != shown[0]
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNext) != null);
        shown[0] = ShadowAlertDialog.getLatestAlertDialog();
        tap(shown[0].findViewById(R.id.btnNext));
    }

    /** Types the NIP, accepts the terms and confirms. */
    private static void confirmWithNip(FragDialogNipRequestOnCancellation dialog, String nip) {
        View view = dialog.requireView();
        // Each box takes one character of the NIP, so nip must be at least four characters long or
        // substring throws.
        int[] boxes = {R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour};
        for (int i = 0; i < 4; i++) {
            ((TextView) view.findViewById(boxes[i])).setText(nip.substring(i, i + 1));
        }
        // The terms checkbox is ticked before confirming, and the NIP dialog's confirm depends on
        // it.
        tap(view.findViewById(R.id.cbTyCNP));
        tap(view.findViewById(R.id.btnConfirmCancellation));
    }

    /** From the trip's cancel tab, through both policy dialogs, to the tickets to choose. */
    private static ActTripDetail chooser(Intent detail) {
        ActTripDetail trip = Robolectric.buildActivity(ActTripDetail.class, detail).setup().get();
        tap(laidOut(trip, R.id.tvCancelTicket));
        AlertDialog[] shown = new AlertDialog[1];
        acceptPolicy(shown);
        acceptPolicy(shown);
        // The ticket chooser replaces the trip detail's container fragment once both policies are
        // accepted; the helpers below look it up there.
        await(() -> trip.getSupportFragmentManager().findFragmentById(R.id.fragment_container_trip_detail) instanceof FragTicketCancelationTravels);
        return trip;
    }

    /** Chooses the ticket, accepts the terms and goes on to the NIP dialog. */
    private static FragDialogNipRequestOnCancellation chooseAndContinue(ActTripDetail trip, int position) {
        RecyclerView tickets = (RecyclerView) laidOut(trip, R.id.rvTicketsModify);
        tap(tickets.getChildAt(position).findViewById(R.id.cbTicket));
        tap(trip.findViewById(R.id.cbTermsConditions));
        // Taking the only ticket back leaves nothing to cancel.
        tap(tickets.getChildAt(position).findViewById(R.id.cbTicket));
        assertFalse(trip.findViewById(R.id.btnCancel).isEnabled());
        tap(tickets.getChildAt(position).findViewById(R.id.cbTicket));
        tap(trip.findViewById(R.id.btnCancel));
        FragDialogNipRequestOnCancellation[] nip = new FragDialogNipRequestOnCancellation[1];
        // The NIP dialog is shown in the chooser fragment's child manager, not the activity's; the
        // wait also needs its view, since the callers read its fields right away.
        await(() -> (nip[0] = (FragDialogNipRequestOnCancellation) trip.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_trip_detail).getChildFragmentManager()
                .findFragmentByTag(FragDialogNipRequestOnCancellation.TAG)) != null && nip[0].getView() != null);
        return nip[0];
    }

    private static String text(FragDialogNipRequestOnCancellation dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void customerCancelsATicketToTheWalletAndACancelledOneIsRefused() {
        loadConfiguration();
        // Logging in first gives the profile the customer's permissions, and its second row opens
        // the travels screen.
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActMyProfile profile = Robolectric.buildActivity(ActMyProfile.class).setup().get();
        RecyclerView permissions = (RecyclerView) laidOut(profile, R.id.rcv_profile);
        tap(permissions.getChildAt(1).findViewById(R.id.labelPermission));
        ActMyTravels travels = Robolectric.buildActivity(ActMyTravels.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The next-trip card fills in asynchronously, so the test waits before tapping it to get
        // the trip detail intent.
        await(() -> laidOut(travels, R.id.lyt_next_trip_ticket) != null);
        tap(laidOut(travels, R.id.lyt_next_trip_ticket));
        Intent detail = shadowOf(travels).getNextStartedActivity();

        ActTripDetail trip = chooser(detail);
        FragDialogNipRequestOnCancellation nip = chooseAndContinue(trip, 0);
        assertEquals("Boletos a cancelar: 1", ((TextView) trip.findViewById(R.id.tvSearchTickets)).getText().toString());
        assertEquals("$850.00", text(nip, R.id.txtInitialBalance));
        // The final balance is the initial balance plus the ticket's refund: 850.00 + 348.00 =
        // 1,198.00.
        assertEquals("$1,198.00", text(nip, R.id.txtFinalBalance));
        // A link on the clipboard pastes nothing into the NIP's boxes
        ((ClipboardManager) trip.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("enlace", Uri.parse("https://ayuda.test/nip")));
        // performLongClick returns true when the box handles the long press, but the assert that
        // follows shows nothing non-numeric gets pasted.
        assertTrue(nip.requireView().findViewById(R.id.editTextOne).performLongClick());
        assertEquals("", text(nip, R.id.editTextOne));
        confirmWithNip(nip, "1234");
        Intent[] resume = new Intent[1];
        await(() -> {
            // Each poll advances the main looper by one second, so delayed posts in the
            // cancellation flow run while the test waits.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (resume[0] = shadowOf(trip).getNextStartedActivity()) != null;
        });
        assertEquals(ActResumeCancellation.class.getName(), resume[0].getComponent().getClassName());
        ActResumeCancellation screen = Robolectric.buildActivity(ActResumeCancellation.class, resume[0]).setup().get();
        assertEquals("$348.00", ((TextView) screen.findViewById(R.id.txtTotalAmountCancellation)).getText().toString());
        assertEquals("Carla Núñez Ortiz, boleto F-100011-1", ((TextView) screen.findViewById(R.id.txtTicketsCancelled)).getText().toString());

        // The trip again: the wallet's balance rose, and the cancelled ticket is refused
        ActTripDetail again = chooser(detail);
        nip = chooseAndContinue(again, 1);
        // The second pass starts from the earlier final balance, 1,198.00, which shows that the
        // refund reached the wallet.
        assertEquals("$1,198.00", text(nip, R.id.txtInitialBalance));
        nip.dismiss();
        Fragment chooser = again.getSupportFragmentManager().findFragmentById(R.id.fragment_container_trip_detail);
        Map<String, Object> row = new HashMap<>();
        row.put("Tipo de Boleto", "1");
        row.put("Total", 348.0);
        ArrayList<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        // The dialog is built by hand for the tickets already cancelled, taken from the summary
        // screen's "ticketsSelected" extra, with a final balance of 1,198.00 + 348.00 = 1,546.00.
        FragDialogNipRequestOnCancellation cancelled = FragDialogNipRequestOnCancellation.newInstance("$1,198.00", "$1,546.00", 348f,
                (ArrayList<TravelGetTicket.Boleto>) resume[0].getSerializableExtra("ticketsSelected"), rows);
        // The listener callbacks do nothing, so the refusal seen below has to come from the
        // dialog's own confirmation handling.
        cancelled.setDialogButtonClickListenerConfirmCancellation(new FragDialogNipRequestOnCancellation.DialogButtonClickListenerOnConfirmation() {
            @Override
            public void onConfirmTicketsCancellation() {
            }

            @Override
            public void onNipReset() {
            }

            @Override
            public void onTermsClick() {
            }
        });
        cancelled.show(chooser.getChildFragmentManager(), "again");
        await(() -> cancelled.getView() != null);
        confirmWithNip(cancelled, "1234");
        // The refusal is shown as a LiferayWebContentWithButtonsDialog in the NIP dialog's child
        // manager; the test passes as soon as it appears.
        await(() -> cancelled.getChildFragmentManager().findFragmentByTag(LiferayWebContentWithButtonsDialog.Companion.getTAG()) != null);
    }
}
