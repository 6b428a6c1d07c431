// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a native ad of the feed. Tests
// build one and hand it to TTAdNative.setNextAd.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTFeedAd extends TTNativeAd {

    public TTFeedAd(String title, String description, TTImage icon, List<TTImage> imageList, int imageMode) {
        super(title, description, icon, imageList, imageMode);
    }
}
