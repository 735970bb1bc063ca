/*
 * Gives typed access to the checkbox and text view of
 * R.layout.lyt_terms_conditions_notice_privacy, whose root is cast to LinearLayout. Inflation
 * never attaches through the inflater: the optional addView step runs first, and then bind
 * resolves both views from the inflated root. bind throws with the missing view's resource name
 * when either is absent.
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

public final class LytTermsConditionsNoticePrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTyCNP;

  @NonNull
  public final TextView tvTyCNP;

  private LytTermsConditionsNoticePrivacyBinding(@NonNull LinearLayout rootView,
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
  public static LytTermsConditionsNoticePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that adding to parent stays under this method's control. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lyt_terms_conditions_notice_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // Lookups run cbTyCNP first, so when both views are missing the message names cbTyCNP.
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

      // Both views were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new LytTermsConditionsNoticePrivacyBinding((LinearLayout) rootView, cbTyCNP, tvTyCNP);
    }
    // Converts the failed id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
