/*
 * Runnable that hides a shown interstitial: it empties the ad's container, then clears the content
 * view and detaches it from the parent group found through the container's context.
 */
package com.baidu.mobads.production.interstitial;

import android.view.ViewGroup;

class InterstitialRemoveTask implements Runnable {
    final InterstitialAdView adView;

    InterstitialRemoveTask(InterstitialAdView interstitialAdView) {
        this.adView = interstitialAdView;
    }

    @Override
    public void run() {
        this.adView.logger.d("remote Interstitial.removeAd");
        // The flag is cleared before the try, so it reads false even when removing the views
        // throws.
        this.adView.isAdShowing = false;
        try {
            this.adView.container.removeAllViews();
            ViewGroup parentGroup = this.adView.getParentViewGroup(this.adView.container.getContext());
            this.adView.contentView.removeAllViews();
            parentGroup.removeView(this.adView.contentView);
        } catch (Exception e) {
            this.adView.logger.d("Interstitial.removeAd", e);
        }
    }
}
