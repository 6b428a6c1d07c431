// Stand-in for the GDT ad SDK (com.qq.e.ads.contentad): one content-feed item, an ad
// (NativeMediaADData) or news (ContentData).
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

public interface ContentAdData {
    ContentAdType getType();
}
