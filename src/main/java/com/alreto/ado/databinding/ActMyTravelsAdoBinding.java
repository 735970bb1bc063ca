/*
 * Holds typed references to the views of the act_my_travels_ado layout: a root LinearLayout, a
 * custom tab layout, a fragment container, a text view and a non-swiping view pager. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up each required child by
 * id and only then calls the private constructor, so every public field is non-null once an
 * instance exists. A missing child stops binding with a NullPointerException naming that id.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.components.viewpager.ViewPagerNonSwipeDefault;

public final class ActMyTravelsAdoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout contentTicket;

  @NonNull
  public final CustomTabLayout customTabLayoutMyTravels;

  @NonNull
  public final FragmentContainerView fragmentContainerTravels;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final ViewPagerNonSwipeDefault viewPagerNonSwipeDefaultMyTravels;

  private ActMyTravelsAdoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentTicket, @NonNull CustomTabLayout customTabLayoutMyTravels,
      @NonNull FragmentContainerView fragmentContainerTravels, @NonNull TextView textView70,
      @NonNull ViewPagerNonSwipeDefault viewPagerNonSwipeDefaultMyTravels) {
    this.rootView = rootView;
    this.contentTicket = contentTicket;
    this.customTabLayoutMyTravels = customTabLayoutMyTravels;
    this.fragmentContainerTravels = fragmentContainerTravels;
    this.textView70 = textView70;
    this.viewPagerNonSwipeDefaultMyTravels = viewPagerNonSwipeDefaultMyTravels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyTravelsAdoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyTravelsAdoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than the parent, and that root is what bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_my_travels_ado, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyTravelsAdoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root itself must be taken by cast;
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout contentTicket = (LinearLayout) rootView;

      // Each id is stored before its lookup, so when a lookup returns null the break leaves id set
      // to the one that failed; for example, a missing textView70 reaches the throw with id equal
      // to R.id.textView70.
      id = R.id.customTabLayoutMyTravels;
      CustomTabLayout customTabLayoutMyTravels = ViewBindings.findChildViewById(rootView, id);
      if (customTabLayoutMyTravels == null) {
        break missingId;
      }

      id = R.id.fragment_container_travels;
      FragmentContainerView fragmentContainerTravels = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerTravels == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.viewPagerNonSwipeDefaultMyTravels;
      ViewPagerNonSwipeDefault viewPagerNonSwipeDefaultMyTravels = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerNonSwipeDefaultMyTravels == null) {
        break missingId;
      }

      return new ActMyTravelsAdoBinding((LinearLayout) rootView, contentTicket,
          customTabLayoutMyTravels, fragmentContainerTravels, textView70,
          viewPagerNonSwipeDefaultMyTravels);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
