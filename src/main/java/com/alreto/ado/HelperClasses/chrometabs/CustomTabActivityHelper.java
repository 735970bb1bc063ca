/*
 * Holds at most one binding to the browser's custom tabs service per helper. bindCustomTabsService
 * starts it, and the connection callback stores the client and warms the browser. After that,
 * getSession creates a session on first use and mayLaunchUrl hints a page through it. Until the
 * connection arrives, getSession returns null and mayLaunchUrl returns false. Unbinding or a lost
 * service drops the client and session, while openCustomTab is static and needs no binding.
 */
package com.alreto.ado.HelperClasses.chrometabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Connects a screen to the browser's custom tabs service, so that a page can be warmed up and
 * opened in a custom tab; without a browser that offers custom tabs the page opens in a plain view
 * intent, or in the fallback given.
 */
public class CustomTabActivityHelper {

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    private CustomTabsClient client;
    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        // A non-null package name means some installed browser offers custom tabs; with none, the
        // given fallback is tried before a plain view intent.
        if (CustomTabsClient.getPackageName(activity, null) != null) {
            customTabsIntent.launchUrl(activity, uri);
        } else if (fallback != null) {
            fallback.openUri(activity, uri);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public void bindCustomTabsService(Activity activity) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        // Returns without binding when a client is already connected or no browser offers the
        // service, so repeated calls after connecting keep the one connection.
        if (client != null || packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient customTabsClient) {
                client = customTabsClient;
                // Warming up with flags 0 lets the browser start its process before any page is
                // opened.
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Routes to the outer method so a lost service clears the same fields as an
                // explicit call.
                CustomTabActivityHelper.this.onServiceDisconnected();
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection != null) {
            activity.unbindService(connection);
            // Clearing the connection and the client lets a later bindCustomTabsService bind
            // again.
            connection = null;
            client = null;
            session = null;
        }
    }

    /**
     * The connection is kept here, so unbindCustomTabsService can still release the binding.
     */
    public void onServiceDisconnected() {
        client = null;
        session = null;
    }

    /** The session of the connected browser, or null while none is connected. */
    public CustomTabsSession getSession() {
        // The session is made once per client; after a disconnect both are null, and the next
        // connected client gets a new session.
        if (client != null && session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        CustomTabsSession currentSession = getSession();
        return currentSession != null && currentSession.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }
}
