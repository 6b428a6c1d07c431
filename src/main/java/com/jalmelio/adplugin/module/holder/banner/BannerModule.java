/*
 * Banner holder that keeps one poster and puts that poster's view into the shared group root. The
 * poster is an HTML poster or an image poster, chosen by the current ad's subtype. refreshHolder
 * reads currentAd and mModule after the superclass refresh has run, so the choice follows the
 * latest ad. destory also releases the web holder of an HTML poster.
 */
package com.jalmelio.adplugin.module.holder.banner;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.common.green.ModuleBase;

public class BannerModule extends BaseHolder {

    BasePoster bannerPoster;

    public BannerModule(Context context) {
        super(context);

    }

    @Override
    public Object refreshHolder(ModuleBase mod) {
        View rootView;
        super.refreshHolder(mod);
        try {

            // The poster is kept across refreshes and replaced only when the subtype switches
            // between "html" and anything else. An HtmlBanner that is being replaced is destroyed
            // first.
            if (bannerPoster == null) {
                if ("html".equals(currentAd.subtype))
                    bannerPoster = new HtmlBanner(mContext);
                else
                    bannerPoster = new NormalBanner(mContext);
            } else {
                if ("html".equals(currentAd.subtype)) {
                    if (!(bannerPoster instanceof HtmlBanner)) {
                        bannerPoster = new HtmlBanner(mContext);
                    }
                } else {
                    if (bannerPoster instanceof HtmlBanner) {
                        ((HtmlBanner) bannerPoster).destroy();
                        bannerPoster = new NormalBanner(mContext);
                    }
                }
            }

            // The group root holds only the current poster's view. Any exception while choosing or
            // refreshing returns an empty placeholder View instead of the root.
            groupRoot.removeAllViews();
            groupRoot.addView(bannerPoster.refresh(mModule));
            rootView = groupRoot;
        } catch (Exception e) {
            e.printStackTrace();
            rootView = new View(mContext);
        }
        return rootView;
    }

    @Override
    public void destory() {
        super.destory();
        if(bannerPoster!=null && bannerPoster instanceof HtmlBanner){
            ((HtmlBanner) bannerPoster).destroy();
        }
    }


}
