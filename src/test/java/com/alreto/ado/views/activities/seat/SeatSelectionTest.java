/*
 * Drives the outgoing and return seat screens through a full seat choice against the test server.
 * Each test first puts a run bundle under "runGo" (and "runReturn" for a round trip) in App's runs
 * singleton, then builds the screen that reads it. The helpers find a seat's grid cell by its
 * number and click it only when the adapter allows it. The tests then check the continue button,
 * the next screen started and which seats the server reports as locked or released.
 * configuration() clears the shared singletons before each test, so no run or round-trip flag
 * leaks from one test into the next.
 */
package com.alreto.ado.views.activities.seat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.alreto.ado.Factory.SearchFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.ModelBeans.SeatsSelection.Estructura;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.fragments.menu.fragsearch.FragRuns;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Choosing seats: the seat map of the chosen run, one seat per passenger, the lock of the seats
 * and the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatSelectionTest extends StandInTest {

    @Before
    public void configuration() {
        // The configuration is loaded before the singletons are cleared, and both happen before
        // any screen is built, since the screens read them in setup.
        loadConfiguration();
        SingletonHelper.cleanAll();
        // Empties the runs map so a "runReturn" left by the round-trip test cannot turn a one-way
        // test into a round trip.
        App.getSigletonRuns().setRemoveMapRuns();
    }

    /**
     * Builds the bundle the seat screens expect under a runs-map key: the RunBean under
     * FragRuns.RUN, the search under FragRuns.SEARCH_RUNS, the terminal names and the adult count
     * that sets how many passengers must get a seat.
     */
    private static Bundle run(String idCorrida, String date, int origin, int destination, int adults) {
        RunBean run = new RunBean();
        run.idCorrida = idCorrida;
        run.fechaCorrida = date;
        run.horaCorrida = "07:30";
        run.idOrigenTerminal = origin;
        run.idDestinoTerminal = destination;
        run.nombreOrigen = "Ciudad de México TAPO";
        run.nombreDestino = "Puebla CAPU";
        Bundle bundle = new Bundle();
        // The search's terminals are the run's own origin and destination turned into strings, and
        // its date is the run date with midnight appended.
        bundle.putParcelable(FragRuns.SEARCH_RUNS, SearchFactory.runs(String.valueOf(origin), String.valueOf(destination), date + " 00:00", "2026-12-16 10:00:00"));
        bundle.putString(FragRuns.NOMBRE_ORIGEN, "Ciudad de México TAPO");
        bundle.putString(FragRuns.NOMBRE_DESTINO, "Puebla CAPU");
        bundle.putInt("ADULT_TICKET_COUNTER", adults);
        bundle.putSerializable(FragRuns.RUN, run);
        return bundle;
    }

    /**
     * Scans every adapter position for the Estructura whose seat number equals seat; cells with a
     * null seat number are skipped, so the returned index is a grid position, not a seat number.
     */
    private static int cellOf(GridView grid, int seat) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Integer number = ((Estructura) grid.getAdapter().getItem(i)).getAsiento();
            if (number != null && number == seat) {
                return i;
            }
        }
        // A seat missing from the map fails the test here instead of clicking a wrong cell.
        throw new AssertionError("no seat " + seat);
    }

    private static void tap(GridView grid, int seat) {
        int cell = cellOf(grid, seat);
        // A taken or disabled seat is skipped without a click, so tests detect a refused seat
        // through the button state or the assertions, not through an exception.
        if (grid.getAdapter().isEnabled(cell)) {
            grid.performItemClick(null, cell, cell);
        }
    }

    @Test
    public void twoPassengersPickFreeSeatsAndTheyAreLocked() {
        App.getSigletonRuns().getRunsMap().put("runGo", run("51001", "20/12/2026", 1001, 2002, 2));
        ActSeatSelectionGo screen = Robolectric.buildActivity(ActSeatSelectionGo.class).setup().get();
        GridView grid = screen.findViewById(R.id.seatsGridView);
        // The seat map loads asynchronously; cellOf and tap need the adapter, so the test waits
        // for it before touching the grid.
        await(() -> grid.getAdapter() != null);
        TextView passenger = screen.findViewById(R.id.passengerNumberAndTypeTextView);
        assertEquals("Pasajero 01 - Adulto", passenger.getText().toString());
        assertFalse(screen.findViewById(R.id.mb_continue).isEnabled());

        // With two adults, seat 1 must not complete the first passenger's choice: continue stays
        // off until seat 5 is taken and shown as "Asiento 05".
        tap(grid, 1);
        assertFalse(screen.findViewById(R.id.mb_continue).isEnabled());
        tap(grid, 5);
        assertTrue(screen.findViewById(R.id.mb_continue).isEnabled());
        assertEquals("Asiento 05", ((TextView) screen.findViewById(R.id.passengerSeatNumberTextView)).getText().toString());
        // Continue moves on to passenger 2 on the same screen; only the last passenger's continue
        // starts the next activity.
        screen.findViewById(R.id.mb_continue).performClick();
        assertEquals("Pasajero 02 - Adulto", passenger.getText().toString());
        tap(grid, 6);
        screen.findViewById(R.id.mb_continue).performClick();

        // The passenger-data screen starts only after the server call, so the test waits for it
        // before asserting the locks on seats 5 and 6.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActPassengerData.class.getName(), next.getComponent().getClassName());
        assertTrue(server.isSeatLocked("51001", "20/12/2026", 5));
        assertTrue(server.isSeatLocked("51001", "20/12/2026", 6));
        assertEquals(2, next.getParcelableArrayListExtra("passenger_list").size());
        assertEquals("Total: $556.00", ((TextView) screen.findViewById(R.id.totalTextView)).getText().toString());
    }

    @Test
    public void theSeatsOfASoldTripAreTaken() {
        // Formats the date with the same dd/MM/yyyy pattern the run bundle uses, so it matches the
        // sold trip's date on the server.
        String inThreeDays = java.time.LocalDate.now().plusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        App.getSigletonRuns().getRunsMap().put("runGo", run("51001", inThreeDays, 1001, 2002, 1));
        ActSeatSelectionGo screen = Robolectric.buildActivity(ActSeatSelectionGo.class).setup().get();
        GridView grid = screen.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        // Trip 100000000011 holds seats 12 and 13 of this run on that date.
        assertFalse(grid.getAdapter().isEnabled(cellOf(grid, 12)));
        assertFalse(grid.getAdapter().isEnabled(cellOf(grid, 13)));
        // Seat 14 stays selectable, which shows that only the sold trip's seats are disabled and
        // not the whole row.
        assertTrue(grid.getAdapter().isEnabled(cellOf(grid, 14)));
    }

    @Test
    public void aRoundTripGoesOnToTheReturnSeatsAndBackReleasesThem() {
        App.getSigletonRuns().getRunsMap().put("runGo", run("51001", "20/12/2026", 1001, 2002, 1));
        App.getSigletonRuns().getRunsMap().put("runReturn", run("52001", "23/12/2026", 2002, 1001, 1));
        // The round-trip flag makes continue on the outgoing screen start ActSeatSelectionReturn
        // for a result instead of the passenger-data screen.
        SingletonHelper.setIsTravelRound(true);
        ActSeatSelectionGo go = Robolectric.buildActivity(ActSeatSelectionGo.class).setup().get();
        GridView grid = go.findViewById(R.id.seatsGridView);
        await(() -> grid.getAdapter() != null);
        tap(grid, 7);
        // Drains the queue of activities started for a result, so the next one read is the one
        // started by continue.
        while (shadowOf(go).getNextStartedActivityForResult() != null) {
            // screens started before this one are not under test
        }
        go.findViewById(R.id.mb_continue).performClick();
        await(() -> shadowOf(go).peekNextStartedActivityForResult() != null);
        // The started intent is reused to build the return screen, so that screen receives the
        // same extras the outgoing screen passed.
        Intent toReturn = shadowOf(go).getNextStartedActivityForResult().intent;
        assertEquals(ActSeatSelectionReturn.class.getName(), toReturn.getComponent().getClassName());
        assertTrue(server.isSeatLocked("51001", "20/12/2026", 7));

        ActivityController<ActSeatSelectionReturn> controller = Robolectric.buildActivity(ActSeatSelectionReturn.class, toReturn).setup();
        ActSeatSelectionReturn back = controller.get();
        GridView returnGrid = back.findViewById(R.id.seatsGridView);
        await(() -> returnGrid.getAdapter() != null);
        // With one passenger, the second tap decides the seat, and the assertion below expects
        // seat 12 to be the one locked.
        tap(returnGrid, 10);
        tap(returnGrid, 12);
        // Drains earlier starts so the assertion reads only the activity started by continue.
        while (shadowOf(back).getNextStartedActivity() != null) {
            // screens started before this one are not under test
        }
        back.findViewById(R.id.mb_continue).performClick();
        await(() -> shadowOf(back).peekNextStartedActivity() != null);
        assertEquals(ActPassengerData.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.isSeatLocked("52001", "23/12/2026", 12));

        // Back opens a confirmation dialog tagged "FragDialogDefault"; idling the looper lets the
        // fragment commit before the lookup.
        back.onBackPressed();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) back.getSupportFragmentManager().findFragmentByTag("FragDialogDefault");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog finishes the return screen, and the test expects the outgoing run's
        // seat 7 to be unlocked by then.
        await(back::isFinishing);
        assertFalse(server.isSeatLocked("51001", "20/12/2026", 7));
    }
}
