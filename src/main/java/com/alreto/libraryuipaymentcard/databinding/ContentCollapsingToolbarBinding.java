/*
 * Binds the collapsing-toolbar layout: bind looks up the toolbar and the total text inside the
 * given root and wraps all three in one object. PaymentCardActivity reaches it as
 * iContentCollapsingToolbar and writes the total into tvTotal.
 */
package com.alreto.libraryuipaymentcard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alreto.libraryuipaymentcard.R;

/**
 * Binding for content_collapsing_toolbar: the card screen's CollapsingToolbarLayout with its
 * toolbar and the purchase's total in tvTotal.
 */
public final class ContentCollapsingToolbarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final Toolbar toolbarPaymentCard;

  @NonNull
  public final TextView tvTotal;

  private ContentCollapsingToolbarBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull Toolbar toolbarPaymentCard, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.toolbarPaymentCard = toolbarPaymentCard;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the ids in order and records each id before its lookup, so the first one not found
   * names the exception. The root must itself be a CollapsingToolbarLayout, because it is cast.
   */
  @NonNull
  public static ContentCollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_payment_card;
      Toolbar toolbarPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaymentCard == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ContentCollapsingToolbarBinding((CollapsingToolbarLayout) rootView,
          toolbarPaymentCard, tvTotal);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
