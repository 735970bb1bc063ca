/*
 * Wraps an inflated item_travel_seat layout, whose root is a LinearLayout, and holds direct
 * references to seven of its child views so callers need no lookups of their own. Both inflate
 * methods build the view tree and pass it to bind. bind finds each child by id, throws on the
 * first one absent, and only then calls the private constructor. bind can also be used on a view
 * inflated elsewhere. All references are final and set once, so a binding stays tied to the one
 * view tree it was built from.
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

import com.alreto.ado.R;

/**
 * A view binding class for the layout file {@link R.layout#item_travel_seat}.
 * <p>
 * It provides direct access to the views defined within that layout.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemTravelSeatBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot hands it back so the caller
   * can place the whole item in its container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout folioNumberLinearLayout;

  @NonNull
  public final ImageView imgAddPassenger;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView tvFolio;

  @NonNull
  public final TextView tvPassengerName;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ItemTravelSeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout folioNumberLinearLayout, @NonNull ImageView imgAddPassenger,
      @NonNull ImageView imgInfo, @NonNull TextView textView78, @NonNull TextView textView84,
      @NonNull TextView tvFolio, @NonNull TextView tvPassengerName) {
    this.rootView = rootView;
    this.folioNumberLinearLayout = folioNumberLinearLayout;
    this.imgAddPassenger = imgAddPassenger;
    this.imgInfo = imgInfo;
    this.textView78 = textView78;
    this.textView84 = textView84;
    this.tvFolio = tvFolio;
    this.tvPassengerName = tvPassengerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, so its own layout_ attributes
    // are not resolved here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_travel_seat, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelSeatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labelled block skips the return and goes to the error path, with id
    // still holding the lookup that failed; for example, if img_info is absent, id stays
    // R.id.img_info.
    missingId: {
      id = R.id.folioNumberLinearLayout;
      // The generic result is cast to the local's type, so a view of another class under this id
      // throws ClassCastException, not the missing-view message.
      LinearLayout folioNumberLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (folioNumberLinearLayout == null) {
        break missingId;
      }

      id = R.id.img_add_passenger;
      ImageView imgAddPassenger = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPassenger == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      TextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ItemTravelSeatBinding((LinearLayout) rootView, folioNumberLinearLayout,
          imgAddPassenger, imgInfo, textView78, textView84, tvFolio, tvPassengerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For img_info the message reads "Missing required view with ID: <package>:id/img_info", using
    // getResourceName's package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
