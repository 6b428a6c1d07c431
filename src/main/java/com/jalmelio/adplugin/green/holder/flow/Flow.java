/*
 * Shows the current ad as either a large or a small poster inside the root view, with one view
 * kept per layout. refreshHolder picks the layout and makes it visible, and the build method for
 * that layout hides the other one, so one poster shows at a time. Each poster is created on its
 * first use, added to the root once, and then only refreshed on later calls. setScene passes the
 * scene theme to whichever posters exist.
 */
package com.jalmelio.adplugin.green.holder.flow;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.BaseGreenHolder;
import com.jalmelio.adplugin.green.holder.Builder;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;

import java.util.HashMap;
import java.util.Map;

public class Flow extends BaseGreenHolder {

    Map<String,Poster> posterStack=new HashMap<String,Poster>();
    /**
     * Stays null until its layout is first chosen, then is reused for every later refresh.
     */
    Poster largePoster;
    Poster smallPoster;
    Poster threePoster;
    String mTag;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context mContext, Params mParam) {
        super(mContext, mParam);
    }

    public Flow(Context mContext, Params param, GreenActionListener listener) {
        super(mContext, param, listener);
    }

    @Override
    public void refreshHolder(GreenBase greenBase, String type) {
        super.refreshHolder(greenBase, type);
        try{
            mTag = type;
            View contentView=null;
            // The ad's shape wins over the type tag: an ad with shape "1" and type "large_poster"
            // still gets the small poster. An unknown shape with any other type also falls back to
            // small.
            if("2".equals(currentAd.getAdShape())) {
                contentView= buildLargePoster();
            } else if("1".equals(currentAd.getAdShape())) {
                contentView= buildSmallPoster();
            } else if ("large_poster".equals(type)) {
                contentView= buildLargePoster();
            }else if ("small_poster".equals(type)) {
                contentView=buildSmallPoster();
            }else {
                contentView=buildSmallPoster();
            }
            // Makes the chosen view visible again in case an earlier refresh of the other layout
            // hid it.
            contentView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private View buildLargePoster() throws Exception{
        View contentView =null;
        // The view is added to mRoot only when the poster is first built, so repeated refreshes
        // don't add copies.
        if(largePoster==null){
            largePoster = Builder.buildLargePoster(mContext, mParam);
           contentView= largePoster.refresh(currentAd, mParam,this);
            mRoot.addView(contentView);
        }else{
            contentView= largePoster.refresh(currentAd, mParam, this);
        }
        // Hides the small poster so the large one is the only one showing.
        if(smallPoster!=null&&smallPoster.getContentView()!=null) {
            smallPoster.getContentView().setVisibility(View.GONE);
        }
        return contentView;
    }

    private View buildSmallPoster() throws Exception{
        View contentView =null;
        if(smallPoster==null){
            smallPoster = Builder.buildSmallPoster(mContext, mParam);
           contentView= smallPoster.refresh(currentAd, mParam,this);
            mRoot.addView(contentView);
        }else{
            contentView= smallPoster.refresh(currentAd, mParam, this);
        }
        if(largePoster!=null&&largePoster.getContentView()!=null) {
            largePoster.getContentView().setVisibility(View.GONE);
        }
        return  contentView;
    }

    @Override
    public void setScene(int scene){
        super.setScene(scene);
        // Posters that have not been built yet are skipped.
        if(largePoster!=null) {
            largePoster.setTheme(scene);
        }
        if(smallPoster!=null) {
            smallPoster.setTheme(scene);
        }
    }

}
