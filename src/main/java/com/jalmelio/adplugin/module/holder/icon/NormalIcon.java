/*
 * Shows one ad icon inside a frame. refresh reads the label, converts the module's prime data into
 * a BaseBean, and builds the frame and image on first use. It then sizes the frame from the label
 * and loads the icon with rounded corners. A tap on the image reaches onClick, which passes the
 * frame to Utils.clickAd. pauseAnim and startAnim control gif playback and do nothing before the
 * first refresh.
 */
package com.jalmelio.adplugin.module.holder.icon;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.view.GifImageView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;

public class NormalIcon implements BasePoster, View.OnClickListener{

    GifImageView mImage;
    Context mContext;
    FrameLayout iconContainer;
    BaseBean currentAd;
    LabelData mLabel;

    public NormalIcon(Context context) {
        mContext = context;
    }

    @Override
    public void initPosterLayout(int sourceid) {
    }

    @Override
    public View refresh(Module module) throws Exception {
        // The label has to be stored before adjustLayout, which sizes the frame from it.
        mLabel = (LabelData) module.getLabel();
        currentAd = GreenUtils.green2base(module.getPrimeData());
        // Views are created once; later refreshes reuse them and only change the size, image and
        // listener.
        if(mImage == null){
            initView();
        }

        adjustLayout();
        mImage.setRoundGifUrl(currentAd.getIconUrl(), CacheConfig.ShowType.ROUND_CORNER);
        mImage.setOnClickListener(this);

        return iconContainer;
    }

    /**
     * Label width and height are dp values, converted with the system display density and
     * truncated. For example, 45 at density 1.5 gives 67 px, and a value of zero or less falls
     * back to wrap content. These params replace the match-parent ones from initView on every
     * refresh.
     */
    private void adjustLayout(){
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if(mLabel.getWidth() > 0){
            width = (int) (mLabel.getWidth() * Resources.getSystem().getDisplayMetrics().density);
        }

        if(mLabel.getHeight() > 0){
            height = (int) (mLabel.getHeight() * Resources.getSystem().getDisplayMetrics().density);
        }

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width,
                height);
        iconContainer.setLayoutParams(p);
    }

    @Override
    public void initView() {
        iconContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        iconContainer.setLayoutParams(p);
        mImage = new GifImageView(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mImage.setLayoutParams(lp);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconContainer.addView(mImage);
    }

    public void pauseAnim() {
        if (mImage != null)
            mImage.pause();
    }

    public void startAnim() {
        if (mImage != null)
            mImage.play();
    }

    @Override
    public View getContentView() {
        return iconContainer;
    }

    @Override
    public void onClick(View v) {
        // It ignores a click that arrives before refresh has set the ad and built the frame.
        if(mContext == null || currentAd == null || iconContainer == null){
            return;
        }

        Utils.clickAd(mContext,currentAd,iconContainer,mLabel);
    }
}
