/*
 * Binds the views of R.layout.lyt_content_social_networks, whose views are inflated straight into
 * a caller's container rather than under a root of their own. inflate adds them to parent and then
 * binds parent itself, so getRoot returns that container. bind resolves seven required views by id
 * and throws, naming the first missing one, if any is absent.
 */
package com.alreto.ado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alreto.ado.R;

import java.util.Objects;

public final class LytContentSocialNetworksBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider17;

  @NonNull
  public final View divider19;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgGoogle;

  @NonNull
  public final TextView lblTitleSocialNetworks;

  @NonNull
  public final LinearLayout linSocialnetworks;

  @NonNull
  public final TextView textView61;

  private LytContentSocialNetworksBinding(@NonNull View rootView, @NonNull View divider17,
      @NonNull View divider19, @NonNull ImageView imgFacebook, @NonNull ImageView imgGoogle,
      @NonNull TextView lblTitleSocialNetworks, @NonNull LinearLayout linSocialnetworks,
      @NonNull TextView textView61) {
    this.rootView = rootView;
    this.divider17 = divider17;
    this.divider19 = divider19;
    this.imgFacebook = imgFacebook;
    this.imgGoogle = imgGoogle;
    this.lblTitleSocialNetworks = lblTitleSocialNetworks;
    this.linSocialnetworks = linSocialnetworks;
    this.textView61 = textView61;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the inflated views exist only as children of parent,
   * so a container is always required.
   */
  @NonNull
  public static LytContentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a named message before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result, so the new views become children of parent.
    inflater.inflate(R.layout.lyt_content_social_networks, parent);
    // Binds parent rather than the returned view, since lookups must start from the container that
    // now holds the inflated views.
    return bind(parent);
  }

  @NonNull
  public static LytContentSocialNetworksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // As in the other bindings, id keeps the value that failed, so the message names the first
    // view found missing.
    missingId: {
      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = ViewBindings.findChildViewById(rootView, id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.img_google;
      ImageView imgGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imgGoogle == null) {
        break missingId;
      }

      id = R.id.lbl_title_social_networks;
      TextView lblTitleSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleSocialNetworks == null) {
        break missingId;
      }

      id = R.id.lin_socialnetworks;
      LinearLayout linSocialnetworks = ViewBindings.findChildViewById(rootView, id);
      if (linSocialnetworks == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      // rootView is stored without a cast, because any View, including a plain container, can
      // serve as the root here.
      return new LytContentSocialNetworksBinding(rootView, divider17, divider19, imgFacebook,
          imgGoogle, lblTitleSocialNetworks, linSocialnetworks, textView61);
    }
    // Builds the message from the resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
