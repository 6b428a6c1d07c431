/*
 * Holds a grid of ads: it inflates a layout with title, grid, bottom and main containers, and
 * hands scene changes and exposure to a GreenGrid built from the same Params. greenShow runs the
 * same on-screen position tests as BaseGreenHolder, but a hit calls mGrid.showAd instead of
 * exposing a single bean. refreshHolder, showAd and clickAd do nothing here, so this class itself
 * never fills the containers.
 */
package com.jalmelio.adplugin.green.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.grid.GreenGrid;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.IGreenHolder;

public class BaseGridGreenHolder implements IGreenHolder {
    public Params mParam;
    public Context mContext;
    public View mRoot;

    public GreenGrid mGrid;
    public FrameLayout titleContainer;
    public FrameLayout gridContainer;
    public FrameLayout bottomContainer;
    public LinearLayout mainContainer;

    public BaseGridGreenHolder(Context context, Params param){
        super();
        mParam = param;
        mContext = context;
        // The grid is created before the layout is inflated. The container fields below are only
        // looked up, and nothing is added to them in this class.
        mGrid = new GreenGrid(mContext,mParam);
        mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.p_grid_layout,null);
        gridContainer = (FrameLayout)mRoot.findViewById(R.id.grid_container);
        titleContainer = (FrameLayout)mRoot.findViewById(R.id.grid_title_container);
        bottomContainer = (FrameLayout)mRoot.findViewById(R.id.grid_bottom_container);
        mainContainer = (LinearLayout)mRoot.findViewById(R.id.grid_main_container);
    }

    public void refreshHolder(GreenBase greenBase, String requestId) {

    }

    public void setScene(int scene){
        if(mGrid != null){
            mGrid.setScene(scene);
        }
    }

    /**
     * Needs a laid-out root and a grid rather than a current ad. Scroll type 13058 selects the
     * horizontal test and anything else the vertical one. Any exception, including one from a null
     * mParam, yields false.
     */
    public boolean greenShow() {
        boolean isShowed = false;
        try {
            if (null != mRoot&&null!=mGrid&&mRoot.getWidth() != 0 && mRoot.getHeight() != 0) {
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

    public void pauseAnim() {

    }

    public void startAnim() {

    }

    public void showAd() {

    }

    public void clickAd() {

    }

    /**
     * Counts only when the root spans Params' bottom line or its top line, as in BaseGreenHolder.
     * A hit asks the grid to show its ads, with no listener call from here.
     */
    public boolean handleVerticalScroll() {
        boolean isShowed = false;

        int[] viewConner = new int[2];
        mRoot.getLocationOnScreen(viewConner);
        int fixViewConnerLow = viewConner[1];
        int fixViewConnerHigh = viewConner[1] + mRoot.getHeight();
        if ((((viewConner[1] + mRoot.getHeight()) > mParam.getBottom()) && ((fixViewConnerLow < mParam.getBottom())))
                ||
                (((viewConner[1]) < mParam.getTop()) && ((fixViewConnerHigh > mParam.getTop())))
                ) {
            isShowed = true;
            mGrid.showAd();
        }
        return isShowed;
    }

    /**
     * Needs more than a fifth of the width on the inner side of the crossed bound. For example,
     * width 400 at x 900 with right bound 1000 gives 900 + 80 = 980 < 1000, and the right edge at
     * 1300 is past 1000, so it counts.
     */
    public boolean handleHorizontalScroll() {
        boolean isShowed = false;
        int[] viewConner = new int[2];
        mRoot.getLocationOnScreen(viewConner);
        int fixViewConnerLeft = viewConner[0] + (mRoot.getWidth() * 4) / 5;// 视图五分之四处
        int fixViewConnerRight = viewConner[0] + (mRoot.getWidth()) / 5;// 视图五分之一处
        if ((((viewConner[0] + mRoot.getWidth()) > mParam.getRight()) && ((fixViewConnerRight < mParam.getRight())))
                ||
                (((viewConner[0]) < mParam.getLeft()) && ((fixViewConnerLeft > mParam.getLeft())))
                ) {
            isShowed = true;
            mGrid.showAd();
        }
        return isShowed;
    }

    @Override
    public Object getHolderView() {
        return mRoot;
    }
}
