/*
 * A ViewPager that ignores all touch input, so its page changes only through calls such as
 * setCurrentItem.
 */
package com.alreto.ado.core.components.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the user cannot swipe: only the code changes its page.
 */
public class ViewPagerNonSwipeDefault extends ViewPager {

    public ViewPagerNonSwipeDefault(Context context) {
        super(context);
    }

    public ViewPagerNonSwipeDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false never takes gestures away from child views, so the pages' own buttons
        // and lists still get their touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reporting every event as unhandled keeps the pager from scrolling when the user drags.
        return false;
    }
}
