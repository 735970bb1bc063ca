/*
 * Wraps a layout whose root is itself a WebContentDisplayScreenlet and exposes that same view
 * twice, as the root and as a named field. inflate builds the tree and passes its root to bind,
 * which does no child lookups and only casts.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liferay.mobile.screens.webcontent.display.WebContentDisplayScreenlet;
import com.alreto.ado.R;

public final class WebContentDisplayScreenletBinding implements ViewBinding {
  @NonNull
  private final WebContentDisplayScreenlet rootView;

  @NonNull
  public final WebContentDisplayScreenlet webContentDisplayScreenlet;

  private WebContentDisplayScreenletBinding(@NonNull WebContentDisplayScreenlet rootView,
      @NonNull WebContentDisplayScreenlet webContentDisplayScreenlet) {
    this.rootView = rootView;
    this.webContentDisplayScreenlet = webContentDisplayScreenlet;
  }

  @Override
  @NonNull
  public WebContentDisplayScreenlet getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentDisplayScreenletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContentDisplayScreenletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below rather than here, so inflate returns the screenlet root instead of
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.web_content_display_screenlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContentDisplayScreenletBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The root must be a WebContentDisplayScreenlet, otherwise this cast throws
    // ClassCastException; rootView and webContentDisplayScreenlet end up as the same object.
    WebContentDisplayScreenlet webContentDisplayScreenlet = (WebContentDisplayScreenlet) rootView;

    return new WebContentDisplayScreenletBinding((WebContentDisplayScreenlet) rootView, webContentDisplayScreenlet);
  }
}
