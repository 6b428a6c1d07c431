// Stand-in for the maker's image loader SDK (com.jalmelio.sdk.imageloader): the memory cache of
// loaded bitmaps, shared by every RecyclingImageView.
package com.jalmelio.sdk.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {

    private static final ImageCache sInstance = new ImageCache();

    // Sized in KB: an eighth of the heap.
    private final LruCache<String, Bitmap> mMemCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    public static ImageCache getInstance() {
        return sInstance;
    }

    Bitmap get(String url) {
        return mMemCache.get(url);
    }

    void put(String url, Bitmap bitmap) {
        mMemCache.put(url, bitmap);
    }

    public void clearMemCache() {
        mMemCache.evictAll();
    }
}
