/*
 * Wraps one inflated dialog layout and exposes its views as typed fields, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves seventeen child views by resource id and only then calls the private constructor, so
 * each public field in a returned object is set once and non-null. The views form three groups of
 * five controls (a container, an inner row, a counter text, and minus and plus buttons), plus an
 * apply button and a close button. A missing view stops binding with a NullPointerException naming
 * that id.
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
import com.alreto.ado.R;

public final class FragDialogPassengerNumberAndTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the view bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adultControlContainerLinearLayout;

  @NonNull
  public final LinearLayout adultControlLinearLayout;

  @NonNull
  public final TextView adultCounterTextView;

  @NonNull
  public final ImageButton adultMinusButton;

  @NonNull
  public final ImageButton adultPlusButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final LinearLayout inapamControlContainerLinearLayout;

  @NonNull
  public final LinearLayout inapamControlLinearLayout;

  @NonNull
  public final TextView inapamCounterTextView;

  @NonNull
  public final ImageButton inapamMinusButton;

  @NonNull
  public final ImageButton inapamPlusButton;

  @NonNull
  public final LinearLayout kidControlContainerLinearLayout;

  @NonNull
  public final LinearLayout kidControlLinearLayout;

  @NonNull
  public final TextView kidCounterTextView;

  @NonNull
  public final ImageButton kidMinusButton;

  @NonNull
  public final ImageButton kidPlusButton;

  private FragDialogPassengerNumberAndTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adultControlContainerLinearLayout,
      @NonNull LinearLayout adultControlLinearLayout, @NonNull TextView adultCounterTextView,
      @NonNull ImageButton adultMinusButton, @NonNull ImageButton adultPlusButton,
      @NonNull MaterialButton applyButton, @NonNull ImageButton imgClose,
      @NonNull LinearLayout inapamControlContainerLinearLayout,
      @NonNull LinearLayout inapamControlLinearLayout, @NonNull TextView inapamCounterTextView,
      @NonNull ImageButton inapamMinusButton, @NonNull ImageButton inapamPlusButton,
      @NonNull LinearLayout kidControlContainerLinearLayout,
      @NonNull LinearLayout kidControlLinearLayout, @NonNull TextView kidCounterTextView,
      @NonNull ImageButton kidMinusButton, @NonNull ImageButton kidPlusButton) {
    this.rootView = rootView;
    this.adultControlContainerLinearLayout = adultControlContainerLinearLayout;
    this.adultControlLinearLayout = adultControlLinearLayout;
    this.adultCounterTextView = adultCounterTextView;
    this.adultMinusButton = adultMinusButton;
    this.adultPlusButton = adultPlusButton;
    this.applyButton = applyButton;
    this.imgClose = imgClose;
    this.inapamControlContainerLinearLayout = inapamControlContainerLinearLayout;
    this.inapamControlLinearLayout = inapamControlLinearLayout;
    this.inapamCounterTextView = inapamCounterTextView;
    this.inapamMinusButton = inapamMinusButton;
    this.inapamPlusButton = inapamPlusButton;
    this.kidControlContainerLinearLayout = kidControlContainerLinearLayout;
    this.kidControlLinearLayout = kidControlLinearLayout;
    this.kidCounterTextView = kidCounterTextView;
    this.kidMinusButton = kidMinusButton;
    this.kidPlusButton = kidPlusButton;
  }

  /**
   * Satisfies ViewBinding so generic callers can reach the top-level view, for example to pass it
   * to setContentView or a dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static FragDialogPassengerNumberAndTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogPassengerNumberAndTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attachment is
    // false here so inflate returns the layout's own root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.frag_dialog_passenger_number_and_type, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogPassengerNumberAndTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // naming the first view not found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.adultControlContainerLinearLayout;
      // findChildViewById searches below rootView's children rather than rootView itself, so the
      // root view can never satisfy one of these ids.
      LinearLayout adultControlContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (adultControlContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.adultControlLinearLayout;
      LinearLayout adultControlLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (adultControlLinearLayout == null) {
        break missingId;
      }

      id = R.id.adultCounterTextView;
      TextView adultCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (adultCounterTextView == null) {
        break missingId;
      }

      id = R.id.adultMinusButton;
      ImageButton adultMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultMinusButton == null) {
        break missingId;
      }

      id = R.id.adultPlusButton;
      ImageButton adultPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultPlusButton == null) {
        break missingId;
      }

      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.inapamControlContainerLinearLayout;
      LinearLayout inapamControlContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inapamControlContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.inapamControlLinearLayout;
      LinearLayout inapamControlLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inapamControlLinearLayout == null) {
        break missingId;
      }

      id = R.id.inapamCounterTextView;
      TextView inapamCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (inapamCounterTextView == null) {
        break missingId;
      }

      id = R.id.inapamMinusButton;
      ImageButton inapamMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (inapamMinusButton == null) {
        break missingId;
      }

      id = R.id.inapamPlusButton;
      ImageButton inapamPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (inapamPlusButton == null) {
        break missingId;
      }

      id = R.id.kidControlContainerLinearLayout;
      LinearLayout kidControlContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidControlContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.kidControlLinearLayout;
      LinearLayout kidControlLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidControlLinearLayout == null) {
        break missingId;
      }

      id = R.id.kidCounterTextView;
      TextView kidCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (kidCounterTextView == null) {
        break missingId;
      }

      id = R.id.kidMinusButton;
      ImageButton kidMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (kidMinusButton == null) {
        break missingId;
      }

      id = R.id.kidPlusButton;
      ImageButton kidPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (kidPlusButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragDialogPassengerNumberAndTypeBinding((LinearLayout) rootView,
          adultControlContainerLinearLayout, adultControlLinearLayout, adultCounterTextView,
          adultMinusButton, adultPlusButton, applyButton, imgClose,
          inapamControlContainerLinearLayout, inapamControlLinearLayout, inapamCounterTextView,
          inapamMinusButton, inapamPlusButton, kidControlContainerLinearLayout,
          kidControlLinearLayout, kidCounterTextView, kidMinusButton, kidPlusButton);
    }
    // Example: if the first twelve views exist but the kid container is absent, id still holds
    // R.id.kidControlContainerLinearLayout and getResourceName yields its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
