/*
 * Gives typed access to a list layout's RecyclerView: bind looks it up once under the root passed
 * in and, through the private constructor, returns a binding only when the list is there.
 */
package com.alreto.ado.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

/**
 * Binding for app_recyclerview: a LinearLayout holding the list appRecyclerView. It is included
 * in other layouts, whose bindings bind it from the include's root.
 */
public final class AppRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appRecyclerView;

  private AppRecyclerviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appRecyclerView) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRecyclerviewBinding bind(@NonNull View rootView) {
    RecyclerView appRecyclerView = ViewBindings.findChildViewById(rootView, R.id.appRecyclerView);
    if (appRecyclerView == null) {
      // Throws instead of returning a binding with a null list, and the message carries the full
      // resource name of appRecyclerView from the root's resources.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.appRecyclerView)));
    }
    // The root itself becomes getRoot's result, cast to LinearLayout.
    return new AppRecyclerviewBinding((LinearLayout) rootView, appRecyclerView);
  }
}
