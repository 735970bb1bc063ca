/*
 * Binds the checkbox and text view of R.layout.lyt_terms_conditions_notice_privacy_2, a layout
 * whose root is cast to LinearLayout. Both inflate overloads inflate the layout without letting
 * the inflater attach it, add it to parent only when asked, and then pass the root to bind. bind
 * looks up cbTyCNP and then tvTyCNP, and throws with the missing id's resource name if either is
 * absent.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class LytTermsConditionsNoticePrivacy2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTyCNP;

  @NonNull
  public final TextView tvTyCNP;

  private LytTermsConditionsNoticePrivacy2Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbTyCNP, @NonNull TextView tvTyCNP) {
    this.rootView = rootView;
    this.cbTyCNP = cbTyCNP;
    this.tvTyCNP = tvTyCNP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacy2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are dropped and the view stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.lyt_terms_conditions_notice_privacy_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacy2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // If cbTyCNP is missing, the exception names it and tvTyCNP is never looked up.
    missingId: {
      id = R.id.cbTyCNP;
      CheckBox cbTyCNP = ViewBindings.findChildViewById(rootView, id);
      if (cbTyCNP == null) {
        break missingId;
      }

      id = R.id.tvTyCNP;
      TextView tvTyCNP = ViewBindings.findChildViewById(rootView, id);
      if (tvTyCNP == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LytTermsConditionsNoticePrivacy2Binding((LinearLayout) rootView, cbTyCNP, tvTyCNP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
