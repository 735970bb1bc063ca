/*
 * Covers the affiliate log-in in ActLoginAfiliado. It checks the password encryption and the
 * configuration the splash stores. It also checks each log-in outcome: administrator, wrong
 * password, empty fields, expired password, old user, and a forced password change. submitLogIn
 * from StandInTest fills and submits the form, and awaitNext polls the started activities into
 * next, which tests read to see where they were sent. What a session leaves behind is checked
 * through App.mPreferences.
 */
package com.alreto.ado.views.activities.registerlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.password.ActChangePasswordAfiliado;
import com.alreto.ado.views.dialogs.FragDialogExpirationPassAffiliate;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActLoginAfiliadoTest extends StandInTest {

    /**
     * Holds the intent found by the last awaitNext. It is a field rather than a local so the
     * polling lambda can assign it.
     */
    private Intent next;

    private void awaitNext(Activity screen) {
        // Cleared first so an intent left from an earlier wait can't end this one.
        next = null;
        await(() -> (next = shadowOf(screen).getNextStartedActivity()) != null);
    }

    @Test
    public void passwordsTravelEncryptedUnderTheServersKey() throws Exception {
        // Sixteen ASCII characters give a 128-bit AES key. Decrypting with AES/ECB/PKCS5Padding
        // after Base64 decoding shows that encryptAES produces exactly that format under the given
        // key.
        String key = "0123456789abcdef";
        String sent = UtilsSecurity.encryptAES("Admin2024", key);
        assertFalse(sent.contains("Admin2024"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals("Admin2024", new String(cipher.doFinal(java.util.Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8));
    }

    @Test
    public void splashStoresTheServersConfiguration() {
        Robolectric.buildActivity(ActSplashScreen.class).setup();
        // Polls until the stored configuration string is non-empty before reading the parsed
        // general settings from App.INSTANCE.
        await(() -> !App.mPreferences.getConfigData().isEmpty());
        assertEquals(5, App.INSTANCE.getEnvVariables().getGeneralesBean().getpASAJEROSMAX());
    }

    @Test
    public void administratorLogsInAndTheSessionIsStored() {
        ActLoginAfiliado screen = submitLogIn("admin01", "Admin2024");
        awaitNext(screen);
        assertEquals(ActSplashScreen.class.getName(), next.getComponent().getClassName());
        // An administrator's log-in stores rol 1; the affiliate who changes a temporary password
        // at the end of this class stores 2.
        assertEquals(1, App.mPreferences.getRol());
        assertEquals(100200, App.mPreferences.getNumAccount());
        assertEquals("Laura", App.mPreferences.getName());
        // The balance is held as a float, so it is compared within 0.001.
        assertEquals(1250.5f, App.mPreferences.getCurrentSaldo(), 0.001);
        assertTrue(App.mPreferences.getPermissions().contains("Mis datos"));
        assertTrue(App.mPreferences.isUserLoggedIn() && App.mPreferences.isUserAffiliated());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submitLogIn("admin01", "Otra2024x");
        await(() -> "Usuario o contraseña incorrectos".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.mPreferences.isUserLoggedIn());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutACall() {
        // Empty user and password put an error on both input layouts. Neither a new screen nor a
        // toast follows, which shows the form stops before sending anything.
        ActLoginAfiliado screen = submitLogIn("", "");
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.tv_user_afilied)).getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.tv_password)).getError());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void expiredPasswordShowsTheExpiryNotice() {
        ActLoginAfiliado screen = submitLogIn("vencido01", "Vencida2024");
        await(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragDialogExpirationPassAffiliate));
        // Takes fragment 0, which the test treats as the expiry dialog found just above.
        Fragment dialog = screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Tu contraseña ha vencido. Cámbiala para entrar.",
                ((TextView) dialog.requireView().findViewById(R.id.tv_expiration_message)).getText().toString());
        assertFalse(App.mPreferences.isUserLoggedIn());
    }

    @Test
    public void oldUserIsSentToRegisterAgain() {
        ActLoginAfiliado screen = submitLogIn("antiguo01", "Antiguo2024");
        awaitNext(screen);
        assertEquals(ActRegisterOldUser.class.getName(), next.getComponent().getClassName());
        // Only the start of the name is checked, so the extra may hold more than the first name.
        assertTrue(next.getStringExtra(ActRegisterOldUser.USER_NAME).startsWith("Marta"));
    }

    @Test
    public void affiliateWhoMustChangeThePasswordChangesItAndLogsInWithTheNewOne() {
        ActLoginAfiliado screen = submitLogIn("nuevo01", "Temporal2024");
        awaitNext(screen);
        assertEquals(ActChangePasswordAfiliado.class.getName(), next.getComponent().getClassName());

        ActChangePasswordAfiliado change = Robolectric.buildActivity(ActChangePasswordAfiliado.class, next).setup().get();
        ((TextView) change.findViewById(R.id.et_user_afilied)).setText("nuevo01");
        ((TextView) change.findViewById(R.id.et_password)).setText("Temporal2024");
        ((TextView) change.findViewById(R.id.et_new_password)).setText("Propia2025");
        ((TextView) change.findViewById(R.id.et_confirm_new_password)).setText("Propia2026");
        change.findViewById(R.id.cb_terms).performClick();
        change.findViewById(R.id.mb_save).performClick();
        // The confirmation differs from the new password, so saving puts this message on the
        // confirmation field. The second save below uses a matching value.
        assertEquals("Las contraseñas no coinciden.", String.valueOf(((TextInputLayout) change.findViewById(R.id.tv_confirm_new_password)).getError()));
        ((TextView) change.findViewById(R.id.et_confirm_new_password)).setText("Propia2025");
        change.findViewById(R.id.mb_save).performClick();
        awaitNext(change);
        assertEquals(ActSplashScreen.class.getName(), next.getComponent().getClassName());

        // After the change the temporary password is refused and the new one logs in, now with rol
        // 2.
        submitLogIn("nuevo01", "Temporal2024");
        await(() -> "Usuario o contraseña incorrectos".equals(ShadowToast.getTextOfLatestToast()));
        awaitNext(submitLogIn("nuevo01", "Propia2025"));
        assertEquals(ActSplashScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(2, App.mPreferences.getRol());
    }
}
