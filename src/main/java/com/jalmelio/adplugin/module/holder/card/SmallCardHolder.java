/*
 * Small ad card with a title, a description, an image, an optional label-title row, a mark and an
 * ad tag, shown in one of three themed layouts. The image height is computed once, in the
 * constructor. refresh picks the layout by theme on its first call, and initView then looks up the
 * views and applies that height. refreshView binds the ad on every refresh. Taps on the root go to
 * Utils.clickAd with the latest ad and label.
 */
package com.jalmelio.adplugin.module.holder.card;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class SmallCardHolder implements BasePoster ,View.OnClickListener {

    Context mContext;
    View mRoot;
    LabelData mLabel;
    BaseBean mCurrentAd;

    TextView smallAdTitle,smallAdDesc;
    RecyclingImageView smallAdImg,smallMark;
    RelativeLayout titleParent;
    TextView adTitle;
    ImageView adTag;
    float imageHeight;
    public SmallCardHolder(Context context) {
        this.mContext=context;
        // A third of the screen width less 20 dp, divided by 1.4. For example, (1080 - 60) / 3 /
        // 1.4 ≈ 242.9, which initView casts to 242.
        imageHeight=((float)Resources.getSystem().getDisplayMetrics().widthPixels- Resources.getSystem().getDisplayMetrics().density*20)/3f/1.4f;
    }

    @Override
    public View refresh(Module mod) throws Exception {

        mLabel = (LabelData) mod.getLabel();

        mCurrentAd = GreenUtils.green2base(mod.getPrimeData());

        // The layout choice matters only on the first call, because initPosterLayout inflates
        // once.
        switch (mLabel.getTheme()) {
            case 1:
                initPosterLayout(R.layout.m_card_small_poster_trans_theme);
                break;
            case 2:
                initPosterLayout(R.layout.m_card_small_poster_white_theme);
                break;
            case 3:
                initPosterLayout(R.layout.m_card_small_poster_night_theme);
                break;
            default:
                initPosterLayout(R.layout.m_card_small_poster_trans_theme);
                break;
        }

        refreshView(mCurrentAd);
        return mRoot;
    }

    private void refreshView(BaseBean currentAd){

        // Every view is rebound on each refresh, so the new ad's text and image replace the old
        // ones.
        smallAdTitle.setText(currentAd.getTitle());
        smallAdDesc.setText(currentAd.getDesc());
        smallAdImg.setImageUrl( currentAd.getImgUrl());

        // Only an exactly empty label title hides the row. Any other value, null included, shows
        // the row with that text.
        if(!"".equals(mLabel.getTitle())) {
            titleParent.setVisibility(View.VISIBLE);
            adTitle.setText(mLabel.getTitle());
        } else {
            titleParent.setVisibility(View.GONE);
        }

        // An empty mark URL clears the mark image.
        if(!TextUtils.isEmpty(currentAd.getAdMark()))
            smallMark.setImageUrl(currentAd.getAdMark());
        else
            smallMark.setImageDrawable(null);

        // A commtype of 3 hides the tag and the mark; any other value shows both.
        if (currentAd.commtype == 3) {
            adTag.setVisibility(View.GONE);
            smallMark.setVisibility(View.GONE);
        }  else {
            adTag.setVisibility(View.VISIBLE);
            smallMark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPosterLayout(int sourceid) throws Exception {
        if(mRoot==null) {
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(sourceid, null);
            initView();
        }
    }

    @Override
    public void initView() throws Exception {
        if(mRoot!=null) {
            smallAdTitle = (TextView) mRoot.findViewById(R.id.small_poster_title);
            smallAdImg = (RecyclingImageView) mRoot.findViewById(R.id.small_poster_img);
            // The height is written into the existing layout params, and the requestLayout below
            // applies it.
            smallAdImg.getLayoutParams().height=(int)imageHeight;
            smallMark = (RecyclingImageView) mRoot.findViewById(R.id.small_ad_mark);
            smallAdDesc = (TextView) mRoot.findViewById(R.id.small_poster_desc);
            titleParent = (RelativeLayout) mRoot.findViewById(R.id.small_title_parent);
            adTitle = (TextView) mRoot.findViewById(R.id.small_ad_title);
            adTag=(ImageView)mRoot.findViewById(R.id.small_poster_tag);
            // The whole root takes clicks.
            mRoot.setOnClickListener(this);
            mRoot.requestLayout();
        }
    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    @Override
    public void onClick(View v) {
        // Taps before the first refresh, or when there is no ad, do nothing.
        if(mContext!=null && mCurrentAd!=null && mRoot!=null) {
            Utils.clickAd(mContext,mCurrentAd,mRoot,mLabel);
        }
    }
}
