/*
 * Binds the app_viewpager_nonswipeable_default layout, whose root is a ViewPagerNonSwipeDefault
 * that has a CustomTabLayout somewhere below it. inflate produces the root, and bind takes the
 * pager from the root itself. bind then finds the tab layout by id and either builds the instance
 * or throws, naming the missing id.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.components.viewpager.ViewPagerNonSwipeDefault;

public final class AppViewpagerNonswipeableDefaultBinding implements ViewBinding {
  @NonNull
  private final ViewPagerNonSwipeDefault rootView;

  /**
   * Same object as rootView: bind passes the root for both, so appVpNotSwipe and getRoot() return
   * one view.
   */
  @NonNull
  public final ViewPagerNonSwipeDefault appVpNotSwipe;

  @NonNull
  public final CustomTabLayout customTabLayout;

  private AppViewpagerNonswipeableDefaultBinding(@NonNull ViewPagerNonSwipeDefault rootView,
      @NonNull ViewPagerNonSwipeDefault appVpNotSwipe, @NonNull CustomTabLayout customTabLayout) {
    this.rootView = rootView;
    this.appVpNotSwipe = appVpNotSwipe;
    this.customTabLayout = customTabLayout;
  }

  @Override
  @NonNull
  public ViewPagerNonSwipeDefault getRoot() {
    return rootView;
  }

  @NonNull
  public static AppViewpagerNonswipeableDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppViewpagerNonswipeableDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value handed to bind is the pager root and
    // not parent.
    View root = inflater.inflate(R.layout.app_viewpager_nonswipeable_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppViewpagerNonswipeableDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken by cast rather than by lookup, since the root is not among the views it searches.
      // The cast comes before any id is set, so a root of the wrong type throws ClassCastException
      // and never the missing-view error.
      ViewPagerNonSwipeDefault appVpNotSwipe = (ViewPagerNonSwipeDefault) rootView;

      // This is the only lookup, so the missing-view message can only ever name customTabLayout.
      id = R.id.customTabLayout;
      CustomTabLayout customTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTabLayout == null) {
        break missingId;
      }

      return new AppViewpagerNonswipeableDefaultBinding((ViewPagerNonSwipeDefault) rootView,
          appVpNotSwipe, customTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
