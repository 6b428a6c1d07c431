// Stand-in for the GDT ad SDK (com.qq.e.ads.contentad): a news item of the content feed. Tests build
// one and hand it to ContentAD.setNextAd.
package com.qq.e.ads.contentad;

import android.view.View;

import com.qq.e.ads.ContentAdType;

import java.util.List;

public class ContentData implements ContentAdData {

    private final String mTitle;
    private final List<String> mImages;
    private final String mFrom;
    private final boolean mBigPic;

    public ContentData(String title, List<String> images, String from, boolean bigPic) {
        mTitle = title;
        mImages = images;
        mFrom = from;
        mBigPic = bigPic;
    }

    @Override
    public ContentAdType getType() {
        return ContentAdType.INFORMATION;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<String> getImages() {
        return mImages;
    }

    public String getFrom() {
        return mFrom;
    }

    public boolean isBigPic() {
        return mBigPic;
    }

    public void onClick(View view) {
    }

    public void onExpouse(View view) {
    }
}
