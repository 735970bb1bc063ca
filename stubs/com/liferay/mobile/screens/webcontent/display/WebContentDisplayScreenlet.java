package com.liferay.mobile.screens.webcontent.display;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Liferay Screens' web content screenlet (not served): a plain view that a layout
 * can hold; no screen of this version loads content into it.
 */
public class WebContentDisplayScreenlet extends FrameLayout {
    public WebContentDisplayScreenlet(Context context) {
        super(context);
    }

    public WebContentDisplayScreenlet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
