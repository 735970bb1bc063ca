/*
 * Provides shared helpers to other screen tests and checks that my travels opens from the profile.
 * laidOut measures and lays out the whole window so that lists bind their rows before children are
 * read. tap clicks only a view a user could reach, and grantAsked answers the last permission
 * request. The test opens my travels from the second profile row, checks the next trip's operation
 * number, then switches to the previous-trips tab and reads its first trip.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.profile.ActMyProfile;

import com.alreto.ado.Adapters.travels.AdpMyTravels;
import com.alreto.ado.views.fragments.myTravels.FragPreviousTravels;
import org.robolectric.shadows.ShadowLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From ActMyProfile a customer opens my travels, sees the next trips and opens one. */
@RunWith(RobolectricTestRunner.class)
public class ActMyTravelsTest extends StandInTest {

    /** Lays the screen out, as the device does before the user taps. */
    public static View laidOut(Activity screen, int id) {
        View root = screen.getWindow().getDecorView();
        // EXACTLY specs fix the window at 1080 by 4000 pixels; rows that would fall beyond that
        // height are not created.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // May still return null if the id is not in the laid-out hierarchy.
        return screen.findViewById(id);
    }

    /** The user grants the permissions the screen asked for last. */
    public static void grantAsked(Activity screen) {
        // The screen must already have requested permissions; otherwise getLastRequestedPermission
        // is null and this throws.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // Granting at app level makes later permission checks pass; the callback below then
        // reports every asked permission as granted with the original request code.
        shadowOf(App.INSTANCE).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, granted);
    }

    /** Taps the view as a user can: only when it is shown and enabled. */
    public static void tap(View view) {
        assertTrue("a user can tap it", view.isShown() && view.isEnabled());
        view.performClick();
    }

    @Test
    public void customerOpensMyTravelsFromTheProfileWithItsNextAndPreviousTrips() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActMyProfile profile = Robolectric.buildActivity(ActMyProfile.class).setup().get();
        RecyclerView permissions = (RecyclerView) laidOut(profile, R.id.rcv_profile);
        // The second row is expected to be my travels, which the label assert confirms before the
        // tap.
        View travels = permissions.getChildAt(1);
        assertEquals("Mis viajes", ((TextView) travels.findViewById(R.id.labelPermission)).getText().toString());
        tap(travels.findViewById(R.id.labelPermission));
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ActMyTravels.class.getName(), open.getComponent().getClassName());

        ActMyTravels screen = Robolectric.buildActivity(ActMyTravels.class, open).setup().get();
        await(() -> laidOut(screen, R.id.lyt_next_trip_ticket) != null);
        tap(laidOut(screen, R.id.lyt_next_trip_ticket));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActTripDetail.class.getName(), detail.getComponent().getClassName());
        // The next trip passed in the TRAVEL extra has operation number "100000000011".
        assertEquals("100000000011", ((TravelBean) detail.getSerializableExtra("TRAVEL")).getNumeroOperacion());

        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.customTabLayoutMyTravels)).getTabAt(1).select();
        RecyclerView[] previous = new RecyclerView[1];
        await(() -> {
            // Idles on each poll so that the tab change can create and attach its fragment.
            ShadowLooper.idleMainLooper();
            // The page is found by type among all fragments; if several match, the last one with a
            // view wins.
            for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof FragPreviousTravels && page.getView() != null) {
                    previous[0] = page.requireView().findViewById(R.id.appRecyclerView);
                }
            }
            return previous[0] != null && previous[0].getAdapter() != null && previous[0].getAdapter().getItemCount() > 0;
        });
        // Item 0 of the adapter is a group, and the first entry of its list is the TravelBean read
        // here.
        TravelBean past = (TravelBean) ((AdpMyTravels) previous[0].getAdapter()).getItem(0).getItemArrayList().get(0);
        assertEquals("100000000010", past.getNumeroOperacion());
    }
}
