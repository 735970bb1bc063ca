package com.alreto.ado;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.registerlogin.ActLogin;
import com.alreto.ado.views.activities.registerlogin.ActLoginAfiliado;
import com.alreto.server.StandInServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run against the server stand-in: a fresh one per test, on the port the
 * app's settings name.
 */
public abstract class StandInTest {
    protected StandInServer server;

    /** Starts the stand-in, and Picasso's provider as the device starts the manifest's providers. */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alreto.ado.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills the affiliate log-in screen, accepts the terms and taps the log-in button, as the user does. */
    protected static ActLoginAfiliado submitLogIn(String user, String password) {
        ActLoginAfiliado screen = Robolectric.buildActivity(ActLoginAfiliado.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_user_afilied)).setText(user);
        ((TextView) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.cb_terms).performClick();
        screen.findViewById(R.id.mb_login).performClick();
        return screen;
    }

    /** Logs in as an affiliate and waits for the splash to restart. */
    protected static void logInAffiliate(String user, String password) {
        ActLoginAfiliado screen = submitLogIn(user, password);
        await(() -> shadowOf(screen).getNextStartedActivity() != null);
    }

    /** Types the text into the screen's field, as the user does. */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Fills the customer log-in screen and taps its button, as the user does. */
    protected static ActLogin submitCustomerLogIn(Intent intent, String email, String password) {
        ActLogin screen = Robolectric.buildActivity(ActLogin.class, intent).setup().get();
        type(screen, R.id.et_email, email);
        type(screen, R.id.et_password, password);
        screen.findViewById(R.id.mb_login).performClick();
        return screen;
    }

    /** Logs in as a customer and waits for the splash to restart; returns the splash's intent. */
    protected static Intent logInCustomer(String email, String password) {
        ActLogin screen = submitCustomerLogIn(null, email, password);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the splash, which stores the server's configuration and the search's origins. */
    protected static void loadConfiguration() {
        ActSplashScreen splash = Robolectric.buildActivity(ActSplashScreen.class).setup().get();
        await(splash::isFinishing);
        while (shadowOf(App.INSTANCE).getNextStartedActivity() != null) {
            // the splash's next screen is not under test
        }
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive on it. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
