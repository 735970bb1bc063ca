/*
 * Binds the item_section layout: both inflate overloads delegate to bind, which finds each
 * required child below the root and returns the finished binding. The include_rcv child is not
 * stored as a raw view but handed to AppRecyclerviewBinding.bind, so its contents are reached
 * through that nested binding. The other fields are a button, an image, a label and its
 * RelativeLayout, all in the tree returned by getRoot.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSeePreviousTrips;

  @NonNull
  public final ImageView imgViewChevron;

  /**
   * Holds a nested binding rather than a view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final AppRecyclerviewBinding includeRcv;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final RelativeLayout sectionLabelRelativeLayout;

  private ItemSectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSeePreviousTrips,
      @NonNull ImageView imgViewChevron, @NonNull AppRecyclerviewBinding includeRcv,
      @NonNull TextView sectionLabel, @NonNull RelativeLayout sectionLabelRelativeLayout) {
    this.rootView = rootView;
    this.btnSeePreviousTrips = btnSeePreviousTrips;
    this.imgViewChevron = imgViewChevron;
    this.includeRcv = includeRcv;
    this.sectionLabel = sectionLabel;
    this.sectionLabelRelativeLayout = sectionLabelRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a non-null parent only supplies layout params; attaching
    // happens below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that was not found,
    // and the message below reports that one.
    missingId: {
      id = R.id.btnSeePreviousTrips;
      Button btnSeePreviousTrips = ViewBindings.findChildViewById(rootView, id);
      if (btnSeePreviousTrips == null) {
        break missingId;
      }

      id = R.id.imgViewChevron;
      ImageView imgViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgViewChevron == null) {
        break missingId;
      }

      id = R.id.include_rcv;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind on the next step.
      View includeRcv = ViewBindings.findChildViewById(rootView, id);
      if (includeRcv == null) {
        break missingId;
      }
      // The nested bind runs before section_label and sectionLabelRelativeLayout are looked up, so
      // the included layout is resolved first.
      AppRecyclerviewBinding binding_includeRcv = AppRecyclerviewBinding.bind(includeRcv);

      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.sectionLabelRelativeLayout;
      RelativeLayout sectionLabelRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabelRelativeLayout == null) {
        break missingId;
      }

      return new ItemSectionBinding((LinearLayout) rootView, btnSeePreviousTrips, imgViewChevron,
          binding_includeRcv, sectionLabel, sectionLabelRelativeLayout);
    }
    // The last id assigned is turned into its resource name for the message; no binding is
    // returned when any child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
