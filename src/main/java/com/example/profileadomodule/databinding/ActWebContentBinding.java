/*
 * Wraps the act_web_content layout, whose root view is itself a WebView, so callers can inflate or
 * bind it and reach that WebView through a typed field. Both inflate overloads end in bind, which
 * casts the root once and stores that same object as both the root and the webView field.
 */
package com.example.profileadomodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.profileadomodule.R;

public final class ActWebContentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private ActWebContentBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so a null parent
    // together with attachToParent true fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a WebView makes this cast throw ClassCastException.
    WebView webView = (WebView) rootView;

    return new ActWebContentBinding((WebView) rootView, webView);
  }
}
