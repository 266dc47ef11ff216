/*
 * Decodes asset images on one background thread and keeps them in an app-wide LRU cache keyed by
 * asset path. A hit is returned from load at once; on a miss load returns null, and the decoded
 * image reaches the caller's ImageTarget later through a Handler on the main looper. The single
 * instance comes from from(), which keeps only the application context.
 */
package com.Belnelin.HawaiiBeachViewswallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads asset images off the main thread and keeps them in a memory cache shared by the app. */
public class ImageLoader {

    private static ImageLoader shared;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * The cache is bounded by an eighth of the heap limit, measured in bitmap bytes through
     * sizeOf; for example, a 256 MB heap allows 32 MB of images.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap().getByteCount();
        }
    };

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader from(Context context) {
        if (shared == null) {
            shared = new ImageLoader(context);
        }
        return shared;
    }

    /**
     * Returns the cached image at once. Otherwise returns null, decodes the asset in the
     * background, caches it and hands it to the target on the main thread.
     */
    public BitmapDrawable load(final String assetPath, final ImageTarget target) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // A single-thread executor decodes requests one at a time, in order; two misses for the
        // same path before either finishes both decode.
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = context.getAssets().open(assetPath)) {
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                    cache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    // A missing or unreadable asset is only logged; the target is never called, so
                    // its view keeps waiting.
                    Log.w("ImageLoader", "Cannot read " + assetPath, e);
                }
            }
        });
        return null;
    }
}
