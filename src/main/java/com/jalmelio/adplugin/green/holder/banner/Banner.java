/*
 * Shows a banner ad: each refresh hands the inherited current ad to a lazily created BannerPoster
 * and swaps the view it returns into the holder's root, replacing whatever the root held.
 */
package com.jalmelio.adplugin.green.holder.banner;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.BaseGreenHolder;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;

public class Banner extends BaseGreenHolder{
    /**
     * Created on the first refresh and reused afterwards, so later refreshes rebind the same
     * poster.
     */
    Poster bannerPoster;

    public Banner(Context mContext, Params param, GreenActionListener listener){
        super(mContext,param,listener);
    }

    public Banner(Context mContext, Params param){
        super(mContext,param);
    }

    public Banner(Context mContext){
        super(mContext);
    }

    @Override
    public void refreshHolder(GreenBase adInfo, String additem) {
        super.refreshHolder(adInfo,additem);
        // Any failure while building or attaching is printed and swallowed, so a bad ad leaves the
        // old content on screen.
        try{
            if(bannerPoster == null){
                bannerPoster = new BannerPoster(mContext);
            }
            View view = bannerPoster.refresh(currentAd,mParam,this);
            // A null view keeps the previous content; otherwise the root ends up holding only the
            // new view.
            if(view!=null) {
                mRoot.removeAllViews();
                mRoot.addView(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
