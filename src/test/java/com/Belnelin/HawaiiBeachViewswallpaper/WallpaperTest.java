/*
 * Drives the index's set-as-wallpaper entry through its permission paths. Before each test,
 * openIndex opens a fresh index and keeps the second photo's asset bytes for comparison; copies
 * land in the app-named folder under the public Pictures directory. With WRITE_EXTERNAL_STORAGE
 * granted, the photo is copied and offered through ACTION_ATTACH_DATA. When no activity can handle
 * that, it is set directly. Without the permission, it is requested with code 2, after a rationale
 * dialog when one is due.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private Gallery181232 index;
    private File folder;
    private byte[] secondPhoto;

    @Before
    public void openIndex() throws Exception {
        index = Robolectric.buildActivity(Gallery181232.class).setup().get();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hawaii Beach Views Wallpaper");
        try (InputStream in = index.getAssets().open("Gallery181232/gallery_0/beach_2.jpg")) {
            secondPhoto = in.readAllBytes();
        }
    }

    /** The "set as wallpaper" entry (group 1) of the second thumbnail's context menu. */
    private void setSecondAsWallpaper() {
        // Item id 1 is the adapter position of the second thumbnail, built the same way as the
        // share entry in the share test.
        index.onContextItemSelected(new RoboMenu(index).add(1, 1, 0, R.string.photo_context_menu_wallpaper));
    }

    @Test
    public void grantedCopiesPhotoAndOffersItsMediaStoreUri() throws Exception {
        shadowOf(index.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setSecondAsWallpaper();

        // The copy must be byte-identical to the asset, not a re-encoded bitmap.
        assertArrayEquals(secondPhoto, Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        Intent attach = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        // A second copy must not overwrite the first; it is expected as wallpaper1.jpg.
        setSecondAsWallpaper();
        assertArrayEquals(secondPhoto, Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
    }

    @Test
    public void withoutChooserSetsWallpaperAndToastsOnce() throws Exception {
        shadowOf(index.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, startActivity fails when nothing resolves the intent, and the
        // test then expects the bitmap to be set through WallpaperManager.
        shadowOf(index.getApplication()).checkActivities(true);
        setSecondAsWallpaper();

        assertTrue(BitmapFactory.decodeByteArray(secondPhoto, 0, secondPhoto.length)
                .sameAs(shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two change broadcasts must still yield exactly one success toast.
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(index.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionRequestsItAndCopiesOnlyOnGrant() {
        setSecondAsWallpaper();
        // Without the permission, choosing the entry only requests it, using request code 2.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // An empty result array, as when the request is cancelled, and a denial of -1 must both
        // leave nothing copied; only 0, granted, with the permission now held, copies the photo.
        index.onRequestPermissionsResult(2, permissions, new int[0]);
        index.onRequestPermissionsResult(2, permissions, new int[]{-1});
        assertFalse(new File(folder, "wallpaper.jpg").exists());

        shadowOf(index.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        index.onRequestPermissionsResult(2, permissions, new int[]{0});
        assertTrue(new File(folder, "wallpaper.jpg").exists());
    }

    @Test
    public void rationaleDialogRequestsPermissionOnlyOnConfirm() {
        // Flagging that a rationale is due makes the index show an AlertDialog before any request.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        setSecondAsWallpaper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        // Declining the dialog requests nothing; confirming it then requests the permission with
        // code 2.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(index).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }
}
