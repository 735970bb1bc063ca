package saschpe.android.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Stand-in for saschpe's custom tabs helper (no registry serves the version the app names): opens
 * the page through androidx.browser's CustomTabsIntent, or through the fallback when it is given.
 */
public class CustomTabsHelper {

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    /** The tab keeps the app alive while it shows; nothing to add without the helper's service. */
    public static void addKeepAliveExtra(Context context, Intent intent) {
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        if (fallback != null) {
            fallback.openUri(activity, uri);
        } else {
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
