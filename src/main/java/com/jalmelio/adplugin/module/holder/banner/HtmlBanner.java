/*
 * Shows an HTML ad in a web holder sized to the screen width less 20 dp and to the label's height.
 * refresh reads the label and the ad and works out the height. It then calls initPosterLayout,
 * which inflates the container on the first call and calls initView to build the H5Holder with
 * that ad's content. Last, refreshView reloads the holder only when the HTML differs from what is
 * shown. The holder's listener reports exposure and at most one click per page through the shared
 * currentAd, isClicked and mRoot fields, and destroy releases the holder.
 */
package com.jalmelio.adplugin.module.holder.banner;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.module.holder.h5.H5Holder;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.golden.frame.BaseBean;

/**
 * Banner poster that shows the ad's HTML content in an H5Holder. The holder is built once, on the
 * first inflate, and loads each later ad's HTML.
 */
public class HtmlBanner implements BasePoster {

    Context mContext;

    int mImgHeight = 0;

    int mImgWidth = 0;

    ViewGroup mRoot;

    H5Holder mHolder;

    LabelData mLabel;
    BaseBean currentAd;

    boolean isClicked=false;
    /**
     * HTML last shown; refreshView compares it with the new ad's content to tell a new ad from the
     * same one.
     */
    String mContent;

    public HtmlBanner(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public View refresh(Module mod) throws Exception {
        mLabel = (LabelData) mod.getLabel();

        currentAd = GreenUtils.green2base(mod.getPrimeData());

        // Label sizes are in dp and are turned into pixels with the system density, e.g. 50 dp at
        // density 3 gives 150 px.
        mImgHeight = (int) (mLabel.getHeight() * Resources.getSystem().getDisplayMetrics().density);
        mImgWidth = (int) (mLabel.getWidth() * Resources.getSystem().getDisplayMetrics().density);

        // Heights under 10 px fall back to the screen width divided by 1.9, e.g. 1080 px wide
        // gives 568 px.
        if (mImgHeight < 10)
            mImgHeight = (int) ((float) Resources.getSystem().getDisplayMetrics().widthPixels / 1.90f);
        // On the first call initView builds the holder with this ad's content and mContent is
        // still null, so refreshView only records the content and does not reload.
        initPosterLayout(R.layout.m_container);
        refreshView(currentAd);
        return mRoot;
    }

    private void refreshView(BaseBean currentAd) {
        // A later ad's HTML replaces the page shown, and that ad's click counts anew.
        if (mContent != null && currentAd != null && !mContent.equals(currentAd.getContent())) {
            mHolder.reloadUrl(currentAd.getContent(), "htmldata", "");
            isClicked = false;
        }
        mContent = currentAd == null ? null : currentAd.getContent();
    }

    @Override
    public void initView() throws Exception {
        if (mRoot != null) {
            mHolder = new H5Holder(mContext,
                    currentAd.getContent(), "htmldata", "",
                    new GreenActionListener() {
                        @Override
                        public void onPresent(Object param) {
                            // Exposure is reported when the holder presents "about:blank", against
                            // whichever ad currentAd holds at that moment.
                            if( "about:blank".equals(param) && currentAd!=null) {
                                currentAd.onExposured(mRoot);
                            }
                        }

                        @Override
                        public void onClick(Object param) {

                            // isClicked is reset only when another ad's page is shown, so each ad
                            // reports at most one click, and "about:blank" clicks are ignored. If
                            // onClicked throws, isClicked stays false and a later click tries again.
                            if( "about:blank".equals(param) || isClicked)
                                return;

                        try{
                            if(currentAd!=null)
                                currentAd.onClicked(mRoot);

                            isClicked=true;
                        }catch(Throwable t){
                           t.printStackTrace();
                        }

                        }
                    });
            // Width and height are fixed when the holder is built, so a later ad's label height
            // changes mImgHeight but not these params. The width is the screen width less 20 dp,
            // e.g. 1080 - 60 = 1020 px at density 3.
            final int height = mImgHeight;
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels - (int) (20 * Resources.getSystem().getDisplayMetrics().density);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    width, height);
            // The container is cleared first so that it holds exactly one child, the holder's
            // view.
            mRoot.removeAllViews();
            mRoot.addView(mHolder.getRootView(), param);
        }
    }

    @Override
    public void initPosterLayout(int sourceid) throws Exception {
        if (mRoot == null) {
            // Inflated with the application context and no parent; the caller decides where the
            // root is attached.
            mRoot = (ViewGroup) LayoutInflater.from(mContext.getApplicationContext()).inflate(sourceid, null);
            initView();
        }
    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    /**
     * Does nothing if initView never built the holder.
     */
    public void destroy() {
        if (mHolder != null)
            mHolder.destory();
    }
}
