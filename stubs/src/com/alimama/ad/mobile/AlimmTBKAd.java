// Stand-in for the alimama SDK (com.alimama.ad.mobile): opens a product page in the Taobao app. There
// is no such SDK here, so showDetail fails with an exception (the caller lets it reach onClicked).
package com.alimama.ad.mobile;

import com.alimama.ad.mobile.model.AdParam;

public class AlimmTBKAd {

    private static final AlimmTBKAd sDefault = new AlimmTBKAd();

    public static AlimmTBKAd getDefault() {
        return sDefault;
    }

    public void showDetail(AdParam param) {
        throw new UnsupportedOperationException("no Taobao SDK here");
    }
}
