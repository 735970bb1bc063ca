/*
 * View binding for the act_balance layout. It inflates or wraps a LinearLayout root and exposes
 * its single required child, the ViewPager2 vp_purchase. When that child is absent it fails fast
 * with a NullPointerException naming the resource.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alreto.ado.R;

public final class ActBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 vpPurchase;

  private ActBalanceBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 vpPurchase) {
    this.rootView = rootView;
    this.vpPurchase = vpPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated; attaching is done separately, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.act_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.vp_purchase;
      ViewPager2 vpPurchase = ViewBindings.findChildViewById(rootView, id);
      if (vpPurchase == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ActBalanceBinding((LinearLayout) rootView, vpPurchase);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
