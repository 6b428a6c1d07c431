/*
 * Wraps one ad bean in an inflated FrameLayout and reports its exposure and clicks to a
 * GreenActionListener. refreshHolder converts the incoming GreenBase into currentAd. greenShow
 * then compares where mRoot sits on screen with the bounds held in Params, and when the view
 * crosses one of them it marks the ad exposed and calls onPresent. showAd and clickAd report
 * without any position check.
 */
package com.jalmelio.adplugin.green.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class BaseGreenHolder implements IGreenHolder, View.OnClickListener {

    public BaseBean currentAd;
    public List<BaseBean> mDatas = new ArrayList<>();
    public Context mContext;
    public FrameLayout mRoot;
    public Params mParam;
    public GreenActionListener mListener;
    public LabelData mLabel;

    /**
     * Leaves mParam and mListener null. greenShow then fails inside its try and returns false,
     * while onClick still clicks because it accepts a null mParam.
     */
    public BaseGreenHolder(Context c) {
        mContext = c;
        mRoot = (FrameLayout) (LayoutInflater.from(
                c.getApplicationContext()).inflate(R.layout.m_container, null));
    }

    public BaseGreenHolder(Context c, Params param) {
        mContext = c;
        mParam = param;
        mRoot = (FrameLayout) (LayoutInflater.from(
                c.getApplicationContext()).inflate(R.layout.m_container, null));
    }

    public BaseGreenHolder(Context c, Params param, GreenActionListener listener) {
        mListener = listener;
        mContext = c;
        mParam = param;
        mRoot = (FrameLayout) (LayoutInflater.from(
                c.getApplicationContext()).inflate(R.layout.m_container, null));
    }

    public void setScene(int scene){

    }

    /**
     * If the conversion throws, currentAd keeps its previous value.
     */
    public void refreshHolder(GreenBase greenBase, String requestId) {
        try {
            BaseBean base = GreenUtils.green2base(greenBase);
            this.currentAd = base;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a laid-out root of non-zero size and a current ad. Scroll type 13058 uses the
     * horizontal test, and 13057 or any other value uses the vertical one. Nothing records a
     * previous exposure, so each qualifying call reports again.
     */
    public boolean greenShow() {
        boolean isShowed = false;
        try {
            if (null != mRoot && null != currentAd && mRoot.getWidth() != 0 && mRoot.getHeight() != 0) {
                if (mParam.getScrolltype() == 13057) {
                    isShowed = handleVerticalScroll();
                } else if (mParam.getScrolltype() == 13058) {
                    isShowed = handleHorizontalScroll();
                } else {
                    isShowed = handleVerticalScroll();
                }
            }
        } catch (Exception e) {
        }
        return isShowed;
    }

    /**
     * True only when the view straddles one of the two lines, starting before and ending after
     * either Params' bottom or Params' top. A view lying fully between the lines matches neither.
     * For example, with bottom 1000 and a view at y 900 with height 200, 1100 > 1000 and 900 <
     * 1000, so it counts.
     */
    public boolean handleVerticalScroll() {
        boolean isShowed = false;

        int[] viewConner = new int[2];
        mRoot.getLocationOnScreen(viewConner);
        int fixViewConnerLow = viewConner[1];
        int fixViewConnerHigh = viewConner[1] + mRoot.getHeight();
        if ((((viewConner[1] + mRoot.getHeight()) > mParam.getBottom()) && ((fixViewConnerLow < mParam.getBottom())))
                ||
                ((((viewConner[1]) < mParam.getTop()) && ((fixViewConnerHigh > mParam.getTop()))))
                ) {
            isShowed = true;
            currentAd.onExposured(mRoot);
            if (null != mListener)
                mListener.onPresent(mParam);
        }

        return isShowed;
    }

    /**
     * Same idea along x, but with a one-fifth margin: crossing the right bound needs more than a
     * fifth of the width left of it, and crossing the left bound more than a fifth right of it.
     * For example, width 500 at x -300 with left bound 0 gives -300 + 400 = 100 > 0, so the 200
     * visible pixels count.
     */
    public boolean handleHorizontalScroll() {
        boolean isShowed = false;
        int[] viewConner = new int[2];
        mRoot.getLocationOnScreen(viewConner);
        int fixViewConnerLeft = viewConner[0] + (mRoot.getWidth() * 4) / 5;// 视图五分之四处
        int fixViewConnerRight = viewConner[0] + (mRoot.getWidth()) / 5;// 视图五分之一处
        if ((((viewConner[0] + mRoot.getWidth()) > mParam.getRight()) && ((fixViewConnerRight < mParam.getRight())))
                ||
                ((((viewConner[0]) < mParam.getLeft()) && ((fixViewConnerLeft > mParam.getLeft()))))) {
            isShowed = true;
            currentAd.onExposured(mRoot);
            if (null != mListener)
                mListener.onPresent(mParam);
        }
        return isShowed;
    }


    public void pauseAnim() {

    }

    public void startAnim() {

    }

    /**
     * Reports exposure unconditionally, with no position check.
     */
    public void showAd() {

        if (currentAd == null || mRoot == null)
            return;
        currentAd.onExposured(mRoot);
        if (null != mListener)
            mListener.onPresent(mParam);

    }

    /**
     * Hands the click action to Utils.clickAd with the bean's posTag, then notifies the listener.
     */
    public void clickAd() {
        if (mContext == null || null == currentAd || mRoot == null)
            return;
        Utils.clickAd(mContext, currentAd, mRoot, currentAd.posTag);
        if (null != mListener)
            mListener.onClick(mParam);
    }

    @Override
    public void onClick(View view) {
        // Theme 12806 ignores taps through this listener; a null mParam does not.
        if (mParam == null || mParam.getTheme() != 12806)
            clickAd();
    }

    @Override
    public View getHolderView() {
        return mRoot;
    }


}
