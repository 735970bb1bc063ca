package com.alreto.ado.views.activities.payment;

import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.laidOut;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.next;
import static com.alreto.ado.views.activities.payment.PurchaseFlowTest.tapSeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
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
 * J29: a logged customer changes a ticket of a trip from my travels to a seat of another run, sees
 * what is left to pay in ActModificationPurchaseDetail and goes on to the payment methods.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketModificationTest extends StandInTest {

    @Test
    public void customerChangesATicketUpToThePaymentMethods() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        CounterClass.removeCount();
        ActMyTravels travels = Robolectric.buildActivity(ActMyTravels.class).setup().get();
        await(() -> travels.findViewById(R.id.lyt_next_trip_ticket) != null);
        View root = travels.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        travels.findViewById(R.id.lyt_next_trip_ticket).performClick();
        ActTripDetail trip = next(travels, ActTripDetail.class);

        await(() -> trip.findViewById(R.id.tvModifyTicket).getVisibility() == View.VISIBLE);
        trip.findViewById(R.id.tvModifyTicket).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnNext) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        await(() -> trip.getSupportFragmentManager().findFragmentById(R.id.fragment_container_trip_detail) instanceof FragTicketModificationTravels);
        RecyclerView tickets = laidOut(trip, R.id.rvTicketsModify);
        ((CheckBox) tickets.getChildAt(0).findViewById(R.id.cbTicket)).setChecked(true);
        ((CheckBox) trip.findViewById(R.id.cbTermsConditions)).setChecked(true);
        trip.findViewById(R.id.btnCancel).performClick();

        await(() -> laidOut(trip, R.id.rvSearchRuns).getChildCount() == 2);
        laidOut(trip, R.id.rvSearchRuns).getChildAt(1).performClick();
        ActSeatSelectionGo seats = next(trip, ActSeatSelectionGo.class);
        GridView grid = seats.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, 8);
        seats.findViewById(R.id.mb_continue).performClick();

        ActModificationPurchaseDetail detail = next(seats, ActModificationPurchaseDetail.class);
        assertTrue(server.isSeatLocked("51002", SingletonHelper.getRunGo().fechaCorrida, 8));
        ShadowLooper.idleMainLooper();
        assertEquals("$64.00", ((TextView) detail.findViewById(R.id.totalTextView)).getText().toString());
        assertEquals("01 Adulto(s) $412.00", ((TextView) detail.findViewById(R.id.adultInfoTextView)).getText().toString());
        detail.findViewById(R.id.mb_continuar).performClick();
        ActPaymentMethods payment = next(detail, ActPaymentMethods.class);
        assertEquals(412f, ((PurchaseDetailBean) payment.getIntent().getParcelableExtra("PURCHASE_DETAIL")).getTotal(), 0.001f);
    }
}
