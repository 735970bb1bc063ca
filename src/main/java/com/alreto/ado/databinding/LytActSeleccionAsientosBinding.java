/*
 * Holds typed references to the views of R.layout.lyt_act_seleccion_asientos so callers need no
 * repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves every required view by id in a fixed order and hands them all to the private
 * constructor. Two included sub-layouts are exposed as their own binding objects instead of raw
 * views. Every field is final and set once, and if a required view is absent bind throws rather
 * than returning a partial binding.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.ado.R;

public final class LytActSeleccionAsientosBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind gets it by casting the view it is given, so that
   * view must itself be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout PAMPLayout;

  @NonNull
  public final ImageView PAPMLogoImageView;

  @NonNull
  public final TextView PAPMTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Binding for an included layout. bind checks only the include's root id here and leaves that
   * layout's children to AppEmptyListViewBinding.bind.
   */
  @NonNull
  public final AppEmptyListViewBinding appEmptyListViewInclude;

  @NonNull
  public final LinearLayout continueButtonLinearLayout;

  @NonNull
  public final LinearLayout earlyPurchaseLabelLinearLayout;

  @NonNull
  public final TextView earlyPurchaseTextView;

  @NonNull
  public final ImageView grandPromotionLogoImageView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView infoImageViewAdvance;

  @NonNull
  public final Button mbContinue;

  @NonNull
  public final RelativeLayout passengerInfoRelativeLayout;

  @NonNull
  public final TextView passengerNumberAndTypeTextView;

  @NonNull
  public final TextView passengerSeatNumberTextView;

  @NonNull
  public final TextView passengerUnitPriceTextView;

  @NonNull
  public final CoordinatorLayout purchaseDetailCoordinatorLayout;

  /**
   * Also an included layout. Only its root is found by id here, and its inner views are resolved
   * through LytAppTimerBinding.bind.
   */
  @NonNull
  public final LytAppTimerBinding purchaseTimerSticker;

  /**
   * Not found by id. bind fills it with the same cast root it stores in rootView, so this is the
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout seatSelectionScreenRelativeLayout;

  @NonNull
  public final LinearLayout seatTypesLinearLayout;

  @NonNull
  public final GridView seatsGridView;

  @NonNull
  public final TextView seatsLeftTextView;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView32;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and adds no checks of its own.
   */
  private LytActSeleccionAsientosBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout PAMPLayout, @NonNull ImageView PAPMLogoImageView,
      @NonNull TextView PAPMTextView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppEmptyListViewBinding appEmptyListViewInclude,
      @NonNull LinearLayout continueButtonLinearLayout,
      @NonNull LinearLayout earlyPurchaseLabelLinearLayout,
      @NonNull TextView earlyPurchaseTextView, @NonNull ImageView grandPromotionLogoImageView,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageView imageView7,
      @NonNull ImageView infoImageViewAdvance, @NonNull Button mbContinue,
      @NonNull RelativeLayout passengerInfoRelativeLayout,
      @NonNull TextView passengerNumberAndTypeTextView,
      @NonNull TextView passengerSeatNumberTextView, @NonNull TextView passengerUnitPriceTextView,
      @NonNull CoordinatorLayout purchaseDetailCoordinatorLayout,
      @NonNull LytAppTimerBinding purchaseTimerSticker,
      @NonNull RelativeLayout seatSelectionScreenRelativeLayout,
      @NonNull LinearLayout seatTypesLinearLayout, @NonNull GridView seatsGridView,
      @NonNull TextView seatsLeftTextView, @NonNull TextView textView23,
      @NonNull TextView textView28, @NonNull TextView textView32) {
    this.rootView = rootView;
    this.PAMPLayout = PAMPLayout;
    this.PAPMLogoImageView = PAPMLogoImageView;
    this.PAPMTextView = PAPMTextView;
    this.appBarLayout = appBarLayout;
    this.appEmptyListViewInclude = appEmptyListViewInclude;
    this.continueButtonLinearLayout = continueButtonLinearLayout;
    this.earlyPurchaseLabelLinearLayout = earlyPurchaseLabelLinearLayout;
    this.earlyPurchaseTextView = earlyPurchaseTextView;
    this.grandPromotionLogoImageView = grandPromotionLogoImageView;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView7 = imageView7;
    this.infoImageViewAdvance = infoImageViewAdvance;
    this.mbContinue = mbContinue;
    this.passengerInfoRelativeLayout = passengerInfoRelativeLayout;
    this.passengerNumberAndTypeTextView = passengerNumberAndTypeTextView;
    this.passengerSeatNumberTextView = passengerSeatNumberTextView;
    this.passengerUnitPriceTextView = passengerUnitPriceTextView;
    this.purchaseDetailCoordinatorLayout = purchaseDetailCoordinatorLayout;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.seatSelectionScreenRelativeLayout = seatSelectionScreenRelativeLayout;
    this.seatTypesLinearLayout = seatTypesLinearLayout;
    this.seatsGridView = seatsGridView;
    this.seatsLeftTextView = seatsLeftTextView;
    this.textView23 = textView23;
    this.textView28 = textView28;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytActSeleccionAsientosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout params and leaves it detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytActSeleccionAsientosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. parent only supplies layout
    // params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.lyt_act_seleccion_asientos, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root rather than parent, so the lookups search only this layout's subtree
    // whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LytActSeleccionAsientosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if PAMPLayout is found but PAPMLogoImageView is not, the exception below names
    // PAPMLogoImageView and no later view is looked up.
    missingId: {
      id = R.id.PAMPLayout;
      // findChildViewById searches rootView's descendants and returns null when none has the id. A
      // view of a different class would instead fail with ClassCastException at this assignment.
      LinearLayout PAMPLayout = ViewBindings.findChildViewById(rootView, id);
      if (PAMPLayout == null) {
        break missingId;
      }

      id = R.id.PAPMLogoImageView;
      ImageView PAPMLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (PAPMLogoImageView == null) {
        break missingId;
      }

      id = R.id.PAPMTextView;
      TextView PAPMTextView = ViewBindings.findChildViewById(rootView, id);
      if (PAPMTextView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_empty_list_view_include;
      // Typed as a plain View because only the include's root is checked at this level.
      View appEmptyListViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (appEmptyListViewInclude == null) {
        break missingId;
      }
      // Runs only after the null check, so the included binding always receives a non-null root.
      AppEmptyListViewBinding binding_appEmptyListViewInclude = AppEmptyListViewBinding.bind(appEmptyListViewInclude);

      id = R.id.continueButtonLinearLayout;
      LinearLayout continueButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.earlyPurchaseLabelLinearLayout;
      LinearLayout earlyPurchaseLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (earlyPurchaseLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.earlyPurchaseTextView;
      TextView earlyPurchaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (earlyPurchaseTextView == null) {
        break missingId;
      }

      id = R.id.grandPromotionLogoImageView;
      ImageView grandPromotionLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (grandPromotionLogoImageView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.infoImageViewAdvance;
      ImageView infoImageViewAdvance = ViewBindings.findChildViewById(rootView, id);
      if (infoImageViewAdvance == null) {
        break missingId;
      }

      id = R.id.mb_continue;
      Button mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      id = R.id.passengerInfoRelativeLayout;
      RelativeLayout passengerInfoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerInfoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.passengerNumberAndTypeTextView;
      TextView passengerNumberAndTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerNumberAndTypeTextView == null) {
        break missingId;
      }

      id = R.id.passengerSeatNumberTextView;
      TextView passengerSeatNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerSeatNumberTextView == null) {
        break missingId;
      }

      id = R.id.passengerUnitPriceTextView;
      TextView passengerUnitPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerUnitPriceTextView == null) {
        break missingId;
      }

      id = R.id.purchaseDetailCoordinatorLayout;
      CoordinatorLayout purchaseDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      View purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }
      // Same pattern as the empty-list include: a null check on the include root first, then
      // delegation to its binding.
      LytAppTimerBinding binding_purchaseTimerSticker = LytAppTimerBinding.bind(purchaseTimerSticker);

      // The cast comes before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even if a later view is also missing.
      RelativeLayout seatSelectionScreen = (RelativeLayout) rootView;

      id = R.id.seatTypesLinearLayout;
      LinearLayout seatTypesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatTypesLinearLayout == null) {
        break missingId;
      }

      id = R.id.seatsGridView;
      GridView seatsGridView = ViewBindings.findChildViewById(rootView, id);
      if (seatsGridView == null) {
        break missingId;
      }

      id = R.id.seatsLeftTextView;
      TextView seatsLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatsLeftTextView == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. seatSelectionScreen fills the
      // seatSelectionScreenRelativeLayout parameter, so that field and rootView end up as the same
      // object.
      return new LytActSeleccionAsientosBinding((RelativeLayout) rootView, PAMPLayout,
          PAPMLogoImageView, PAPMTextView, appBarLayout, binding_appEmptyListViewInclude,
          continueButtonLinearLayout, earlyPurchaseLabelLinearLayout, earlyPurchaseTextView,
          grandPromotionLogoImageView, imageView11, imageView12, imageView7, infoImageViewAdvance,
          mbContinue, passengerInfoRelativeLayout, passengerNumberAndTypeTextView,
          passengerSeatNumberTextView, passengerUnitPriceTextView, purchaseDetailCoordinatorLayout,
          binding_purchaseTimerSticker, seatSelectionScreen, seatTypesLinearLayout, seatsGridView,
          seatsLeftTextView, textView23, textView28, textView32);
    }
    // getResourceName turns the failed id into its full name in package:type/entry form, which
    // makes the message readable. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null guarantees that no caller ever holds a binding with
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
