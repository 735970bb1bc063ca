package com.alreto.ado.views.activities.profile.myTravels;

import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.laidOut;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.grantAsked;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteRemove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A next trip's row in my travels takes its route out of the favourites, shares and downloads its tickets once the storage permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class TripRowActionsTest extends StandInTest {

    @Test
    public void rowRemovesFavouriteSharesAndDownloads() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActMyTravels screen = Robolectric.buildActivity(ActMyTravels.class).setup().get();
        await(() -> laidOut(screen, R.id.imgViewFavorite) != null && laidOut(screen, R.id.imgViewFavorite).isSelected());

        tap(laidOut(screen, R.id.imgViewFavorite));
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment remove = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(FragDialogFavoriteRemove.TAG);
        tap(((AlertDialog) remove.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> !laidOut(screen, R.id.imgViewFavorite).isSelected());

        tap(laidOut(screen, R.id.shareTicketsTextView));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.api_base_url) + "descargaBoleto?"));

        // The download asks for the storage permission and starts once the user grants it
        tap(laidOut(screen, R.id.downloadTextView));
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        grantAsked(screen);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
