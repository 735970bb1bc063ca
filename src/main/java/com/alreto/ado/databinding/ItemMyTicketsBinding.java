/*
 * Wraps the views of the item_my_tickets layout in one object so callers reach each child through
 * a typed final field instead of searching the tree again. Both inflate overloads end in bind,
 * which looks up every required child under the root and only then builds the instance through the
 * private constructor. bind can also be called on a view inflated elsewhere. The binding keeps no
 * state beyond these references, and every field points into the one tree returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alreto.ado.R;

public final class ItemMyTicketsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same view it searched, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider20;

  @NonNull
  public final View divider21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imgDestination;

  @NonNull
  public final ImageView imgOrigin;

  @NonNull
  public final ImageView imgSeparate;

  @NonNull
  public final MaterialCardView mcvGo;

  @NonNull
  public final MaterialCardView mcvReturn;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDestinationCountTickets;

  @NonNull
  public final TextView tvDestinationDate;

  @NonNull
  public final TextView tvDestinationHour;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvOriginCountTickets;

  @NonNull
  public final TextView tvOriginDate;

  @NonNull
  public final TextView tvOriginHour;

  @NonNull
  public final TextView tvTravelType;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores each
   * reference as given and checks nothing itself.
   */
  private ItemMyTicketsBinding(@NonNull LinearLayout rootView, @NonNull View divider20,
      @NonNull View divider21, @NonNull ImageView imageView22, @NonNull ImageView imageView23,
      @NonNull ImageView imgDestination, @NonNull ImageView imgOrigin,
      @NonNull ImageView imgSeparate, @NonNull MaterialCardView mcvGo,
      @NonNull MaterialCardView mcvReturn, @NonNull TextView textView87,
      @NonNull TextView textView93, @NonNull TextView tvDestination,
      @NonNull TextView tvDestinationCountTickets, @NonNull TextView tvDestinationDate,
      @NonNull TextView tvDestinationHour, @NonNull TextView tvOrigin,
      @NonNull TextView tvOriginCountTickets, @NonNull TextView tvOriginDate,
      @NonNull TextView tvOriginHour, @NonNull TextView tvTravelType) {
    this.rootView = rootView;
    this.divider20 = divider20;
    this.divider21 = divider21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imgDestination = imgDestination;
    this.imgOrigin = imgOrigin;
    this.imgSeparate = imgSeparate;
    this.mcvGo = mcvGo;
    this.mcvReturn = mcvReturn;
    this.textView87 = textView87;
    this.textView93 = textView93;
    this.tvDestination = tvDestination;
    this.tvDestinationCountTickets = tvDestinationCountTickets;
    this.tvDestinationDate = tvDestinationDate;
    this.tvDestinationHour = tvDestinationHour;
    this.tvOrigin = tvOrigin;
    this.tvOriginCountTickets = tvOriginCountTickets;
    this.tvOriginDate = tvOriginDate;
    this.tvOriginHour = tvOriginHour;
    this.tvTravelType = tvTravelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static ItemMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is used only so the root
    // receives layout params suited to that container.
    View root = inflater.inflate(R.layout.item_my_tickets, parent, false);
    // Attaching is done by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty children are found; the first one missing, in the order
   * below, ends the search and raises an exception naming it.
   */
  @NonNull
  public static ItemMyTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed; for
    // example, if tv_origin is absent, every earlier check has passed and id equals R.id.tv_origin
    // when control leaves the block.
    missingId: {
      id = R.id.divider20;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. The result is cast to the local's type on
      // assignment, so a view of another class under the same id throws ClassCastException instead
      // of taking the null path.
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.img_destination;
      ImageView imgDestination = ViewBindings.findChildViewById(rootView, id);
      if (imgDestination == null) {
        break missingId;
      }

      id = R.id.img_origin;
      ImageView imgOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imgOrigin == null) {
        break missingId;
      }

      id = R.id.img_separate;
      ImageView imgSeparate = ViewBindings.findChildViewById(rootView, id);
      if (imgSeparate == null) {
        break missingId;
      }

      id = R.id.mcv_go;
      MaterialCardView mcvGo = ViewBindings.findChildViewById(rootView, id);
      if (mcvGo == null) {
        break missingId;
      }

      id = R.id.mcv_return;
      MaterialCardView mcvReturn = ViewBindings.findChildViewById(rootView, id);
      if (mcvReturn == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_destination_count_tickets;
      TextView tvDestinationCountTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationCountTickets == null) {
        break missingId;
      }

      id = R.id.tv_destination_date;
      TextView tvDestinationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationDate == null) {
        break missingId;
      }

      id = R.id.tv_destination_hour;
      TextView tvDestinationHour = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationHour == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_origin_count_tickets;
      TextView tvOriginCountTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginCountTickets == null) {
        break missingId;
      }

      id = R.id.tv_origin_date;
      TextView tvOriginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginDate == null) {
        break missingId;
      }

      id = R.id.tv_origin_hour;
      TextView tvOriginHour = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginHour == null) {
        break missingId;
      }

      id = R.id.tv_travel_type;
      TextView tvTravelType = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all children were found.
      return new ItemMyTicketsBinding((LinearLayout) rootView, divider20, divider21, imageView22,
          imageView23, imgDestination, imgOrigin, imgSeparate, mcvGo, mcvReturn, textView87,
          textView93, tvDestination, tvDestinationCountTickets, tvDestinationDate,
          tvDestinationHour, tvOrigin, tvOriginCountTickets, tvOriginDate, tvOriginHour,
          tvTravelType);
    }
    // getResourceName turns the saved id into its full name, in package:type/entry form such as
    // one ending in id/tv_origin, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
