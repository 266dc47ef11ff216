package com.Belnelin.HawaiiBeachViewswallpaper;

/** Build switches of the app. */
public final class Flags {

    private Flags() {
    }

    /** False in this app, so that the photo index offers its wallpaper actions. */
    public static boolean isWallpaperSettingDisabled() {
        return false;
    }
}
