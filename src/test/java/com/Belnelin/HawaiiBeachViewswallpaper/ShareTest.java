/*
 * Checks sharing through FileAssetProvider. Selecting the share entry for position 1 must start a
 * chooser wrapping ACTION_SEND, and its EXTRA_STREAM URI must yield the same bytes as the asset
 * beach_2.jpg. A URI naming an absent asset must fail with FileNotFoundException.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareOfSecondThumbnailStreamsSecondPhotoBytes() throws Exception {
        Gallery181232 index = Robolectric.buildActivity(Gallery181232.class).setup().get();
        // Group 3, item id = adapter position: the share entry that onCreateContextMenu adds.
        index.onContextItemSelected(new RoboMenu(index).add(3, 1, 0, R.string.photo_context_menu_share));

        Intent chooser = shadowOf(index).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        byte[] shared;
        byte[] asset;
        // Reading through the ContentResolver goes through the provider's openAssetFile, so this
        // compares what another app would receive with the packaged file, byte for byte.
        try (InputStream in = index.getContentResolver().openInputStream(stream)) {
            shared = in.readAllBytes();
        }
        try (InputStream in = index.getAssets().open("Gallery181232/gallery_0/beach_2.jpg")) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, shared);

        Uri missing = Uri.parse("content://com.Belnelin.HawaiiBeachViewswallpaper.provider.FileAssetProvider/Gallery181232/none.jpg");
        // The provider turns the failed asset lookup into FileNotFoundException, which
        // openInputStream passes on.
        assertThrows(FileNotFoundException.class, () -> index.getContentResolver().openInputStream(missing));
    }
}
