// Stand-in for the GDT ad SDK (com.qq.e.ads.interstitial): an interstitial ad. loadAD answers on the
// main Looper with onNoAD (no fill), or, with a view a test handed over through setNextAd, with
// onADReceive; show / showAsPopupWindow then show that view in a dialog, closePopupWindow closes it.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {

    static final int NO_AD = 1;

    private static View sNextAd;

    /** Test hook: the next loadAD receives this view as its ad. */
    public static void setNextAd(View adView) {
        sNextAd = adView;
    }

    private final Activity mActivity;
    private AbstractInterstitialADListener mListener;
    private View mAd;
    private Dialog mDialog;

    public InterstitialAD(Activity activity, String appId, String posId) {
        mActivity = activity;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        mAd = sNextAd;
        sNextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAd == null) {
                    mListener.onNoAD(new AdError(NO_AD, "no fill"));
                } else {
                    mListener.onADReceive();
                }
            }
        });
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.setContentView(mAd);
            mDialog.show();
        }
    }

    public void showAsPopupWindow() {
        show();
    }

    public void closePopupWindow() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
