/*
 * Starts the card holder's extra-data screen with the intent extras the payment card screen sends,
 * refuses an email without a domain, then checks that a valid phone and email come back in an OK
 * result.
 */
package com.alreto.ado.views.activities.thankyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The holder's data the bank asks for, started as ActPaymentCard starts it. */
@RunWith(RobolectricTestRunner.class)
public class ActMit3DSComplementaryInfoTest extends StandInTest {

    @Test
    public void aWrongMailIsRefusedAndTheHoldersDataGoBack() {
        // Name, card number and issuer image are the extras the screen reads on creation; without
        // them it is built with no card data.
        Intent intent = new Intent().putExtra("CARDHOLDER_NAME", "Carla Nunez")
                .putExtra("CARDHOLDER_CARD_NUMBER", "4152310000000035").putExtra("CARD_ISSUER_IMAGE", R.drawable.img_card_visa);
        ActMit3DSComplementaryInfo screen = Robolectric.buildActivity(ActMit3DSComplementaryInfo.class, intent).setup().get();
        type(screen, R.id.cardHolderPhoneNumberTextInputEditText, "5512345678");
        // "carla.nunez" has no @ part, so continue must set an error on the email layout instead
        // of finishing.
        type(screen, R.id.cardHolderEmailTextInputEditText, "carla.nunez");
        screen.findViewById(R.id.continueImageButton).performClick();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.cardHolderEmailTextInputLayout)).getError());

        // The phone typed earlier stays in its field, so only the email is typed again before
        // continuing.
        type(screen, R.id.cardHolderEmailTextInputEditText, "carla.nunez@correo.test");
        screen.findViewById(R.id.continueImageButton).performClick();
        // The result intent carries the typed values under CARDHOLDER_PHONE_NUMBER and
        // CARDHOLDER_EMAIL.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("5512345678", shadowOf(screen).getResultIntent().getStringExtra("CARDHOLDER_PHONE_NUMBER"));
        assertEquals("carla.nunez@correo.test", shadowOf(screen).getResultIntent().getStringExtra("CARDHOLDER_EMAIL"));
    }
}
