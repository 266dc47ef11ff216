package com.Belnelin.HawaiiBeachViewswallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start (see README): launches the photo index as the launcher would, lets the thumbnails
 * load, saves the screen to target/screen.png and prints its title and thumbnail count.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Gallery181232 index = Robolectric.buildActivity(Gallery181232.class, launcher).setup().get();
        int shown = Screens.loadThumbnails(index);
        View screen = index.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + index.getTitle());
        System.out.println("Thumbnails shown: " + shown);
    }
}
