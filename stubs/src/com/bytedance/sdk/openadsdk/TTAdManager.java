// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the SDK settings and the maker
// of TTAdNative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdManager setAppId(String appId) {
        return this;
    }

    public TTAdManager setName(String appName) {
        return this;
    }

    public TTAdManager setAllowShowNotifiFromSDK(boolean allow) {
        return this;
    }

    public TTAdManager setDirectDownloadNetworkType(int... networkTypes) {
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
