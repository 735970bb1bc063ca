/*
 * Binds the purchase screen layout, exposing its two HelperTape sections, continue button, timer
 * sticker and the amount input pair as fields. Creation always flows through bind, which resolves
 * the six children in a fixed order and stops at the first one that is absent. The two inflate
 * overloads differ only in whether a parent is given and whether the root is attached to it. The
 * object keeps references only and does not observe or modify the views.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperTape;

public final class FragMyPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HelperTape helperTapeSectionMyBalance;

  @NonNull
  public final HelperTape helperTapeSectionNumberAccount;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final RelativeLayout purchaseTimerSticker;

  @NonNull
  public final TextInputLayout tielAmount;

  @NonNull
  public final TextInputEditText tietAmount;

  /**
   * Private so that a binding cannot exist with any child missing; bind is the only caller.
   */
  private FragMyPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull HelperTape helperTapeSectionMyBalance,
      @NonNull HelperTape helperTapeSectionNumberAccount, @NonNull MaterialButton mbContinue,
      @NonNull RelativeLayout purchaseTimerSticker, @NonNull TextInputLayout tielAmount,
      @NonNull TextInputEditText tietAmount) {
    this.rootView = rootView;
    this.helperTapeSectionMyBalance = helperTapeSectionMyBalance;
    this.helperTapeSectionNumberAccount = helperTapeSectionNumberAccount;
    this.mbContinue = mbContinue;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.tielAmount = tielAmount;
    this.tietAmount = tietAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; the caller sets them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout root, so bind receives the
    // RelativeLayout and not the parent. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.frag_my_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyPurchaseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names exactly the view that failed;
    // later lookups are skipped.
    int id;
    missingId: {
      // Lookups search the root's descendants, so these IDs must belong to child views, not to the
      // root itself.
      id = R.id.helper_tape_section_my_balance;
      HelperTape helperTapeSectionMyBalance = ViewBindings.findChildViewById(rootView, id);
      if (helperTapeSectionMyBalance == null) {
        break missingId;
      }

      id = R.id.helper_tape_section_number_account;
      HelperTape helperTapeSectionNumberAccount = ViewBindings.findChildViewById(rootView, id);
      if (helperTapeSectionNumberAccount == null) {
        break missingId;
      }

      id = R.id.mb_continue;
      MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      // The camel-case ID is matched like the others; only its name in R differs in style.
      id = R.id.purchaseTimerSticker;
      RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }

      id = R.id.tiel_amount;
      TextInputLayout tielAmount = ViewBindings.findChildViewById(rootView, id);
      if (tielAmount == null) {
        break missingId;
      }

      id = R.id.tiet_amount;
      TextInputEditText tietAmount = ViewBindings.findChildViewById(rootView, id);
      if (tietAmount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragMyPurchaseBinding((RelativeLayout) rootView, helperTapeSectionMyBalance,
          helperTapeSectionNumberAccount, mbContinue, purchaseTimerSticker, tielAmount, tietAmount);
    }
    // For example, if tiet_amount is absent after the other five were found, the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
