/*
 * Shows an HTML splash ad in a caller-supplied container and relays its events to a
 * SplashActionListener. An H5Holder renders the bean's content. Its callback treats an
 * "about:blank" value as presentation, recording an exposure and calling onPresented, and treats
 * any other value as a click, reported at most once. destroy releases the holder.
 */
package com.jalmelio.adplugin.green.greensplash;

import android.content.Context;
import android.view.ViewGroup;

import com.jalmelio.adplugin.module.holder.h5.H5Holder;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.SplashActionListener;

public class HtmlSplash {

    Context mContext;
    H5Holder mHolder;
    /**
     * Set only after a click is reported without an exception, so later clicks are ignored; if
     * reporting throws, it stays false and the next click retries.
     */
    boolean isClicked=false;

    SplashActionListener mListener;

    public HtmlSplash(Context context, final BaseBean bean, final ViewGroup container, SplashActionListener listener) {

        mContext = context;

        mListener = listener;

        mHolder = new H5Holder(context, bean.getContent(), "htmldata", "", new GreenActionListener() {
            @Override
            public void onPresent(Object o) {
                // Presentation is reported with a width and height of 0, since no size is taken
                // from the page here.
                if ("about:blank".equals(o)) {
                    if (bean != null) {

                        bean.onExposured(container);

                    }

                    if (mListener != null) {
                        mListener.onPresented(bean, 0, 0);
                    }
                }
            }

            @Override
            public void onClick(Object o) {
                if (!"about:blank".equals(o) && !isClicked) {

                    try {
                        if (bean != null) {


                            bean.onClicked(container);
                        }
                        if(mListener!=null)
                        mListener.onClicked(bean);

                        isClicked=true;

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }
            }
        });

        // Clearing first makes the holder's view the container's only child.
        container.removeAllViews();

        container.addView(mHolder.getRootView());
    }

    public void destroy() {
        if(mHolder!=null){
            mHolder.destory();
        }
    }
}
