/*
 * Binds the views of the modification purchase detail layout to typed fields. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id, wraps the timer child
 * in its own binding, and either returns a binding holding all of them or throws naming the first
 * id not found. The root passed to bind must be a RelativeLayout, since bind casts it.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.ado.R;

public final class ActModificationPurchaseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardAddCupon;

  @NonNull
  public final LinearLayout continueButtonLinearLayout;

  @NonNull
  public final Button mbContinuar;

  /**
   * A nested binding rather than a raw view; the timer layout's children are reached through it.
   */
  @NonNull
  public final LytAppTimerBinding purchaseTimerSticker;

  @NonNull
  public final RecyclerView ticketsRecyclerView;

  @NonNull
  public final TextView txtCancel;

  private ActModificationPurchaseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardAddCupon,
      @NonNull LinearLayout continueButtonLinearLayout, @NonNull Button mbContinuar,
      @NonNull LytAppTimerBinding purchaseTimerSticker, @NonNull RecyclerView ticketsRecyclerView,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardAddCupon = cardAddCupon;
    this.continueButtonLinearLayout = continueButtonLinearLayout;
    this.mbContinuar = mbContinuar;
    this.purchaseTimerSticker = purchaseTimerSticker;
    this.ticketsRecyclerView = ticketsRecyclerView;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActModificationPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActModificationPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.act_modification_purchase_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActModificationPurchaseDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block can name whichever lookup failed.
    int id;
    // Each failed lookup breaks out of this labelled block, and the success path returns inside
    // it, so code after the block runs only on a miss. Example: if card_add_cupon is absent, id
    // still holds R.id.card_add_cupon and the message names that resource.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.card_add_cupon;
      CardView cardAddCupon = ViewBindings.findChildViewById(rootView, id);
      if (cardAddCupon == null) {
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

      id = R.id.purchaseTimerSticker;
      View purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTimerSticker == null) {
        break missingId;
      }
      // The found view becomes the root of a LytAppTimerBinding.
      LytAppTimerBinding binding_purchaseTimerSticker = LytAppTimerBinding.bind(purchaseTimerSticker);

      id = R.id.ticketsRecyclerView;
      RecyclerView ticketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActModificationPurchaseDetailBinding((RelativeLayout) rootView, appBarLayout,
          cardAddCupon, continueButtonLinearLayout, mbContinuar, binding_purchaseTimerSticker,
          ticketsRecyclerView, txtCancel);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
