/*
 * Shows an ad's title, icon and main image in a layout inflated from XML. Once inflation finishes,
 * onFinishInflate looks up the child views and measures the layout at its natural size.
 * setViewData relies on those references, so it must only run after inflation. Both images load
 * from the network with rounded corners.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class VlockerBatteryCleanLayout extends ScatteredAdBaseLayout {

    private Context mContext;

    private RecyclingImageView mAdImgView;

    private RecyclingImageView mAdIconView;

    private TextView mAdTitleView;

    private TextView mAdClickTextView;

    public VlockerBatteryCleanLayout(Context context) {
        super(context, null);
        this.mContext = context;
    }

    public VlockerBatteryCleanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void initView() {
        mAdImgView = (RecyclingImageView) findViewById(R.id.iv_battery_clean_ad_img);
        mAdIconView = (RecyclingImageView) findViewById(R.id.iv_battery_clean_ad_icon);
        mAdTitleView = (TextView) findViewById(R.id.tv_battery_clean_ad_title);
        mAdClickTextView = (TextView) findViewById(R.id.tv_btn_battery_clean_ad);
        // Both specs are UNSPECIFIED with size 0, so the layout measures to its content size with
        // no limit from a parent. This fills in the measured width and height even before the view
        // is attached.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        measure(w, h);
    }

    @Override
    public void setViewData(BaseBean ad, View.OnClickListener listener) {

        mAdTitleView.setText(ad.getTitle());
        mAdIconView.setImageUrl(ad.getIconUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
        mAdImgView.setImageUrl(ad.getImgUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
    }
}
