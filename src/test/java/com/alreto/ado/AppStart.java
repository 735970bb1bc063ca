/*
 * Drives the app screen by screen by following the intents each activity starts: every activity is
 * built and resumed, its main looper drained and its visible texts printed. The splash screen is
 * held until the configuration has arrived, and a screen with a pager is paged through and its
 * first shown button tapped. The walk ends at ActMain, or when a screen starts nothing.
 */
package com.alreto.ado;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the server stand-in, opens the app from its launcher under
 * Robolectric, as a user on a fresh install, and prints what each screen shows until ActMain is
 * up. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        // The launcher intent names its first activity explicitly, which activityClass relies on
        // when it reads the component.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent next = launcher;
        while (next != null) {
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // Runs the work posted during setup, so the printed texts are the ones after it
            // settled.
            ShadowLooper.idleMainLooper();
            print(screen, "");
            if (screen instanceof ActSplashScreen) {
                StandInTest.await(() -> !App.mPreferences.getConfigData().isEmpty());
                System.out.println("  [configuration from the stand-in server: " + App.mPreferences.getConfigData().length() + " characters]");
            }
            ViewPager2 pager = find(screen.getWindow().getDecorView(), ViewPager2.class);
            if (pager != null) {
                // Page 0 was printed above, so paging starts at index 1; the label counts from 1,
                // so index 1 prints as page 2.
                for (int page = 1; page < pager.getAdapter().getItemCount(); page++) {
                    pager.setCurrentItem(page, false);
                    ShadowLooper.idleMainLooper();
                    print(screen, " (page " + (page + 1) + ")");
                }
                // The first shown Button in depth-first order is tapped; the activity it starts is
                // what getNextStartedActivity returns below.
                Button button = find(screen.getWindow().getDecorView(), Button.class);
                System.out.println("  [taps \"" + button.getText() + "\"]");
                button.performClick();
            }
            // Stopping before reading the next intent keeps the walk from following anything
            // ActMain itself starts.
            if (screen instanceof ActMain) {
                break;
            }
            // Null here, when the screen started no activity, ends the loop.
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded stops the walk as an IllegalStateException
            // carrying the cause.
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen, String suffix) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + suffix);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view, or one with no on-screen area, is skipped together with all of its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons are TextViews too, so button labels are printed along with plain text; empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first shown match in pre-order, or null; only isShown is checked here, not
        // the on-screen area that collectTexts also requires.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
