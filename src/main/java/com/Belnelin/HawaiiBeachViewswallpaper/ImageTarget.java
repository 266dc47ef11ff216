package com.Belnelin.HawaiiBeachViewswallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded image in a view, but only while the view's tag still names that image: a
 * recycled view that now waits for another photo keeps waiting.
 */
public class ImageTarget {

    private final ImageView view;
    private final String assetPath;

    public ImageTarget(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    void onLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
