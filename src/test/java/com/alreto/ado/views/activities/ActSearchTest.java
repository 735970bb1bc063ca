/*
 * Tests the place-search screen against the server's places. The origin list loaded by the splash
 * is browsed, filtered and drilled through by state and town. For a given origin terminal, the
 * destination list is fetched from the server. Each case reads row names straight from the
 * laid-out RecyclerView and reads the choice from the result the screen finishes with.
 */
package com.alreto.ado.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.core.bases.helpers.HelperSearchView;
import com.alreto.ado.core.utils.enums.OriginsDestinationEnum;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the origin and the destination of a trip among the server's places.
 */
@RunWith(RobolectricTestRunner.class)
public class ActSearchTest extends StandInTest {

    @Before
    public void origins() {
        // SingletonHelper keeps the origin list across tests, so it is emptied first; otherwise
        // the wait below could pass on an earlier test's places.
        SingletonHelper.getOriginList().clear();
        loadConfiguration();
        await(() -> !SingletonHelper.getOriginList().isEmpty());
    }

    private static RecyclerView rows(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.localitiesRecyclerView);
        // Under Robolectric nothing lays the list out without a window, so it is measured and laid
        // out by hand; the 3000-pixel height leaves room for every row these tests expect, and
        // only laid-out rows exist as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    private static String names(Activity screen) {
        StringBuilder names = new StringBuilder();
        RecyclerView rows = rows(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Names are joined in row order, each followed by ';', so an empty list gives an empty
            // string.
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_search_name)).getText()).append(';');
        }
        return names.toString();
    }

    private static void tap(Activity screen, int row) {
        rows(screen).getChildAt(row).findViewById(R.id.cl_item_search).performClick();
    }

    private static FilterBean chosen(Activity screen) {
        // The screen must have finished with RESULT_OK, and the choice travels as the serializable
        // "filter" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (FilterBean) shadowOf(screen).getResultIntent().getSerializableExtra("filter");
    }

    @Test
    public void originIsChosenThroughItsStateAndTown() {
        Intent intent = new Intent().putExtra(ActSearch.TYPE_SEARCH, OriginsDestinationEnum.ORIGIN.ordinal());
        ActSearch screen = Robolectric.buildActivity(ActSearch.class, intent).setup().get();
        assertEquals("Ciudad de México;Ciudad de México TAPO;Puebla;Ciudad de México;Puebla;Oaxaca;Veracruz;", names(screen));

        ((HelperSearchView) screen.findViewById(R.id.searchHelperTextView)).setQuery("xal", false);
        assertEquals("Xalapa;Xalapa CAXA;", names(screen));
        ((HelperSearchView) screen.findViewById(R.id.searchHelperTextView)).setQuery("", false);

        // Row 6 of the full list is Veracruz; tapping it narrows the list to the state and its
        // town, and tapping row 1, the town, returns the terminal Xalapa CAXA.
        tap(screen, 6);
        assertEquals("Veracruz;Xalapa;", names(screen));
        tap(screen, 1);
        FilterBean origin = chosen(screen);
        assertEquals("Xalapa CAXA", origin.getName());
        assertEquals(SearchTypeEnum.TERMINAL, origin.getType());
    }

    @Test
    public void destinationsAreThoseTheOriginReaches() {
        Intent intent = new Intent().putExtra(ActSearch.TYPE_SEARCH, OriginsDestinationEnum.DESTINATION.ordinal())
                .putExtra("ORIGIN_ID", "4002").putExtra("ORIGIN_TYPE", SearchTypeEnum.TERMINAL.ordinal());
        ActSearch screen = Robolectric.buildActivity(ActSearch.class, intent).setup().get();
        // Destinations come from the server after the screen opens, so the test waits for the
        // exact list instead of asserting at once.
        await(() -> names(screen).equals("Ciudad de México;Ciudad de México;"));
        tap(screen, 0);
        assertEquals("Ciudad de México Norte", chosen(screen).getName());
    }
}
