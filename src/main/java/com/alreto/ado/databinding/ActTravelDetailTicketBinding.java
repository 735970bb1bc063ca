/*
 * Holds typed references to the views of the act_travel_detail_ticket layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and pass its root to bind, which checks
 * twenty-one required children in a fixed order and builds the instance only when all are present.
 * The four dividers are checked in one short-circuit condition while the rest use nested ifs. Both
 * paths keep the ID of the lookup in progress in i, so the thrown exception names the first
 * missing view. The two HelperTape children are held as that project type and get no further setup
 * here.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperTape;

public final class ActTravelDetailTicketBinding implements ViewBinding {
    /**
     * The dividers stay plain Views because bind applies no cast to them.
     */
    public final View divider10;
    public final View divider11;
    public final View divider8;
    public final View divider9;
    /**
     * bind casts the view with this ID to HelperTape, so if the layout uses another class here,
     * binding fails with ClassCastException.
     */
    public final HelperTape helperTapeSection0;
    public final HelperTape helperTapeSection1;
    public final ImageView imageView15;
    public final ImageView imageView17;
    public final ImageView imgCard;
    public final ImageView imgPayPal;
    public final LinearLayout llActions;
    public final LinearLayout llCardData;
    public final LinearLayout llContent;
    public final LinearLayout llPayCard;
    public final LinearLayout llPaymentCash;
    public final MaterialCardView mcvShareTickets;
    public final MaterialCardView mcvWatchTickets;
    /**
     * Exposed only through getRoot, which narrows the return type to ScrollView.
     */
    private final ScrollView rootView;
    public final TextView textView72;
    public final TextView textView75;
    public final TextView tvCardNumber;
    public final TextView tvPaymentName;

    /**
     * Only bind calls this constructor, with every argument non-null. Because many parameters
     * share a type, a reordered call would still compile but assign views to the wrong fields.
     */
    private ActTravelDetailTicketBinding(ScrollView scrollView, View view, View view2, View view3, View view4, HelperTape helperTape, HelperTape helperTape2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = scrollView;
        this.divider10 = view;
        this.divider11 = view2;
        this.divider8 = view3;
        this.divider9 = view4;
        this.helperTapeSection0 = helperTape;
        this.helperTapeSection1 = helperTape2;
        this.imageView15 = imageView;
        this.imageView17 = imageView2;
        this.imgCard = imageView3;
        this.imgPayPal = imageView4;
        this.llActions = linearLayout;
        this.llCardData = linearLayout2;
        this.llContent = linearLayout3;
        this.llPayCard = linearLayout4;
        this.llPaymentCash = linearLayout5;
        this.mcvShareTickets = materialCardView;
        this.mcvWatchTickets = materialCardView2;
        this.textView72 = textView;
        this.textView75 = textView2;
        this.tvCardNumber = textView3;
        this.tvPaymentName = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the caller adds getRoot() to a hierarchy itself.
     */
    public static ActTravelDetailTicketBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActTravelDetailTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so the inflater returns the layout's own root; the
        // parent, when given, only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.act_travel_detail_ticket, viewGroup, false);
        if (z) {
            // Reached only when z is true, which therefore requires a non-null viewGroup or
            // addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * These three locals are declared up front because they are assigned inside the condition
     * below and used afterwards in the constructor call.
     */
    public static ActTravelDetailTicketBinding bind(View view) {
        View dividerView11;
        View dividerView8;
        View dividerView9;
        // Set before the first lookup so that a missing divider10 is reported with its own ID.
        int i = R.id.divider10;
        View dividerView10 = ViewBindings.findChildViewById(view, R.id.divider10);
        // Each (i = ...) assignment runs right before its lookup, and && stops at the first null,
        // so i names exactly the divider that is missing. For example, if divider8 is absent,
        // divider11 has already been found, i becomes R.id.divider8, and divider9 is never looked
        // up.
        if (dividerView10 != null && (dividerView11 = ViewBindings.findChildViewById(view, (i = R.id.divider11))) != null && (dividerView8 = ViewBindings.findChildViewById(view, (i = R.id.divider8))) != null && (dividerView9 = ViewBindings.findChildViewById(view, (i = R.id.divider9))) != null) {
            // From here the nested ifs follow the same rule: i is updated before each lookup and
            // left unchanged once a lookup returns null.
            i = R.id.helper_tape_section_0;
            HelperTape helperTape = (HelperTape) ViewBindings.findChildViewById(view, R.id.helper_tape_section_0);
            if (helperTape != null) {
                i = R.id.helper_tape_section_1;
                HelperTape helperTape2 = (HelperTape) ViewBindings.findChildViewById(view, R.id.helper_tape_section_1);
                if (helperTape2 != null) {
                    i = R.id.imageView15;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView15);
                    if (imageView != null) {
                        i = R.id.imageView17;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView17);
                        if (imageView2 != null) {
                            i = R.id.img_card;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_card);
                            if (imageView3 != null) {
                                i = R.id.imgPayPal;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPayPal);
                                if (imageView4 != null) {
                                    i = R.id.ll_actions;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_actions);
                                    if (linearLayout != null) {
                                        i = R.id.ll_card_data;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_card_data);
                                        if (linearLayout2 != null) {
                                            i = R.id.ll_content;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_content);
                                            if (linearLayout3 != null) {
                                                i = R.id.ll_pay_card;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_pay_card);
                                                if (linearLayout4 != null) {
                                                    i = R.id.ll_payment_cash;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_payment_cash);
                                                    if (linearLayout5 != null) {
                                                        i = R.id.mcv_share_tickets;
                                                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcv_share_tickets);
                                                        if (materialCardView != null) {
                                                            i = R.id.mcv_watch_tickets;
                                                            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.mcv_watch_tickets);
                                                            if (materialCardView2 != null) {
                                                                i = R.id.textView72;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView72);
                                                                if (textView != null) {
                                                                    i = R.id.textView75;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView75);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_card_number;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_card_number);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tv_payment_name;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_payment_name);
                                                                            if (textView4 != null) {
                                                                                // The root is cast to ScrollView only here, after
                                                                                // all children were found; a root of another type
                                                                                // fails with ClassCastException instead of the
                                                                                // missing-view message.
                                                                                return new ActTravelDetailTicketBinding((ScrollView) view, dividerView10, dividerView11, dividerView8, dividerView9, helperTape, helperTape2, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, materialCardView, materialCardView2, textView, textView2, textView3, textView4);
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
        // Reached both when the divider condition fails and when any nested lookup fails.
        // getResourceName turns i into the full resource name; for a missing tv_payment_name, the
        // message ends with that ID's package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
