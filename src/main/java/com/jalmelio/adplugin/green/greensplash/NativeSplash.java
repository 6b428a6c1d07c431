/*
 * Shows an image splash ad filling a caller-supplied container and relays load and click events to
 * a SplashActionListener. The constructor adds a GifImageView, registers itself as its load
 * listener and starts loading the bean's image URL. dataLoaded reports presentation with the
 * loaded size, and dataLoadFail reports failure.
 */
package com.jalmelio.adplugin.green.greensplash;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.view.GifImageView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.SplashActionListener;

public class NativeSplash implements GifImageView.DataLoadListener {

    Context mContext;
    GifImageView splashImage;

    BaseBean mAd;

    SplashActionListener actionListener;

    public NativeSplash(Context context, BaseBean bean, ViewGroup container, SplashActionListener listener) {

        mContext = context;

        mAd = bean;

        actionListener = listener;

        splashImage = new GifImageView(context);
        // The listener is registered before the URL is set, so any load result reaches this
        // object.
        splashImage.setDataLoadListener(this);
        FrameLayout.LayoutParams para2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        para2.gravity = Gravity.CENTER;
        splashImage.setLayoutParams(para2);
        container.addView(splashImage);
        splashImage.setGifUrl(mAd.getImgUrl());
        // FIT_XY stretches the image to the container's full bounds, ignoring its aspect ratio.
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // There is no once-only guard here, so every tap calls Utils.clickAd and then
                // notifies the listener.
                Utils.clickAd(mContext, mAd, view, "");


                if (actionListener != null) {
                    actionListener.onClicked(mAd);
                }

            }
        });
    }

    @Override
    public void dataLoaded(int width, int height) {
        if (actionListener != null) {
            actionListener.onPresented(mAd, width, height);
        }
    }

    @Override
    public void dataLoadFail(String errStr) {
        if (actionListener != null) {
            actionListener.onFailed(mAd);
        }
    }
}
