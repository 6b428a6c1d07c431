/*
 * Fills an inflated uninstall-clean ad card from a BaseBean. After inflation, initView caches the
 * title, description, download button, large image and mark views by id. setViewData writes the
 * bean's title, description, image URL and ad mark into those cached views, so it can only run
 * once inflation has finished.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * 卸载清理广告布局
 */
public class UninstallCleanAdLayout extends ScatteredAdBaseLayout {

    private RecyclingImageView mAdLargeImg;
    private TextView mAdTitleTv, mAdDescTv;
    private Button mAdDownloadBtn;
    private RecyclingImageView mMark;

    public UninstallCleanAdLayout(Context context) {
        this(context, null);
    }

    public UninstallCleanAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looking up the children here, after inflation, is what lets setViewData find them;
        // before this point the fields are null.
        initView();
    }

    public void initView() {
        mAdTitleTv = (TextView) findViewById(R.id.uninstall_clean_layout_ad_title);
        mAdDescTv = (TextView) findViewById(R.id.uninstall_clean_layout_ad_desc);
        mAdDownloadBtn = (Button) findViewById(R.id.uninstall_clean_layout_ad_download_btn);
        mAdLargeImg = (RecyclingImageView) findViewById(R.id.uninstall_clean_layout_ad_img);
        mMark = (RecyclingImageView) findViewById(R.id.uninstall_clean_ad_mark);

    }

    @Override
    public void setViewData(BaseBean baseBean) {
        // There is no null check here as in the clear-master card, so the bean must not be null.
        mAdTitleTv.setText(baseBean.getTitle());
        mAdDescTv.setText(baseBean.getDesc());
        // The download button appears only for app ads and is hidden otherwise, so a reused view
        // never keeps it from an earlier app ad.
        if (baseBean.isAPP()) {
            mAdDownloadBtn.setVisibility(View.VISIBLE);
        } else {
            mAdDownloadBtn.setVisibility(View.GONE);
        }
        mAdLargeImg.setImageUrl(baseBean.getImgUrl());
        // With no ad mark, the mark view is hidden so no earlier image stays on screen.
        if(!TextUtils.isEmpty(baseBean.getAdMark())) {
            mMark.setVisibility(View.VISIBLE);
            mMark.setImageUrl(baseBean.getAdMark());
        } else {
            mMark.setVisibility(View.GONE);
        }
    }
}
