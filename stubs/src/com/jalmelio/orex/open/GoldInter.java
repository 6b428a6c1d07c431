// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): an interstitial ad that loads on
// creation. It answers on the main Looper with onAdFailed (no fill), or, with a view a test handed
// over through setNextAd, with onAdLoaded; showAd shows the view in a dialog (onAdShown), and closing
// the dialog gives onAdDismiss.
package com.jalmelio.orex.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class GoldInter {

    private static View sNextAd;

    /** Test hook: the next GoldInter loads this view as its ad. */
    public static void setNextAd(View adView) {
        sNextAd = adView;
    }

    private final Activity mActivity;
    private final InterActionListener mListener;
    private final View mAd;

    public GoldInter(Activity activity, String placeId, final InterActionListener listener) {
        mActivity = activity;
        mListener = listener;
        mAd = sNextAd;
        sNextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAd == null) {
                    listener.onAdFailed(new XError("no fill"));
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void showAd() {
        if (mAd == null) {
            return;
        }
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(mAd);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                mListener.onAdDismiss();
            }
        });
        dialog.show();
        mListener.onAdShown();
    }
}
