package com.alreto.libraryutils.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.libraryutils.R;

/**
 * Binding for view_counter_timer: a LinearLayout with the purchase's remaining time in
 * tvCounterTimer. Included by the card library's screen, whose binding binds it from the include's
 * root.
 */
public final class ViewCounterTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCounterTimer;

  private ViewCounterTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCounterTimer) {
    this.rootView = rootView;
    this.tvCounterTimer = tvCounterTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCounterTimerBinding bind(@NonNull View rootView) {
    TextView tvCounterTimer = ViewBindings.findChildViewById(rootView, R.id.tv_counter_timer);
    if (tvCounterTimer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_counter_timer)));
    }
    return new ViewCounterTimerBinding((LinearLayout) rootView, tvCounterTimer);
  }
}
