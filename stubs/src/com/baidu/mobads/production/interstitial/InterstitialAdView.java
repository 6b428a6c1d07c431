// Stand-in for the Baidu ad SDK (com.baidu.mobads.production.interstitial): the members of the
// interstitial view that InterstitialRemoveTask uses.
package com.baidu.mobads.production.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

class InterstitialAdView {

    final Logger logger = new Logger();
    boolean isAdShowing;
    ViewGroup container;
    ViewGroup contentView;

    /** The window's content root, which holds contentView while the ad shows. */
    ViewGroup getParentViewGroup(Context context) {
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    static class Logger {
        void d(String msg) {
            Log.d("InterstitialAdView", msg);
        }

        void d(String msg, Throwable t) {
            Log.d("InterstitialAdView", msg, t);
        }
    }
}
