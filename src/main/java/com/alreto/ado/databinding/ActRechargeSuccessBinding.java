/*
 * Holds typed references to the views of the act_recharge_success layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind finds each required child by
 * id in a fixed order, then either builds the instance or throws a NullPointerException naming the
 * first id it could not find. The instance keeps no state beyond these final references, which the
 * private constructor sets once and nothing reassigns.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperTape;

public final class ActRechargeSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, not a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once construction finishes, because bind reaches the
   * constructor only after each lookup has returned a view.
   */
  @NonNull
  public final CardView cardCompartirTickets;

  @NonNull
  public final HelperTape helperTapeSectionBalance;

  @NonNull
  public final HelperTape helperTapeSectionTotal;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final TextView lblNumberAffilied;

  @NonNull
  public final TextView lblNumberAuthorization;

  @NonNull
  public final TextView lblNumberOperation;

  @NonNull
  public final MaterialButton mbReturn;

  @NonNull
  public final RelativeLayout purchaseTimerSticker;

  @NonNull
  public final TextView textView14;

  private ActRechargeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardCompartirTickets, @NonNull HelperTape helperTapeSectionBalance,
      @NonNull HelperTape helperTapeSectionTotal, @NonNull ImageView imageView30,
      @NonNull TextView lblNumberAffilied, @NonNull TextView lblNumberAuthorization,
      @NonNull TextView lblNumberOperation, @NonNull MaterialButton mbReturn,
      @NonNull RelativeLayout purchaseTimerSticker, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.cardCompartirTickets = cardCompartirTickets;
    this.helperTapeSectionBalance = helperTapeSectionBalance;
    this.helperTapeSectionTotal = helperTapeSectionTotal;
    this.imageView30 = imageView30;
    this.lblNumberAffilied = lblNumberAffilied;
    this.lblNumberAuthorization = lblNumberAuthorization;
    this.lblNumberOperation = lblNumberOperation;
    this.mbReturn = mbReturn;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // it from attaching; attaching is done separately below so that bind receives the layout's own
    // root and not the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.act_recharge_success, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument overload always passes null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargeSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and only passing
    // all ten checks reaches the return.
    missingId: {
      id = R.id.card_compartirTickets;
      CardView cardCompartirTickets = ViewBindings.findChildViewById(rootView, id);
      if (cardCompartirTickets == null) {
        break missingId;
      }

      id = R.id.helper_tape_section_balance;
      HelperTape helperTapeSectionBalance = ViewBindings.findChildViewById(rootView, id);
      if (helperTapeSectionBalance == null) {
        break missingId;
      }

      id = R.id.helper_tape_section_total;
      HelperTape helperTapeSectionTotal = ViewBindings.findChildViewById(rootView, id);
      if (helperTapeSectionTotal == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.lbl_number_affilied;
      TextView lblNumberAffilied = ViewBindings.findChildViewById(rootView, id);
      if (lblNumberAffilied == null) {
        break missingId;
      }

      id = R.id.lbl_number_authorization;
      TextView lblNumberAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (lblNumberAuthorization == null) {
        break missingId;
      }

      id = R.id.lbl_number_operation;
      TextView lblNumberOperation = ViewBindings.findChildViewById(rootView, id);
      if (lblNumberOperation == null) {
        break missingId;
      }

      id = R.id.mb_return;
      MaterialButton mbReturn = ViewBindings.findChildViewById(rootView, id);
      if (mbReturn == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ActRechargeSuccessBinding((RelativeLayout) rootView, cardCompartirTickets,
          helperTapeSectionBalance, helperTapeSectionTotal, imageView30, lblNumberAffilied,
          lblNumberAuthorization, lblNumberOperation, mbReturn, purchaseTimerSticker, textView14);
    }
    // Lookups stop at the first miss, so only one id is ever reported; for example, if every view
    // through lbl_number_authorization is found but lbl_number_operation is not, id still holds
    // R.id.lbl_number_operation and the message ends with its resource name in
    // package:id/lbl_number_operation form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
