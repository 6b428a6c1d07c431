/*
 * Wraps a single MxSplashLoader. The constructor creates it only when the context, a non-empty
 * place id and a listener are all present. Otherwise splashLoader stays null and build() does
 * nothing, with no callback to either listener.
 */
package com.brirovik.gold.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.frame.BaseFactory;
import com.brirovik.gold.loader.MxSplashLoader;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.listener.AdLoadListener;

public class SplashAdFactory extends BaseFactory {

    MxSplashLoader splashLoader;

    public SplashAdFactory(Context context, GoldParam gp, AdLoadListener listener) {
        // The context is tested before gp is used, but a null gp with a non-null context throws
        // NullPointerException.
        if (context != null && !TextUtils.isEmpty(gp.getAdPlaceId()) && listener != null) {
            this.splashLoader = new MxSplashLoader(context, gp, listener);
        }
    }

    public SplashAdFactory(Context context, GoldParam gp, GreenListener listener) {
        if (context != null && !TextUtils.isEmpty(gp.getAdPlaceId()) && listener != null) {
            this.splashLoader = new MxSplashLoader(context, gp, listener);
        }
    }

    @Override
    public void build() {
        if (splashLoader != null) {
            splashLoader.loadAd();
        }
    }

}
