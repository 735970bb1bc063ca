/*
 * Binds the act_login_afiliado layout, whose root is a LinearLayout, to eight typed, final view
 * fields. inflate builds the view tree and hands its root to bind, and bind can also be called
 * directly on a view already inflated from this layout. bind checks the IDs one at a time in a
 * fixed order and builds the object only when all eight resolve. As a result, each public field is
 * non-null for the life of the instance and nothing in it changes after construction.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;
import com.alreto.ado.core.components.edittext.EmailTextInputEditText;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;

public final class ActLoginAfiliadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final EmailTextInputEditText etUserAfilied;

  @NonNull
  public final TermsConditionsNoticePrivacy layoutTermsPrivacy;

  @NonNull
  public final MaterialButton mbLogin;

  @NonNull
  public final TextView tvHintPass;

  @NonNull
  public final TextView tvHintUser;

  @NonNull
  public final TextInputLayout tvPassword;

  @NonNull
  public final TextInputLayout tvUserAfilied;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActLoginAfiliadoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull EmailTextInputEditText etUserAfilied,
      @NonNull TermsConditionsNoticePrivacy layoutTermsPrivacy, @NonNull MaterialButton mbLogin,
      @NonNull TextView tvHintPass, @NonNull TextView tvHintUser,
      @NonNull TextInputLayout tvPassword, @NonNull TextInputLayout tvUserAfilied) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etUserAfilied = etUserAfilied;
    this.layoutTermsPrivacy = layoutTermsPrivacy;
    this.mbLogin = mbLogin;
    this.tvHintPass = tvHintPass;
    this.tvHintUser = tvHintUser;
    this.tvPassword = tvPassword;
    this.tvUserAfilied = tvUserAfilied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginAfiliadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, so the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginAfiliadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind expects; attaching
    // happens afterwards through addView when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.act_login_afiliado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginAfiliadoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block turns any missing view into a jump past the return. Because lookups run in
    // field order, only the first absent ID is reported even if several are gone. For example, if
    // both et_password and mb_login are absent, id still holds R.id.et_password when the break
    // fires.
    missingId: {
      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_afilied;
      EmailTextInputEditText etUserAfilied = ViewBindings.findChildViewById(rootView, id);
      if (etUserAfilied == null) {
        break missingId;
      }

      id = R.id.layout_terms_privacy;
      // The lookup's generic result is cast to the declared custom view type here, so a view with
      // this ID but of another class throws ClassCastException at this assignment.
      TermsConditionsNoticePrivacy layoutTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.mb_login;
      MaterialButton mbLogin = ViewBindings.findChildViewById(rootView, id);
      if (mbLogin == null) {
        break missingId;
      }

      id = R.id.tv_hint_pass;
      TextView tvHintPass = ViewBindings.findChildViewById(rootView, id);
      if (tvHintPass == null) {
        break missingId;
      }

      id = R.id.tv_hint_user;
      TextView tvHintUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHintUser == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextInputLayout tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_user_afilied;
      TextInputLayout tvUserAfilied = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAfilied == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even after all eight
      // lookups pass.
      return new ActLoginAfiliadoBinding((LinearLayout) rootView, etPassword, etUserAfilied,
          layoutTermsPrivacy, mbLogin, tvHintPass, tvHintUser, tvPassword, tvUserAfilied);
    }
    // The name has the form package:type/entry, for example com.alreto.ado:id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException naming the view at bind time instead of meeting a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
