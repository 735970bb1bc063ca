/*
 * Wraps the inflated ticket dialog layout so callers reach its download button and all-tickets
 * text through fields instead of repeated findViewById calls. Either inflate method loads the
 * layout and hands the root to bind, which looks up each child by ID and fails fast if one is
 * absent. The resulting object only holds references, so it is valid as long as the caller keeps
 * the view tree.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;

public final class FragDialogTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbDownload;

  @NonNull
  public final TextView tvAllTickets;

  /**
   * Instances come only from bind, after both lookups succeeded, so every field is non-null.
   */
  private FragDialogTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbDownload, @NonNull TextView tvAllTickets) {
    this.rootView = rootView;
    this.mbDownload = mbDownload;
    this.tvAllTickets = tvAllTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params while returning the
    // inflated root itself; attaching with true would return the parent instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_dialog_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogTicketsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out leaves the one that was not found.
    missingId: {
      id = R.id.mb_download;
      MaterialButton mbDownload = ViewBindings.findChildViewById(rootView, id);
      if (mbDownload == null) {
        break missingId;
      }

      id = R.id.tv_all_tickets;
      TextView tvAllTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTickets == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragDialogTicketsBinding((LinearLayout) rootView, mbDownload, tvAllTickets);
    }
    // getResourceName turns the int ID into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
