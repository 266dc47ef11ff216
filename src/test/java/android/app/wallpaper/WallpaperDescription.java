// Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
// its method signatures, and android-all 35 lacks it, so WallpaperManager can't load at SDK 35
// without it. Only its name is needed; nothing calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
