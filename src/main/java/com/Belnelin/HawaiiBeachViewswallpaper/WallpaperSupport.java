package com.Belnelin.HawaiiBeachViewswallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/** What the device offers for setting a wallpaper, besides the "set as" chooser. */
public final class WallpaperSupport {

    private WallpaperSupport() {
    }

    /** WallpaperManager.setStream is there from API 5 (Eclair) on. */
    public static boolean isStreamSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    /**
     * The fallback is the system's wallpaper picker, which is handed no photo. It can stand in
     * for setting the chosen photo only where that photo can't be given to WallpaperManager.
     */
    public static boolean canShowFallback() {
        return !isStreamSupported();
    }

    public static void showFallback(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
    }
}
