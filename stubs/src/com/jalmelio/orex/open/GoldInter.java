// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): an interstitial ad that loads on
// creation. There is no ad here: it answers on the main Looper with onAdFailed (no fill), and showAd
// has nothing to show.
package com.jalmelio.orex.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GoldInter {

    public GoldInter(Activity activity, String placeId, final InterActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(new XError("no fill"));
            }
        });
    }

    public void showAd() {
    }
}
