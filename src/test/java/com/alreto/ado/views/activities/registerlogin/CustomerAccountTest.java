/*
 * Each test starts from the configuration loaded in the @Before method. It then drives
 * ActRegister, ActRegisterConfirmation, ActLogin, ActRecoveryPassword or ActConfirmLogout by
 * typing into fields and clicking buttons. awaitNext polls for the next started intent and keeps
 * it in next. logIn requires a customer log-in to end on the splash, and mailedWord takes the code
 * or password last mailed to an address. Stored session values are checked through
 * App.mPreferences, and PasswordRule is called directly to check the order in which it reports
 * faults.
 */
package com.alreto.ado.views.activities.registerlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alreto.ado.HelperClasses.SingletonSN;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.Utils.enums.ESocialNetworks;
import com.alreto.ado.core.rules.PasswordRule;
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActPreferences;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.password.ActRecoveryPassword;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A customer's account from the screens, against the server stand-in: sign-up, log-in, password
 * recovery, account sync and log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest extends StandInTest {

    private static final String CARLA = "carla.nunez@correo.test";

    /**
     * Last intent found by awaitNext; a field so the polling lambda can assign it.
     */
    private Intent next;

    @Before
    public void configuration() {
        loadConfiguration();
    }

    private Intent awaitNext(Activity screen) {
        // Reset so an intent from a previous wait cannot end this one.
        next = null;
        await(() -> (next = shadowOf(screen).getNextStartedActivity()) != null);
        return next;
    }

    private void logIn(String email, String password) {
        // logInCustomer returns the started intent; any destination other than the splash fails
        // the test here.
        assertEquals(ActSplashScreen.class.getName(), logInCustomer(email, password).getComponent().getClassName());
    }

    private String mailedWord(String email) {
        String mail = server.lastMailTo(email);
        // The mailed value is everything after the last space. A mail with no space gives
        // lastIndexOf -1, so the whole text is returned.
        return mail.substring(mail.lastIndexOf(' ') + 1);
    }

    @Test
    public void signUpWithTheMailedCodeThenLogIn() {
        ActRegister register = Robolectric.buildActivity(ActRegister.class).setup().get();
        type(register, R.id.et_name, "Lucía");
        type(register, R.id.et_lastname, "Prado Ibarra");
        type(register, R.id.et_email, "lucia.prado@correo.test");
        type(register, R.id.et_password, "Camino2025");
        type(register, R.id.et_confirm_password, "Camino2025");
        register.findViewById(R.id.cb_terms).performClick();
        register.findViewById(R.id.mb_register).performClick();
        Intent confirmation = awaitNext(register);
        assertEquals(ActRegisterConfirmation.class.getName(), confirmation.getComponent().getClassName());

        ActRegisterConfirmation confirm = Robolectric.buildActivity(ActRegisterConfirmation.class, confirmation).setup().get();
        // A wrong code comes first and must raise the invalid-code toast; the mailed code then
        // takes the user to ActLogin.
        type(confirm, R.id.et_code, "000000");
        confirm.findViewById(R.id.mb_confirm).performClick();
        await(() -> "El código de verificación no es válido".equals(ShadowToast.getTextOfLatestToast()));
        type(confirm, R.id.et_code, mailedWord("lucia.prado@correo.test"));
        confirm.findViewById(R.id.mb_confirm).performClick();
        assertEquals(ActLogin.class.getName(), awaitNext(confirm).getComponent().getClassName());

        logIn("lucia.prado@correo.test", "Camino2025");
        assertTrue(App.mPreferences.isUserLoggedIn());
        assertEquals("Lucía", App.mPreferences.getName());
        assertEquals("lucia.prado@correo.test", App.mPreferences.getMail());

        ActPreferences preferences = Robolectric.buildActivity(ActPreferences.class).setup().get();
        // The switch flips whatever newsletter value the log-in stored, so the wait only needs
        // that stored value to change.
        boolean newsletter = App.mPreferences.getNewsletter();
        preferences.findViewById(R.id.swith_newsletter).performClick();
        await(() -> App.mPreferences.getNewsletter() != newsletter);
    }

    @Test
    public void logInStoresTheProfile() {
        logIn(CARLA, "Viajera2024");
        assertEquals("C-1001", App.mPreferences.getIdUsuario());
        assertEquals("Núñez Ortiz", App.mPreferences.getLastName());
        assertEquals("06700", App.mPreferences.getPostalCode());
        assertFalse(App.mPreferences.getIdSesion().isEmpty());
    }

    @Test
    public void wrongPasswordAndEmptyEmailAreRefused() {
        // A null intent starts ActLogin with no extras; the empty email must set the
        // required-field error on its layout.
        ActLogin screen = submitCustomerLogIn(null, "", "Viajera2024");
        assertEquals("Para continuar, ingresa el campo requerido.",
                ((TextInputLayout) screen.findViewById(R.id.tv_email)).getError().toString());

        submitCustomerLogIn(null, CARLA, "Viajera2025");
        // Waits for any toast and then compares the full text, so a different message fails and
        // shows what was shown instead.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Usuario o contraseña no coinciden. Por favor, ingresa de manera correcta los datos solicitados.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(App.mPreferences.isUserLoggedIn());
    }

    @Test
    public void logInFromThePaymentScreenReturnsThere() {
        // With LOGIN_FROM set to FROM_RUNS, the log-in finishes with RESULT_OK and starts no
        // activity, which returns control to the caller.
        Intent fromPayment = new Intent().putExtra(ActLogin.LOGIN_FROM, ActLogin.FROM_RUNS);
        ActLogin screen = submitCustomerLogIn(fromPayment, CARLA, "Viajera2024");
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void socialNetworkRedirectLogsIn() {
        // The provider is set in SingletonSN before ActLogin is built from the redirect URI that
        // carries the code.
        SingletonSN.getInstance().setESocialNetworks(ESocialNetworks.GOOGLE);
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("com.alreto.ado://login?code=g-5501"));
        ActLogin screen = Robolectric.buildActivity(ActLogin.class, redirect).setup().get();
        assertEquals(ActSplashScreen.class.getName(), awaitNext(screen).getComponent().getClassName());
        assertEquals(CARLA, App.mPreferences.getMail());
    }

    @Test
    public void recoveredPasswordLogsIn() {
        ActRecoveryPassword recovery = Robolectric.buildActivity(ActRecoveryPassword.class).setup().get();
        type(recovery, R.id.et_email, "nadie@correo.test");
        recovery.findViewById(R.id.mb_recovery).performClick();
        await(() -> "El correo electrónico no existe en el registro. Intenta con uno más.".equals(ShadowToast.getTextOfLatestToast()));

        type(recovery, R.id.et_email, CARLA);
        recovery.findViewById(R.id.mb_recovery).performClick();
        // A known email makes the resend block visible; the password mailed to it then logs in.
        await(() -> recovery.findViewById(R.id.rel_restore_resend).getVisibility() == View.VISIBLE);
        logIn(CARLA, mailedWord(CARLA));
        assertTrue(App.mPreferences.isUserLoggedIn());
    }

    @Test
    public void oldAccountSyncLeadsToItsRegistration() {
        // With FOR_SYNCRONIZATION set, the recovery screen opens ActRegisterOldUser with the
        // account's first name and sets RESULT_OK.
        Intent sync = new Intent().putExtra(ActRecoveryPassword.FOR_SYNCRONIZATION, true);
        ActRecoveryPassword recovery = Robolectric.buildActivity(ActRecoveryPassword.class, sync).setup().get();
        type(recovery, R.id.et_email, "raul.vega@correo.test");
        recovery.findViewById(R.id.mb_recovery).performClick();
        Intent oldUser = awaitNext(recovery);
        assertEquals(ActRegisterOldUser.class.getName(), oldUser.getComponent().getClassName());
        assertEquals("Raúl", oldUser.getStringExtra(ActRegisterOldUser.USER_NAME));
        assertEquals(Activity.RESULT_OK, shadowOf(recovery).getResultCode());
    }

    @Test
    public void logOutEndsTheSessionAndRestartsTheSplash() {
        logIn(CARLA, "Viajera2024");
        ActConfirmLogout screen = Robolectric.buildActivity(ActConfirmLogout.class).setup().get();
        screen.findViewById(R.id.mb_logut).performClick();
        Intent splash = awaitNext(screen);
        assertEquals(ActSplashScreen.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so no screen from the closed session
        // stays behind the splash.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(App.mPreferences.isUserLoggedIn());
        // Log-out leaves the session id and mail as empty strings.
        assertEquals("", App.mPreferences.getIdSesion());
        assertEquals("", App.mPreferences.getMail());
    }

    @Test
    public void passwordRuleReportsTheFirstFault() {
        PasswordRule rule = new PasswordRule(App.INSTANCE);
        // Abc123 (6 characters) is SHORT_INPUT while Abcdefg12 (9) passes, so the minimum length
        // is 7 to 9. abcdefg12 differs from the valid input only by its capital letter, which
        // alone gives BAD_FORMAT. "Abc 12345" is long enough but reports HAS_SPACES.
        assertEquals("EMPTY_FIELD", rule.isValid(""));
        assertEquals("HAS_SPACES", rule.isValid("Abc 12345"));
        assertEquals("SHORT_INPUT", rule.isValid("Abc123"));
        assertEquals("BAD_FORMAT", rule.isValid("abcdefg12"));
        assertEquals("VALID_FIELD", rule.isValid("Abcdefg12"));
    }
}
