/*
 * Shows a card ad in one of two layouts, large or small, chosen from the ad's shape or else from
 * the additem hint. Each layout's poster is built once, added to the root on first use, and
 * refreshed on later calls. Both posters stay attached, and showing one hides the other's content
 * view, so switching layouts never removes views.
 */
package com.jalmelio.adplugin.green.holder.card;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.BaseGreenHolder;
import com.jalmelio.adplugin.green.holder.Builder;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;

public class Card extends BaseGreenHolder {
    Poster smallPoster;
    Poster largePoster;

    public Card(Context mContext, Params param, GreenActionListener listener){
        super(mContext,param,listener);
    }

    public Card(Context mContext, Params param){
        super(mContext,param);
    }

    public Card(Context mContext){
        super(mContext);
    }

    @Override
    public void refreshHolder(GreenBase adInfo, String additem) {
        super.refreshHolder(adInfo,additem);
        try {
            View current = null;
            // Shape "2" forces large and "1" forces small; any other shape defers to additem. For
            // example, shape "0" with additem "large_poster" gives large, and an unknown or null
            // additem falls back to small.
            if ("2".equals(currentAd.getAdShape())) {
                current = buildLargeView();
            } else if("1".equals(currentAd.getAdShape())) {
                current = buildSmallView();
            }else{
                if ("large_poster".equals(additem)) {
                    current = buildLargeView();
                } else if ("small_poster".equals(additem)) {
                    current = buildSmallView();
                } else {
                    current = buildSmallView();
                }
            }
            // Set visible explicitly because an earlier refresh of the other layout may have set
            // this view to GONE.
            current.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private View buildLargeView() throws Exception{
        View view = null;
        if(largePoster == null){
            // Only the first build adds the view to mRoot; later calls refresh the already
            // attached view, so the root never gets duplicates.
            largePoster = Builder.buildLargePoster(mContext,mParam);
            view = largePoster.refresh(currentAd,mParam,this);
            mRoot.addView(view);
        }else {
            view = largePoster.refresh(currentAd,mParam,this);
        }
        if(smallPoster!=null && smallPoster.getContentView()!=null){
            smallPoster.getContentView().setVisibility(View.GONE);
        }
        return view;
    }

    private View buildSmallView() throws Exception{
        View view = null;
        if(smallPoster == null){
            smallPoster = Builder.buildSmallPoster(mContext,mParam);
            view = smallPoster.refresh(currentAd,mParam,this);
            mRoot.addView(view);
        }else {
            view = smallPoster.refresh(currentAd,mParam,this);
        }
        if(largePoster!=null && largePoster.getContentView()!=null){
            largePoster.getContentView().setVisibility(View.GONE);
        }
        return view;
    }

}
