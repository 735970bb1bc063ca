/*
 * Binds the item_travel_seat_2 layout, a ConstraintLayout root, so callers reach its passenger,
 * seat, price and folio views through typed fields. Both inflate overloads delegate to bind, which
 * looks up each required child in a fixed order and builds the instance only when all are present.
 * The first missing child stops the search and raises a NullPointerException naming it.
 * seatDetailRelativeLayout is not searched for; bind fills it from the root itself, so it and
 * getRoot share one object.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ItemTravelSeat2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPassengerImageView;

  @NonNull
  public final ImageView assistanceInfoImageView;

  @NonNull
  public final TextView assistanceTextView;

  @NonNull
  public final LinearLayout folioCancellationLinearLayout;

  @NonNull
  public final LinearLayout folioLinearLayout;

  @NonNull
  public final TextView folioNumberCancellationLabelTextView;

  @NonNull
  public final TextView folioNumberCancellationTextView;

  @NonNull
  public final TextView folioNumberLabelTextView;

  @NonNull
  public final TextView folioNumberTextView;

  @NonNull
  public final TextView modifiedTicketTextView;

  @NonNull
  public final TextView passengerNameTextView;

  @NonNull
  public final TextView passengerTypeTextView;

  @NonNull
  public final TextView priceLabelTextView;

  @NonNull
  public final LinearLayout priceLinearLayout;

  @NonNull
  public final TextView priceTextView;

  /**
   * Typed ConstraintLayout and filled from the root by bind, so it is the same object getRoot
   * returns, not a child.
   */
  @NonNull
  public final ConstraintLayout seatDetailRelativeLayout;

  @NonNull
  public final ImageView seatImageView;

  @NonNull
  public final TextView seatNumberTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView ticketTypeImageView;

  /**
   * Private, so an instance exists only after bind has found every view; no checks happen here.
   */
  private ItemTravelSeat2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPassengerImageView, @NonNull ImageView assistanceInfoImageView,
      @NonNull TextView assistanceTextView, @NonNull LinearLayout folioCancellationLinearLayout,
      @NonNull LinearLayout folioLinearLayout,
      @NonNull TextView folioNumberCancellationLabelTextView,
      @NonNull TextView folioNumberCancellationTextView,
      @NonNull TextView folioNumberLabelTextView, @NonNull TextView folioNumberTextView,
      @NonNull TextView modifiedTicketTextView, @NonNull TextView passengerNameTextView,
      @NonNull TextView passengerTypeTextView, @NonNull TextView priceLabelTextView,
      @NonNull LinearLayout priceLinearLayout, @NonNull TextView priceTextView,
      @NonNull ConstraintLayout seatDetailRelativeLayout, @NonNull ImageView seatImageView,
      @NonNull TextView seatNumberTextView, @NonNull View separatorView,
      @NonNull ImageView ticketTypeImageView) {
    this.rootView = rootView;
    this.addPassengerImageView = addPassengerImageView;
    this.assistanceInfoImageView = assistanceInfoImageView;
    this.assistanceTextView = assistanceTextView;
    this.folioCancellationLinearLayout = folioCancellationLinearLayout;
    this.folioLinearLayout = folioLinearLayout;
    this.folioNumberCancellationLabelTextView = folioNumberCancellationLabelTextView;
    this.folioNumberCancellationTextView = folioNumberCancellationTextView;
    this.folioNumberLabelTextView = folioNumberLabelTextView;
    this.folioNumberTextView = folioNumberTextView;
    this.modifiedTicketTextView = modifiedTicketTextView;
    this.passengerNameTextView = passengerNameTextView;
    this.passengerTypeTextView = passengerTypeTextView;
    this.priceLabelTextView = priceLabelTextView;
    this.priceLinearLayout = priceLinearLayout;
    this.priceTextView = priceTextView;
    this.seatDetailRelativeLayout = seatDetailRelativeLayout;
    this.seatImageView = seatImageView;
    this.seatNumberTextView = seatNumberTextView;
    this.separatorView = separatorView;
    this.ticketTypeImageView = ticketTypeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ItemTravelSeat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelSeat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_travel_seat_2, parent, false);
    // Attaching is done manually, so attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelSeat2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup and read only after a break, so the exception names exactly the
    // child that failed. For example, if priceTextView is absent, all fourteen earlier lookups
    // succeeded and id equals R.id.priceTextView when control leaves the block.
    missingId: {
      id = R.id.addPassengerImageView;
      // findChildViewById searches only the children of rootView and their descendants, returning
      // null when no view has the id; the assignment casts the result, so a view of another class
      // raises ClassCastException.
      ImageView addPassengerImageView = ViewBindings.findChildViewById(rootView, id);
      if (addPassengerImageView == null) {
        break missingId;
      }

      id = R.id.assistanceInfoImageView;
      ImageView assistanceInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (assistanceInfoImageView == null) {
        break missingId;
      }

      id = R.id.assistanceTextView;
      TextView assistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (assistanceTextView == null) {
        break missingId;
      }

      id = R.id.folioCancellationLinearLayout;
      LinearLayout folioCancellationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (folioCancellationLinearLayout == null) {
        break missingId;
      }

      id = R.id.folioLinearLayout;
      LinearLayout folioLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (folioLinearLayout == null) {
        break missingId;
      }

      id = R.id.folioNumberCancellationLabelTextView;
      TextView folioNumberCancellationLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (folioNumberCancellationLabelTextView == null) {
        break missingId;
      }

      id = R.id.folioNumberCancellationTextView;
      TextView folioNumberCancellationTextView = ViewBindings.findChildViewById(rootView, id);
      if (folioNumberCancellationTextView == null) {
        break missingId;
      }

      id = R.id.folioNumberLabelTextView;
      TextView folioNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (folioNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.folioNumberTextView;
      TextView folioNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (folioNumberTextView == null) {
        break missingId;
      }

      id = R.id.modifiedTicketTextView;
      TextView modifiedTicketTextView = ViewBindings.findChildViewById(rootView, id);
      if (modifiedTicketTextView == null) {
        break missingId;
      }

      id = R.id.passengerNameTextView;
      TextView passengerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTextView == null) {
        break missingId;
      }

      id = R.id.passengerTypeTextView;
      TextView passengerTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerTypeTextView == null) {
        break missingId;
      }

      id = R.id.priceLabelTextView;
      TextView priceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextView == null) {
        break missingId;
      }

      id = R.id.priceLinearLayout;
      LinearLayout priceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root itself is not reachable through findChildViewById, so it is taken by a cast. id
      // is left unchanged here, so this step can never be the one reported.
      ConstraintLayout seatDetailRelativeLayout = (ConstraintLayout) rootView;

      id = R.id.seatImageView;
      ImageView seatImageView = ViewBindings.findChildViewById(rootView, id);
      if (seatImageView == null) {
        break missingId;
      }

      id = R.id.seatNumberTextView;
      TextView seatNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatNumberTextView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.ticketTypeImageView;
      ImageView ticketTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeImageView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so this binding and
      // seatDetailRelativeLayout hold the same reference.
      return new ItemTravelSeat2Binding((ConstraintLayout) rootView, addPassengerImageView,
          assistanceInfoImageView, assistanceTextView, folioCancellationLinearLayout,
          folioLinearLayout, folioNumberCancellationLabelTextView, folioNumberCancellationTextView,
          folioNumberLabelTextView, folioNumberTextView, modifiedTicketTextView,
          passengerNameTextView, passengerTypeTextView, priceLabelTextView, priceLinearLayout,
          priceTextView, seatDetailRelativeLayout, seatImageView, seatNumberTextView, separatorView,
          ticketTypeImageView);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for example
    // one ending in id/priceTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
