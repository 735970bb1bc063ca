/*
 * Drives the home screen's search form: origin and destination come back as ActSearch results, the
 * passengers come from the count dialog, and the date comes from a date picker. After a search it
 * reads the runs list. Choosing a run stores its bundle under "runGo" or "runReturn" in App's runs
 * singleton, which the tests read back through run(). openHome resets the search parameters before
 * each test, so no route chosen in an earlier test is carried over.
 */
package com.alreto.ado.views.fragments.menu.fragsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.HelperClasses.SingletonSearchParameters;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.ModelBeans.SearchParammetersBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.core.utils.enums.OriginsDestinationEnum;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActSearch;
import com.alreto.ado.views.dialogs.FragDialogSelectPassengerTypeAndNumber;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * ActMain's search: origin and destination through ActSearch, the dates and passengers, and the
 * runs list whose choice is kept for the seat screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSectionTest extends StandInTest {
    private ActMain main;

    @Before
    public void openHome() {
        loadConfiguration();
        // The search parameter singleton is replaced with an empty bean before ActMain reads it,
        // so every test starts with no route.
        new SingletonSearchParameters().setSearchParammetersBean(new SearchParammetersBean());
        main = Robolectric.buildActivity(ActMain.class).setup().get();
    }

    /** Picks a terminal in ActSearch as the given end; a destination's search is told the origin. */
    private void choose(int field, OriginsDestinationEnum end, int id, String name) {
        main.findViewById(field).performClick();
        // Clicking the field starts ActSearch for a result, and the test answers it itself instead
        // of running that screen.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActSearch.class.getName(), asked.getComponent().getClassName());
        assertEquals(end.ordinal(), asked.getIntExtra(ActSearch.TYPE_SEARCH, -1));
        if (end == OriginsDestinationEnum.DESTINATION) {
            // A destination search is given the origin already chosen, read from the search
            // parameter singleton, so choose must be called for the origin first.
            assertEquals(new SingletonSearchParameters().getSearchParammetersBean().getTerminalOriginId(), asked.getStringExtra("ORIGIN_ID"));
        }
        FilterBean place = new FilterBean();
        place.setId(id);
        place.setName(name);
        place.setType(SearchTypeEnum.TERMINAL);
        // Feeding the result back to main stands in for a choice made in ActSearch: a terminal
        // FilterBean and the end it fills.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("filter", place).putExtra(ActSearch.TYPE_SEARCH, end.ordinal()));
    }

    private RecyclerView runs() {
        // Idling first lets pending updates reach the list, then a manual layout creates the
        // visible rows; each call repeats both steps.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = main.findViewById(R.id.rv_runs);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    private String shownRuns() {
        StringBuilder shown = new StringBuilder();
        // runs() is called on each pass of the loop, so the list is laid out again before every
        // row is read.
        for (int i = 0; i < runs().getChildCount(); i++) {
            View row = runs().getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.tv_run_times)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_run_price)).getText()).append(';');
        }
        return shown.toString();
    }

    private static RunBean run(String leg) {
        // Reads back the RunBean stored in the bundle that choosing a run puts under the leg's
        // key.
        return (RunBean) ((Bundle) App.getSigletonRuns().getRunsMap().get(leg)).getSerializable(FragRuns.RUN);
    }

    @Test
    public void aDatePickerRecreatedWithTheScreenClosesInsteadOfDroppingTheDate() {
        ActivityController<ActMain> screen = Robolectric.buildActivity(ActMain.class).setup();
        screen.get().findViewById(R.id.tv_departure_date).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        // After recreate the picker must not be showing, so no date can be dropped by a picker
        // tied to the old screen.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aOneWaySearchListsTheRunsAndKeepsTheChosenOne() {
        main.findViewById(R.id.btn_search).performClick();
        // Searching with no route chosen only shows a toast and starts nothing.
        assertEquals(main.getString(R.string.frag_search_choose_route), ShadowToast.getTextOfLatestToast());

        choose(R.id.tv_origin, OriginsDestinationEnum.ORIGIN, 1001, "Ciudad de México TAPO");
        choose(R.id.tv_destination, OriginsDestinationEnum.DESTINATION, 2002, "Puebla CAPU");

        main.findViewById(R.id.tv_passengers).performClick();
        ShadowLooper.idleMainLooper();
        FragDialogSelectPassengerTypeAndNumber dialog = (FragDialogSelectPassengerTypeAndNumber)
                main.getSupportFragmentManager().findFragmentByTag(FragDialogSelectPassengerTypeAndNumber.TAG);
        dialog.requireView().findViewById(R.id.adultPlusButton).performClick();
        dialog.requireView().findViewById(R.id.applyButton).performClick();
        // One added adult gives two passengers, and the label shows the total.
        assertEquals("2 pasajeros", ((TextView) main.findViewById(R.id.tv_passengers)).getText().toString());

        main.findViewById(R.id.btn_search).performClick();
        await(() -> runs().getChildCount() > 0);
        assertEquals("07:30 - 09:45 $348.00;13:00 - 15:15 $412.00;", shownRuns());

        // The second row is the 13:00 run, whose bundle keeps run 51002, the two adults and the
        // destination name.
        runs().getChildAt(1).performClick();
        Bundle chosen = (Bundle) App.getSigletonRuns().getRunsMap().get("runGo");
        assertEquals("51002", run("runGo").idCorrida);
        assertEquals(2, chosen.getInt("ADULT_TICKET_COUNTER"));
        assertEquals("Puebla CAPU", chosen.getString(FragRuns.NOMBRE_DESTINO));
        // A one-way choice stores no return run.
        assertNull(App.getSigletonRuns().getRunsMap().get("runReturn"));
    }

    @Test
    public void aRoundTripListsTheReturnRunsAfterTheOutgoingChoice() {
        choose(R.id.tv_origin, OriginsDestinationEnum.ORIGIN, 1001, "Ciudad de México TAPO");
        choose(R.id.tv_destination, OriginsDestinationEnum.DESTINATION, 2002, "Puebla CAPU");
        PowerSpinnerView tripType = main.findViewById(R.id.sp_trip_type);
        tripType.performClick();
        RecyclerView tripTypes = tripType.getSpinnerRecyclerView();
        // The spinner's list is laid out by hand so its rows exist; row 1 is the round-trip
        // option.
        tripTypes.measure(0, 0);
        tripTypes.layout(0, 0, 1000, 1000);
        assertEquals("Redondo", ((TextView) tripTypes.getChildAt(1)).getText().toString());
        tripTypes.getChildAt(1).performClick();
        main.findViewById(R.id.btn_search).performClick();
        // A round trip with no return date is refused with a toast, as a missing route is.
        assertEquals(main.getString(R.string.frag_search_choose_return_date), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.tv_return_date).performClick();
        ShadowLooper.idleMainLooper();
        // The return date is three days from now and goes through the picker's positive button, as
        // a user would set it.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_search).performClick();
        await(() -> runs().getChildCount() == 2);
        runs().getChildAt(0).performClick();

        String returnDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(later.getTime());
        // Choosing the outgoing run replaces the list with the return runs: one row on the
        // reversed route, labelled with the return date.
        await(() -> runs().getChildCount() == 1);
        assertEquals("Puebla CAPU - Ciudad de México TAPO, " + returnDate,
                ((TextView) main.findViewById(R.id.tv_runs_route)).getText().toString());
        runs().getChildAt(0).performClick();
        assertEquals("51001", run("runGo").idCorrida);
        assertEquals("52001", run("runReturn").idCorrida);
        // The stored return run keeps the date in dd/MM/yyyy, the same format used to build
        // returnDate.
        assertEquals(returnDate, run("runReturn").fechaCorrida);
    }

    @Test
    public void aRouteWithoutRunsSaysSo() {
        Bundle search = new Bundle();
        // The route from 1001 to 4001 is passed straight to ActMain with SHOW_RUNS_SCREEN,
        // skipping the form, and the test expects no runs for it.
        search.putParcelable(FragRuns.SEARCH_RUNS, com.alreto.ado.Factory.SearchFactory.runs("1001", "4001", "20/12/2026 10:00", "2026-12-16 10:00:00"));
        search.putString(FragRuns.NOMBRE_ORIGEN, "Ciudad de México TAPO");
        search.putString(FragRuns.NOMBRE_DESTINO, "Veracruz ADO");
        ActMain shown = Robolectric.buildActivity(ActMain.class, new Intent().putExtras(search)
                .putExtra(ActMain.SHOW_RUNS_SCREEN, true)).setup().get();
        await(() -> shown.findViewById(R.id.tv_runs_empty).getVisibility() == View.VISIBLE);
        // The route label still names both terminals while the empty-list view is visible.
        assertTrue(((TextView) shown.findViewById(R.id.tv_runs_route)).getText().toString().startsWith("Ciudad de México TAPO - Veracruz ADO"));
    }
}
