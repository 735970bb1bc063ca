package com.alreto.ado.views.activities.payment;

import static org.junit.Assert.assertEquals;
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
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.ActSearch;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A guest buys one seat as a new user would: search, run, seat, passenger data (an empty name is
 * refused), purchase detail with a coupon applied and removed, and on to the payment methods; a
 * logged customer is offered the saved passengers.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest extends StandInTest {

    /** Waits for the screen to start the given one, and starts it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    private static void tapSeat(GridView grid, int seat) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Integer number = ((Estructura) grid.getAdapter().getItem(i)).getAsiento();
            if (number != null && number == seat) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    private static void choose(ActMain main, int field, OriginsDestinationEnum end, int id, String name) {
        main.findViewById(field).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterBean place = new FilterBean();
        place.setId(id);
        place.setName(name);
        place.setType(SearchTypeEnum.TERMINAL);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("filter", place).putExtra(ActSearch.TYPE_SEARCH, end.ordinal()));
    }

    private static RecyclerView laidOut(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView rows = screen.findViewById(id);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    @Test
    public void aGuestBuysASeatWithACouponUpToThePaymentMethods() {
        loadConfiguration();
        new SingletonSearchParameters().setSearchParammetersBean(new SearchParammetersBean());
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        choose(main, R.id.tv_origin, OriginsDestinationEnum.ORIGIN, 1001, "Ciudad de México TAPO");
        choose(main, R.id.tv_destination, OriginsDestinationEnum.DESTINATION, 2002, "Puebla CAPU");
        main.findViewById(R.id.btn_search).performClick();
        await(() -> laidOut(main, R.id.rv_runs).getChildCount() == 2);
        laidOut(main, R.id.rv_runs).getChildAt(1).performClick();

        ActSeatSelectionGo seats = next(main, ActSeatSelectionGo.class);
        GridView grid = seats.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, 8);
        seats.findViewById(R.id.mb_continue).performClick();

        ActPassengerData passengers = next(seats, ActPassengerData.class);
        assertTrue(server.isSeatLocked("51002", SingletonHelper.getRunGo().fechaCorrida, 8));
        ShadowLooper.idleMainLooper();
        DialogFragment way = (DialogFragment) passengers.getSupportFragmentManager().findFragmentByTag("FragDialogSelectWayToContinue");
        way.requireView().findViewById(R.id.btn_guest).performClick();
        RecyclerView rows = laidOut(passengers, R.id.passengerListRecyclerView);
        rows.getChildAt(2).findViewById(R.id.cb_terms).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.tiet_email)).setText("lucia.prado@correo.test");
        while (shadowOf(passengers).getNextStartedActivity() != null) {
            // screens started before this one are not under test
        }
        passengers.findViewById(R.id.mb_continuar).performClick();
        ShadowLooper.idleMainLooper();
        assertNull("an empty name goes on", shadowOf(passengers).getNextStartedActivity());
        assertEquals(View.VISIBLE, laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0)
                .findViewById(R.id.tv_passenger_error).getVisibility());
        rows = laidOut(passengers, R.id.passengerListRecyclerView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_nombres)).setText("Lucía");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_apellidos)).setText("Prado Ruiz");
        passengers.findViewById(R.id.mb_continuar).performClick();

        ActPurchaseDetail detail = next(passengers, ActPurchaseDetail.class);
        View addCoupon = detail.findViewById(R.id.card_add_cupon);
        await(() -> addCoupon.getVisibility() == View.VISIBLE);
        TextView total = detail.findViewById(R.id.totalTextView);
        assertEquals("$412.00", total.getText().toString());
        addCoupon.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment coupon = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(detail.getSupportFragmentManager().getFragments().size() - 1);
        ((EditText) coupon.requireView().findViewById(R.id.couponEditText)).setText("VIAJA10");
        coupon.requireView().findViewById(R.id.mb_add_coupon).performClick();
        await(() -> total.getText().toString().equals("$370.80"));
        detail.findViewById(R.id.removeCouponTextView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("$412.00", total.getText().toString());

        detail.findViewById(R.id.mb_continuar).performClick();
        next(detail, ActPaymentMethods.class);
    }

    @Test
    public void aLoggedCustomerIsOfferedTheSavedPassengers() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        com.alreto.libraryutils.model.purchase_process.RunBean run = new com.alreto.libraryutils.model.purchase_process.RunBean();
        run.idCorrida = "51001";
        run.fechaCorrida = "20/12/2026";
        run.horaCorrida = "07:30";
        android.os.Bundle search = new android.os.Bundle();
        search.putParcelable(com.alreto.ado.views.fragments.menu.fragsearch.FragRuns.SEARCH_RUNS,
                com.alreto.ado.Factory.SearchFactory.runs("1001", "2002", "20/12/2026 00:00", "2026-12-16 10:00:00"));
        search.putInt("ADULT_TICKET_COUNTER", 1);
        search.putSerializable(com.alreto.ado.views.fragments.menu.fragsearch.FragRuns.RUN, run);
        App.getSigletonRuns().getRunsMap().put("runGo", search);
        ActSeatSelectionGo seats = Robolectric.buildActivity(ActSeatSelectionGo.class).setup().get();
        GridView grid = seats.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tapSeat(grid, 12);
        seats.findViewById(R.id.mb_continue).performClick();

        ActPassengerData passengers = next(seats, ActPassengerData.class);
        await(() -> laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0)
                .findViewById(R.id.sp_saved_passengers).getVisibility() == View.VISIBLE);
        android.widget.Spinner saved = laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0).findViewById(R.id.sp_saved_passengers);
        assertEquals("Mateo Núñez Ortiz", saved.getAdapter().getItem(1).toString());
        saved.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Mateo", ((EditText) laidOut(passengers, R.id.passengerListRecyclerView).getChildAt(0)
                .findViewById(R.id.et_nombres)).getText().toString());
    }
}
