/*
 * Wraps the inflated layout root for callers that need only that view; this binding exposes no
 * child views, just getRoot().
 */
package com.example.profileadomodule.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.profileadomodule.R;

/**
 * Binding for frag_zendezk_live_chat_form: an empty FrameLayout, the chat opens over it.
 */
public final class FragZendezkLiveChatFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragZendezkLiveChatFormBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragZendezkLiveChatFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back with no parent layout params,
    // so the caller must add it to a container itself; the cast holds only while the layout's root
    // is a FrameLayout.
    return new FragZendezkLiveChatFormBinding((FrameLayout) inflater.inflate(R.layout.frag_zendezk_live_chat_form, null, false));
  }
}
