/*
 * Binds the act_profile_data_afilied_admin layout, whose root is a ConstraintLayout, to eleven
 * TextView fields. inflate creates the layout and hands its root to bind. bind looks up each view
 * by id in declaration order and throws, naming the id, at the first absent one, so a returned
 * binding has every field set. getRoot gives back the same root that was passed to bind.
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
 * Only bind creates instances, through the private constructor, and the fields never change
 * afterwards.
 */
public final class ActProfileDataAfiliedAdminBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final TextView balanceValue;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView86;

    @NonNull
    public final TextView textView88;

    @NonNull
    public final TextView textView90;

    @NonNull
    public final TextView tvLastname;

    @NonNull
    public final TextView tvMail;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumeroCuenta;

    @NonNull
    public final TextView txtLabel;

    /**
     * Called only from bind once all eleven lookups have succeeded. Parameter order must match the
     * argument order there: every parameter is a TextView, so a swap would still compile but bind
     * the wrong view to a field.
     */
    private ActProfileDataAfiliedAdminBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView balanceLabel, @NonNull TextView balanceValue,
            @NonNull TextView textView18, @NonNull TextView textView86, @NonNull TextView textView88,
            @NonNull TextView textView90, @NonNull TextView tvLastname, @NonNull TextView tvMail,
            @NonNull TextView tvName, @NonNull TextView tvNumeroCuenta, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.balanceLabel = balanceLabel;
        this.balanceValue = balanceValue;
        this.textView18 = textView18;
        this.textView86 = textView86;
        this.textView88 = textView88;
        this.textView90 = textView90;
        this.tvLastname = tvLastname;
        this.tvMail = tvMail;
        this.tvName = tvName;
        this.tvNumeroCuenta = tvNumeroCuenta;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActProfileDataAfiliedAdminBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActProfileDataAfiliedAdminBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root, not parent; parent, if
        // given, only supplies layout parameters before the optional addView below.
        View root = inflater.inflate(R.layout.act_profile_data_afilied_admin, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActProfileDataAfiliedAdminBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The eleven lookups run in the order the fields are declared; if tv_mail is absent, seven
        // lookups pass, id holds R.id.tv_mail at the break, and the exception names that resource.
        missingId: {
            id = R.id.balanceLabel;
            TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (balanceLabel == null) {
                break missingId;
            }

            id = R.id.balanceValue;
            TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
            if (balanceValue == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView86;
            TextView textView86 = ViewBindings.findChildViewById(rootView, id);
            if (textView86 == null) {
                break missingId;
            }

            id = R.id.textView88;
            TextView textView88 = ViewBindings.findChildViewById(rootView, id);
            if (textView88 == null) {
                break missingId;
            }

            id = R.id.textView90;
            TextView textView90 = ViewBindings.findChildViewById(rootView, id);
            if (textView90 == null) {
                break missingId;
            }

            id = R.id.tv_lastname;
            TextView tvLastname = ViewBindings.findChildViewById(rootView, id);
            if (tvLastname == null) {
                break missingId;
            }

            id = R.id.tv_mail;
            TextView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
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

            // The cast assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException here, after all lookups have passed.
            return new ActProfileDataAfiliedAdminBinding((ConstraintLayout) rootView, balanceLabel,
                    balanceValue, textView18, textView86, textView88, textView90, tvLastname, tvMail,
                    tvName, tvNumeroCuenta, txtLabel);
        }
        // Only reached by a break, so id is the last id assigned, the one whose lookup returned
        // null; getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
