package com.jalmelio.common.green;

import org.json.JSONObject;

public interface IGreenJs {
    void setWebview(Object webView);

    void initNativeAdFactory(String placekey, int count, String tag);

    JSONObject getAdJson_MX();

    JSONObject requestInjectedAd(int size);

    JSONObject requestDetailAd();
}
