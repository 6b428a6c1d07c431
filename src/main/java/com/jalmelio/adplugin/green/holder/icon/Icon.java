package com.jalmelio.adplugin.green.holder.icon;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.BaseGreenHolder;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;

/**
 * Holder that shows an ad's icon through an IconPoster placed in mRoot.
 */
public class Icon extends BaseGreenHolder {
    IconPoster icon;
    FrameLayout iconContainer;

    public Icon(Context mContext, Params param, GreenActionListener manager) {
        super(mContext, param,manager);
        initView();
    }

    public Icon(Context mContext, Params param) {
        super(mContext, param);
        initView();
    }

    public Icon(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor calls this once; the null check keeps one poster that is reused on each
     * refresh.
     */
    private void initView() {
    	
        if (icon == null) {
            icon = new IconPoster(mContext);
        }

    }

    @Override
    public void refreshHolder(GreenBase baseBean, String refreshOP) {
        // The base refresh runs first; the poster then reads currentAd and mParam, not baseBean.
        super.refreshHolder(baseBean, refreshOP);
        // Any exception from the poster or the ad is caught and printed, leaving mRoot in whatever
        // state it had reached.
        try {
            icon.refresh(currentAd, mParam,this);

            // Old views are cleared only when the poster has a view, so a null view keeps the
            // previous content shown.
            if (icon.getContentView() != null) {
                mRoot.removeAllViews();
                mRoot.addView(icon.getContentView());
            }
            
            // Ads of type "ttnative" do not get this holder as the root click listener.
            if(! "ttnative".equals(currentAd.getAdtype())){
                mRoot.setOnClickListener(this);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustLayout() {
        FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        if ("right".equals(mLabel.getAlign())) {
            rootParam.gravity = Gravity.RIGHT;
        } else if ("left".equals(mLabel.getAlign())) {
            rootParam.gravity = Gravity.LEFT;
        } else {
            rootParam.gravity = Gravity.CENTER;
        }

        mRoot.setLayoutParams(rootParam);

        int width = -1;
        int height = -1;
        if (mLabel.getWidth() > 0) {
            width = (int) (mLabel.getWidth() * Resources.getSystem()
                    .getDisplayMetrics().density);
        }
        if (mLabel.getHeight() > 0) {
            height = (int) (mLabel.getHeight() * Resources.getSystem()
                    .getDisplayMetrics().density);
        }
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width,
                height);

        iconContainer.setLayoutParams(p);

    }

    /**
     * Animation calls go straight to the poster.
     */
    @Override
    public void startAnim() {
        if (icon != null) {
            icon.startAnim();
        }

    }

    @Override
    public void pauseAnim() {
        if (icon != null) {
            icon.pauseAnim();
        }
    }

}
