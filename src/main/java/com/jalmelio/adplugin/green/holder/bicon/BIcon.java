/*
 * Holds one label icon inside the inherited mRoot, delegating the image to a BIconPoster made once
 * in the constructor. refreshHolder binds the current ad to that poster, swaps its view into mRoot
 * and wires clicks; startAnim and pauseAnim pass through to the poster's animation.
 */
package com.jalmelio.adplugin.green.holder.bicon;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.BaseGreenHolder;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;

/**
 * <p>
 * 绿色标签holder
 * <p>
 * 负责处理绿色标签的UI展现，与具体业务无关
 */
public class BIcon extends BaseGreenHolder {
    FrameLayout iconContainer;
    BIconPoster icon;

    public BIcon(Context context, Params param, GreenActionListener actionListener) {
        super(context, param, actionListener);
        initView();
    }

    public BIcon(Context context, Params param) {
        super(context, param);
        initView();
    }

    public BIcon(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor calls this, so icon exists before any refresh.
     */
    private void initView() {
        if (icon == null) {
            icon = new BIconPoster(mContext);
        }
    }

    @Override
    public void refreshHolder(GreenBase base, String branch) {
        // The base refresh runs first; the lines after it read currentAd and mRoot.
        super.refreshHolder(base, branch);
        try {
            // BIconPoster ignores the listener passed here, so clicks reach this holder only
            // through mRoot. The poster's view exists only once refresh has built it, hence the
            // null check; mRoot is cleared first so repeated refreshes do not stack icons.
            icon.refresh(currentAd, mParam, this);
            if (icon.getContentView() != null) {
                mRoot.removeAllViews();
                mRoot.addView(icon.getContentView());
            }

            // Ads of type "ttnative" get no click listener from here; any failure in the block is
            // printed and swallowed, leaving mRoot as it was at the failing step.
            if (!"ttnative".equals(currentAd.getAdtype())) {
                mRoot.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对label进行动态布局
     */
    private void adjustLayout() {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if ("right".equals(mLabel.getAlign())) {
            params.gravity = Gravity.RIGHT;
        } else if ("left".equals(mLabel.getAlign())) {
            params.gravity = Gravity.LEFT;
        } else {
            params.gravity = Gravity.CENTER;
        }
        mRoot.setLayoutParams(params);

        int width = FrameLayout.LayoutParams.MATCH_PARENT;
        int height = FrameLayout.LayoutParams.MATCH_PARENT;
        if (mLabel.getWidth() > 0) {
            width = (int) (mLabel.getWidth() * Resources.getSystem().getDisplayMetrics().density);
        }
        if (mLabel.getHeight() > 0) {
            height = (int) (mLabel.getHeight() * Resources.getSystem().getDisplayMetrics().density);
        }
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
        iconContainer.setLayoutParams(p);
    }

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
