package com.jalmelio.adplugin.green.holder.icon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.adplugin.view.GifImageView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;

/**
 * Poster that renders an ad icon as one GifImageView with rounded corners.
 */
public class IconPoster implements Poster {
	Context mContext;
    GifImageView mImage;
    LabelData mLabel;
    Params mParam;
    public IconPoster(Context context) {
        mContext=context;
    }

    @Override
	public View refresh(BaseBean data, Params param,View.OnClickListener listener) throws Exception{
        mParam=param;
        if(mImage==null){
            initView();
        }
        mImage.setRoundGifUrl(data.getIconUrl(), CacheConfig.ShowType.ROUND_CORNER);

        return mImage;
    }

    @Override
    public void initView() {
        mImage=new GifImageView(mContext);
        // -1 is MATCH_PARENT in both directions, so the image fills its parent; FIT_CENTER keeps
        // its aspect ratio.
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(-1, -1);
        mImage.setLayoutParams(lp);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    @Override
    public View getContentView() {
        
        return mImage;
    }
    @Override
    public void initPosterLayout(int sourceid) {
    }

    @Override
    public void setTheme(int themeid) {
        
    }

    /**
     * Before the first refresh there is no image, so pause and play do nothing.
     */
    public void pauseAnim() {
        if(mImage!=null){
            mImage.pause();
        }
    }
    public void startAnim() {
        if(mImage!=null){
            mImage.play();
        }
    }

}
