/*
 * Shows a grid of hot search words with one word per position group, plus a refresh control that
 * moves each slot to the next word in its group. refreshHolder inflates the themed root. It then
 * has initAdapter group the beans by position into mHotmap, and refreshHotword picks one bean per
 * group into currentData for the adapter. refreshIndex, mHotmap and currentData outlive each
 * refreshHolder call, so later calls reuse the current selection. Refresh clicks call
 * refreshHotword(true), which always advances the rotation and plays a fade-and-scale layout
 * animation.
 */
package com.jalmelio.adplugin.module.holder.hotword;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.view.SubGridView;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HotwordHolder extends BaseHolder{

    /**
     * Beans keyed by their position value; each list holds the words that take turns in that grid
     * slot.
     */
    SparseArray<List<BaseBean>> mHotmap = new SparseArray<List<BaseBean>>();
    List<BaseBean> currentData = new ArrayList<>();
    SubGridView mGrid;
    FrameLayout titleContainer;
    FrameLayout gridContainer;
    View hotRoot;
    View hotwordTitle;
    ImageView refreshImg;
    ViewGroup refreshBtn;
    TextView searchHotTitle;
    TextView refreshText;

    HotwordAdapter mAdapter;

    public HotwordHolder(Context context) {
        super(context);
    }

    /**
     * initRootView has to run first because it creates mGrid, which the next two steps use.
     */
    @Override
    public Object refreshHolder(ModuleBase module) {
        super.refreshHolder(module);
        AdsUtils.eLog("greenmodule", "hotword size==>" + mDatas.size() + " label theme==>"
                + mLabel.getTheme() + " switchTheme==>" + switchTheme, mContext);
        initRootView();
        mGrid.setNumColumns(mLabel.getColume());
        initAdapter();
        groupRoot.removeAllViews();
        groupRoot.addView(hotRoot);
        return groupRoot;
    }

    @Override
    public void showAd() {

    }

    /**
     * Views are inflated on the first call or when switchTheme is set; otherwise the existing
     * root, grid and listeners are kept. Theme 1 and any unknown theme use the transparent layout.
     */
    public void initRootView() {
        if (hotRoot == null || switchTheme) {
            switch (mLabel.getTheme()) {
                case 1:
                    hotRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_hotword_trans_theme, null);
                    break;
                case 2:
                    hotRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_hotword_white_theme, null);
                    break;
                case 3:
                    hotRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_hotword_night_theme, null);
                    break;
                default:
                    hotRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_hotword_trans_theme, null);
                    break;
            }
            initView();
        }
    }

    private void initView() {
        initGrid();

        gridContainer = (FrameLayout) hotRoot.findViewById(R.id.hotword_container);

        hotwordTitle = hotRoot.findViewById(R.id.hotword_title);
        refreshBtn = (ViewGroup) hotwordTitle.findViewById(R.id.search_hot_refresh);
        refreshImg = (ImageView) hotwordTitle.findViewById(R.id.search_hot_refresh_img);
        searchHotTitle = (TextView) hotwordTitle.findViewById(R.id.search_hot_title_tx);

        refreshText = (TextView) hotRoot.findViewById(R.id.refresh_text);
        // White (2) and night (3) themes hide the whole title bar, including its refresh button,
        // and show the standalone refresh text instead.
        if (mLabel.getTheme() == 2 || mLabel.getTheme() == 3) {
            hotwordTitle.setVisibility(View.GONE);
            refreshText.setVisibility(View.VISIBLE);
        } else {
            refreshText.setVisibility(View.GONE);

        }

        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when Utils.isRepeatClick(500) is false does the click report and advance
                // the rotation.
                if (!Utils.isRepeatClick(500)) {
                    ReportUtils.sendReportByAgent("Search_Tag_Refresh_CY", new LinkedHashMap<String, String>());
                    refreshHotword(true);
                }

            }
        });
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isRepeatClick(500)) {
                    ReportUtils.sendReportByAgent("Search_Tag_Refresh_CY", new LinkedHashMap<String, String>());
                    refreshHotword(true);
                }

            }
        });

        gridContainer.removeAllViews();
        gridContainer.addView(mGrid);
    }

    private void initGrid() {
        // A new grid is built on each inflation; the spacing values are raw pixels.
        mGrid = new SubGridView(mContext);
        mGrid.setHorizontalSpacing(10);
        mGrid.setVerticalSpacing(10);
        mGrid.setPadding(0,0,0,0);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mGrid.setLayoutParams(param);

    }

    private void initAdapter() {
        mAdapter = new HotwordAdapter(mContext);
        mAdapter.setLabel(mLabel);
        mGrid.setAdapter(mAdapter);

        // Group the beans by position only when nothing has been grouped yet
        if ((currentData.size() == 0 || mHotmap.size() == 0) && mDatas != null && mDatas.size() > 0) {
            // Beans with equal positions share one list in mDatas order, e.g. positions 0,1,0 for
            // a,b,c give {0:[a,c], 1:[b]}.
            for (BaseBean bean : mDatas) {
                if (mHotmap.get(bean.getPosition()) == null) {
                    List<BaseBean> stack = new ArrayList<BaseBean>();
                    stack.add(bean);
                    mHotmap.put(bean.getPosition(), stack);
                } else {
                    mHotmap.get(bean.getPosition()).add(bean);
                }
            }
            if (mHotmap.size() > 0)
                refreshHotword(false);
        } else {
            // Regrouping is skipped once a selection exists, so rebinding keeps the words on
            // screen and does not restart the rotation.
            mAdapter.refreshData(currentData);
        }
    }

    /**
     * Counts rotations; each slot shows the bean at this value modulo its group size.
     */
    int refreshIndex = 0;

    /**
     * This runs on the first call, when nothing is selected, or on any animated refresh, and a
     * plain call after that does nothing. Groups are read by key 0 through mHotmap.size()-1, so
     * positions are expected to be those contiguous keys. With groups of sizes 3 and 2,
     * refreshIndex 0, 1 and 2 pick indices (0,0), (1,1) and (2,0).
     */
    public void refreshHotword(boolean isAnim) {
        if (refreshIndex == 0 || currentData.size() == 0 || isAnim) {
            currentData.clear();
            for (int i = 0; i < mHotmap.size(); i++) {
                int index = refreshIndex % mHotmap.get(i).size();
                currentData.add(mHotmap.get(i).get(index));
            }
            refreshIndex++;
            mGrid.setAdapter(mAdapter);
            if (isAnim) {
                refreshData(currentData);
            } else {
                mAdapter.refreshData(currentData);
            }

        }

    }

    /**
     * The parameter hides the inherited mDatas; only the passed list reaches the adapter, after
     * the animation is installed.
     */
    public void refreshData(List<BaseBean> mDatas) {
        mGrid.setLayoutAnimation(getAnimController());
        mAdapter.refreshData(mDatas);
    }

    /**
     * Each cell fades in from transparent and grows from half size about its own center over 350
     * ms. The cells start staggered by 10% per column and per row, in normal order.
     */
    private LayoutAnimationController getAnimController() {
        AnimationSet set = new AnimationSet(true);
        Animation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(350);
        Animation animation2 = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(350);
        animation2.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        GridLayoutAnimationController controller = new GridLayoutAnimationController(set, 0.1f,
                0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }


}
