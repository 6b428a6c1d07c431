// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): what a GoldReward reports.
package com.jalmelio.orex.open;

public interface RewardActionListener {
    void onAdLoaded();

    void onAdFailed(XError error);

    void onAdError(XError error);

    void onAdExposed();

    void onAdClicked();

    void onRewards();

    void onAdClosed();
}
