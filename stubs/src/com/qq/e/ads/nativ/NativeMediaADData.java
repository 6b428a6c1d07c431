// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ): a native ad as an item of the content feed.
// Tests build one and hand it to ContentAD.setNextAd.
package com.qq.e.ads.nativ;

import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;

import java.util.Collections;
import java.util.List;

public class NativeMediaADData extends NativeADDataRef implements ContentAdData {

    public NativeMediaADData(String title, String desc, String iconUrl, String imgUrl, boolean app) {
        super(title, desc, iconUrl, imgUrl, app);
    }

    @Override
    public ContentAdType getType() {
        return ContentAdType.AD;
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    /** Not installed and not downloading. */
    public int getAPPStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public long getDownloadCount() {
        return 0;
    }

    public int getAPPScore() {
        return 0;
    }

    /** An image ad; no video. */
    public int getAdPatternType() {
        return 1;
    }
}
