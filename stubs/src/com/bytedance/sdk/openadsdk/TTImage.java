// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an image of a native ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String mImageUrl;

    public TTImage(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
