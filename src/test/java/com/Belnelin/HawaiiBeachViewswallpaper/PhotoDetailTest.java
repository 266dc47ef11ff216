/*
 * Checks the tap path end to end: clicking the second grid child must start Gallery181232_Content
 * with index_position 1. Once its background load finishes, that detail screen must show pixels
 * equal to a fresh decode of beach_2.jpg.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    @Test
    public void tapOnSecondThumbnailShowsSecondFullPhoto() throws Exception {
        Gallery181232 index = Robolectric.buildActivity(Gallery181232.class).setup().get();
        // Child 1 is the second thumbnail; at least two children must be laid out after setup.
        index.recyclerView.getChildAt(1).performClick();

        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery181232_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        Gallery181232_Content detail = Robolectric.buildActivity(Gallery181232_Content.class, started).setup().get();
        // The loop alternates 10 ms sleeps with main-looper idles for up to about two seconds, so
        // the decoder's posted onLoaded can run.
        for (int tries = 0; detail.photo.getDrawable() == null && tries < 200; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap expected;
        try (InputStream in = detail.getAssets().open("Gallery181232/gallery_0/beach_2.jpg")) {
            expected = BitmapFactory.decodeStream(in);
        }
        assertTrue(expected.sameAs(((BitmapDrawable) detail.photo.getDrawable()).getBitmap()));
    }
}
