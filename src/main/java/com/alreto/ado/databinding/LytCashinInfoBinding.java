/*
 * Exposes the close ImageView of a dialog header layout, looked up by bind under the given root;
 * getRoot returns that same root as a LinearLayout.
 */
package com.alreto.ado.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

/**
 * Binding of lyt_cashin_info (the wallet dialogs' header with its close button), written by hand as
 * the missing class that FragDialogNipRequestOnCancellationBinding binds its include with.
 */
public final class LytCashinInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseDialogConfirmation;

  private LytCashinInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCloseDialogConfirmation) {
    this.rootView = rootView;
    this.imgCloseDialogConfirmation = imgCloseDialogConfirmation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytCashinInfoBinding bind(@NonNull View rootView) {
    // The id is kept in a local so the lookup and the error message use the same value.
    int id = R.id.imgCloseDialogConfirmation;
    ImageView imgCloseDialogConfirmation = ViewBindings.findChildViewById(rootView, id);
    // Without the close image the bind throws and names imgCloseDialogConfirmation by its resource
    // name, instead of building a binding.
    if (imgCloseDialogConfirmation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // This line is reached only when the image was found, so the @NonNull field holds a view.
    return new LytCashinInfoBinding((LinearLayout) rootView, imgCloseDialogConfirmation);
  }
}
