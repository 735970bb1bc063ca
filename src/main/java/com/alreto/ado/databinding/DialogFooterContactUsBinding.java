/*
 * Wraps the root of a contact-us footer and its one TextView, which bind finds under that root;
 * because the constructor is private, every instance comes from bind with tvContactUs set.
 */
package com.alreto.ado.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

/**
 * Binding for dialog_footer_contact_us: a LinearLayout with the "contact us" link tvContactUs. It
 * is included in dialogs, whose bindings bind it from the include's root.
 */
public final class DialogFooterContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContactUs;

  private DialogFooterContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContactUs) {
    this.rootView = rootView;
    this.tvContactUs = tvContactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterContactUsBinding bind(@NonNull View rootView) {
    TextView tvContactUs = ViewBindings.findChildViewById(rootView, R.id.tvContactUs);
    // If tvContactUs is absent, the bind stops with a NullPointerException naming the id, so
    // callers never see a null field.
    if (tvContactUs == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tvContactUs)));
    }
    // The cast ties the root to LinearLayout, matching getRoot's return type.
    return new DialogFooterContactUsBinding((LinearLayout) rootView, tvContactUs);
  }
}
