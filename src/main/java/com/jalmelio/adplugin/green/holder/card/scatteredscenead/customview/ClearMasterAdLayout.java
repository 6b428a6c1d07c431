/*
 * Fills an inflated clear-master ad card from a BaseBean. Once inflation finishes, initView caches
 * the large image, icon, description and mark child views by id. setViewData later copies the
 * bean's image URL, icon URL, description and ad mark into those views, so it must run only after
 * inflation has completed.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * 清理大师广告布局
 */
public class ClearMasterAdLayout extends ScatteredAdBaseLayout {

    private RoundRectangleImageView mAdLargeImg;
    private RecyclingImageView mAdIcon;
    private TextView mAdDescTv;
    private RecyclingImageView mMark;

    public ClearMasterAdLayout(Context context) {
        this(context, null);
    }

    public ClearMasterAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so looking them up here rather than in
        // the constructor keeps the cached fields from being null.
        initView();
    }

    private void initView() {
        mAdLargeImg = (RoundRectangleImageView) findViewById(R.id.clear_master_new_toast_ad_content_img);
        mAdLargeImg.setAngles(2,2,0,0);
        mAdIcon = (RecyclingImageView) findViewById(R.id.clear_master_new_toast_ad_icon_img);
        mAdDescTv = (TextView) findViewById(R.id.clear_master_new_toast_ad_desc_tv);
        mMark = (RecyclingImageView) findViewById(R.id.clear_master_ad_mark);
    }

    @Override
    public void setViewData(BaseBean baseBean) {
        // A null bean leaves every view showing what it held before.
        if (null != baseBean) {
            mAdLargeImg.setImageUrl(baseBean.getImgUrl());
            mAdIcon.setImageUrl(baseBean.getIconUrl());
            // The 5 dp icon corner radius is converted to pixels for the current screen density on
            // each call.
            mAdIcon.setRoundPixels(MxPluginUtils.dp2px(5, getContext()));
            mAdDescTv.setText(baseBean.getDesc());
            // With no ad mark, the mark view is hidden so no earlier image stays on screen.
            if(!TextUtils.isEmpty(baseBean.getAdMark())) {
                mMark.setVisibility(View.VISIBLE);
                mMark.setImageUrl(baseBean.getAdMark());
            } else {
                mMark.setVisibility(View.GONE);
            }
        }
    }
}
