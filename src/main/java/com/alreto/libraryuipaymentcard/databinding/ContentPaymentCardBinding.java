/*
 * Holds typed references to the views of the content_payment_card layout, so callers do not look
 * them up by hand. inflate builds the view tree and passes it to bind. bind finds each required
 * child by id, wraps the included sections in their own binding classes and throws if any of them
 * is absent. getRoot returns the top RelativeLayout, and relContent points to that same view.
 */
package com.alreto.libraryuipaymentcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.libraryuipaymentcard.R;
import com.alreto.libraryutils.databinding.ViewCounterTimerBinding;

public final class ContentPaymentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout aplPaymentCard;

  @NonNull
  public final LinearLayout continueButtonLinearLayout;

  @NonNull
  public final ContentCollapsingToolbarBinding iContentCollapsingToolbar;

  @NonNull
  public final ContentFormPaymentCardBinding iContentFormPaymentCard;

  @NonNull
  public final ViewCounterTimerBinding iTimer;

  @NonNull
  public final Button mbContinue;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RelativeLayout relContent;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ContentPaymentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout aplPaymentCard, @NonNull LinearLayout continueButtonLinearLayout,
      @NonNull ContentCollapsingToolbarBinding iContentCollapsingToolbar,
      @NonNull ContentFormPaymentCardBinding iContentFormPaymentCard,
      @NonNull ViewCounterTimerBinding iTimer, @NonNull Button mbContinue,
      @NonNull NestedScrollView nestedScrollview, @NonNull RelativeLayout relContent) {
    this.rootView = rootView;
    this.aplPaymentCard = aplPaymentCard;
    this.continueButtonLinearLayout = continueButtonLinearLayout;
    this.iContentCollapsingToolbar = iContentCollapsingToolbar;
    this.iContentFormPaymentCard = iContentFormPaymentCard;
    this.iTimer = iTimer;
    this.mbContinue = mbContinue;
    this.nestedScrollview = nestedScrollview;
    this.relContent = relContent;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so the result binds the
    // inflated layout, never the parent. parent must be non-null when attachToParent is true, or
    // addView fails.
    View root = inflater.inflate(R.layout.content_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out to one shared error path. id holds the last id tried, so the
    // exception names the view that was missing. For example, if nested_scrollview is absent, id
    // equals R.id.nested_scrollview when the break happens.
    missingId: {
      id = R.id.aplPaymentCard;
      AppBarLayout aplPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (aplPaymentCard == null) {
        break missingId;
      }

      id = R.id.continueButtonLinearLayout;
      LinearLayout continueButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.iContentCollapsingToolbar;
      View iContentCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (iContentCollapsingToolbar == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then wrapped by calling that section's own
      // bind on them.
      ContentCollapsingToolbarBinding binding_iContentCollapsingToolbar = ContentCollapsingToolbarBinding.bind(iContentCollapsingToolbar);

      id = R.id.iContentFormPaymentCard;
      View iContentFormPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (iContentFormPaymentCard == null) {
        break missingId;
      }
      ContentFormPaymentCardBinding binding_iContentFormPaymentCard = ContentFormPaymentCardBinding.bind(iContentFormPaymentCard);

      id = R.id.iTimer;
      View iTimer = ViewBindings.findChildViewById(rootView, id);
      if (iTimer == null) {
        break missingId;
      }
      ViewCounterTimerBinding binding_iTimer = ViewCounterTimerBinding.bind(iTimer);

      id = R.id.mb_continue;
      Button mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // relContent is the root itself rather than a child lookup; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout relContent = (RelativeLayout) rootView;

      return new ContentPaymentCardBinding((RelativeLayout) rootView, aplPaymentCard,
          continueButtonLinearLayout, binding_iContentCollapsingToolbar,
          binding_iContentFormPaymentCard, binding_iTimer, mbContinue, nestedScrollview,
          relContent);
    }
    // Turns the numeric id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
