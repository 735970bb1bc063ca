/*
 * Holds typed references to the views of the act_search_results_ticket_modification_travels
 * layout. The inflate overloads inflate that layout and hand its root to bind. bind looks up ten
 * required children in order, casts the root to RelativeLayout and builds the binding, or throws
 * naming the first child it could not find.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ActSearchResultsTicketModificationTravelsBinding implements ViewBinding {
    public final TextView changeHeaderTextView;
    public final TextView dateHeaderTextView;
    public final LinearLayout headerDataLinearLayout;
    public final ImageView imgFilter;
    public final ImageView imgOrder;
    /**
     * A plain RelativeLayout here, not a nested binding, so its children are not exposed through
     * this class.
     */
    public final RelativeLayout purchaseTimerSticker;
    private final RelativeLayout rootView;
    public final RelativeLayout tripDetailsHeaderRelativeLayout;
    public final TextView tripDetailsHeaderTextView;
    public final TextView tripTitleHeaderTextView;
    /**
     * Kept as a plain View because bind applies no cast for this ID.
     */
    public final View viewSeparator;

    /**
     * Only bind calls this constructor, and only with non-null views. Several parameters share a
     * type, so reordering arguments would compile yet mix up the fields.
     */
    private ActSearchResultsTicketModificationTravelsBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView3, TextView textView4, View view) {
        this.rootView = relativeLayout;
        this.changeHeaderTextView = textView;
        this.dateHeaderTextView = textView2;
        this.headerDataLinearLayout = linearLayout;
        this.imgFilter = imageView;
        this.imgOrder = imageView2;
        this.purchaseTimerSticker = relativeLayout2;
        this.tripDetailsHeaderRelativeLayout = relativeLayout3;
        this.tripDetailsHeaderTextView = textView3;
        this.tripTitleHeaderTextView = textView4;
        this.viewSeparator = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach, leaving the caller to add getRoot() to a hierarchy.
     */
    public static ActSearchResultsTicketModificationTravelsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActSearchResultsTicketModificationTravelsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the returned root is the inflated view. The optional
        // attach happens next and needs a non-null viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.act_search_results_ticket_modification_travels, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i tracks the ID being looked up, so the final exception names the first missing child. A
     * view of the wrong type fails at its cast with ClassCastException instead.
     */
    public static ActSearchResultsTicketModificationTravelsBinding bind(View view) {
        int i;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.changeHeaderTextView);
        if (textView != null) {
            i = R.id.dateHeaderTextView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.dateHeaderTextView);
            if (textView2 != null) {
                i = R.id.headerDataLinearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerDataLinearLayout);
                if (linearLayout != null) {
                    i = R.id.img_filter;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_filter);
                    if (imageView != null) {
                        i = R.id.img_order;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_order);
                        if (imageView2 != null) {
                            i = R.id.purchaseTimerSticker;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.purchaseTimerSticker);
                            if (relativeLayout != null) {
                                i = R.id.tripDetailsHeaderRelativeLayout;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.tripDetailsHeaderRelativeLayout);
                                if (relativeLayout2 != null) {
                                    i = R.id.tripDetailsHeaderTextView;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tripDetailsHeaderTextView);
                                    if (textView3 != null) {
                                        i = R.id.tripTitleHeaderTextView;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tripTitleHeaderTextView);
                                        if (textView4 != null) {
                                            i = R.id.view_separator;
                                            View separatorView = ViewBindings.findChildViewById(view, R.id.view_separator);
                                            if (separatorView != null) {
                                                // The root is cast only here, after all ten children
                                                // are found, so a root that is not a RelativeLayout
                                                // fails with ClassCastException rather than the
                                                // missing-view message.
                                                return new ActSearchResultsTicketModificationTravelsBinding((RelativeLayout) view, textView, textView2, linearLayout, imageView, imageView2, relativeLayout, relativeLayout2, textView3, textView4, separatorView);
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
            // The first lookup sets no ID beforehand, so this branch supplies it for the message.
            i = R.id.changeHeaderTextView;
        }
        // For example, a layout without view_separator leaves i equal to R.id.view_separator, and
        // getResourceName turns that into the full name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
