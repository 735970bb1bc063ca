/*
 * Binds the act_payment_mercado_pago layout, a RelativeLayout root holding the purchase content, a
 * wait-for-finish panel, payment and cancel buttons, a clock icon, a terms-and-privacy component
 * and a timer sticker. inflate creates the tree and passes its root to bind. bind resolves twelve
 * children by id in a fixed order and calls the private constructor only when all are present, so
 * none of the thirteen fields is ever null. The first absent id ends binding with a
 * NullPointerException whose message carries that id's resource name.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;

public final class ActPaymentMercadoPagoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnCancelPayment;

  @NonNull
  public final LinearLayout continueButtonLinearLayout;

  @NonNull
  public final ImageView icClock;

  /**
   * The view under R.id.layout_terms_privacy must be of this component class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TermsConditionsNoticePrivacy layoutTermsPrivacy;

  @NonNull
  public final CoordinatorLayout lytPurchaseContent;

  @NonNull
  public final ConstraintLayout lytWaitForFinish;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final ImageButton mercadoPagoButton;

  /**
   * Kept as a plain RelativeLayout, not as a nested timer binding like the one on the passenger
   * data and payment methods screens.
   */
  @NonNull
  public final RelativeLayout purchaseTimerSticker;

  @NonNull
  public final LinearLayout termsAndConditions;

  @NonNull
  public final TextView textView29;

  private ActPaymentMercadoPagoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnCancelPayment,
      @NonNull LinearLayout continueButtonLinearLayout, @NonNull ImageView icClock,
      @NonNull TermsConditionsNoticePrivacy layoutTermsPrivacy,
      @NonNull CoordinatorLayout lytPurchaseContent, @NonNull ConstraintLayout lytWaitForFinish,
      @NonNull MaterialButton mbContinue, @NonNull ImageButton mercadoPagoButton,
      @NonNull RelativeLayout purchaseTimerSticker, @NonNull LinearLayout termsAndConditions,
      @NonNull TextView textView29) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancelPayment = btnCancelPayment;
    this.continueButtonLinearLayout = continueButtonLinearLayout;
    this.icClock = icClock;
    this.layoutTermsPrivacy = layoutTermsPrivacy;
    this.lytPurchaseContent = lytPurchaseContent;
    this.lytWaitForFinish = lytWaitForFinish;
    this.mbContinue = mbContinue;
    this.mercadoPagoButton = mercadoPagoButton;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.termsAndConditions = termsAndConditions;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPaymentMercadoPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPaymentMercadoPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's root, which is the view bind
    // expects; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_payment_mercado_pago, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPaymentMercadoPagoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a null result leaves id naming the missing view; if
      // mercadoPagoButton is absent, the throw reports R.id.mercadoPagoButton, and the eight
      // earlier lookups have already succeeded.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCancelPayment;
      MaterialButton btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      id = R.id.continueButtonLinearLayout;
      LinearLayout continueButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLinearLayout == null) {
        break missingId;
      }

      // Id names can differ from field names: R.id.ic_clock feeds icClock, so a failure message
      // would show ic_clock.
      id = R.id.ic_clock;
      ImageView icClock = ViewBindings.findChildViewById(rootView, id);
      if (icClock == null) {
        break missingId;
      }

      id = R.id.layout_terms_privacy;
      TermsConditionsNoticePrivacy layoutTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.lytPurchaseContent;
      CoordinatorLayout lytPurchaseContent = ViewBindings.findChildViewById(rootView, id);
      if (lytPurchaseContent == null) {
        break missingId;
      }

      id = R.id.lytWaitForFinish;
      ConstraintLayout lytWaitForFinish = ViewBindings.findChildViewById(rootView, id);
      if (lytWaitForFinish == null) {
        break missingId;
      }

      id = R.id.mb_continue;
      MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      id = R.id.mercadoPagoButton;
      ImageButton mercadoPagoButton = ViewBindings.findChildViewById(rootView, id);
      if (mercadoPagoButton == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      LinearLayout termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, and several share a type, so the compiler
      // cannot catch a swap; for example, btnCancelPayment and mbContinue are both MaterialButton
      // and would silently trade places if reordered.
      return new ActPaymentMercadoPagoBinding((RelativeLayout) rootView, appBarLayout,
          btnCancelPayment, continueButtonLinearLayout, icClock, layoutTermsPrivacy,
          lytPurchaseContent, lytWaitForFinish, mbContinue, mercadoPagoButton, purchaseTimerSticker,
          termsAndConditions, textView29);
    }
    // id still holds the id whose lookup failed; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
