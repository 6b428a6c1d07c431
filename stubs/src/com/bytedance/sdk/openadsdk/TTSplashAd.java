// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad. TTAdNative
// never loads one here, so only the type is needed.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
