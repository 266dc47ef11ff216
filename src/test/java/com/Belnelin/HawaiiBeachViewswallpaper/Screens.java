package com.Belnelin.HawaiiBeachViewswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

/** Test helper: runs the main looper until the index's thumbnails have arrived. */
final class Screens {

    private Screens() {
    }

    /** Returns how many thumbnails the index shows once all have loaded, or after two seconds. */
    static int loadThumbnails(Gallery181232 index) throws InterruptedException {
        int shown = 0;
        for (int tries = 0; tries < 200; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = 0;
            for (int i = 0; i < index.recyclerView.getChildCount(); i++) {
                ImageView thumbnail = index.recyclerView.getChildAt(i).findViewById(R.id.thumbnail);
                if (thumbnail.getDrawable() != null) {
                    shown++;
                }
            }
            if (shown == index.adapter.getItemCount()) {
                break;
            }
            Thread.sleep(10);
        }
        return shown;
    }
}
