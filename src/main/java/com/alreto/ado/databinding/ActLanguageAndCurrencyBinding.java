/*
 * Inflates the act_language_and_currency layout, or wraps a view already inflated from it, and
 * gives typed, final references to four of its views. Both inflate overloads end in bind. bind
 * looks up every required ID under the root, throws on the first one absent, and only then calls
 * the private constructor, so an instance never holds a null field. The view under rcv_language is
 * not kept raw but wrapped in a nested AppRecyclerviewBinding.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ActLanguageAndCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final RecyclerView rcvCurrency;

  /**
   * Holds a nested binding, not a View, because bind passes the view found under rcv_language to
   * AppRecyclerviewBinding.bind.
   */
  @NonNull
  public final AppRecyclerviewBinding rcvLanguage;

  private ActLanguageAndCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull RecyclerView rcvCurrency, @NonNull AppRecyclerviewBinding rcvLanguage) {
    this.rootView = rootView;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.rcvCurrency = rcvCurrency;
    this.rcvLanguage = rcvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLanguageAndCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLanguageAndCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than parent,
    // while parent still supplies layout params. A true attachToParent needs a non-null parent, or
    // the addView call below fails.
    View root = inflater.inflate(R.layout.act_language_and_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLanguageAndCurrencyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.rcv_currency;
      RecyclerView rcvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rcvCurrency == null) {
        break missingId;
      }

      id = R.id.rcv_language;
      View rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }
      AppRecyclerviewBinding binding_rcvLanguage = AppRecyclerviewBinding.bind(rcvLanguage);

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new ActLanguageAndCurrencyBinding((ConstraintLayout) rootView, linearLayout7,
          linearLayout8, rcvCurrency, binding_rcvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
