/*
 * Binds the act_payment_cash layout: a RelativeLayout root with an app bar, a ViewPager2, a custom
 * tab layout, a continue button inside its own LinearLayout, and a timer sticker. inflate builds
 * the tree and passes its root to bind, which resolves six children by id in order and then builds
 * the binding. The first id that resolves to nothing ends binding with a NullPointerException
 * carrying that id's resource name. Unlike the passenger data screen, this screen keeps the
 * sticker as a plain RelativeLayout rather than a nested binding.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;

public final class ActPaymentCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 appVpNotSwipe;

  @NonNull
  public final LinearLayout continueButtonLinearLayout;

  @NonNull
  public final CustomTabLayout customTabLayout;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final RelativeLayout purchaseTimerSticker;

  /**
   * Refers to the same object as rootView; bind takes it from the root, not by id.
   */
  @NonNull
  public final RelativeLayout relContent;

  private ActPaymentCashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager2 appVpNotSwipe,
      @NonNull LinearLayout continueButtonLinearLayout, @NonNull CustomTabLayout customTabLayout,
      @NonNull MaterialButton mbContinue, @NonNull RelativeLayout purchaseTimerSticker,
      @NonNull RelativeLayout relContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appVpNotSwipe = appVpNotSwipe;
    this.continueButtonLinearLayout = continueButtonLinearLayout;
    this.customTabLayout = customTabLayout;
    this.mbContinue = mbContinue;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.relContent = relContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPaymentCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPaymentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root, which bind needs, while
    // still using the parent for layout params.
    View root = inflater.inflate(R.layout.act_payment_cash, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPaymentCashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a failed lookup leaves id naming that view; a
      // missing tab layout ends with id equal to R.id.customTabLayout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_vp_not_swipe;
      ViewPager2 appVpNotSwipe = ViewBindings.findChildViewById(rootView, id);
      if (appVpNotSwipe == null) {
        break missingId;
      }

      id = R.id.continueButtonLinearLayout;
      LinearLayout continueButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.customTabLayout;
      CustomTabLayout customTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTabLayout == null) {
        break missingId;
      }

      id = R.id.mb_continue;
      MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      // Typed as RelativeLayout, so the view carrying this id must be a RelativeLayout or the
      // assignment throws ClassCastException.
      RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }

      // Taken by cast after all lookups; findChildViewById searches only below the root, so the
      // root itself cannot be found by id that way.
      RelativeLayout relContent = (RelativeLayout) rootView;

      return new ActPaymentCashBinding((RelativeLayout) rootView, appBarLayout, appVpNotSwipe,
          continueButtonLinearLayout, customTabLayout, mbContinue, purchaseTimerSticker,
          relContent);
    }
    // Reached only through a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
