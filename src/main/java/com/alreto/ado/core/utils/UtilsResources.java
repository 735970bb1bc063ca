package com.alreto.ado.core.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/** Images from the network. */
public class UtilsResources {

    /** Loads the image at the address into the view; with no address the view keeps what it shows. */
    public static void loadNetworkImage(ImageView imageView, String url) {
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
    }

    /** Crops an image to the square at its centre. */
    public static class CropSquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            if (square != source) {
                source.recycle();
            }
            return square;
        }

        @Override
        public String key() {
            return "square";
        }
    }
}
