/*
 * Binds the act_login_inapp layout, whose root is a ScrollView, to eleven typed, final view
 * fields. Each inflate overload inflates the layout and passes its root to bind, and bind may also
 * be given a view already inflated from this layout. bind resolves every ID in turn and calls the
 * private constructor only when all are found. So no field is ever null, and the instance holds no
 * mutable state.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class ActLoginInappBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EmailTextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView lblTitleSocialNetworks;

  @NonNull
  public final LinearLayout linRegister;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final MaterialButton mbLogin;

  @NonNull
  public final TextView textView52;

  /**
   * Held separately from etEmail even though a TextInputLayout usually wraps an edit text; bind
   * only checks that each ID exists under the root, not how the two views are nested.
   */
  @NonNull
  public final TextInputLayout tvEmail;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextInputLayout tvPassword;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so the only way to obtain an instance is bind, which fills every argument with a
   * non-null view.
   */
  private ActLoginInappBinding(@NonNull ScrollView rootView,
      @NonNull EmailTextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull TextView lblTitleSocialNetworks, @NonNull LinearLayout linRegister,
      @NonNull MaterialButton mbContinue, @NonNull MaterialButton mbLogin,
      @NonNull TextView textView52, @NonNull TextInputLayout tvEmail,
      @NonNull TextView tvForgetPassword, @NonNull TextInputLayout tvPassword,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.lblTitleSocialNetworks = lblTitleSocialNetworks;
    this.linRegister = linRegister;
    this.mbContinue = mbContinue;
    this.mbLogin = mbLogin;
    this.textView52 = textView52;
    this.tvEmail = tvEmail;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPassword = tvPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginInappBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's layout_ attributes are dropped and the caller
    // places getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because inflating with attach true returns the
    // parent instead of the ScrollView that bind must receive.
    View root = inflater.inflate(R.layout.act_login_inapp, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginInappBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call and falls through to the error path with id still
    // set to the ID that failed; later IDs are never tried.
    missingId: {
      id = R.id.et_email;
      EmailTextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.lbl_title_social_networks;
      TextView lblTitleSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleSocialNetworks == null) {
        break missingId;
      }

      id = R.id.lin_register;
      LinearLayout linRegister = ViewBindings.findChildViewById(rootView, id);
      if (linRegister == null) {
        break missingId;
      }

      id = R.id.mb_continue;
      MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      id = R.id.mb_login;
      MaterialButton mbLogin = ViewBindings.findChildViewById(rootView, id);
      if (mbLogin == null) {
        break missingId;
      }

      id = R.id.textView52;
      // Each lookup result is cast to the declared local type, so a view found under this ID but
      // of another class fails here with ClassCastException rather than in later code.
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextInputLayout tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextInputLayout tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ScrollView for this cast to succeed.
      return new ActLoginInappBinding((ScrollView) rootView, etEmail, etPassword,
          lblTitleSocialNetworks, linRegister, mbContinue, mbLogin, textView52, tvEmail,
          tvForgetPassword, tvPassword, tvRegister);
    }
    // Gives the readable form package:type/entry, e.g. com.alreto.ado:id/tv_register.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance exists for a view tree that
    // lacks any of the eleven IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
