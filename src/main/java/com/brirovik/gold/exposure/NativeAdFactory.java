/*
 * Collects any number of ad places into one MxListLoader and starts them all when build() is
 * called. Each addAdPlace returns this for chaining. A place is silently skipped when its id is
 * empty or null or its listener is null, and the caller gets no callback for it.
 */
package com.brirovik.gold.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.frame.BaseFactory;
import com.brirovik.gold.loader.MxListLoader;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.listener.AdLoadListener;

public class NativeAdFactory extends BaseFactory {
    private MxListLoader superLoader;

    public NativeAdFactory(Context activity) {
        this.superLoader = new MxListLoader(activity);
    }

    /**
     * 传入GreenListener
     */
    public NativeAdFactory addAdPlace(GoldParam gp, GreenListener listener) {
        // gp itself must not be null, because getAdPlaceId is called on it before any other check.
        if (!TextUtils.isEmpty(gp.getAdPlaceId()) && listener != null) {
            superLoader.addAdPlace(gp, listener);
        }
        return this;
    }

    /**
     * 传入AdLoadListener
     */
    public NativeAdFactory addAdPlace(GoldParam gp, AdLoadListener listener) {
        if (!TextUtils.isEmpty(gp.getAdPlaceId()) && listener != null) {
            superLoader.addAdPlace(gp, listener);
        }
        return this;
    }

    @Override
    public void build() {

        if (superLoader != null) {
            superLoader.loadAd();
        }
    }

}
