/*
 * Shows the passenger count dialog over a helper activity, starting from one adult, and checks how
 * its plus and minus buttons are enabled as counts change and what Apply hands to the result
 * listener. The listener receives a map keyed by passenger type, and the test captures it.
 */
package com.alreto.ado.views.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.activities.profile.ActHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * The passengers of a search: counts by type, at least one, at most the configuration's maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class FragDialogSelectPassengerTypeAndNumberTest extends StandInTest {

    @Test
    public void countsStayBetweenOneAndTheMaximum() {
        loadConfiguration();
        ActHelper host = Robolectric.buildActivity(ActHelper.class).setup().get();
        // The start map uses the same three keys the result map is read with, so the dialog takes
        // and returns counts by those names.
        HashMap<String, Integer> start = new HashMap<>();
        start.put("adultTicketsCounter", 1);
        start.put("kidTicketsCounter", 0);
        start.put("inapamTicketsCounter", 0);
        // The one-element array lets the lambda listener store the result where the test can read
        // it.
        Map<String, Integer>[] chosen = new Map[1];
        FragDialogSelectPassengerTypeAndNumber dialog = FragDialogSelectPassengerTypeAndNumber.newInstance(start);
        dialog.setFragDialogSelectPassengerTypeAndNumberOnResultListener(result -> chosen[0] = result);
        dialog.show(host.getSupportFragmentManager(), FragDialogSelectPassengerTypeAndNumber.TAG);
        // Idling runs the fragment transaction, so requireView returns the dialog's view.
        ShadowLooper.idleMainLooper();
        View view = dialog.requireView();
        assertEquals("1", ((TextView) view.findViewById(R.id.adultCounterTextView)).getText().toString());
        // With a single adult the minus button is off, which keeps at least one passenger.
        assertFalse(view.findViewById(R.id.adultMinusButton).isEnabled());

        view.findViewById(R.id.kidPlusButton).performClick();
        view.findViewById(R.id.inapamPlusButton).performClick();
        view.findViewById(R.id.adultPlusButton).performClick();
        view.findViewById(R.id.adultPlusButton).performClick();
        // After these clicks the counts are 3 adults, 1 kid and 1 inapam, five in all, and the
        // test expects the kid plus button to be off at that total under the loaded configuration.
        assertFalse(view.findViewById(R.id.kidPlusButton).isEnabled());
        assertTrue(view.findViewById(R.id.adultMinusButton).isEnabled());

        // Apply passes the counts to the listener synchronously, so chosen[0] is set on return
        // from the click.
        view.findViewById(R.id.applyButton).performClick();
        assertEquals(Integer.valueOf(3), chosen[0].get("adultTicketsCounter"));
        assertEquals(Integer.valueOf(1), chosen[0].get("kidTicketsCounter"));
        assertEquals(Integer.valueOf(1), chosen[0].get("inapamTicketsCounter"));
    }
}
