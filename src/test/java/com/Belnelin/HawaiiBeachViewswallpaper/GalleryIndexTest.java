/*
 * Robolectric tests of the photo index, the shared image loader and the version check. The index
 * test waits for thumbnails through Screens, then checks their count, the title, the grid columns
 * and the starting photoIndex. The loader test drives a real background decode by sleeping and
 * idling the main looper in turns.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {

    @Test
    public void indexShowsOneLoadedThumbnailPerIndexFileInComputedColumns() throws Exception {
        Gallery181232 index = Robolectric.buildActivity(Gallery181232.class).setup().get();
        int files = index.getResources().getStringArray(R.array.Gallery181232_photo_index_files).length;

        assertEquals(files, Screens.loadThumbnails(index));
        assertEquals("Hawaii Beach Views", index.getTitle().toString());
        // Robolectric's 320x470 screen: a third of 320 is 106, 320/106.0 > 3, so 4 columns.
        assertEquals(4, ((GridLayoutManager) index.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(0, index.photoIndex);
    }

    @Test
    public void loaderServesCacheAndTargetSkipsARecycledView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No other test loads this photo, so the shared loader has not cached it yet.
        String path = "Gallery181232/gallery_0/beach_3.jpg";
        ImageView waiting = new ImageView(context);
        waiting.setTag(path);
        ImageLoader loader = ImageLoader.from(context);

        // A miss returns null and queues the decode; the loop then polls up to 200 times, 10 ms
        // apart, so the posted onLoaded can run on the main looper.
        assertNull(loader.load(path, new ImageTarget(waiting, path)));
        for (int tries = 0; waiting.getDrawable() == null && tries < 200; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(waiting.getTag());
        // The second load is served from the cache, so its null target is never touched.
        assertSame(waiting.getDrawable(), loader.load(path, null));

        ImageView recycled = new ImageView(context);
        recycled.setTag("Gallery181232/gallery_0/beach_1.jpg");
        // Calling onLoaded directly on a view tagged for another photo must leave that view empty.
        new ImageTarget(recycled, path).onLoaded((BitmapDrawable) waiting.getDrawable());
        assertNull(recycled.getDrawable());
    }

    @Test
    public void updateIsRequiredOnlyBelowTheLeastVersion() {
        Context context = RuntimeEnvironment.getApplication();
        AndromoActivity.UpdateChecker checker = new AndromoActivity.UpdateChecker();
        // These pass only if the installed versionName reads as 1, 0, then nothing or 0: 1.0 ties
        // every part, 1.0.1 compares a third part of 0 with 1, and 2 compares 1 with 2.
        assertFalse(checker.isUpdateRequired(context, "none"));
        assertFalse(checker.isUpdateRequired(context, "1.0"));
        assertTrue(checker.isUpdateRequired(context, "1.0.1"));
        assertTrue(checker.isUpdateRequired(context, "2"));
    }
}
