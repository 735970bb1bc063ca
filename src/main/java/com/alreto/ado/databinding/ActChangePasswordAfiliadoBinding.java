/*
 * View binding for the act_change_password_afiliado layout, whose root is a ScrollView. inflate
 * builds the view tree and hands it to bind. bind looks up fifteen required children by id in a
 * fixed order and either returns an object holding them as final fields or throws a
 * NullPointerException naming the first id not found. The children include the custom
 * EmailTextInputEditText and TermsConditionsNoticePrivacy views, so inflating this layout also
 * runs their construction.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;

public final class ActChangePasswordAfiliadoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Required like every other field: the layout must contain a TextView with this id or bind
   * fails.
   */
  @NonNull
  public final TextView emptyListDescriptionTextView;

  @NonNull
  public final TextInputEditText etConfirmNewPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * Typed as the custom EmailTextInputEditText, so its own behavior is available without a cast.
   */
  @NonNull
  public final EmailTextInputEditText etUserAfilied;

  /**
   * Its construction already inflated its own layout and set its spans; callers register its
   * listeners through this field.
   */
  @NonNull
  public final TermsConditionsNoticePrivacy layoutTermsPrivacy;

  @NonNull
  public final MaterialButton mbSave;

  @NonNull
  public final TextInputLayout tvConfirmNewPassword;

  @NonNull
  public final TextView tvHintConfirmNewPass;

  @NonNull
  public final TextView tvHintNewPass;

  @NonNull
  public final TextView tvHintPass;

  @NonNull
  public final TextView tvHintUser;

  @NonNull
  public final TextInputLayout tvNewPassword;

  @NonNull
  public final TextInputLayout tvPassword;

  @NonNull
  public final TextInputLayout tvUserAfilied;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private ActChangePasswordAfiliadoBinding(@NonNull ScrollView rootView,
      @NonNull TextView emptyListDescriptionTextView,
      @NonNull TextInputEditText etConfirmNewPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etPassword, @NonNull EmailTextInputEditText etUserAfilied,
      @NonNull TermsConditionsNoticePrivacy layoutTermsPrivacy, @NonNull MaterialButton mbSave,
      @NonNull TextInputLayout tvConfirmNewPassword, @NonNull TextView tvHintConfirmNewPass,
      @NonNull TextView tvHintNewPass, @NonNull TextView tvHintPass, @NonNull TextView tvHintUser,
      @NonNull TextInputLayout tvNewPassword, @NonNull TextInputLayout tvPassword,
      @NonNull TextInputLayout tvUserAfilied) {
    this.rootView = rootView;
    this.emptyListDescriptionTextView = emptyListDescriptionTextView;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.etUserAfilied = etUserAfilied;
    this.layoutTermsPrivacy = layoutTermsPrivacy;
    this.mbSave = mbSave;
    this.tvConfirmNewPassword = tvConfirmNewPassword;
    this.tvHintConfirmNewPass = tvHintConfirmNewPass;
    this.tvHintNewPass = tvHintNewPass;
    this.tvHintPass = tvHintPass;
    this.tvHintUser = tvHintUser;
    this.tvNewPassword = tvNewPassword;
    this.tvPassword = tvPassword;
    this.tvUserAfilied = tvUserAfilied;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the view to place on screen or in a parent.
    return rootView;
  }

  @NonNull
  public static ActChangePasswordAfiliadoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangePasswordAfiliadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches; the root is added by hand afterwards, and that step throws
    // if parent is null.
    View root = inflater.inflate(R.layout.act_change_password_afiliado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActChangePasswordAfiliadoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so on a break id names the view that was missing
    // and later lookups are skipped.
    missingId: {
      id = R.id.emptyListDescriptionTextView;
      // findChildViewById searches the root's descendants, so a view with this id anywhere under
      // the ScrollView satisfies it.
      TextView emptyListDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.et_confirm_new_password;
      TextInputEditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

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

      // The layout must declare a TermsConditionsNoticePrivacy with this id; a view of another
      // class with the same id would fail this assignment with a ClassCastException.
      id = R.id.layout_terms_privacy;
      TermsConditionsNoticePrivacy layoutTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.tv_confirm_new_password;
      TextInputLayout tvConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_hint_confirm_new_pass;
      TextView tvHintConfirmNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvHintConfirmNewPass == null) {
        break missingId;
      }

      id = R.id.tv_hint_new_pass;
      TextView tvHintNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvHintNewPass == null) {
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

      id = R.id.tv_new_password;
      TextInputLayout tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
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

      // Arguments follow the constructor's parameter order, which is alphabetical by field name;
      // reordering either side silently swaps same-typed views.
      return new ActChangePasswordAfiliadoBinding((ScrollView) rootView,
          emptyListDescriptionTextView, etConfirmNewPassword, etNewPassword, etPassword,
          etUserAfilied, layoutTermsPrivacy, mbSave, tvConfirmNewPassword, tvHintConfirmNewPass,
          tvHintNewPass, tvHintPass, tvHintUser, tvNewPassword, tvPassword, tvUserAfilied);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching it see the same type as a plain null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
