// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a native ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {

    private final String mTitle;
    private final String mDescription;
    private final TTImage mIcon;
    private final List<TTImage> mImageList;
    private final int mImageMode;

    public TTNativeAd(String title, String description, TTImage icon, List<TTImage> imageList, int imageMode) {
        mTitle = title;
        mDescription = description;
        mIcon = icon;
        mImageList = imageList;
        mImageMode = imageMode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public TTImage getIcon() {
        return mIcon;
    }

    public List<TTImage> getImageList() {
        return mImageList;
    }

    /** 3 one large image, 4 a group of images, else small. */
    public int getImageMode() {
        return mImageMode;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
