package com.aldenex;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BitmapCache {
	final Map<String, Bitmap> bitmaps = new HashMap<>();

    /**
     * Only a URL with no stored bitmap starts a task; failed loads are never stored, so they are
     * retried on the next request.
     */
    private void loadAsync(String url, BitmapCache.BitmapCallback callback) {
        if (!bitmaps.containsKey(url)) {
            new BitmapLoadTask(this, url, callback).execute(new String[]{url});
        }
    }

    public final Bitmap getBitmap(String url) {
        return bitmaps.containsKey(url) ? bitmaps.get(url) : null;
    }

    /**
     * A cache hit calls back at once on the caller's thread. A miss calls back later from
     * onPostExecute on the UI thread, possibly with null.
     */
    public final void getBitmapAsync(String url, BitmapCache.BitmapCallback callback) {
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap);
        } else {
            loadAsync(url, callback);
        }
    }

    /**
     * Loads one URL at a time, starting the next after the previous callback. This removes entries
     * from the given list, so the list must be mutable. A failed load still moves on to the next
     * URL.
     */
    public final void preload(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final String url = urls.get(0);
        getBitmapAsync(url, new BitmapCallback() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap) {
                urls.remove(url);
                preload(urls);
            }
        });
    }

    public final boolean isCached(String url) {
        return getBitmap(url) != null;
    }


    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
