/*
 * Covers the profile section's screens: the guest and logged-in profile menus, the help centre and
 * live-chat form, language choice, account deletion, preferences, profile data, password change,
 * saved passengers, favourites and two shared dialogs. Each test builds its activity with
 * Robolectric, then acts through clicks and typing. It either reads the Intent the screen started
 * through shadowOf(...).getNextStartedActivity(), or uses await to poll for toasts, dialogs or
 * list contents that arrive later. The private helpers keep these steps short. tap and opened each
 * read one started intent per click, so a click that starts two activities leaves the second one
 * for the next read.
 */
package com.alreto.ado.views.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActHello;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ChatZendeskActivity;
import com.alreto.ado.mvvm.ui.dialogs.CustomGenericDialog;
import com.alreto.ado.mvvm.ui.dialogs.LiferayWebContentWithButtonsDialog;
import com.alreto.ado.views.activities.ActPreferences;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.password.ActPasswordChange;
import com.alreto.ado.views.activities.onboarding.OnBoardingActivity;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zendesk.messaging.MessagingActivity;

/**
 * The profile section's screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSectionTest extends StandInTest {

    @Before
    public void configuration() {
        // Runs before every test, including the guest ones that never log in.
        loadConfiguration();
    }

    /**
     * Unlike ActMyTravelsTest.tap, this clicks without checking visibility and returns null when
     * the click started no activity; the live-chat test relies on that null.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Explicit intents give the short class name, for example
     * ".views.activities.profile.ActHelper" when the class sits under the app package. Intents
     * without a component give their data URI instead; if both are missing, the call throws
     * NullPointerException.
     */
    private static String opened(Activity screen, View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getData().toString();
    }

    @Test
    public void guestProfileFromMainOpensEachOfItsScreens() {
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        // The intent from the main screen's profile item is passed to buildActivity, so the
        // profile starts the same way a user would open it.
        Intent open = tap(main, R.id.m_mi_perfil);
        ActMyProfile profile = Robolectric.buildActivity(ActMyProfile.class, open).setup().get();
        assertEquals(".views.activities.profile.ActLanguageAndCurrency", opened(profile, profile.findViewById(R.id.lbl_language)));
        assertEquals(".views.activities.profile.ActHelper", opened(profile, profile.findViewById(R.id.lbl_helper)));
        assertEquals(".views.activities.registerlogin.ActLoginAfiliado", opened(profile, profile.findViewById(R.id.lbl_afiliado)));
        // The blog row opens a URL rather than a screen, so opened returns the intent's data.
        assertEquals("http://localhost:8089/contenido/blog", opened(profile, profile.findViewById(R.id.lbl_blog)));
        assertEquals(".views.activities.registerlogin.ActRegister", opened(profile, profile.findViewById(R.id.tv_register)));
        assertEquals(".views.activities.registerlogin.ActLogin", opened(profile, profile.findViewById(R.id.mb_login)));
    }

    @Test
    public void loggedProfileRowsOpenTheirScreensAndLogOutRestartsTheSplash() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActMyProfile profile = Robolectric.buildActivity(ActMyProfile.class).setup().get();
        // Laying out the whole window first makes the RecyclerView bind its rows, so getChildCount
        // counts real rows.
        RecyclerView rows = (RecyclerView) ActMyTravelsTest.laidOut(profile, R.id.rcv_profile);
        StringBuilder screens = new StringBuilder();
        // Rows are clicked in list order and each result ends with ';', so the assert below checks
        // both the order and the nine entries.
        for (int i = 0; i < rows.getChildCount(); i++) {
            screens.append(opened(profile, rows.getChildAt(i).findViewById(R.id.labelPermission))).append(';');
        }
        assertEquals(".views.activities.profile.ActProfileData;.views.activities.profile.myTravels.ActMyTravels;"
                + ".views.activities.profile.ActFavorites;.views.activities.profile.ActMyPassengers;.views.activities.ActPreferences;"
                + ".views.activities.password.ActPasswordChange;.views.activities.profile.ActLanguageAndCurrency;"
                + ".views.activities.profile.ActHelper;http://localhost:8089/contenido/blog;", screens.toString());

        profile.findViewById(R.id.tv_logout).performClick();
        Intent[] splash = new Intent[1];
        // The splash intent arrives after logout finishes, so it is polled for and kept in a
        // one-slot array.
        await(() -> (splash[0] = shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(ActSplashScreen.class.getName(), splash[0].getComponent().getClassName());
        assertFalse(App.mPreferences.isUserLoggedIn());
    }

    @Test
    public void helpCentreOpensItsPagesAndTheTour() {
        ActHelper helper = Robolectric.buildActivity(ActHelper.class).setup().get();
        Intent about = tap(helper, R.id.lbl_about);
        assertEquals(ActHello.class.getName(), about.getComponent().getClassName());
        assertEquals("https://localhost:8089/contenido/nosotros", about.getStringExtra(ActHello.URL));
        // The TITLE extra carries a string resource id; the default of 0 makes a missing extra
        // fail the assert.
        assertEquals(R.string.act_helper_about, about.getIntExtra(ActHello.TITLE, 0));
        assertEquals("http://localhost:8089/contenido/facturacion", tap(helper, R.id.lbl_billing).getData().toString());
        Intent tour = tap(helper, R.id.lbl_onboarding);
        assertEquals(OnBoardingActivity.class.getName(), tour.getComponent().getClassName());
        // The default of -1 tells a missing "activity" extra apart from the expected 0.
        assertEquals(0, tour.getIntExtra("activity", -1));
        assertEquals(ActZendeskLiveChatForm.class.getName(), tap(helper, R.id.lbl_live_chat).getComponent().getClassName());
    }

    @Test
    public void liveChatFormHandsTheVisitorToTheChat() {
        ActZendeskLiveChatForm form = Robolectric.buildActivity(ActZendeskLiveChatForm.class).setup().get();
        type(form, R.id.nameTextInputEditText, "Carla");
        type(form, R.id.lastNameTextInputEditText, "Núñez");
        type(form, R.id.emailTextInputEditText, "carla.nunez@correo.test");
        // Without a message, no chat intent is started and the message field shows an error.
        assertNull(tap(form, R.id.startChatMaterialButton));
        assertNotNull(((TextInputLayout) form.findViewById(R.id.messageTextInputLayout)).getError());

        type(form, R.id.messageTextInputEditText, "Perdí mi boleto");
        Intent chat = tap(form, R.id.startChatMaterialButton);
        assertEquals(MessagingActivity.class.getName(), chat.getComponent().getClassName());
        Activity chatScreen = Robolectric.buildActivity(MessagingActivity.class, chat).setup().get();
        // Reads the text of the first child of the content view that the built MessagingActivity
        // shows.
        String shown = ((TextView) ((ViewGroup) chatScreen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(shown.contains("Carla Núñez") && shown.contains("Perdí mi boleto"));
    }

    @Test
    public void chosenLanguageIsStoredAndTheSplashRestartsInIt() {
        ActLanguageAndCurrency screen = Robolectric.buildActivity(ActLanguageAndCurrency.class).setup().get();
        RecyclerView currencies = (RecyclerView) ActMyTravelsTest.laidOut(screen, R.id.rcv_currency);
        // Choosing a currency must neither restart the app nor change the stored language.
        currencies.getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", App.mPreferences.getLanguage());

        RecyclerView languages = screen.findViewById(R.id.appRecyclerView);
        // The second language row stores "en", switches the app's resource locale, starts the
        // splash and finishes this screen.
        languages.getChildAt(1).performClick();
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActSplashScreen.class.getName(), splash.getComponent().getClassName());
        assertEquals("en", App.mPreferences.getLanguage());
        assertEquals("en", App.INSTANCE.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(screen.isFinishing());
        ActLanguageAndCurrency again = Robolectric.buildActivity(ActLanguageAndCurrency.class).setup().get();
        // A freshly built screen shows the English title, which proves the resources now resolve
        // in the new locale.
        assertEquals("Language and currency", ((TextView) again.findViewById(R.id.toolbarTitleTextView)).getText().toString());
    }

    private static void accept() {
        // Idles first so the dialog is shown before it is read. The latest dialog must be an
        // androidx AlertDialog, or the cast throws ClassCastException.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles again so the work triggered by the button click runs before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActDeleteMyCount screen = Robolectric.buildActivity(ActDeleteMyCount.class).setup().get();
        // The consent box is ticked before the delete button is pressed.
        screen.findViewById(R.id.cb_accept_delete).performClick();
        screen.findViewById(R.id.mb_delete_account).performClick();
        // The first accept confirms the deletion request.
        accept();
        // The result dialog is recognised because its negative button is not visible; it is
        // accepted only once it has appeared.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        accept();
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActSplashScreen.class.getName(), splash.getComponent().getClassName());
        assertFalse(App.mPreferences.isUserLoggedIn());

        submitCustomerLogIn(null, "carla.nunez@correo.test", "Viajera2024");
        // The same credentials must now be refused with the not-registered toast.
        await(() -> "El correo electrónico no existe en el registro. Intenta con uno más.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void preferenceSwitchesAreKeptAndShownAgain() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActPreferences screen = Robolectric.buildActivity(ActPreferences.class).setup().get();
        // The newsletter switch starts on for this customer.
        assertTrue(((CompoundButton) screen.findViewById(R.id.swith_newsletter)).isChecked());
        screen.findViewById(R.id.swith_newsletter).performClick();
        screen.findViewById(R.id.switch_promotions).performClick();
        // Polls because the stored flags change only after the save completes.
        await(() -> App.mPreferences.getPromotions() && !App.mPreferences.getNewsletter());

        // A new screen reads the stored values, so the switches must show the saved state.
        ActPreferences again = Robolectric.buildActivity(ActPreferences.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.swith_newsletter)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_promotions)).isChecked());
    }

    @Test
    public void profileEditIsKeptByTheServer() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActProfileData screen = Robolectric.buildActivity(ActProfileData.class).setup().get();
        Spinner codes = screen.findViewById(R.id.sp_code_edit);
        // The codes load later; waiting for all three keeps setSelection(2) in range.
        await(() -> codes.getCount() == 3);
        // An empty name must be refused before any save, leaving an error on its field.
        type(screen, R.id.et_name_edit, "");
        screen.findViewById(R.id.mb_save_profile).performClick();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.tv_name_label_edit)).getError());

        type(screen, R.id.et_name_edit, "Carla María");
        type(screen, R.id.et_number_phone_edit, "5598765432");
        codes.setSelection(2);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.mb_save_profile).performClick();
        await(() -> "Tus datos se actualizaron".equals(ShadowToast.getTextOfLatestToast()));

        // Logging in again reloads the name and phone, so the asserts check what was kept rather
        // than what the screen typed.
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        assertEquals("Carla María", App.mPreferences.getName());
        assertEquals("5598765432", App.mPreferences.getPhone());
        ActProfileData again = Robolectric.buildActivity(ActProfileData.class).setup().get();
        assertEquals("Carla María", ((TextView) again.findViewById(R.id.et_name_edit)).getText().toString());
        Spinner againCodes = again.findViewById(R.id.sp_code_edit);
        await(() -> againCodes.getCount() == 3);
        // Index 2 was selected before saving, and it shows as "+502" when read back.
        assertEquals("+502", againCodes.getSelectedItem());
    }

    @Test
    public void passwordChangeChecksTheCurrentOne() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActPasswordChange screen = Robolectric.buildActivity(ActPasswordChange.class).setup().get();
        // A wrong current password is rejected with a toast while the new and confirm fields
        // match.
        type(screen, R.id.et_current_password, "Otra2024x");
        type(screen, R.id.et_new_password, "Nueva2026");
        type(screen, R.id.et_confirm_password, "Nueva2026");
        screen.findViewById(R.id.mb_change_password).performClick();
        await(() -> "La contraseña actual no es correcta".equals(ShadowToast.getTextOfLatestToast()));

        // Only the current password is retyped; the new and confirm fields keep their values.
        type(screen, R.id.et_current_password, "Viajera2024");
        screen.findViewById(R.id.mb_change_password).performClick();
        await(screen::isFinishing);
        assertEquals(ActSplashScreen.class.getName(),
                logInCustomer("carla.nunez@correo.test", "Nueva2026").getComponent().getClassName());
    }

    private static String passengers(Activity screen) {
        StringBuilder names = new StringBuilder();
        ViewGroup rows = screen.findViewById(R.id.lin_passengers);
        // If lin_passengers is absent, the loop never runs and the helper returns an empty string.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_passenger_name)).getText()).append(';');
        }
        return names.toString();
    }

    private static void saveForm(Activity screen, String name, String lastName) {
        // Advances the looper 600 ms before typing, so delayed work that follows opening the form
        // runs first.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        type(screen, R.id.et_passenger_name, name);
        type(screen, R.id.et_passenger_lastname, lastName);
        screen.findViewById(R.id.mb_save_passenger).performClick();
    }

    @Test
    public void savedPassengersAreAddedEditedAndDeleted() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActMyPassengers screen = Robolectric.buildActivity(ActMyPassengers.class).setup().get();
        // The list starts with a single saved passenger.
        await(() -> passengers(screen).equals("Mateo Núñez Ortiz;"));

        screen.findViewById(R.id.mb_add_passenger).performClick();
        // An empty first name keeps the form open with an error on til_passenger_name.
        saveForm(screen, "", "Núñez");
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_passenger_name)).getError());
        saveForm(screen, "Sofía", "Núñez");
        await(() -> passengers(screen).equals("Mateo Núñez Ortiz;Sofía Núñez;"));

        ((ViewGroup) screen.findViewById(R.id.lin_passengers)).getChildAt(0).findViewById(R.id.tv_edit_passenger).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("Mateo", ((TextView) screen.findViewById(R.id.et_passenger_name)).getText().toString());
        saveForm(screen, "Mateo Andrés", "Núñez Ortiz");
        await(() -> passengers(screen).equals("Mateo Andrés Núñez Ortiz;Sofía Núñez;"));

        ((ViewGroup) screen.findViewById(R.id.lin_passengers)).getChildAt(1).findViewById(R.id.tv_delete_passenger).performClick();
        await(() -> passengers(screen).equals("Mateo Andrés Núñez Ortiz;"));
        // A freshly built screen must list the same passenger, which shows the deletion was kept.
        ActMyPassengers again = Robolectric.buildActivity(ActMyPassengers.class).setup().get();
        await(() -> passengers(again).equals("Mateo Andrés Núñez Ortiz;"));
    }

    private static String favorites(Activity screen) {
        StringBuilder names = new StringBuilder();
        RecyclerView rows = screen.findViewById(R.id.rcv_favorites);
        // measure(0, 0) uses unspecified specs; layout then gives the list 1000 by 2000 pixels so
        // its rows are created before they are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_favorite_alias)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void favouritesAreRenamedDeletedAndSearched() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        ActFavorites screen = Robolectric.buildActivity(ActFavorites.class).setup().get();
        await(() -> favorites(screen).equals("Casa de mamá;Trabajo;"));
        RecyclerView rows = screen.findViewById(R.id.rcv_favorites);

        // The edit control opens a rename AlertDialog; accept then confirms the alias typed into
        // it.
        rows.getChildAt(0).findViewById(R.id.lin_edit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.et_favorite_alias)).setText("Mamá");
        accept();
        await(() -> favorites(screen).equals("Mamá;Trabajo;"));

        // After the rename there are still two rows, so index 1 is the second favourite.
        rows.getChildAt(1).findViewById(R.id.lin_delete).performClick();
        accept();
        await(() -> favorites(screen).equals("Mamá;"));

        // Searching a favourite starts ActMain with SHOW_RUNS_SCREEN set and the destination's
        // name.
        rows.getChildAt(0).findViewById(R.id.lin_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("SHOW_RUNS_SCREEN", false));
        assertEquals("Puebla CAPU", search.getStringExtra("NOMBRE_DESTINO"));

        ActFavorites again = Robolectric.buildActivity(ActFavorites.class).setup().get();
        await(() -> favorites(again).equals("Mamá;"));
    }

    @Test
    public void aRenameRecreatedWithTheScreenCloses() {
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        // The controller is kept so that the activity can be recreated later in the test.
        ActivityController<ActFavorites> screen = Robolectric.buildActivity(ActFavorites.class).setup();
        await(() -> favorites(screen.get()).equals("Casa de mamá;Trabajo;"));
        ((RecyclerView) screen.get().findViewById(R.id.rcv_favorites)).getChildAt(0).findViewById(R.id.lin_edit).performClick();
        ShadowLooper.idleMainLooper();
        // After recreation, the rename dialog's fragment tag must no longer be found.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("FragDialogFavoriteEdit"));
    }

    @Test
    public void infoDialogLeadsToTheChat() {
        ActHelper host = Robolectric.buildActivity(ActHelper.class).setup().get();
        boolean[] accepted = new boolean[1];
        // The secondary button gets an empty label; the Kotlin callbacks must return
        // Unit.INSTANCE, and the first one records that it was called.
        new CustomGenericDialog(R.drawable.error_icon, "Validación en curso", "Suele tardar 24 horas", "Aceptar", "", true,
                () -> { accepted[0] = true; return Unit.INSTANCE; }, () -> Unit.INSTANCE)
                .show(host.getSupportFragmentManager(), CustomGenericDialog.TAG);
        ShadowLooper.idleMainLooper();
        View dialog = host.getSupportFragmentManager().findFragmentByTag(CustomGenericDialog.TAG).requireView();
        assertEquals("Validación en curso", ((TextView) dialog.findViewById(R.id.tvShortMessage)).getText().toString());
        // The empty secondary label leaves btnSecondary GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnSecondary).getVisibility());

        // Contact-us starts ChatZendeskActivity, which in turn starts MessagingActivity once it
        // runs.
        dialog.findViewById(R.id.tvContactUs).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatZendeskActivity.class.getName(), chat.getComponent().getClassName());
        ChatZendeskActivity chatScreen = Robolectric.buildActivity(ChatZendeskActivity.class, chat).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(MessagingActivity.class.getName(), shadowOf(chatScreen).getNextStartedActivity().getComponent().getClassName());

        // The primary button runs the first callback.
        dialog.findViewById(R.id.btnPrimary).performClick();
        assertTrue(accepted[0]);
    }

    @Test
    public void dialogsWithCallbacksCloseWhenTheScreenIsRecreated() {
        ActivityController<ActHelper> host = Robolectric.buildActivity(ActHelper.class).setup();
        new CustomGenericDialog(R.drawable.error_icon, "Validación en curso", "Suele tardar 24 horas", "Aceptar", "", true,
                () -> Unit.INSTANCE, () -> Unit.INSTANCE).show(host.get().getSupportFragmentManager(), CustomGenericDialog.TAG);
        // Both dialogs are given callbacks; after recreate, neither tag may still be found.
        new LiferayWebContentWithButtonsDialog("about:blank", "", "Regresar", "", true, true, false, "",
                () -> Unit.INSTANCE, () -> Unit.INSTANCE).show(host.get().getSupportFragmentManager(), "liferay");
        ShadowLooper.idleMainLooper();
        host.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag(CustomGenericDialog.TAG));
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("liferay"));
    }
}
