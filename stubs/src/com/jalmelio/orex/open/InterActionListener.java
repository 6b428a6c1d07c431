// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): what a GoldInter reports.
package com.jalmelio.orex.open;

public interface InterActionListener {
    void onAdLoaded();

    void onAdFailed(XError error);

    void onAdShown();

    void onAdClicked();

    void onAdDismiss();
}
