/*
 * Exercises one trip row in ActMyTravels: the favourite icon with its remove and add dialogs, the
 * share chooser, and the ticket download behind a storage permission. Views are found with
 * laidOut, tapped with tap, and permissions answered with grantAsked, all shared from
 * ActMyTravelsTest. State is checked by polling the favourite icon's selected flag rather than
 * reading it once. The second test recreates the activity while each dialog is showing, to see
 * which one survives.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.laidOut;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.grantAsked;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteRemove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A next trip's row in my travels takes its route out of the favourites, shares and downloads its tickets once the storage permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class TripRowActionsTest extends StandInTest {

    @Test
    public void rowRemovesFavouriteSharesAndDownloads() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActMyTravels screen = Robolectric.buildActivity(ActMyTravels.class).setup().get();
        // The row starts with its route already a favourite, so the first tap below opens the
        // removal dialog.
        await(() -> laidOut(screen, R.id.imgViewFavorite) != null && laidOut(screen, R.id.imgViewFavorite).isSelected());

        tap(laidOut(screen, R.id.imgViewFavorite));
        // The dialog fragment is added by a pending transaction; running it now lets
        // findFragmentByTag return it.
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment remove = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(FragDialogFavoriteRemove.TAG);
        // The positive button confirms the removal, which the next wait sees as the icon losing
        // its selected state.
        tap(((AlertDialog) remove.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> !laidOut(screen, R.id.imgViewFavorite).isSelected());

        tap(laidOut(screen, R.id.shareTicketsTextView));
        // Sharing goes through a chooser, so the ACTION_SEND intent itself is nested inside it
        // under EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain a ticket download link built on the app's api_base_url
        // string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.api_base_url) + "descargaBoleto?"));

        // The download asks for the storage permission and starts once the user grants it
        tap(laidOut(screen, R.id.downloadTextView));
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The tap alone queues nothing. Only after grantAsked answers the permission request does
        // the count become exactly one.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        grantAsked(screen);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    /**
     * Polls until the favourite icon is laid out and its selected flag equals favourite. It takes
     * the controller rather than the activity, so it follows the new instance after recreate.
     */
    private static void awaitFavourite(ActivityController<ActMyTravels> screen, boolean favourite) {
        await(() -> laidOut(screen.get(), R.id.imgViewFavorite) != null && laidOut(screen.get(), R.id.imgViewFavorite).isSelected() == favourite);
    }

    @Test
    public void favouriteDialogsRecreatedWithTheScreenCloseOrKeepTheirRoute() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActivityController<ActMyTravels> screen = Robolectric.buildActivity(ActMyTravels.class).setup();
        awaitFavourite(screen, true);
        // The removal, recreated without its route and listener, closes
        tap(laidOut(screen.get(), R.id.imgViewFavorite));
        // Recreating while the removal dialog is up; once the main looper idles, the dialog must
        // be gone rather than restored.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(FragDialogFavoriteRemove.TAG));

        awaitFavourite(screen, true);
        tap(laidOut(screen.get(), R.id.imgViewFavorite));
        screen.get().getSupportFragmentManager().executePendingTransactions();
        DialogFragment remove = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(FragDialogFavoriteRemove.TAG);
        tap(((AlertDialog) remove.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        awaitFavourite(screen, false);
        // The addition, recreated, still saves its route
        tap(laidOut(screen.get(), R.id.imgViewFavorite));
        // This time the add dialog is showing when the activity is recreated. It comes back under
        // the tag FragDialogFavoriteAdd with its alias field still set to the route's name.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        AlertDialog add = (AlertDialog) ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("FragDialogFavoriteAdd")).getDialog();
        assertEquals("Ciudad de México TAPO - Puebla CAPU", ((TextView) add.findViewById(R.id.et_favorite_alias)).getText().toString());
        tap(add.getButton(DialogInterface.BUTTON_POSITIVE));
        // A newly built ActMyTravels shows the route as a favourite again, so the addition was
        // stored beyond the recreated activity.
        awaitFavourite(Robolectric.buildActivity(ActMyTravels.class).setup(), true);
    }
}
