/*
 * Exposes the views of the custom_generic_dialog layout through final typed fields, with its root
 * as a ConstraintLayout. The inflate overloads create the root and pass it to bind. bind finds
 * each child by id in order and wraps the included footer in its own DialogFooterContactUsBinding.
 * A missing child stops the sequence with a NullPointerException that names its id; otherwise the
 * private constructor stores the references.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class CustomGenericDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  /**
   * Holds a nested binding for the included footer layout rather than the footer view; the
   * footer's own views are reached through this object.
   */
  @NonNull
  public final DialogFooterContactUsBinding includeFooter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFullMessage;

  @NonNull
  public final TextView tvShortMessage;

  /**
   * Typed only as View, so callers get no widget-specific methods from this reference.
   */
  @NonNull
  public final View view;

  private CustomGenericDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimary, @NonNull Button btnSecondary,
      @NonNull DialogFooterContactUsBinding includeFooter, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvFullMessage, @NonNull TextView tvShortMessage,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.includeFooter = includeFooter;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvFullMessage = tvFullMessage;
    this.tvShortMessage = tvShortMessage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the dialog's own root, which bind needs for
    // its casts and lookups; attaching, if requested, follows on a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.custom_generic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGenericDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run in order inside this labeled block, and each failed one breaks to the
    // throw below.
    missingId: {
      id = R.id.btnPrimary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.includeFooter;
      // Only the root of the included layout is looked up here, as a plain View, because its inner
      // views are resolved by the nested bind call that follows.
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      // The footer is bound before ivClose and the later lookups run, so whatever
      // DialogFooterContactUsBinding.bind does with the footer's own views happens before those
      // checks.
      DialogFooterContactUsBinding binding_includeFooter = DialogFooterContactUsBinding.bind(includeFooter);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFullMessage;
      TextView tvFullMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFullMessage == null) {
        break missingId;
      }

      id = R.id.tvShortMessage;
      TextView tvShortMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShortMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after every lookup, so a wrong
      // type fails with ClassCastException and not the missing-view message.
      return new CustomGenericDialogBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary,
          binding_includeFooter, ivClose, ivIcon, tvFullMessage, tvShortMessage, view);
    }
    // Only the first missing id is reported; for example, if btnPrimary and btnSecondary are found
    // but includeFooter is not, the message ends with package:id/includeFooter even if ivIcon is
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
