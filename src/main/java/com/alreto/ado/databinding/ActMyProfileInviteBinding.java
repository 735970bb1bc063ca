/*
 * Binds the act_my_profile_invite layout, rooted in a RelativeLayout, to ten typed, final view
 * fields. Both inflate overloads build the tree and finish in bind, which can also wrap an already
 * inflated view of this layout. bind checks the ten IDs in a fixed order and calls the private
 * constructor only when all exist. So every public field is non-null and none is reassigned.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;

public final class ActMyProfileInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblAfiliado;

  @NonNull
  public final TextView lblBlog;

  @NonNull
  public final TextView lblHelper;

  @NonNull
  public final TextView lblLanguage;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final LinearLayout linFooter;

  @NonNull
  public final MaterialButton mbLogin;

  /**
   * A nested RelativeLayout found by ID, distinct from rootView, which is also a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout purchaseTimerSticker;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserAfilied;

  /**
   * Private, so bind is the only caller and supplies only non-null views.
   */
  private ActMyProfileInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblAfiliado, @NonNull TextView lblBlog, @NonNull TextView lblHelper,
      @NonNull TextView lblLanguage, @NonNull LinearLayout linContent,
      @NonNull LinearLayout linFooter, @NonNull MaterialButton mbLogin,
      @NonNull RelativeLayout purchaseTimerSticker, @NonNull TextView tvRegister,
      @NonNull TextView tvUserAfilied) {
    this.rootView = rootView;
    this.lblAfiliado = lblAfiliado;
    this.lblBlog = lblBlog;
    this.lblHelper = lblHelper;
    this.lblLanguage = lblLanguage;
    this.linContent = linContent;
    this.linFooter = linFooter;
    this.mbLogin = mbLogin;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.tvRegister = tvRegister;
    this.tvUserAfilied = tvUserAfilied;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyProfileInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no layout params are created from the root's layout_
    // attributes and the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyProfileInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps root as the inflated RelativeLayout instead of parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.act_my_profile_invite, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyProfileInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first missing view breaks out with id set to its ID, so
    // only that one is named even if more are absent. For example, with lbl_helper and tv_register
    // both missing, the message names lbl_helper.
    missingId: {
      id = R.id.lbl_afiliado;
      TextView lblAfiliado = ViewBindings.findChildViewById(rootView, id);
      if (lblAfiliado == null) {
        break missingId;
      }

      id = R.id.lbl_blog;
      TextView lblBlog = ViewBindings.findChildViewById(rootView, id);
      if (lblBlog == null) {
        break missingId;
      }

      id = R.id.lbl_helper;
      TextView lblHelper = ViewBindings.findChildViewById(rootView, id);
      if (lblHelper == null) {
        break missingId;
      }

      id = R.id.lbl_language;
      TextView lblLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lblLanguage == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.lin_footer;
      LinearLayout linFooter = ViewBindings.findChildViewById(rootView, id);
      if (linFooter == null) {
        break missingId;
      }

      id = R.id.mb_login;
      MaterialButton mbLogin = ViewBindings.findChildViewById(rootView, id);
      if (mbLogin == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      // The generic lookup is cast to RelativeLayout here, so a view with this ID of another class
      // throws ClassCastException instead of being bound.
      RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_user_afilied;
      TextView tvUserAfilied = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAfilied == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException here, after all ten lookups
      // have passed.
      return new ActMyProfileInviteBinding((RelativeLayout) rootView, lblAfiliado, lblBlog,
          lblHelper, lblLanguage, linContent, linFooter, mbLogin, purchaseTimerSticker, tvRegister,
          tvUserAfilied);
    }
    // Resolves the ID to package:type/entry, e.g. com.alreto.ado:id/lbl_blog.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding, so no partly filled instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
