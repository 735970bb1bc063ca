/*
 * Binds the checkbox and text view of R.layout.lyt_terms_conditions_notice_privacy_cancel, a
 * layout rooted in a LinearLayout. The inflate overloads inflate the layout unattached, optionally
 * add it to parent, and hand the root to bind. bind finds cbTyCNP and tvTyCNP by id in that order
 * and throws, naming the first one missing, when either is absent.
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

public final class LytTermsConditionsNoticePrivacyCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTyCNP;

  @NonNull
  public final TextView tvTyCNP;

  private LytTermsConditionsNoticePrivacyCancelBinding(@NonNull LinearLayout rootView,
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
  public static LytTermsConditionsNoticePrivacyCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root layout params are not applied and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacyCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching happens only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lyt_terms_conditions_notice_privacy_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytTermsConditionsNoticePrivacyCancelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // id holds the last id tried, so a break leaves it naming the view that was not found.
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

      // Reached only with both views present. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new LytTermsConditionsNoticePrivacyCancelBinding((LinearLayout) rootView, cbTyCNP,
          tvTyCNP);
    }
    // Looks up the failed id's full resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
