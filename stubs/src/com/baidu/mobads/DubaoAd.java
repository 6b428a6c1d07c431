// Stand-in for the Baidu ad SDK (com.baidu.mobads): the floating side-ball ad. It has no listener;
// this stand-in has no ad to float, so it shows nothing.
package com.baidu.mobads;

import android.app.Activity;

public class DubaoAd {

    public DubaoAd(Activity activity, String adId, Position position) {
    }

    public void destroy() {
    }

    /** side 0 left, 1 right; percent is the height, from the top, in 0..1. */
    public static class Position {
        public Position(int side, double percent) {
        }
    }
}
