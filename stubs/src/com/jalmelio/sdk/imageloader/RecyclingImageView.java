// Stand-in for the maker's image loader SDK (com.jalmelio.sdk.imageloader): an ImageView that loads
// its URL over HTTP off the main thread, through the shared ImageCache, and shows it normal, round
// or round-cornered.
package com.jalmelio.sdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RecyclingImageView extends ImageView {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sLoader = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-loader");
            t.setDaemon(true);
            return t;
        }
    });

    private String mUrl;
    private CacheConfig.ShowType mShowType = CacheConfig.ShowType.NORMAL;
    private int mRoundPixels;

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels for ShowType.ROUND_CORNER. */
    public void setRoundPixels(int roundPixels) {
        mRoundPixels = roundPixels;
    }

    public void setImageUrl(String url) {
        setImageUrl(url, CacheConfig.LoadType.NET, CacheConfig.ShowType.NORMAL);
    }

    /**
     * An empty or null url clears the image. A result that arrives after the view was given another
     * url is dropped.
     */
    public void setImageUrl(final String url, CacheConfig.LoadType loadType, CacheConfig.ShowType showType) {
        mUrl = url;
        mShowType = showType;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Bitmap cached = ImageCache.getInstance().get(url);
        if (cached != null) {
            show(cached);
            return;
        }
        sLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                ImageCache.getInstance().put(url, bitmap);
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(mUrl)) {
                            show(bitmap);
                        }
                    }
                });
            }
        });
    }

    private void show(Bitmap bitmap) {
        if (mShowType == CacheConfig.ShowType.ROUND) {
            bitmap = ImageDecoder.toRound(bitmap);
        } else if (mShowType == CacheConfig.ShowType.ROUND_CORNER) {
            bitmap = ImageDecoder.toRoundCorner(bitmap, mRoundPixels);
        }
        setImageBitmap(bitmap);
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("RecyclingImageView", "load failed: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
