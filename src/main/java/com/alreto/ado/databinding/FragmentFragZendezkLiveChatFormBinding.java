/*
 * Binds a layout whose root FrameLayout has no child views referenced here, so the binding exposes
 * only that root. Both inflate paths end in bind, which checks for null and casts.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alreto.ado.R;

public final class FragmentFragZendezkLiveChatFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFragZendezkLiveChatFormBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFragZendezkLiveChatFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragZendezkLiveChatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout itself, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_frag_zendezk_live_chat_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragZendezkLiveChatFormBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException naming rootView instead of a
    // bare failure later; there are no child IDs to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFragZendezkLiveChatFormBinding((FrameLayout) rootView);
  }
}
