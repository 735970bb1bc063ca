/*
 * Collects the views of the frag_dialog_affiliate_account layout, which has a LinearLayout root,
 * into final typed fields. Both inflate overloads create the root and pass it to bind. bind checks
 * seven child ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. When all seven are present, the private constructor stores the references, and they stay
 * fixed for the life of the instance.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;
import com.alreto.ado.core.components.edittext.CustomInputEditText;

public final class FragDialogAffiliateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomInputEditText, so bind's lookup for this id is assigned straight to that type
   * with no separate cast.
   */
  @NonNull
  public final CustomInputEditText couponEditText;

  @NonNull
  public final TextView couponErrorMessage;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final MaterialButton mbAddCoupon;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView txtTitle;

  /**
   * Kept as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewSeparator;

  private FragDialogAffiliateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomInputEditText couponEditText, @NonNull TextView couponErrorMessage,
      @NonNull ImageButton imgClose, @NonNull MaterialButton mbAddCoupon,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView txtTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.couponEditText = couponEditText;
    this.couponErrorMessage = couponErrorMessage;
    this.imgClose = imgClose;
    this.mbAddCoupon = mbAddCoupon;
    this.textInputLayout = textInputLayout;
    this.txtTitle = txtTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogAffiliateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogAffiliateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout's
    // root; passing parent still supplies its layout params.
    View root = inflater.inflate(R.layout.frag_dialog_affiliate_account, parent, false);
    // parent must be non-null on this branch, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogAffiliateAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All seven lookups sit in this labeled block; each null result breaks to the throw below, and
    // the return is reached only when none is null.
    missingId: {
      id = R.id.couponEditText;
      CustomInputEditText couponEditText = ViewBindings.findChildViewById(rootView, id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.coupon_error_message;
      TextView couponErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponErrorMessage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.mb_add_coupon;
      MaterialButton mbAddCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mbAddCoupon == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException, not the missing-view message.
      return new FragDialogAffiliateAccountBinding((LinearLayout) rootView, couponEditText,
          couponErrorMessage, imgClose, mbAddCoupon, textInputLayout, txtTitle, viewSeparator);
    }
    // getResourceName turns the failing id back into its full name; for example, a missing
    // mb_add_coupon after three successful lookups gives a message ending in
    // package:id/mb_add_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
