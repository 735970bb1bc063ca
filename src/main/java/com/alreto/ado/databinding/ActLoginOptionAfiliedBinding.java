/*
 * Binds the act_login_option_afilied layout, rooted in a LinearLayout, to three typed, final view
 * fields. inflate creates the view tree and passes its root to bind, which looks up each ID and
 * throws on the first one missing. The private constructor runs only after all three are found, so
 * the fields are never null.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ActLoginOptionAfiliedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView rcvLogin;

  @NonNull
  public final TextView tvUserAfilied;

  private ActLoginOptionAfiliedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull RecyclerView rcvLogin,
      @NonNull TextView tvUserAfilied) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.rcvLogin = rcvLogin;
    this.tvUserAfilied = tvUserAfilied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginOptionAfiliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginOptionAfiliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout for bind. parent,
    // when given, only supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.act_login_option_afilied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginOptionAfiliedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first null ends the block with id holding that view's ID; for example, if rcv_login is
    // absent, tv_user_afilied is never looked up.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.rcv_login;
      RecyclerView rcvLogin = ViewBindings.findChildViewById(rootView, id);
      if (rcvLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_afilied;
      TextView tvUserAfilied = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAfilied == null) {
        break missingId;
      }

      return new ActLoginOptionAfiliedBinding((LinearLayout) rootView, backArrow, rcvLogin,
          tvUserAfilied);
    }
    // Reached only by a break, so id is always the ID of the missing view, converted here to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
