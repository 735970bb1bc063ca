/*
 * Holds typed references to the views of the act_new_seats_travel layout, so callers can reach
 * them without repeated ID lookups. Callers either use one of the two inflate overloads, both of
 * which end in bind, or pass an already inflated root straight to bind. bind checks every required
 * child in a fixed order and builds the instance only when all of them are present; otherwise it
 * throws, naming the first missing ID. Two children are included layouts wrapped in their own
 * bindings, and the root view also serves as the seat selection container.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.ado.R;

public final class ActNewSeatsTravelBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    /**
     * Nested binding made by AppEmptyListViewBinding.bind on the included view, so the included
     * layout's own children are reached through this object rather than through this class.
     */
    public final AppEmptyListViewBinding appEmptyListViewInclude;
    public final LinearLayout continueButtonLinearLayout;
    public final LinearLayout earlyPurchaseLabelLinearLayout;
    public final TextView earlyPurchaseTextView;
    public final ImageView grandPromotionLogoImageView;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ImageView imageView7;
    public final Button mbContinue;
    /**
     * Held as a CardView: bind casts the view with this ID to CardView, so if the layout uses
     * another class here, binding fails with ClassCastException.
     */
    public final CardView passengerInfoRelativeLayout;
    public final TextView passengerNumberAndTypeTextView;
    public final TextView passengerSeatNumberTextView;
    public final CoordinatorLayout purchaseDetailCoordinatorLayout;
    /**
     * Nested LytAppTimerBinding over the included timer view, bound the same way as the empty list
     * include.
     */
    public final LytAppTimerBinding purchaseTimerSticker;
    /**
     * Kept private and exposed only through getRoot, which returns the inflated root typed as
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * Refers to the same RelativeLayout object as rootView, because bind passes the root view for
     * both constructor arguments.
     */
    public final RelativeLayout seatSelectionScreenRelativeLayout;
    public final LinearLayout seatTypesLinearLayout;
    public final GridView seatsGridView;
    public final TextView textView23;
    public final TextView textView28;
    public final TextView textView32;
    public final TextView txtCancel;

    /**
     * Only bind calls this constructor, and only after confirming every view argument is non-null.
     * Many parameters share a type, so reordering arguments would still compile but would bind
     * views to the wrong fields.
     */
    private ActNewSeatsTravelBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, AppEmptyListViewBinding appEmptyListViewBinding, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, Button button, CardView cardView, TextView textView2, TextView textView3, CoordinatorLayout coordinatorLayout, LytAppTimerBinding lytAppTimerBinding, RelativeLayout relativeLayout2, LinearLayout linearLayout3, GridView gridView, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = relativeLayout;
        this.appBarLayout = appBarLayout;
        this.appEmptyListViewInclude = appEmptyListViewBinding;
        this.continueButtonLinearLayout = linearLayout;
        this.earlyPurchaseLabelLinearLayout = linearLayout2;
        this.earlyPurchaseTextView = textView;
        this.grandPromotionLogoImageView = imageView;
        this.imageView11 = imageView2;
        this.imageView12 = imageView3;
        this.imageView7 = imageView4;
        this.mbContinue = button;
        this.passengerInfoRelativeLayout = cardView;
        this.passengerNumberAndTypeTextView = textView2;
        this.passengerSeatNumberTextView = textView3;
        this.purchaseDetailCoordinatorLayout = coordinatorLayout;
        this.purchaseTimerSticker = lytAppTimerBinding;
        this.seatSelectionScreenRelativeLayout = relativeLayout2;
        this.seatTypesLinearLayout = linearLayout3;
        this.seatsGridView = gridView;
        this.textView23 = textView4;
        this.textView28 = textView5;
        this.textView32 = textView6;
        this.txtCancel = textView7;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    public static ActNewSeatsTravelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActNewSeatsTravelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // and the parent, when given, only supplies layout parameters. Attaching is done
        // explicitly below.
        View inflate = layoutInflater.inflate(R.layout.act_new_seats_travel, viewGroup, false);
        if (z) {
            // Runs only when z is true, and then viewGroup must be non-null or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Walks the required children in a fixed order. i holds the ID of the lookup in progress, so
     * the exception at the end can name the first child that was not found. A view that is present
     * but of the wrong type fails at its cast with ClassCastException instead of this message.
     */
    public static ActNewSeatsTravelBinding bind(View view) {
        int i;
        // i is not set before this first lookup; the else branch assigns it when this view is
        // missing.
        View appBarLayoutView = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
        if (appBarLayoutView != null) {
            AppBarLayout appBarLayout = (AppBarLayout) appBarLayoutView;
            i = R.id.app_empty_list_view_include;
            View appEmptyListView = ViewBindings.findChildViewById(view, R.id.app_empty_list_view_include);
            if (appEmptyListView != null) {
                // Included layouts are bound through their own binding's bind, which runs the same
                // required-view checks on the include's children and can throw by itself.
                AppEmptyListViewBinding appEmptyListViewBindingBind = AppEmptyListViewBinding.bind(appEmptyListView);
                i = R.id.continueButtonLinearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.continueButtonLinearLayout);
                if (linearLayout != null) {
                    i = R.id.earlyPurchaseLabelLinearLayout;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.earlyPurchaseLabelLinearLayout);
                    if (linearLayout2 != null) {
                        i = R.id.earlyPurchaseTextView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.earlyPurchaseTextView);
                        if (textView != null) {
                            i = R.id.grandPromotionLogoImageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.grandPromotionLogoImageView);
                            if (imageView != null) {
                                i = R.id.imageView11;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView11);
                                if (imageView2 != null) {
                                    i = R.id.imageView12;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView12);
                                    if (imageView3 != null) {
                                        i = R.id.imageView7;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView7);
                                        if (imageView4 != null) {
                                            i = R.id.mb_continue;
                                            Button button = (Button) ViewBindings.findChildViewById(view, R.id.mb_continue);
                                            if (button != null) {
                                                i = R.id.passengerInfoRelativeLayout;
                                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.passengerInfoRelativeLayout);
                                                if (cardView != null) {
                                                    i = R.id.passengerNumberAndTypeTextView;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.passengerNumberAndTypeTextView);
                                                    if (textView2 != null) {
                                                        i = R.id.passengerSeatNumberTextView;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.passengerSeatNumberTextView);
                                                        if (textView3 != null) {
                                                            i = R.id.purchaseDetailCoordinatorLayout;
                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.purchaseDetailCoordinatorLayout);
                                                            if (coordinatorLayout != null) {
                                                                i = R.id.purchaseTimerSticker;
                                                                View purchaseTimerStickerView = ViewBindings.findChildViewById(view, R.id.purchaseTimerSticker);
                                                                if (purchaseTimerStickerView != null) {
                                                                    LytAppTimerBinding lytAppTimerBindingBind = LytAppTimerBinding.bind(purchaseTimerStickerView);
                                                                    // The root is cast only here, after the first
                                                                    // fifteen lookups have succeeded. A root of another
                                                                    // type therefore fails with ClassCastException only
                                                                    // once all those children have been found.
                                                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                                                    // No lookup is made for the seat selection
                                                                    // container; its constructor argument is the root
                                                                    // cast just above.
                                                                    i = R.id.seatTypesLinearLayout;
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seatTypesLinearLayout);
                                                                    if (linearLayout3 != null) {
                                                                        i = R.id.seatsGridView;
                                                                        GridView gridView = (GridView) ViewBindings.findChildViewById(view, R.id.seatsGridView);
                                                                        if (gridView != null) {
                                                                            i = R.id.textView23;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView23);
                                                                            if (textView4 != null) {
                                                                                i = R.id.textView28;
                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView28);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.textView32;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView32);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.txtCancel;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.txtCancel);
                                                                                        if (textView7 != null) {
                                                                                            // relativeLayout is passed twice, once for rootView
                                                                                            // and once for seatSelectionScreenRelativeLayout.
                                                                                            return new ActNewSeatsTravelBinding(relativeLayout, appBarLayout, appEmptyListViewBindingBind, linearLayout, linearLayout2, textView, imageView, imageView2, imageView3, imageView4, button, cardView, textView2, textView3, coordinatorLayout, lytAppTimerBindingBind, relativeLayout, linearLayout3, gridView, textView4, textView5, textView6, textView7);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            i = R.id.app_bar_layout;
        }
        // For example, if the seatsGridView lookup returns null, i was last set to
        // R.id.seatsGridView. The message then ends with that ID's full resource name in
        // package:type/entry form from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
