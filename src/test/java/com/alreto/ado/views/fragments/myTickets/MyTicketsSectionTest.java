/*
 * Drives ActMain's tickets tab through two paths: a signed-in customer's next trip, and a guest's
 * lookup of purchase 100000000011 by operation number and e-mail. The private search helper fills
 * and submits the lookup form. guestFindsATrip builds on search and returns the intent that opens
 * ActTripDetail, so later tests start the detail screen from exactly what the lookup produced.
 * Each test calls loadConfiguration first, before any screen is built. Screen changes are checked
 * by waiting for started intents and laid-out views, not by assuming they happen at once.
 */
package com.alreto.ado.views.fragments.myTickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.laidOut;
import static org.robolectric.Shadows.shadowOf;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.grantAsked;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.tap;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.payment.ActPaymentMethods;
import com.alreto.ado.views.activities.payment.TicketModificationTest;
import com.alreto.ado.views.activities.profile.myTravels.ActModificationPurchaseDetail;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;
import com.alreto.ado.views.fragments.myTravels.FragFollowMyTravel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * In ActMain's tickets section a customer follows the next trip on its way, and a guest
 * finds a ticket by operation number and e-mail, and changes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsSectionTest extends StandInTest {

    @Test
    public void customersTripOnItsWayOpensOnItsFollowPage() {
        loadConfiguration();
        logInCustomer("sofia.rios@correo.test", "Camino2024");
        // setup() runs the activity through create, start and resume, so the bottom navigation
        // exists before a tab is selected.
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.m_mis_boletos);
        // The next-trip card comes from a server answer, so the tap waits for it to be laid out.
        await(() -> laidOut(main, R.id.lyt_next_trip_ticket) != null);
        tap(laidOut(main, R.id.btnFolloMyTripInfo));
        // The lambda can only capture effectively final locals, so a one-slot array lets it hand
        // the intent back out.
        Intent[] follow = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept on the first
        // non-null read instead of being fetched again.
        await(() -> (follow[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The TRAVEL extra must carry the customer's trip on its way, operation 100000000013, not
        // some other trip.
        assertEquals("100000000013", ((TravelBean) follow[0].getSerializableExtra("TRAVEL")).getNumeroOperacion());
        ActivityController<ActTripDetail> screen = Robolectric.buildActivity(ActTripDetail.class, follow[0]).setup();
        ActTripDetail trip = screen.get();
        // The follow fragment is attached after the activity starts, so the test waits for the
        // container to hold it.
        await(() -> trip.getSupportFragmentManager().findFragmentById(R.id.fragment_container_trip_detail) instanceof FragFollowMyTravel);
        assertTrue(trip.findViewById(R.id.tvFollowMyTrip).isShown());
        assertEquals(trip.getString(R.string.frag_follow_my_travel_on_way), ((TextView) trip.findViewById(R.id.tvFollowStatus)).getText().toString());

        // Recreated (a rotation), the follow page comes back with its trip
        screen.recreate();
        // screen.get() is read again because recreate() replaces the activity instance, and the
        // old trip reference points at the discarded one.
        assertEquals(trip.getString(R.string.frag_follow_my_travel_on_way), ((TextView) screen.get().findViewById(R.id.tvFollowStatus)).getText().toString());
    }

    /** Asks ActMain's tickets section for trip 100000000011 bought with this e-mail. */
    private static void search(String email) {
        // Each search builds a fresh ActMain and keeps no reference to it, so callers observe the
        // result through toasts or the application's started activities.
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.m_mis_boletos);
        // The lookup form only exists once the tickets tab's content is inflated, which the wait
        // covers.
        await(() -> main.findViewById(R.id.tiet_operation) != null);
        ((EditText) main.findViewById(R.id.tiet_operation)).setText("100000000011");
        ((EditText) main.findViewById(R.id.tiet_email)).setText(email);
        tap(main.findViewById(R.id.mb_continue));
    }

    @Test
    public void anAffiliateWhoseSearchMatchesNoPurchaseIsToldSo() {
        loadConfiguration();
        logInAffiliate("admin01", "Admin2024");
        search("otra.persona@correo.test");
        // String.valueOf turns a missing toast into "null", so contains() can be polled safely
        // before any toast appears.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no coinciden"));
    }

    private static Intent guestFindsATrip() {
        search("carla.nunez@correo.test");
        // search keeps no handle on its ActMain, so the started activity is read from the
        // application's shadow.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        await(() -> (next[0] = app.getNextStartedActivity()) != null);
        // A matching operation and e-mail must open the trip detail screen and nothing else.
        assertEquals(ActTripDetail.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void guestsFoundTripDownloadsOnceThePermissionIsGrantedAndSharesTheSameLink() throws Exception {
        loadConfiguration();
        ActivityController<ActTripDetail> screen = Robolectric.buildActivity(ActTripDetail.class, guestFindsATrip()).setup();
        ActTripDetail trip = screen.get();
        await(() -> trip.findViewById(R.id.tvDownloadTicket).isShown());
        tap(trip.findViewById(R.id.tvDownloadTicket));
        DownloadManager downloads = (DownloadManager) trip.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first tap must not enqueue a download while the storage permission is still
        // ungranted.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        grantAsked(trip);
        // Granting resumes the pending download exactly once: 0 requests before the grant, 1
        // after.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String link = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        // The enqueued link must be a real address the server answers with HTTP 200, not only a
        // well-formed string.
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
        // Each download's completion is awaited once, by a receiver that then leaves
        tap(trip.findViewById(R.id.tvDownloadTicket));
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Completion is reported for request 0's id, so only the receiver waiting on that download
        // should react.
        trip.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(shadowOf(downloads).getRequest(0)).getId()));
        ShadowLooper.idleMainLooper();
        // Two downloads registered two receivers, and one completion removes one, so 2 − 1 = 1
        // remains.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());

        tap(trip.findViewById(R.id.tvShareTickets));
        // Sharing is started through a chooser, so the actual share intent sits inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(trip).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing must point at the same link that was downloaded.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        // Recreated (a rotation), the detail page comes back with its trip
        screen.recreate();
        assertTrue(((TextView) screen.get().findViewById(R.id.tvTripOperation)).getText().toString().contains("100000000011"));
    }

    @Test
    public void guestFindsTicketByOperationNumberAndEmailAndChangesIt() {
        loadConfiguration();
        Intent found = guestFindsATrip();
        TravelBean trip = (TravelBean) found.getSerializableExtra("TRAVEL");
        assertEquals("100000000011", trip.getNumeroOperacion());
        // The found trip is the lookup's purchase, leaving from the origin named in its data.
        assertEquals("Ciudad de México TAPO", trip.getNombreOrigen());

        // The guest changes the found trip's ticket, asked for with the e-mail the guest typed
        CounterClass.removeCount();
        // The change flow starts from the detail screen built from the lookup's own intent, so it
        // carries the guest's typed e-mail.
        ActModificationPurchaseDetail detail = TicketModificationTest.change(Robolectric.buildActivity(ActTripDetail.class, found).setup().get(), 0);
        // The change summary shows one adult at $412.00.
        assertEquals("01 Adulto(s) $412.00", ((TextView) detail.findViewById(R.id.adultInfoTextView)).getText().toString());
        tap(detail.findViewById(R.id.mb_continuar));
        // Continuing the change must lead to payment methods.
        assertEquals(ActPaymentMethods.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
