/*
 * Binds the act_profile_data_display layout, rooted in a ConstraintLayout, to seventeen TextView
 * fields. inflate creates the view tree and passes its root to bind, and bind may also be called
 * on an existing root. bind looks up each id in field order and keeps the last id it tried in a
 * single variable. On the first absent view it leaves its labeled block and throws with that id's
 * resource name, so a returned binding never has a null field.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

/**
 * Instances come only from bind; each field is final and refers to a view in the tree under
 * rootView.
 */
public final class ActProfileDataDisplayBinding implements ViewBinding {
    /**
     * The layout root handed to bind, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView40;

    @NonNull
    public final TextView textView41;

    @NonNull
    public final TextView textView46;

    @NonNull
    public final TextView textView48;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView51;

    @NonNull
    public final TextView tvBirthdateDisplay;

    @NonNull
    public final TextView tvCodeCountry;

    @NonNull
    public final TextView tvCpDisplay;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvGenderDisplay;

    @NonNull
    public final TextView tvLastnameDisplay;

    @NonNull
    public final TextView tvNameDisplay;

    @NonNull
    public final TextView tvNumberPhone;

    /**
     * bind calls this after all seventeen lookups succeed. Every parameter is a TextView, so the
     * compiler does not check argument order; the textViewN parameters are easy to swap, and a
     * swap would silently bind the wrong view to a field.
     */
    private ActProfileDataDisplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView4,
            @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView46,
            @NonNull TextView textView48, @NonNull TextView textView5, @NonNull TextView textView51,
            @NonNull TextView tvBirthdateDisplay, @NonNull TextView tvCodeCountry,
            @NonNull TextView tvCpDisplay, @NonNull TextView tvEmail,
            @NonNull TextView tvGenderDisplay, @NonNull TextView tvLastnameDisplay,
            @NonNull TextView tvNameDisplay, @NonNull TextView tvNumberPhone) {
        this.rootView = rootView;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView4 = textView4;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView46 = textView46;
        this.textView48 = textView48;
        this.textView5 = textView5;
        this.textView51 = textView51;
        this.tvBirthdateDisplay = tvBirthdateDisplay;
        this.tvCodeCountry = tvCodeCountry;
        this.tvCpDisplay = tvCpDisplay;
        this.tvEmail = tvEmail;
        this.tvGenderDisplay = tvGenderDisplay;
        this.tvLastnameDisplay = tvLastnameDisplay;
        this.tvNameDisplay = tvNameDisplay;
        this.tvNumberPhone = tvNumberPhone;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent; the caller must attach getRoot itself.
     */
    @NonNull
    public static ActProfileDataDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActProfileDataDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself, which bind expects;
        // parent, if any, only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.act_profile_data_display, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActProfileDataDisplayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order, so the textViewN ids come first. If tv_email is missing,
        // twelve lookups pass and id equals R.id.tv_email at the break. Only that first missing id
        // is reported, even if later ones are missing too.
        missingId: {
            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView40;
            TextView textView40 = ViewBindings.findChildViewById(rootView, id);
            if (textView40 == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = ViewBindings.findChildViewById(rootView, id);
            if (textView41 == null) {
                break missingId;
            }

            id = R.id.textView46;
            TextView textView46 = ViewBindings.findChildViewById(rootView, id);
            if (textView46 == null) {
                break missingId;
            }

            id = R.id.textView48;
            TextView textView48 = ViewBindings.findChildViewById(rootView, id);
            if (textView48 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView51;
            TextView textView51 = ViewBindings.findChildViewById(rootView, id);
            if (textView51 == null) {
                break missingId;
            }

            id = R.id.tv_birthdate_display;
            TextView tvBirthdateDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthdateDisplay == null) {
                break missingId;
            }

            id = R.id.tv_code_country;
            TextView tvCodeCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeCountry == null) {
                break missingId;
            }

            id = R.id.tv_cp_display;
            TextView tvCpDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvCpDisplay == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_gender_display;
            TextView tvGenderDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderDisplay == null) {
                break missingId;
            }

            id = R.id.tv_lastname_display;
            TextView tvLastnameDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvLastnameDisplay == null) {
                break missingId;
            }

            id = R.id.tv_name_display;
            TextView tvNameDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvNameDisplay == null) {
                break missingId;
            }

            id = R.id.tv_number_phone;
            TextView tvNumberPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberPhone == null) {
                break missingId;
            }

            // Reached only when all seventeen views were found; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActProfileDataDisplayBinding((ConstraintLayout) rootView, textView11,
                    textView12, textView4, textView40, textView41, textView46, textView48, textView5,
                    textView51, tvBirthdateDisplay, tvCodeCountry, tvCpDisplay, tvEmail,
                    tvGenderDisplay, tvLastnameDisplay, tvNameDisplay, tvNumberPhone);
        }
        // id is whatever was assigned just before the break, that is the failed lookup's id;
        // getResourceName turns it into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so a layout lacking a required view fails at bind
        // time rather than later, when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
