/*
 * View binding for act_change_password_afilied_asesor with a ConstraintLayout root. bind resolves
 * eleven required children by id in a fixed order and returns them as final fields, or throws a
 * NullPointerException naming the first id it could not find. Both inflate overloads end in bind.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;

public final class ActChangePasswordAfiliedAsesorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etConfirmNewPass;

  @NonNull
  public final TextInputEditText etNewPass;

  /**
   * A plain TextInputEditText here; any subclass declared in the layout also satisfies the
   * assignment.
   */
  @NonNull
  public final TextInputEditText etUserAfilied;

  @NonNull
  public final MaterialButton mbSave;

  /**
   * textView8, textView89, textView91 and textView96 carry the layout's ids unchanged and are
   * required like the rest.
   */
  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextInputLayout tvConfirmNewPass;

  @NonNull
  public final TextInputLayout tvNewPass;

  @NonNull
  public final TextInputLayout tvUserAfilied;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ActChangePasswordAfiliedAsesorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etConfirmNewPass, @NonNull TextInputEditText etNewPass,
      @NonNull TextInputEditText etUserAfilied, @NonNull MaterialButton mbSave,
      @NonNull TextView textView8, @NonNull TextView textView89, @NonNull TextView textView91,
      @NonNull TextView textView96, @NonNull TextInputLayout tvConfirmNewPass,
      @NonNull TextInputLayout tvNewPass, @NonNull TextInputLayout tvUserAfilied) {
    this.rootView = rootView;
    this.etConfirmNewPass = etConfirmNewPass;
    this.etNewPass = etNewPass;
    this.etUserAfilied = etUserAfilied;
    this.mbSave = mbSave;
    this.textView8 = textView8;
    this.textView89 = textView89;
    this.textView91 = textView91;
    this.textView96 = textView96;
    this.tvConfirmNewPass = tvConfirmNewPass;
    this.tvNewPass = tvNewPass;
    this.tvUserAfilied = tvUserAfilied;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root for placing on screen or into a container.
    return rootView;
  }

  @NonNull
  public static ActChangePasswordAfiliedAsesorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangePasswordAfiliedAsesorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params even though attaching is
    // deferred to the next step.
    View root = inflater.inflate(R.layout.act_change_password_afilied_asesor, parent, false);
    // With attachToParent true, parent must be non-null; the view is attached before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangePasswordAfiliedAsesorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null lookup control breaks out of this block with id set to that view's id,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.et_confirm_new_pass;
      TextInputEditText etConfirmNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPass == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      TextInputEditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.et_user_afilied;
      TextInputEditText etUserAfilied = ViewBindings.findChildViewById(rootView, id);
      if (etUserAfilied == null) {
        break missingId;
      }

      id = R.id.mb_save;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.textView8;
      // A view with this id that is not a TextView fails at this assignment with a
      // ClassCastException, not the NullPointerException below.
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = ViewBindings.findChildViewById(rootView, id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.tv_confirm_new_pass;
      TextInputLayout tvConfirmNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmNewPass == null) {
        break missingId;
      }

      id = R.id.tv_new_pass;
      TextInputLayout tvNewPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPass == null) {
        break missingId;
      }

      id = R.id.tv_user_afilied;
      TextInputLayout tvUserAfilied = ViewBindings.findChildViewById(rootView, id);
      // The last check; reaching the return means all eleven lookups succeeded.
      if (tvUserAfilied == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping same-typed neighbours such as the four
      // TextViews would compile and bind the wrong views.
      return new ActChangePasswordAfiliedAsesorBinding((ConstraintLayout) rootView,
          etConfirmNewPass, etNewPass, etUserAfilied, mbSave, textView8, textView89, textView91,
          textView96, tvConfirmNewPass, tvNewPass, tvUserAfilied);
    }
    // getResourceName turns the failed numeric id into the package-qualified name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
