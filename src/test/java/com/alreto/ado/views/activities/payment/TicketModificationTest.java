/*
 * Drives a logged-in customer through changing one ticket of a trip. The path runs from my travels
 * into the trip detail, through the modify dialog and ticket list, then to a new run and seat, and
 * on to the modification's purchase detail and the payment methods. The static change helper does
 * the trip-detail part and returns the detail screen, so other tests can start from it. The test
 * checks the locked seat, the two amounts shown and the total handed on to ActPaymentMethods.
 */
package com.alreto.ado.views.activities.payment;

import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.laidOut;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.next;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.tapSeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.tap;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.activities.profile.myTravels.ActModificationPurchaseDetail;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravels;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;
import com.alreto.ado.views.fragments.myTravels.FragTicketModificationTravels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A logged customer changes a child's ticket of a trip from my travels to a child's seat of
 * another run, sees what is left to pay in ActModificationPurchaseDetail and goes on to the payment
 * methods.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketModificationTest extends StandInTest {

    /** From the trip's modify tab, changes the ticket of the row to seat 8 of the day's 13:00 run, up to its purchase detail. */
    public static ActModificationPurchaseDetail change(ActTripDetail trip, int row) {
        // tap asserts that a view is shown and enabled, so the tab is only tapped once it has
        // become visible.
        await(() -> trip.findViewById(R.id.tvModifyTicket).isShown());
        tap(trip.findViewById(R.id.tvModifyTicket));
        // Polls until the latest dialog is showing and has its next button inflated; reading
        // getLatestDialog any earlier could give null or an older dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnNext) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNext));
        // The ticket list only exists once the container holds FragTicketModificationTravels, so
        // rvTicketsModify is looked up after this wait.
        await(() -> trip.getSupportFragmentManager().findFragmentById(R.id.fragment_container_trip_detail) instanceof FragTicketModificationTravels);
        RecyclerView tickets = laidOut(trip, R.id.rvTicketsModify);
        // row is a child index of the laid-out list, so it must be below the number of rows bound
        // on screen.
        tap(tickets.getChildAt(row).findViewById(R.id.cbTicket));
        tap(trip.findViewById(R.id.cbTermsConditions));
        tap(trip.findViewById(R.id.btnCancel));

        // Waiting for exactly two laid-out runs makes child index 1 valid on the next line.
        await(() -> laidOut(trip, R.id.rvSearchRuns).getChildCount() == 2);
        tap(laidOut(trip, R.id.rvSearchRuns).getChildAt(1));
        ActSeatSelectionGo seats = next(trip, ActSeatSelectionGo.class);
        GridView grid = seats.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, 8);
        tap(seats.findViewById(R.id.mb_continue));
        ActModificationPurchaseDetail detail = next(seats, ActModificationPurchaseDetail.class);
        // Idles the main looper so work the detail screen posts on start runs before callers read
        // its text views.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    @Test
    public void customerChangesAChildsTicketUpToThePaymentMethods() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        CounterClass.removeCount();
        ActMyTravels travels = Robolectric.buildActivity(ActMyTravels.class).setup().get();
        await(() -> travels.findViewById(R.id.lyt_next_trip_ticket) != null);
        tap(ActMyTravelsTest.laidOut(travels, R.id.lyt_next_trip_ticket));
        ActTripDetail trip = next(travels, ActTripDetail.class);

        // The second ticket is the child's: it stays a child's seat at the child's fare
        ActModificationPurchaseDetail detail = change(trip, 1);
        // The seat chosen in change must now be held on the run keyed by "51002" at the date kept
        // in SingletonHelper.getRunGo().
        assertTrue(server.isSeatLocked("51002", SingletonHelper.getRunGo().fechaCorrida, 8));
        // The total shows what is still to pay ($32.00), while the child line below shows the full
        // child fare ($206.00).
        assertEquals("$32.00", ((TextView) detail.findViewById(R.id.totalTextView)).getText().toString());
        assertEquals("01 Niño(s) $206.00", ((TextView) detail.findViewById(R.id.kidInfoTextView)).getText().toString());
        tap(detail.findViewById(R.id.mb_continuar));
        ActPaymentMethods payment = next(detail, ActPaymentMethods.class);
        // The PURCHASE_DETAIL extra carries 206, the child fare, and not the 32 shown as the
        // total; the 0.001 delta absorbs float rounding.
        assertEquals(206f, ((PurchaseDetailBean) payment.getIntent().getParcelableExtra("PURCHASE_DETAIL")).getTotal(), 0.001f);
    }
}
