/*
 * Wraps a single GifImageView that shows a bean's image with round corners and can play or pause
 * its animation. The view is built lazily on the first refresh, not from initPosterLayout, which
 * does nothing; until then getContentView returns null and pauseAnim and startAnim do nothing.
 */
package com.jalmelio.adplugin.green.holder.bicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.adplugin.view.GifImageView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;

public class BIconPoster implements Poster {
    Context mContext;
    LabelData mLabel;
    GifImageView mImage;
    Params mParam;

    public BIconPoster(Context context) {
        this.mContext = context;
    }

    @Override
    public void initPosterLayout(int sourceid) {
    }

    @Override
    public View refresh(BaseBean baseBean, Params param, View.OnClickListener listener)
            throws Exception {
        mParam = param;
        if (mImage == null) {
            initView();
        }
        // The same view is reused: each refresh only swaps the URL, and the listener argument is
        // not used.
        mImage.setRoundGifUrl(baseBean.getImgUrl(),
                CacheConfig.ShowType.ROUND_CORNER);
        return mImage;
    }

    @Override
    public void setTheme(int specialTheme) {
    }

    @Override
    public void initView() {
        // Calling initView again replaces mImage with a new view, so any view returned earlier is
        // no longer the one updated.
        mImage = new GifImageView(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mImage.setLayoutParams(lp);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void pauseAnim() {
        if (mImage != null) {
            mImage.pause();
        }
    }

    public void startAnim() {
        if (mImage != null) {
            mImage.play();
        }
    }

    @Override
    public View getContentView() {
        return mImage;
    }
}
