/*
 * Binds the act_payment_methods layout: a RelativeLayout root with an app bar, a timer sticker
 * wrapped in a nested LytAppTimerBinding, and a RecyclerView of payment methods. inflate builds
 * the tree and hands its root to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.ado.R;

public final class ActPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding built from the view found under R.id.purchaseTimerSticker, not that view
   * itself.
   */
  @NonNull
  public final LytAppTimerBinding purchaseTimerSticker;

  @NonNull
  public final RecyclerView rcvPaymentMethods;

  private ActPaymentMethodsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LytAppTimerBinding purchaseTimerSticker,
      @NonNull RecyclerView rcvPaymentMethods) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.rcvPaymentMethods = rcvPaymentMethods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root for bind; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPaymentMethodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.purchaseTimerSticker;
      View purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }
      // The nested binding is built before rcv_payment_methods is checked, so when that list is
      // missing the nested binding is dropped and the exception names rcv_payment_methods.
      LytAppTimerBinding binding_purchaseTimerSticker = LytAppTimerBinding.bind(purchaseTimerSticker);

      id = R.id.rcv_payment_methods;
      RecyclerView rcvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethods == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new ActPaymentMethodsBinding((RelativeLayout) rootView, appBarLayout,
          binding_purchaseTimerSticker, rcvPaymentMethods);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
