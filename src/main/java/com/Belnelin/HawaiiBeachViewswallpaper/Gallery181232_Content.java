/*
 * Shows one photo full screen: a lone ImageView becomes the content, and its file, chosen by the
 * intent's index, comes from the shared ImageLoader.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** The detail screen: the full photo at the index the photo index hands on as "index_position". */
public class Gallery181232_Content extends Activity {

    ImageView photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = new ImageView(this);
        setContentView(photo);
        int index = getIntent().getIntExtra("index_position", 0);
        String assetPath = "Gallery181232/gallery_0/" + getResources().getStringArray(R.array.Gallery181232_photo_files)[index];
        // The tag marks the path the view awaits, so ImageTarget fills it only while that still
        // holds; a cache hit is shown at once and the tag is cleared.
        photo.setTag(assetPath);
        BitmapDrawable cached = ImageLoader.from(this).load(assetPath, new ImageTarget(photo, assetPath));
        if (cached != null) {
            photo.setImageDrawable(cached);
            photo.setTag(null);
        }
    }
}
