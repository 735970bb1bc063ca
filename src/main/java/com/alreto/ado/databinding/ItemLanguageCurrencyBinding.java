/*
 * Binds one language-or-currency list item, exposing its check icon, label text and the item
 * container. The container field and the root are the same LinearLayout, since the item layout's
 * root is the item view. bind resolves the two children in order and reports the first missing one
 * by name; inflate loads the layout and delegates to bind.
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

public final class ItemLanguageCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so listeners or state set on either affect both.
   */
  @NonNull
  public final LinearLayout itemLanguage;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLanguage;

  private ItemLanguageCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLanguage, @NonNull ImageView ivCheck,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.itemLanguage = itemLanguage;
    this.ivCheck = ivCheck;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item gets no layout params until it is added to a container such as a
    // list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent lets bind cast it to LinearLayout; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // first; child lookups search only descendants, which is why the root is taken directly.
    missingId: {
      // The root layout itself is the item_language view.
      LinearLayout itemLanguage = (LinearLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as itemLanguage.
      return new ItemLanguageCurrencyBinding((LinearLayout) rootView, itemLanguage, ivCheck,
          tvLanguage);
    }
    // Reached only when iv_check or tv_language is absent; id still holds the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
