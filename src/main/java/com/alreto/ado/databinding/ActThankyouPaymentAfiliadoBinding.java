/*
 * Gives typed access to the views of the act_thankyou_payment_afiliado layout, whose root is a
 * CoordinatorLayout. The inflate overloads produce a root view and pass it to bind. bind checks
 * sixteen child ids in a fixed order and takes one further reference directly from the root. The
 * first missing child stops the sequence and is reported by resource name in a
 * NullPointerException; otherwise the private constructor stores all references once as final
 * fields, and nothing later changes them.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;

public final class ActThankyouPaymentAfiliadoBinding implements ViewBinding {
  /**
   * Same object as coordinator, because bind passes the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * All public fields are guaranteed non-null after construction, since bind calls the constructor
   * only when every lookup has succeeded.
   */
  @NonNull
  public final TextView authorizationNumberTextView;

  @NonNull
  public final TextView backHomeTextView;

  /**
   * Not found by id: bind assigns the root view itself here, so coordinator and getRoot() always
   * return one and the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView lblAfiliado;

  @NonNull
  public final TextView lblHelp;

  @NonNull
  public final TextView lblHelpHello;

  @NonNull
  public final TextView lblHelpSecond;

  @NonNull
  public final TextView lblTicketSend;

  @NonNull
  public final TextView lblTicketSendAfiliado;

  @NonNull
  public final LinearLayout linContentRegistration;

  @NonNull
  public final MaterialButton mbInit;

  @NonNull
  public final TextView operationNumberTextView;

  @NonNull
  public final RelativeLayout purchaseTimerSticker;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView tvThankyouRegister;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this constructor, and it passes the root twice, once as rootView and once as
   * coordinator.
   */
  private ActThankyouPaymentAfiliadoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView authorizationNumberTextView, @NonNull TextView backHomeTextView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView lblAfiliado,
      @NonNull TextView lblHelp, @NonNull TextView lblHelpHello, @NonNull TextView lblHelpSecond,
      @NonNull TextView lblTicketSend, @NonNull TextView lblTicketSendAfiliado,
      @NonNull LinearLayout linContentRegistration, @NonNull MaterialButton mbInit,
      @NonNull TextView operationNumberTextView, @NonNull RelativeLayout purchaseTimerSticker,
      @NonNull TextView textView34, @NonNull TextView textView79, @NonNull TextView textView81,
      @NonNull TextView tvThankyouRegister, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.authorizationNumberTextView = authorizationNumberTextView;
    this.backHomeTextView = backHomeTextView;
    this.coordinator = coordinator;
    this.lblAfiliado = lblAfiliado;
    this.lblHelp = lblHelp;
    this.lblHelpHello = lblHelpHello;
    this.lblHelpSecond = lblHelpSecond;
    this.lblTicketSend = lblTicketSend;
    this.lblTicketSendAfiliado = lblTicketSendAfiliado;
    this.linContentRegistration = linContentRegistration;
    this.mbInit = mbInit;
    this.operationNumberTextView = operationNumberTextView;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.textView34 = textView34;
    this.textView79 = textView79;
    this.textView81 = textView81;
    this.tvThankyouRegister = tvThankyouRegister;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActThankyouPaymentAfiliadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActThankyouPaymentAfiliadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root; attaching is
    // left to the next step so that the returned view is this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.act_thankyou_payment_afiliado, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActThankyouPaymentAfiliadoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns each null lookup into a jump to the throw after it; the return
    // inside is reached only if all sixteen lookups find their views.
    missingId: {
      id = R.id.authorizationNumberTextView;
      TextView authorizationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorizationNumberTextView == null) {
        break missingId;
      }

      id = R.id.backHomeTextView;
      TextView backHomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (backHomeTextView == null) {
        break missingId;
      }

      // The coordinator comes from a cast of the root, not a lookup, because findChildViewById
      // searches only the views beneath the one it is given and so cannot find the root itself.
      // The cast sits between lookups: if either of the first two views is missing the
      // NullPointerException wins, and otherwise a root of the wrong type throws
      // ClassCastException here before the later ids are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.lbl_afiliado;
      TextView lblAfiliado = ViewBindings.findChildViewById(rootView, id);
      if (lblAfiliado == null) {
        break missingId;
      }

      id = R.id.lbl_help;
      TextView lblHelp = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp == null) {
        break missingId;
      }

      id = R.id.lbl_help_hello;
      TextView lblHelpHello = ViewBindings.findChildViewById(rootView, id);
      if (lblHelpHello == null) {
        break missingId;
      }

      id = R.id.lbl_help_second;
      TextView lblHelpSecond = ViewBindings.findChildViewById(rootView, id);
      if (lblHelpSecond == null) {
        break missingId;
      }

      id = R.id.lbl_ticket_send;
      TextView lblTicketSend = ViewBindings.findChildViewById(rootView, id);
      if (lblTicketSend == null) {
        break missingId;
      }

      id = R.id.lbl_ticket_send_afiliado;
      TextView lblTicketSendAfiliado = ViewBindings.findChildViewById(rootView, id);
      if (lblTicketSendAfiliado == null) {
        break missingId;
      }

      id = R.id.lin_content_registration;
      LinearLayout linContentRegistration = ViewBindings.findChildViewById(rootView, id);
      if (linContentRegistration == null) {
        break missingId;
      }

      id = R.id.mb_init;
      MaterialButton mbInit = ViewBindings.findChildViewById(rootView, id);
      if (mbInit == null) {
        break missingId;
      }

      id = R.id.operationNumberTextView;
      TextView operationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationNumberTextView == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.tv_thankyou_register;
      TextView tvThankyouRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvThankyouRegister == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The same root was already cast for coordinator, so this cast of the same object cannot
      // fail once execution gets this far.
      return new ActThankyouPaymentAfiliadoBinding((CoordinatorLayout) rootView,
          authorizationNumberTextView, backHomeTextView, coordinator, lblAfiliado, lblHelp,
          lblHelpHello, lblHelpSecond, lblTicketSend, lblTicketSendAfiliado, linContentRegistration,
          mbInit, operationNumberTextView, purchaseTimerSticker, textView34, textView79, textView81,
          tvThankyouRegister, tvTotal);
    }
    // id holds the value from the last assignment before the break, which is always the failing
    // lookup; for example, a missing lbl_help_second with every earlier view present yields a
    // message ending in package:id/lbl_help_second, and views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
