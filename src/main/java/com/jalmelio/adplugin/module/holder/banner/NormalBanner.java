/*
 * Image banner that shows the ad's picture at full screen width, an optional mark image and an ad
 * tag, and sends taps on the root to Utils.clickAd. refresh sets the label, the ad and the height,
 * then inflates the layout once. On that first inflate initView looks up the views and sizes the
 * image. refreshView then binds the ad. Later refreshes reuse the same views, so the image size
 * fixed on the first inflate stays.
 */
package com.jalmelio.adplugin.module.holder.banner;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class NormalBanner implements BasePoster, View.OnClickListener {

    Context mContext;

    int mImgHeight = 0, mImgWidth = 0, mRoundPiesls = 0;

    View mRoot;
    RecyclingImageView mImage, mark;

    ImageView adTag;
    LabelData mLabel;
    BaseBean currentAd;

    public NormalBanner(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public View refresh(Module mod) throws Exception {
        mLabel = (LabelData) mod.getLabel();

        currentAd = GreenUtils.green2base(mod.getPrimeData());

        // dp are turned into px with the system density, e.g. 100 dp at density 2.75 gives 275 px.
        mImgHeight = (int) (mLabel.getHeight() * Resources.getSystem().getDisplayMetrics().density);
        mImgWidth = (int) (mLabel.getWidth() * Resources.getSystem().getDisplayMetrics().density);

        // Heights under 10 px fall back to half the screen width, e.g. 540 px on a 1080 px screen.
        if (mImgHeight < 10)
            mImgHeight = (int) ((float) Resources.getSystem().getDisplayMetrics().widthPixels / 2f);
        initPosterLayout(R.layout.m_banner_trans_theme);
        refreshView(currentAd);
        // The listener is set again on each refresh. onClick reads currentAd at tap time, so a tap
        // acts on the latest ad.
        mRoot.setOnClickListener(this);
        return mRoot;
    }

    @Override
    public void initView() {
        if (mRoot != null) {
            mImage = (RecyclingImageView) mRoot.findViewById(R.id.banner_poster_img);
            mark = (RecyclingImageView) mRoot.findViewById(R.id.banner_ad_mark);
            adTag = (ImageView) mRoot.findViewById(R.id.banner_ad_tag);
            // The image is sized only at inflate time, with the mImgHeight of the first refresh
            // and the full screen width rather than the label width.
            mImage.getLayoutParams().height = mImgHeight;
            mImage.getLayoutParams().width =Resources.getSystem().getDisplayMetrics().widthPixels;
            mImage.requestLayout();
            AdsUtils.eLog("greendimens", "banner width===>" + mImage.getLayoutParams().width + " height====>" + mImage.getLayoutParams().height, mContext);
        }
    }

    @Override
    public void initPosterLayout(int sourceid) {
        if (mRoot == null) {
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(sourceid, null);
            initView();
        }
    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    private void refreshView(BaseBean currentAd) {
        // Binding is skipped if the image view wasn't found or there is no ad, which leaves the
        // previous ad's views as they were.
        if (mImage != null && currentAd != null) {
            if (mRoundPiesls > 0) {
                mImage.setRoundPixels(mRoundPiesls);
                mImage.setImageUrl(currentAd.getImgUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
            } else
                mImage.setImageUrl(currentAd.getImgUrl());

            // The ad itself is stored as the image's tag.
            mImage.setTag(currentAd);
            // An empty mark URL clears the image, so a previous ad's mark doesn't remain.
            if (!TextUtils.isEmpty(currentAd.getAdMark())) {
                mark.setImageUrl(currentAd.getAdMark());
            } else {
                mark.setImageDrawable(null);
            }
            // A commtype of 3 hides both the tag and the mark; any other value shows both.
            if (currentAd.commtype == 3) {
                adTag.setVisibility(View.GONE);
                mark.setVisibility(View.GONE);
            } else {
                adTag.setVisibility(View.VISIBLE);
                mark.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Taps before the first refresh, or when there is no ad, do nothing.
        if(mContext!=null && currentAd!=null && mRoot!=null)
        Utils.clickAd(mContext,currentAd,mRoot,mLabel);
    }
}
