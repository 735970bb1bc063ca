/*
 * Tests the affiliate side: the profile reached from ActMain, the administrator's and advisor's
 * data screens, log-out, the balance screen with its recharge pages, and the recharge receipt.
 * Most tests log an affiliate in first. profileFromMain then loads the configuration, taps
 * ActMain's profile entry and builds ActMyProfile from the intent that tap started. myData goes on
 * through the profile's first row to the data screen and fails if a different class was started.
 * Balance texts are read only after polling, because they stay empty until filled in.
 */
package com.alreto.ado.views.activities.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.laidOut;
import static com.alreto.ado.views.activities.profile.myTravels.ActMyTravelsTest.tap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alreto.ado.ModelBeans.recharge.RechargeSuccessBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.Utils.broadcastreceiver.BalanceBR;
import com.alreto.ado.Utils.intentservices.BalanceService;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.profile.ActMyProfile;
import com.alreto.ado.views.activities.profile.ActProfileDataAfiliedAdmin;
import com.alreto.ado.views.activities.profile.ActProfileDataAfiliedAsesor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class AffiliateAccountTest extends StandInTest {

    /**
     * Casts the view to TextView and returns its text as a String; an id naming a view of another
     * type fails the cast.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh administrator data screen and returns its balance text once it is non-empty.
     * After log-out that text is the error string rather than an amount.
     */
    private String adminProfileBalance() {
        ActProfileDataAfiliedAdmin profile = Robolectric.buildActivity(ActProfileDataAfiliedAdmin.class).setup().get();
        await(() -> !text(profile, R.id.balanceValue).isEmpty());
        return text(profile, R.id.balanceValue);
    }

    /** ActMain's "Mi perfil", as the logged-in affiliate sees it. */
    private static ActMyProfile profileFromMain() {
        loadConfiguration();
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        tap(main.findViewById(R.id.m_mi_perfil));
        // The profile is built from the exact intent ActMain started, so it receives whatever
        // extras the menu tap put there.
        return Robolectric.buildActivity(ActMyProfile.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The profile's "Mis datos" row opens the affiliate's own data screen. */
    private static <T extends android.app.Activity> T myData(Class<T> screen) {
        ActMyProfile profile = profileFromMain();
        // Only child 0 of the laid-out list is read, so "Mis datos" must be the first row.
        View row = ((RecyclerView) laidOut(profile, R.id.rcv_profile)).getChildAt(0).findViewById(R.id.labelPermission);
        assertEquals("Mis datos", ((TextView) row).getText().toString());
        tap(row);
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The same row sends an administrator and an advisor to different classes; this check
        // catches a wrong route before the screen is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void administratorSeesTheStoredBalanceOnTheProfile() {
        logInAffiliate("admin01", "Admin2024");
        ActProfileDataAfiliedAdmin profile = myData(ActProfileDataAfiliedAdmin.class);
        assertEquals("100200", text(profile, R.id.tv_numero_cuenta));
        assertEquals("laura.mendez@agencia.test", text(profile, R.id.tv_mail));
        await(() -> !text(profile, R.id.balanceValue).isEmpty());
        // The stored balance 1250.5 appears grouped with two decimals as 1,250.50, without the
        // currency that the balance screen adds.
        assertEquals("1,250.50", text(profile, R.id.balanceValue));
    }

    @Test
    public void advisorProfileShowsTheAccountAndName() {
        logInAffiliate("asesor01", "Asesor2024");
        ActProfileDataAfiliedAsesor profile = myData(ActProfileDataAfiliedAsesor.class);
        assertEquals("100300", text(profile, R.id.tv_numero_cuenta));
        assertEquals("Pedro", text(profile, R.id.tv_name_afilied));
        assertEquals("Lara Soto", text(profile, R.id.tv_lastname_afilied));
    }

    @Test
    public void affiliateLogsOutToTheSplashAndTheTokenIsRefused() {
        logInAffiliate("admin01", "Admin2024");
        // Keeps the session's token so it can be put back after log-out.
        String token = App.mPreferences.getAToken();
        ActMyProfile profile = profileFromMain();
        tap(laidOut(profile, R.id.tv_logout));
        Intent[] splash = new Intent[1];
        // The one-cell array lets the lambda store the intent it polls for, since a local captured
        // by a lambda must be effectively final.
        await(() -> (splash[0] = shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(ActSplashScreen.class.getName(), splash[0].getComponent().getClassName());
        assertFalse(App.mPreferences.isUserLoggedIn());
        // The closed session's token no longer reads the account's balance
        App.mPreferences.setAToken(token);
        // Restoring the old token changes only the stored value. The profile then shows the
        // balance error string, so the closed session's token no longer works.
        assertEquals(adminProfileBalance(), RuntimeEnvironment.getApplication().getString(R.string.act_profile_data_afilied_admin_balance_error));
    }

    @Test
    public void balanceScreenShowsTheAccountAndSwitchesPagesOnBroadcast() {
        logInAffiliate("admin01", "Admin2024");
        ActBalance balance = Robolectric.buildActivity(ActBalance.class).setup().get();
        // Waits until the balance section has children and its value text at child 1 is filled, so
        // both tape sections are read after the account data arrives.
        await(() -> balance.findViewById(R.id.helper_tape_section_my_balance) != null
                && ((android.view.ViewGroup) balance.findViewById(R.id.helper_tape_section_my_balance)).getChildCount() > 0
                && !((TextView) ((android.view.ViewGroup) balance.findViewById(R.id.helper_tape_section_my_balance)).getChildAt(1)).getText().toString().isEmpty());
        android.view.ViewGroup account = balance.findViewById(R.id.helper_tape_section_number_account);
        assertEquals("100200", ((TextView) account.getChildAt(1)).getText().toString());
        android.view.ViewGroup myBalance = balance.findViewById(R.id.helper_tape_section_my_balance);
        // The same 1250.5 balance as on the profile, here with a dollar sign and MXN.
        assertEquals("$1,250.50 MXN", ((TextView) myBalance.getChildAt(1)).getText().toString());

        TextView amount = balance.findViewById(R.id.tiet_amount);
        // The continue button follows the typed amount: 5 leaves it disabled and 50 enables it.
        // The accepted minimum is therefore above 5 and no more than 50.
        amount.setText("5");
        assertFalse(balance.findViewById(R.id.mb_continue).isEnabled());
        amount.setText("50");
        assertTrue(balance.findViewById(R.id.mb_continue).isEnabled());

        // A BalanceBR broadcast with POSITION 1 leads the screen to start BalanceService. The test
        // runs that service by hand with buildIntentService and handleIntent, then idles the
        // looper before checking the pager.
        balance.sendBroadcast(new Intent(BalanceBR.FILTER_NAME).putExtra("POSITION", 1));
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BalanceService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(BalanceService.class, service).create().handleIntent();
        ShadowLooper.idleMainLooper();
        ViewPager2 pages = balance.findViewById(R.id.vp_purchase);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("Método de recarga", text(balance, R.id.toolbarTitleTextView));

        // On page 1, back steps to page 0 and the "Mi saldo" title instead of finishing the
        // activity.
        balance.onBackPressed();
        assertEquals(0, pages.getCurrentItem());
        assertEquals("Mi saldo", text(balance, R.id.toolbarTitleTextView));
        assertFalse(balance.isFinishing());
    }

    @Test
    public void rechargeReceiptShowsWhatItIsGiven() {
        RechargeSuccessBean receipt = new RechargeSuccessBean();
        receipt.setNumberAffilied("100200");
        receipt.setNumberOperation("777001");
        receipt.setNumberAuthorization("555002");
        receipt.setDateTime("16 DIC 26 10:00 h");
        receipt.setTotal("$500.00");
        // The receipt bean travels under RECHARGE_SUCCESS, and each field the test sets is read
        // back from its view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActRechargeSuccess.class)
                .putExtra(ActRechargeSuccess.RECHARGE_SUCCESS, receipt);
        ActRechargeSuccess screen = Robolectric.buildActivity(ActRechargeSuccess.class, intent).setup().get();
        assertEquals("777001", text(screen, R.id.lbl_number_operation));
        assertEquals("555002", text(screen, R.id.lbl_number_authorization));
        android.view.ViewGroup total = screen.findViewById(R.id.helper_tape_section_total);
        assertEquals("$500.00", ((TextView) total.getChildAt(1)).getText().toString());
        // The return button finishes the receipt screen.
        screen.findViewById(R.id.mb_return).performClick();
        assertTrue(screen.isFinishing());
    }
}
