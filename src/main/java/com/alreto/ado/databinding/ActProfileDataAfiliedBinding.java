/*
 * Binds the act_profile_data_afilied layout, rooted in a ConstraintLayout, to seven TextView
 * fields. Callers get an instance from inflate, which inflates the layout and then calls bind, or
 * by calling bind on a root they already have. bind checks each view in turn and throws at the
 * first one missing, naming its resource.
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
 * Immutable holder: every field is final and assigned once by the private constructor, which only
 * bind calls.
 */
public final class ActProfileDataAfiliedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView80;

    @NonNull
    public final TextView textView83;

    @NonNull
    public final TextView tvLastnameAfilied;

    @NonNull
    public final TextView tvNameAfilied;

    @NonNull
    public final TextView tvNumeroCuenta;

    @NonNull
    public final TextView txtLabel;

    /**
     * All seven views are TextViews, so the compiler cannot catch a swap between these parameters
     * and the arguments in bind's call.
     */
    private ActProfileDataAfiliedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textView18, @NonNull TextView textView80, @NonNull TextView textView83,
            @NonNull TextView tvLastnameAfilied, @NonNull TextView tvNameAfilied,
            @NonNull TextView tvNumeroCuenta, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.textView18 = textView18;
        this.textView80 = textView80;
        this.textView83 = textView83;
        this.tvLastnameAfilied = tvLastnameAfilied;
        this.tvNameAfilied = tvNameAfilied;
        this.tvNumeroCuenta = tvNumeroCuenta;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActProfileDataAfiliedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActProfileDataAfiliedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the layout's own root; parent contributes only
        // layout parameters.
        View root = inflater.inflate(R.layout.act_profile_data_afilied, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActProfileDataAfiliedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups follow field order; if tv_name_afilied is absent, four lookups succeed and id
        // still holds R.id.tv_name_afilied when the block is left.
        missingId: {
            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView80;
            TextView textView80 = ViewBindings.findChildViewById(rootView, id);
            if (textView80 == null) {
                break missingId;
            }

            id = R.id.textView83;
            TextView textView83 = ViewBindings.findChildViewById(rootView, id);
            if (textView83 == null) {
                break missingId;
            }

            id = R.id.tv_lastname_afilied;
            TextView tvLastnameAfilied = ViewBindings.findChildViewById(rootView, id);
            if (tvLastnameAfilied == null) {
                break missingId;
            }

            id = R.id.tv_name_afilied;
            TextView tvNameAfilied = ViewBindings.findChildViewById(rootView, id);
            if (tvNameAfilied == null) {
                break missingId;
            }

            id = R.id.tv_numero_cuenta;
            TextView tvNumeroCuenta = ViewBindings.findChildViewById(rootView, id);
            if (tvNumeroCuenta == null) {
                break missingId;
            }

            id = R.id.txt_label;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActProfileDataAfiliedBinding((ConstraintLayout) rootView, textView18,
                    textView80, textView83, tvLastnameAfilied, tvNameAfilied, tvNumeroCuenta, txtLabel);
        }
        // id is the one whose lookup failed; getResourceName gives its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
