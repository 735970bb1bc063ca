/*
 * Binds the act_passenger_data layout, rooted in a RelativeLayout. It exposes the app bar, the
 * continue button and its container, the passenger RecyclerView, a coordinator layout and a timer
 * sticker. The sticker is not kept as a plain view: bind finds it by id and wraps it in a
 * LytAppTimerBinding, so callers reach it through that nested binding. inflate creates the tree
 * and forwards its root to bind, which checks the six ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.ado.R;

public final class ActPassengerDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout continueButtonLinearLayout;

  @NonNull
  public final Button mbContinuar;

  @NonNull
  public final RecyclerView passengerListRecyclerView;

  @NonNull
  public final CoordinatorLayout purchaseDetailCoordinatorLayout;

  /**
   * Nested binding built from the view found under R.id.purchaseTimerSticker, not the view itself.
   */
  @NonNull
  public final LytAppTimerBinding purchaseTimerSticker;

  private ActPassengerDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout continueButtonLinearLayout,
      @NonNull Button mbContinuar, @NonNull RecyclerView passengerListRecyclerView,
      @NonNull CoordinatorLayout purchaseDetailCoordinatorLayout,
      @NonNull LytAppTimerBinding purchaseTimerSticker) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.continueButtonLinearLayout = continueButtonLinearLayout;
    this.mbContinuar = mbContinuar;
    this.passengerListRecyclerView = passengerListRecyclerView;
    this.purchaseDetailCoordinatorLayout = purchaseDetailCoordinatorLayout;
    this.purchaseTimerSticker = purchaseTimerSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPassengerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPassengerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_passenger_data, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPassengerDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and each null check breaks out of the whole block, so only the
      // first missing id is ever reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.continueButtonLinearLayout;
      LinearLayout continueButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.mb_continuar;
      Button mbContinuar = ViewBindings.findChildViewById(rootView, id);
      if (mbContinuar == null) {
        break missingId;
      }

      id = R.id.passengerListRecyclerView;
      RecyclerView passengerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passengerListRecyclerView == null) {
        break missingId;
      }

      id = R.id.purchaseDetailCoordinatorLayout;
      CoordinatorLayout purchaseDetailCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      // Looked up as a plain View because it is only handed on to LytAppTimerBinding.bind and is
      // not stored.
      View purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }
      // The sticker is wrapped only after its own null check, so bind never receives null here.
      LytAppTimerBinding binding_purchaseTimerSticker = LytAppTimerBinding.bind(purchaseTimerSticker);

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new ActPassengerDataBinding((RelativeLayout) rootView, appBarLayout,
          continueButtonLinearLayout, mbContinuar, passengerListRecyclerView,
          purchaseDetailCoordinatorLayout, binding_purchaseTimerSticker);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
