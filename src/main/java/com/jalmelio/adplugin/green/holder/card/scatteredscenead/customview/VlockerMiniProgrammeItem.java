/*
 * Shows one ad as a clickable tile with an image and a title. setViewData binds the ad, keeps it
 * in currentAd and as the image's tag, makes the whole item its own click listener, and reports an
 * exposure. onClick passes the stored ad to Utils.clickAd.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class VlockerMiniProgrammeItem extends ScatteredAdBaseLayout implements View.OnClickListener{

    private Context mContext;

    private RecyclingImageView subImg;
    private TextView subText;

    private BaseBean currentAd;

    public VlockerMiniProgrammeItem(Context context) {
        super(context, null);
        this.mContext = context;
    }

    public VlockerMiniProgrammeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void initView() {
        subImg = (RecyclingImageView) findViewById(R.id.img);
        subText = (TextView) findViewById(R.id.text);
    }

    @Override
    public void setViewData(BaseBean ad, View.OnClickListener listener) {
        currentAd = ad;
        subImg.setImageUrl(ad.getImgUrl());
        subImg.setTag(ad);
        subText.setText(ad.getTitle());
        setOnClickListener(this);
        // The exposure is reported on every bind, so binding the same item again reports it again.
        ad.onExposured(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view and an empty string as the last argument to clickAd, where the
        // battery saver card passes the ad's posTag instead.
        Utils.clickAd(mContext, currentAd,v, "");
    }
}
