package com.alreto.ado.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

/**
 * Binding for lyt_app_timer: a LinearLayout with the purchase timer's label tvTimer. It is
 * included in the purchase screens, whose bindings bind it from the include's root.
 */
public final class LytAppTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimer;

  private LytAppTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytAppTimerBinding bind(@NonNull View rootView) {
    TextView tvTimer = ViewBindings.findChildViewById(rootView, R.id.tv_timer);
    if (tvTimer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_timer)));
    }
    return new LytAppTimerBinding((LinearLayout) rootView, tvTimer);
  }
}
