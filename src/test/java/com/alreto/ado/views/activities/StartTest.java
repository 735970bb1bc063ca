/*
 * Exercises the app's start-up routing with no server running. The splash picks the tour or the
 * main screen from the "Finished" count in the OnBoarding preferences. The tour writes that count:
 * 1 when shown, 2 when skipped, 3 when completed. The main screen opens the profile when asked by
 * an extra or by a stored menu item, while keeping the search tab selected. Each step is checked
 * through the intents an activity starts, popped one at a time.
 */
package com.alreto.ado.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.Utils.enums.EItemMenu;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.onboarding.OnBoardingActivity;
import com.alreto.ado.views.activities.profile.ActMyProfile;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the tour count, which is 0 when it was never written; a first run starts from 0
     * because Robolectric gives each test a fresh application.
     */
    private int finished() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("OnBoarding", Context.MODE_PRIVATE).getInt("Finished", 0);
    }

    /**
     * Pops the most recently started intent, so each call sees a given start only once, and
     * returns null when none is left.
     */
    private Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Without a server answer the splash goes on with the stored configuration. */
    private Intent afterSplash(ActSplashScreen splash) {
        // A one-slot array lets the lambda keep the intent it popped, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        StandInTest.await(() -> (next[0] = nextStarted(splash)) != null);
        return next[0];
    }

    @Test
    public void splashOpensMainOnceTheTourIsDone() {
        // commit() writes synchronously, so the splash created next already sees the count of 3.
        RuntimeEnvironment.getApplication().getSharedPreferences("OnBoarding", Context.MODE_PRIVATE)
                .edit().putInt("Finished", 3).commit();
        ActSplashScreen splash = Robolectric.buildActivity(ActSplashScreen.class).setup().get();

        Intent next = afterSplash(splash);
        assertEquals(ActMain.class.getName(), next.getComponent().getClassName());
        ActMain main = Robolectric.buildActivity(ActMain.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertNotNull(nav.getMenu().findItem(R.id.m_mis_boletos));
        // Tapping the profile item starts the profile screen on top rather than switching tabs, so
        // the selection stays on the search item.
        nav.findViewById(R.id.m_mi_perfil).performClick();
        assertEquals(ActMyProfile.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(R.id.m_buscar, nav.getSelectedItemId());
    }

    @Test
    public void mainOpensTheAskedOrStoredProfileOverTheSearch() {
        Intent asked = new Intent(RuntimeEnvironment.getApplication(), ActMain.class).putExtra(ActMain.KEY_ITEM_SELECTED, 400);
        ActMain main = Robolectric.buildActivity(ActMain.class, asked).setup().get();
        assertEquals(ActMyProfile.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(R.id.m_buscar, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());

        // A stored profile item also opens the profile on launch, and the stored value is reset to
        // -1 once used.
        App.mPreferences.setItemMenu(EItemMenu.PROFILE.ordinal());
        main = Robolectric.buildActivity(ActMain.class).setup().get();
        assertEquals(ActMyProfile.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(-1, App.mPreferences.getItemMenu());
    }

    @Test
    public void firstRunGoesThroughTheTourAndCountsIt() {
        ActSplashScreen splash = Robolectric.buildActivity(ActSplashScreen.class).setup().get();
        Intent tour = afterSplash(splash);
        assertEquals(OnBoardingActivity.class.getName(), tour.getComponent().getClassName());
        // The tour is started with the "activity" extra set to 1.
        assertEquals(1, tour.getIntExtra("activity", 0));

        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, tour).setup().get();
        // Merely creating the tour already records a count of 1.
        assertEquals(1, finished());
        ViewPager2 pager = onBoarding.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getItemCount());
        View finish = onBoarding.findViewById(R.id.btn_onboarding);
        assertEquals(View.GONE, finish.getVisibility());
        // Jumping to the last of the five pages (index 4) and idling the looper lets the page
        // callback reveal the finish button, which is hidden until then.
        pager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, finish.getVisibility());

        // Finishing raises the count to 3, the value the first test stores to skip the tour, and
        // moves on to the main screen.
        finish.performClick();
        assertEquals(3, finished());
        assertEquals(ActMain.class.getName(), nextStarted(onBoarding).getComponent().getClassName());
    }

    @Test
    public void skippingTheTourCountsOneVisit() {
        Intent tour = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class)
                .putExtra("activity", 1);
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, tour).setup().get();
        // Skipping records 2 instead of 3 and still opens the main screen.
        onBoarding.findViewById(R.id.btn_onboarding_omitir).performClick();
        assertEquals(2, finished());
        assertEquals(ActMain.class.getName(), nextStarted(onBoarding).getComponent().getClassName());
    }

    @Test
    public void helloShowsTheGivenPageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActHello.class)
                .putExtra(ActHello.TITLE, R.string.act_hello)
                .putExtra(ActHello.URL, "http://127.0.0.1/ayuda");
        ActHello hello = Robolectric.buildActivity(ActHello.class, intent).setup().get();
        WebView web = hello.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/ayuda", shadowOf(web).getLastLoadedUrl());
        // The TITLE extra is a string resource id, so the toolbar shows that resource's text.
        assertEquals("Ayuda", ((TextView) hello.findViewById(R.id.toolbarTitleTextView)).getText().toString());
    }
}
