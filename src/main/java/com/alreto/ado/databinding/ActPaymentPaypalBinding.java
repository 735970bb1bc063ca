/*
 * Binds the views of the act_payment_paypal layout to typed fields, so callers reach each view
 * without looking it up themselves. Callers get an instance from one of the two inflate methods,
 * which both end in bind, or by passing an already inflated root to bind directly. bind looks up
 * nineteen views by id in a fixed order. At the first view that is absent it stops and throws with
 * that id's resource name, so a returned binding has every field set. The root itself is held
 * twice, as rootView and as relContent.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;

/**
 * Holds one reference per view of the layout; every field is final and assigned once by the
 * private constructor, so only bind can create an instance.
 */
public final class ActPaymentPaypalBinding implements ViewBinding {
    /**
     * The inflated root of the layout, returned by getRoot; bind passes this same object in as
     * relContent too.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView cancelPaypalAgreementButton;

    @NonNull
    public final LinearLayout continueButtonLinearLayout;

    @NonNull
    public final TermsConditionsNoticePrivacy layoutTermsPrivacy;

    @NonNull
    public final MaterialButton mbContinue;

    @NonNull
    public final Spinner msiSpinner;

    @NonNull
    public final TextView paypalBaidField;

    @NonNull
    public final LinearLayout paypalBodyLinearLayout;

    @NonNull
    public final ImageButton paypalButton;

    @NonNull
    public final LinearLayout paypalInfoView;

    @NonNull
    public final TextView paypalMerchantMail;

    @NonNull
    public final TextView paypalMsiAdvice;

    @NonNull
    public final LinearLayout paypalMsiLinearLayout;

    @NonNull
    public final TextView paypalMsiTag;

    @NonNull
    public final TextView paypalUserId;

    @NonNull
    public final TextView paypalUserMail;

    @NonNull
    public final TextView paypalUserName;

    @NonNull
    public final RelativeLayout purchaseTimerSticker;

    /**
     * Not looked up by id: bind casts rootView to RelativeLayout and stores it here, so this is
     * the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout relContent;

    @NonNull
    public final LinearLayout termsAndConditions;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null; the parameter order must match the argument list in bind.
     */
    private ActPaymentPaypalBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView cancelPaypalAgreementButton,
            @NonNull LinearLayout continueButtonLinearLayout,
            @NonNull TermsConditionsNoticePrivacy layoutTermsPrivacy,
            @NonNull MaterialButton mbContinue, @NonNull Spinner msiSpinner,
            @NonNull TextView paypalBaidField, @NonNull LinearLayout paypalBodyLinearLayout,
            @NonNull ImageButton paypalButton, @NonNull LinearLayout paypalInfoView,
            @NonNull TextView paypalMerchantMail, @NonNull TextView paypalMsiAdvice,
            @NonNull LinearLayout paypalMsiLinearLayout, @NonNull TextView paypalMsiTag,
            @NonNull TextView paypalUserId, @NonNull TextView paypalUserMail,
            @NonNull TextView paypalUserName, @NonNull RelativeLayout purchaseTimerSticker,
            @NonNull RelativeLayout relContent, @NonNull LinearLayout termsAndConditions) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cancelPaypalAgreementButton = cancelPaypalAgreementButton;
        this.continueButtonLinearLayout = continueButtonLinearLayout;
        this.layoutTermsPrivacy = layoutTermsPrivacy;
        this.mbContinue = mbContinue;
        this.msiSpinner = msiSpinner;
        this.paypalBaidField = paypalBaidField;
        this.paypalBodyLinearLayout = paypalBodyLinearLayout;
        this.paypalButton = paypalButton;
        this.paypalInfoView = paypalInfoView;
        this.paypalMerchantMail = paypalMerchantMail;
        this.paypalMsiAdvice = paypalMsiAdvice;
        this.paypalMsiLinearLayout = paypalMsiLinearLayout;
        this.paypalMsiTag = paypalMsiTag;
        this.paypalUserId = paypalUserId;
        this.paypalUserMail = paypalUserMail;
        this.paypalUserName = paypalUserName;
        this.purchaseTimerSticker = purchaseTimerSticker;
        this.relContent = relContent;
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * Returns the root narrowed to RelativeLayout, while the ViewBinding interface declares
     * getRoot as returning View, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The result is detached from any hierarchy; the caller must place getRoot somewhere itself.
     */
    @NonNull
    public static ActPaymentPaypalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * is called on null and throws.
     */
    @NonNull
    public static ActPaymentPaypalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout's
        // own root rather than parent, which is what bind needs; a non-null parent still supplies
        // the root's layout parameters.
        View root = inflater.inflate(R.layout.act_payment_paypal, parent, false);
        if (attachToParent) {
            // Added only after inflation so the root joins parent exactly once, appended as its
            // last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: a missing view throws instead of yielding a binding with a null field. rootView
     * must be the layout's RelativeLayout root, or the casts below throw ClassCastException.
     */
    @NonNull
    public static ActPaymentPaypalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block sends every failed lookup to one shared error path, and id is
        // reassigned before each lookup. For example, if msiSpinner is absent, the first five
        // lookups succeed, id equals R.id.msiSpinner at the break, and the message names that
        // resource.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cancel_paypal_agreement_button;
            TextView cancelPaypalAgreementButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelPaypalAgreementButton == null) {
                break missingId;
            }

            id = R.id.continueButtonLinearLayout;
            LinearLayout continueButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (continueButtonLinearLayout == null) {
                break missingId;
            }

            id = R.id.layout_terms_privacy;
            TermsConditionsNoticePrivacy layoutTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutTermsPrivacy == null) {
                break missingId;
            }

            id = R.id.mb_continue;
            MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
            if (mbContinue == null) {
                break missingId;
            }

            id = R.id.msiSpinner;
            Spinner msiSpinner = ViewBindings.findChildViewById(rootView, id);
            if (msiSpinner == null) {
                break missingId;
            }

            id = R.id.paypal_baid_field;
            TextView paypalBaidField = ViewBindings.findChildViewById(rootView, id);
            if (paypalBaidField == null) {
                break missingId;
            }

            id = R.id.paypal_body_linear_layout;
            LinearLayout paypalBodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (paypalBodyLinearLayout == null) {
                break missingId;
            }

            id = R.id.paypalButton;
            ImageButton paypalButton = ViewBindings.findChildViewById(rootView, id);
            if (paypalButton == null) {
                break missingId;
            }

            id = R.id.paypal_info_view;
            LinearLayout paypalInfoView = ViewBindings.findChildViewById(rootView, id);
            if (paypalInfoView == null) {
                break missingId;
            }

            id = R.id.paypal_merchant_mail;
            TextView paypalMerchantMail = ViewBindings.findChildViewById(rootView, id);
            if (paypalMerchantMail == null) {
                break missingId;
            }

            id = R.id.paypal_msi_advice;
            TextView paypalMsiAdvice = ViewBindings.findChildViewById(rootView, id);
            if (paypalMsiAdvice == null) {
                break missingId;
            }

            id = R.id.paypal_msi_linear_layout;
            LinearLayout paypalMsiLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (paypalMsiLinearLayout == null) {
                break missingId;
            }

            id = R.id.paypal_msi_tag;
            TextView paypalMsiTag = ViewBindings.findChildViewById(rootView, id);
            if (paypalMsiTag == null) {
                break missingId;
            }

            id = R.id.paypal_user_id;
            TextView paypalUserId = ViewBindings.findChildViewById(rootView, id);
            if (paypalUserId == null) {
                break missingId;
            }

            id = R.id.paypal_user_mail;
            TextView paypalUserMail = ViewBindings.findChildViewById(rootView, id);
            if (paypalUserMail == null) {
                break missingId;
            }

            id = R.id.paypal_user_name;
            TextView paypalUserName = ViewBindings.findChildViewById(rootView, id);
            if (paypalUserName == null) {
                break missingId;
            }

            id = R.id.purchaseTimerSticker;
            RelativeLayout purchaseTimerSticker = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTimerSticker == null) {
                break missingId;
            }

            // relContent needs no null check because it is the root cast, not a child lookup;
            // because this cast comes before the termsAndConditions lookup, a root of the wrong
            // type fails here with ClassCastException.
            RelativeLayout relContent = (RelativeLayout) rootView;

            id = R.id.termsAndConditions;
            LinearLayout termsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (termsAndConditions == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned a view; the root is cast again for
            // the rootView parameter.
            return new ActPaymentPaypalBinding((RelativeLayout) rootView, appBarLayout,
                    cancelPaypalAgreementButton, continueButtonLinearLayout, layoutTermsPrivacy,
                    mbContinue, msiSpinner, paypalBaidField, paypalBodyLinearLayout, paypalButton,
                    paypalInfoView, paypalMerchantMail, paypalMsiAdvice, paypalMsiLinearLayout,
                    paypalMsiTag, paypalUserId, paypalUserMail, paypalUserName, purchaseTimerSticker,
                    relContent, termsAndConditions);
        }
        // Turns the int id into its full package:type/entry resource name for a readable message,
        // which requires the id to exist in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; a layout lacking a required view
        // fails at bind time instead of on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
