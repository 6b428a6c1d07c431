package com.jalmelio.adplugin.module.holder.icon;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.common.green.ModuleBase;

/**
 * icon 模块：groupRoot 里放 NormalIcon 的图标
 */
public class IconModule extends BaseHolder {

    NormalIcon normalIcon;

    public IconModule(Context context) {
        super(context);
        normalIcon = new NormalIcon(context);
    }

    /**
     * Returns groupRoot holding the icon, or an empty View if anything throws.
     */
    @Override
    public Object refreshHolder(ModuleBase mod) {
        View rootView;
        super.refreshHolder(mod);
        try {
            groupRoot.removeAllViews();
            groupRoot.addView(normalIcon.refresh(mModule));
            rootView = groupRoot;
        } catch (Exception e) {
            e.printStackTrace();
            rootView = new View(mContext);
        }
        return rootView;
    }

    @Override
    public void pauseAnim() {
        normalIcon.pauseAnim();
    }

    @Override
    public void startAnim() {
        normalIcon.startAnim();
    }
}
