/*
 * Binds the act_my_profile_logged layout, rooted in a ConstraintLayout, to nine typed, final view
 * fields. inflate creates the tree and passes its root to bind, which may also be used on a view
 * already inflated from this layout. bind looks up each ID in a fixed order and calls the private
 * constructor only after all nine are found. So every field stays non-null and unchanged for the
 * instance's life.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

public final class ActMyProfileLoggedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgLogout;

  /**
   * Holds a ConstraintLayout, because bind casts the view found under R.id.linearLayout to this
   * type; any other class there throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView rcvProfile;

  @NonNull
  public final TextView tvEmailPerfil;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNameUserDisplay;

  @NonNull
  public final TextView tvPhonePerfil;

  /**
   * Private, so only bind creates instances, and only with all nine views found.
   */
  private ActMyProfileLoggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView3,
      @NonNull ImageView imgLogout, @NonNull ConstraintLayout linearLayout,
      @NonNull RecyclerView rcvProfile, @NonNull TextView tvEmailPerfil,
      @NonNull TextView tvLogout, @NonNull TextView tvNameUserDisplay,
      @NonNull TextView tvPhonePerfil) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.imageView3 = imageView3;
    this.imgLogout = imgLogout;
    this.linearLayout = linearLayout;
    this.rcvProfile = rcvProfile;
    this.tvEmailPerfil = tvEmailPerfil;
    this.tvLogout = tvLogout;
    this.tvNameUserDisplay = tvNameUserDisplay;
    this.tvPhonePerfil = tvPhonePerfil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyProfileLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes are not turned into
    // layout params and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyProfileLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's ConstraintLayout root that bind
    // casts; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.act_my_profile_logged, parent, false);
    // attachToParent true is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyProfileLoggedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id naming it and leaves later IDs unchecked. For
    // example, if img_logout is missing, the lookups for linearLayout through tv_phone_perfil
    // never run.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_logout;
      ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rcv_profile;
      RecyclerView rcvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rcvProfile == null) {
        break missingId;
      }

      id = R.id.tv_email_perfil;
      TextView tvEmailPerfil = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPerfil == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name_user_display;
      TextView tvNameUserDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUserDisplay == null) {
        break missingId;
      }

      id = R.id.tv_phone_perfil;
      TextView tvPhonePerfil = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePerfil == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed, and the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ActMyProfileLoggedBinding((ConstraintLayout) rootView, constraintLayout5,
          imageView3, imgLogout, linearLayout, rcvProfile, tvEmailPerfil, tvLogout,
          tvNameUserDisplay, tvPhonePerfil);
    }
    // Yields package:type/entry, for example com.alreto.ado:id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException whose message carries the resource name,
    // rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
