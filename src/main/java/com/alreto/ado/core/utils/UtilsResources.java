package com.alreto.ado.core.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Images from the network. */
public class UtilsResources {

    /** Loads the image at the address into the view; with no address the view keeps what it shows. */
    public static void loadNetworkImage(ImageView imageView, String url) {
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
    }
}
