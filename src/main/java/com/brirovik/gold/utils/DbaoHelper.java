/*
 * Wraps a DubaoHelper built for the given activity and forwards ad setup, closing and visibility
 * queries to it. Each call checks the helper for null first, so with no helper the calls do
 * nothing and the ad is reported as not shown.
 */
package com.brirovik.gold.utils;

import android.app.Activity;

import com.jalmelio.bdlibrary.DubaoHelper;

public class DbaoHelper {
    Activity context;
    public DubaoHelper dubao;
    /**
     * Side codes callers pass as the position argument of initAd.
     */
    public final static int LEFT_SIDE = 0;
    public final static int RIGHT_SIDE = 1;

    public DbaoHelper(Activity context) {
        this.context = context;
        dubao = new DubaoHelper(context);
    }


    public void initAd(int position, double locatePercent) {
        if (dubao != null) {
            dubao.initAd(position, locatePercent);
        }
    }

    public void initAd(int position, double locatePercent, String classPath) {
        if (dubao != null) {
            dubao.initAd(position, locatePercent, classPath);
        }
    }

    public void closeAd() {
        if (dubao != null) {
            dubao.closeAd();
        }
    }

    public boolean dubaoIsShown() {
        if (dubao != null) {
            return dubao.dubaoIsShown();
        }
        return false;
    }
}
