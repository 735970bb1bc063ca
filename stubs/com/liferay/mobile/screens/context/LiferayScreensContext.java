package com.liferay.mobile.screens.context;

import android.content.Context;

/**
 * Stand-in for Liferay Screens' LiferayScreensContext, which no registry serves: getContext() is
 * the running application, which the app sends its broadcasts through.
 */
public class LiferayScreensContext {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
