/*
 * Wraps an inflated item_travels_items_2 layout, whose root is a RelativeLayout, and exposes 33
 * views from it as public final fields: 32 children located by id, plus the root again as
 * contentRelativeLayout. Either inflate method builds the tree and passes it to bind. bind
 * resolves each child in a fixed order, throws at the first one absent, and otherwise hands every
 * reference to the private constructor. The class only holds references; it sets no text,
 * visibility, listeners or adapters on any of them.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alreto.ado.R;

/**
 * A view binding class for the layout file {@link R.layout#item_travels_items_2}.
 * <p>
 * It provides direct access to the views defined within that layout.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemTravelsItems2Binding implements ViewBinding {
  /**
   * Root of the tree passed to bind; getRoot returns it. contentRelativeLayout refers to this same
   * object, so a change made through one field shows through the other.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutToDepartLinearLayout;

  @NonNull
  public final RelativeLayout bodyRelativeLayout;

  @NonNull
  public final RelativeLayout bottomStickerRelativeLayout;

  @NonNull
  public final ImageView busBrandImageView;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  /**
   * Unlike every other public field, this one is not looked up by id: bind assigns the root
   * itself, so it can never cause the missing-view error.
   */
  @NonNull
  public final RelativeLayout contentRelativeLayout;

  @NonNull
  public final LinearLayout dataLinearLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final RelativeLayout detailsRelativeLayout;

  /**
   * Typed as plain View, so only View methods such as visibility or background are reachable
   * without a cast; the same holds for the separator fields.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final ImageView favoriteImageView;

  @NonNull
  public final View firstSeparatorView;

  @NonNull
  public final RelativeLayout generalTravelDataRelativeLayout;

  @NonNull
  public final TextView modifyTicketTextView;

  @NonNull
  public final TextView operationNumberTextView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView passengersRecyclerView;

  @NonNull
  public final TextView paymentMethodLabelTextView;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final View paymentSeparatorView;

  @NonNull
  public final View secondSeparatorView;

  @NonNull
  public final TextView shareTicketsTextView;

  @NonNull
  public final ImageView showDetailsChevronImageView;

  @NonNull
  public final TextView showDetailsTextView;

  @NonNull
  public final TextView showServiceTypeTextView;

  @NonNull
  public final View thirdSeparatorView;

  @NonNull
  public final RelativeLayout travelDataRelativeLayout;

  @NonNull
  public final TextView tripNumberTextView;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private and reached only from bind. Arguments arrive in field order, and contentRelativeLayout
   * is the same object as rootView.
   */
  private ItemTravelsItems2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutToDepartLinearLayout,
      @NonNull RelativeLayout bodyRelativeLayout,
      @NonNull RelativeLayout bottomStickerRelativeLayout, @NonNull ImageView busBrandImageView,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull RelativeLayout contentRelativeLayout, @NonNull LinearLayout dataLinearLayout,
      @NonNull TextView dateTextView, @NonNull TextView detailTextView,
      @NonNull RelativeLayout detailsRelativeLayout, @NonNull View dividerView1,
      @NonNull TextView downloadTextView, @NonNull ImageView favoriteImageView,
      @NonNull View firstSeparatorView, @NonNull RelativeLayout generalTravelDataRelativeLayout,
      @NonNull TextView modifyTicketTextView, @NonNull TextView operationNumberTextView,
      @NonNull RecyclerView passengersRecyclerView, @NonNull TextView paymentMethodLabelTextView,
      @NonNull TextView paymentMethodTextView, @NonNull View paymentSeparatorView,
      @NonNull View secondSeparatorView, @NonNull TextView shareTicketsTextView,
      @NonNull ImageView showDetailsChevronImageView, @NonNull TextView showDetailsTextView,
      @NonNull TextView showServiceTypeTextView, @NonNull View thirdSeparatorView,
      @NonNull RelativeLayout travelDataRelativeLayout, @NonNull TextView tripNumberTextView,
      @NonNull TextView tvDestination, @NonNull TextView tvOrigin, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.aboutToDepartLinearLayout = aboutToDepartLinearLayout;
    this.bodyRelativeLayout = bodyRelativeLayout;
    this.bottomStickerRelativeLayout = bottomStickerRelativeLayout;
    this.busBrandImageView = busBrandImageView;
    this.circularProgressIndicator = circularProgressIndicator;
    this.contentRelativeLayout = contentRelativeLayout;
    this.dataLinearLayout = dataLinearLayout;
    this.dateTextView = dateTextView;
    this.detailTextView = detailTextView;
    this.detailsRelativeLayout = detailsRelativeLayout;
    this.dividerView1 = dividerView1;
    this.downloadTextView = downloadTextView;
    this.favoriteImageView = favoriteImageView;
    this.firstSeparatorView = firstSeparatorView;
    this.generalTravelDataRelativeLayout = generalTravelDataRelativeLayout;
    this.modifyTicketTextView = modifyTicketTextView;
    this.operationNumberTextView = operationNumberTextView;
    this.passengersRecyclerView = passengersRecyclerView;
    this.paymentMethodLabelTextView = paymentMethodLabelTextView;
    this.paymentMethodTextView = paymentMethodTextView;
    this.paymentSeparatorView = paymentSeparatorView;
    this.secondSeparatorView = secondSeparatorView;
    this.shareTicketsTextView = shareTicketsTextView;
    this.showDetailsChevronImageView = showDetailsChevronImageView;
    this.showDetailsTextView = showDetailsTextView;
    this.showServiceTypeTextView = showServiceTypeTextView;
    this.thirdSeparatorView = thirdSeparatorView;
    this.travelDataRelativeLayout = travelDataRelativeLayout;
    this.tripNumberTextView = tripNumberTextView;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  /**
   * The override narrows ViewBinding's View return type to RelativeLayout, so callers get
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelsItems2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and its own layout_ attributes are not resolved at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelsItems2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the inflated root rather than parent;
    // parent, when given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.item_travels_items_2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it directly; the
      // binding's root is the new child either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding all 32 required ids, not only on
   * trees made by inflate.
   */
  @NonNull
  public static ItemTravelsItems2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is overwritten before each lookup, so when a check breaks out of this block it holds the
    // id that was not found, and the code after the block names it. The return inside is reached
    // only when every lookup succeeds.
    missingId: {
      id = R.id.aboutToDepartLinearLayout;
      // The generic result is cast to the local's declared type, so a view of the wrong class
      // under a correct id ends in ClassCastException, not the missing-view message.
      LinearLayout aboutToDepartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutToDepartLinearLayout == null) {
        break missingId;
      }

      id = R.id.bodyRelativeLayout;
      RelativeLayout bodyRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyRelativeLayout == null) {
        break missingId;
      }

      id = R.id.bottomStickerRelativeLayout;
      RelativeLayout bottomStickerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStickerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.busBrandImageView;
      ImageView busBrandImageView = ViewBindings.findChildViewById(rootView, id);
      if (busBrandImageView == null) {
        break missingId;
      }

      // The local is typed as the Material CircularProgressIndicator, so the view under this id
      // must be of that class, or the assignment throws ClassCastException.
      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      RelativeLayout contentRelativeLayout = (RelativeLayout) rootView;

      // No id is set for the root assignment just above; id still holds
      // R.id.circularProgressIndicator until here, which does not matter because nothing in
      // between can break.
      id = R.id.dataLinearLayout;
      LinearLayout dataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLinearLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.detailsRelativeLayout;
      RelativeLayout detailsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.dividerView1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.favoriteImageView;
      ImageView favoriteImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.firstSeparatorView;
      View firstSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparatorView == null) {
        break missingId;
      }

      id = R.id.generalTravelDataRelativeLayout;
      RelativeLayout generalTravelDataRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalTravelDataRelativeLayout == null) {
        break missingId;
      }

      id = R.id.modifyTicketTextView;
      TextView modifyTicketTextView = ViewBindings.findChildViewById(rootView, id);
      if (modifyTicketTextView == null) {
        break missingId;
      }

      id = R.id.operationNumberTextView;
      TextView operationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (operationNumberTextView == null) {
        break missingId;
      }

      // Order matters for reporting. For example, if both passengersRecyclerView and tv_total were
      // absent, the message would name passengersRecyclerView, because lookups stop at the first
      // null.
      id = R.id.passengersRecyclerView;
      RecyclerView passengersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passengersRecyclerView == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabelTextView;
      TextView paymentMethodLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabelTextView == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      TextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.paymentSeparatorView;
      View paymentSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSeparatorView == null) {
        break missingId;
      }

      id = R.id.secondSeparatorView;
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparatorView == null) {
        break missingId;
      }

      id = R.id.shareTicketsTextView;
      TextView shareTicketsTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTicketsTextView == null) {
        break missingId;
      }

      id = R.id.showDetailsChevronImageView;
      ImageView showDetailsChevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsChevronImageView == null) {
        break missingId;
      }

      id = R.id.showDetailsTextView;
      TextView showDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsTextView == null) {
        break missingId;
      }

      id = R.id.showServiceTypeTextView;
      TextView showServiceTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (showServiceTypeTextView == null) {
        break missingId;
      }

      id = R.id.thirdSeparatorView;
      View thirdSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparatorView == null) {
        break missingId;
      }

      id = R.id.travelDataRelativeLayout;
      RelativeLayout travelDataRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelDataRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tripNumberTextView;
      TextView tripNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripNumberTextView == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 32 children were found.
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout root is a RelativeLayout; it is the same object
      // already held as contentRelativeLayout.
      return new ItemTravelsItems2Binding((RelativeLayout) rootView, aboutToDepartLinearLayout,
          bodyRelativeLayout, bottomStickerRelativeLayout, busBrandImageView,
          circularProgressIndicator, contentRelativeLayout, dataLinearLayout, dateTextView,
          detailTextView, detailsRelativeLayout, dividerView1, downloadTextView, favoriteImageView,
          firstSeparatorView, generalTravelDataRelativeLayout, modifyTicketTextView,
          operationNumberTextView, passengersRecyclerView, paymentMethodLabelTextView,
          paymentMethodTextView, paymentSeparatorView, secondSeparatorView, shareTicketsTextView,
          showDetailsChevronImageView, showDetailsTextView, showServiceTypeTextView,
          thirdSeparatorView, travelDataRelativeLayout, tripNumberTextView, tvDestination, tvOrigin,
          tvStatus, tvTotal);
    }
    // getResourceName gives the package:type/entry form, for example "<package>:id/tv_status" when
    // tv_status is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
