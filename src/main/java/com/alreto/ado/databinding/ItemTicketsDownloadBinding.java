/*
 * Binds the item_tickets_download layout so callers reach its checkbox, labels and the ll_return
 * group through typed fields. Both inflate overloads delegate to bind, which checks each required
 * child in a fixed order and builds the instance only when all are present. llRoot is not looked
 * up: bind takes it from the root itself, so llRoot and getRoot return the same LinearLayout.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ItemTicketsDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final LinearLayout llReturn;

  /**
   * Same object as rootView, since bind assigns it from the root by a cast rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeatGo;

  @NonNull
  public final TextView tvSeatReturn;

  private ItemTicketsDownloadBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
      @NonNull LinearLayout llReturn, @NonNull LinearLayout llRoot, @NonNull TextView textView100,
      @NonNull TextView textView95, @NonNull TextView tvName, @NonNull TextView tvSeatGo,
      @NonNull TextView tvSeatReturn) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.llReturn = llReturn;
    this.llRoot = llRoot;
    this.textView100 = textView100;
    this.textView95 = textView95;
    this.tvName = tvName;
    this.tvSeatGo = tvSeatGo;
    this.tvSeatReturn = tvSeatReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_tickets_download, parent, false);
    // addView is called on parent, so a non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketsDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the lookup in progress; after a break it still names the view that was missing.
    missingId: {
      id = R.id.cb_item;
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.ll_return;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root's own view is taken by a cast.
      // This step sets no id, so it is never the one reported as missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seat_go;
      TextView tvSeatGo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatGo == null) {
        break missingId;
      }

      id = R.id.tv_seat_return;
      TextView tvSeatReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatReturn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is passed twice, as root and as
      // llRoot.
      return new ItemTicketsDownloadBinding((LinearLayout) rootView, cbItem, llReturn, llRoot,
          textView100, textView95, tvName, tvSeatGo, tvSeatReturn);
    }
    // Resolves the last id assigned to its full resource name so the exception shows which child
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
