package com.jalmelio.adplugin.green.hotword;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.grid.GreenGrid;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.ReportUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hot-word block: loads ads for one placement, groups them by position and shows one ad per
 * position in a GreenGrid, rotating them on each refresh.
 */
public class Hotword {

    View root;
    FrameLayout mContainer;

    ViewGroup refreshBtn;
    ImageView refreshImg;
    TextView searchHotTitle;

    SparseArray<List<BaseBean>> mHotmap = new SparseArray<List<BaseBean>>();
    List<BaseBean> currentData = new ArrayList<BaseBean>();

    int refreshIndex = 0;
    GreenGrid mGrid;
    Context mContext;

    public Hotword(Context context, Params param) {
        // Zero means unset; defaults go into param before GreenGrid is built from it.
        if (param.getTheme() == 0) {
            param.setTheme(12807);
        }

        if (param.getAnimtype() == 0) {
            param.setAnimType(13570);
        }

        // The grid exists before the load starts because onADLoaded calls refreshHotword, which
        // uses it.
        mGrid = new GreenGrid(context, param);
        mContext = context;
        String placeid = Utils.getGreenPlaceId(mContext, param.getPlacekey());

        new NativeAdFactory(
                context)
                .addAdPlace(new GoldParam().setAdPlaceId(placeid).setGdtCount(1), new AdLoadListener() {

                    @Override
                    public void onNoAD(int code, String message) {

                    }

                    @Override
                    public void onADLoaded(List<BaseBean> ads) {
                        if (ads != null && ads.size() > 0) {
                            for (BaseBean baseBean : ads) {
                                // Ads with the same position share one list, created with its
                                // first bean, so no list is ever empty.
                                if (mHotmap.get(baseBean.getPosition()) == null) {
                                    List<BaseBean> list = new ArrayList<BaseBean>();
                                    list.add(baseBean);
                                    mHotmap.put(baseBean.getPosition(), list);
                                } else {
                                    mHotmap.get(baseBean.getPosition()).add(baseBean);
                                }
                            }

                            if (mHotmap.size() > 0) {
                                refreshHotword();
                            }
                        }

                    }

                    @Override
                    public void onADStatusChanged(BaseBean ad) {

                    }

                }).build();

        initView();
    }

    public void initView() {
        root = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                R.layout.m_hotword_trans_theme, null);

        refreshBtn = (ViewGroup) root.findViewById(R.id.search_hot_refresh);
        refreshImg = (ImageView) root.findViewById(R.id.search_hot_refresh_img);
        searchHotTitle = (TextView) root.findViewById(R.id.search_hot_title_tx);
        mContainer = (FrameLayout) root.findViewById(R.id.hotword_container);
        refreshBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The refresh and its report run only when Utils.isRepeatClick(500) returns false.
                if (!Utils.isRepeatClick(500)) {
                    ReportUtils.sendReportByAgent("Search_Tag_Refresh_CY",
                            new LinkedHashMap<String, String>());
                    refreshHotword();
                }
            }
        });

        mContainer.addView(mGrid.getRoot());
    }

    public void refreshHotword() {
        currentData.clear();
        for (int i = 0; i < mHotmap.size(); i++) {
            // entries are keyed by ad position, so walk them by index
            List<BaseBean> slot = mHotmap.valueAt(i);
            // Rotates through each position's ads: with 3 ads, refreshIndex 0, 1, 2, 3 picks 0, 1,
            // 2, 0; refreshIndex 4 gives 4 % 3 = 1. SparseArray walks keys in ascending order, so
            // slots keep their position order.
            int index = refreshIndex % slot.size();
            currentData.add(slot.get(index));
        }
        // The first fill uses setData; every later one uses refreshData.
        if (refreshIndex > 0) {
            mGrid.refreshData(currentData);
        } else {
            mGrid.setData(currentData);
        }

        refreshIndex++;
    }

    public View getView() {
        return root;
    }
}
