/*
 * Holds typed references to an empty-state layout's three children, which bind fills once from a
 * given root. The private constructor leaves bind as the only way to get an instance: it either
 * returns a binding with every field set or throws before one exists.
 */
package com.alreto.ado.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

/**
 * Binding for app_empty_list_view: a LinearLayout with the empty state's image noRunsImageView,
 * its text emptyListDescriptionTextView and its emptyListChangeSearchButton. It is included in
 * the seat screens, whose bindings bind it from the include's root.
 */
public final class AppEmptyListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListChangeSearchButton;

  @NonNull
  public final TextView emptyListDescriptionTextView;

  @NonNull
  public final ImageView noRunsImageView;

  private AppEmptyListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyListChangeSearchButton,
      @NonNull TextView emptyListDescriptionTextView, @NonNull ImageView noRunsImageView) {
    this.rootView = rootView;
    this.emptyListChangeSearchButton = emptyListChangeSearchButton;
    this.emptyListDescriptionTextView = emptyListDescriptionTextView;
    this.noRunsImageView = noRunsImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppEmptyListViewBinding bind(@NonNull View rootView) {
    // id starts as the button's id, so the error can name the button without another lookup when
    // the button is the one absent.
    int id = R.id.emptyListChangeSearchButton;
    TextView emptyListChangeSearchButton = ViewBindings.findChildViewById(rootView, id);
    TextView emptyListDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.emptyListDescriptionTextView);
    ImageView noRunsImageView = ViewBindings.findChildViewById(rootView, R.id.noRunsImageView);
    // A single null among the three views fails the whole bind.
    if (emptyListChangeSearchButton == null || emptyListDescriptionTextView == null || noRunsImageView == null) {
      // Only the first absent view in field order is reported: with the button found and both
      // others absent, id becomes R.id.emptyListDescriptionTextView.
      id = emptyListChangeSearchButton == null ? id
          : emptyListDescriptionTextView == null ? R.id.emptyListDescriptionTextView : R.id.noRunsImageView;
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The cast assumes the root is a LinearLayout; any other root fails here with a
    // ClassCastException.
    return new AppEmptyListViewBinding((LinearLayout) rootView, emptyListChangeSearchButton,
        emptyListDescriptionTextView, noRunsImageView);
  }
}
