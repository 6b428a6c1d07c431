/*
 * Builds a grid card of native ads. The constructor sets an animation type and lays out the title
 * and grid for the current theme. It then requests ads for the place id mapped from the place key
 * and fills the grid once results arrive. The card root is made visible here only when at least
 * one ad comes back; a no-ad result or an empty list changes nothing.
 */
package com.jalmelio.adplugin.green.webservice;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.BaseGridGreenHolder;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.List;

public class Webservice extends BaseGridGreenHolder {


    public Webservice(Context context, Params param) {
        super(context, param);
        param.setAnimType(13569);
        initView();
        String spcode = Utils.getGreenPlaceId(context, param.getPlacekey());
        new NativeAdFactory(context)
                .addAdPlace(new GoldParam().setAdPlaceId(spcode).setGdtCount(1),
                        new AdLoadListener() {
                            @Override
                            public void onADLoaded(List<BaseBean> list) {
                                if (list != null && list.size() > 0) {
                                    mGrid.setData(list);
                                    mRoot.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onADStatusChanged(BaseBean baseBean) {
                            }

                            @Override
                            public void onNoAD(int errno, String errmsg) {

                            }
                        }).build();
    }

    View titleLayout;


    /**
     * Themes 12801 and 12803 add their own title layout, and 12803 also swaps the card background
     * and adds top padding; any other theme gets no title. The grid view is added in every case,
     * after the title.
     */
    public void initView() {
        switch (mParam.getTheme()) {
            case 12801:
                titleLayout = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_webservice_title_trans_theme, null);
                if (titleLayout != null) {
                    titleContainer.addView(titleLayout);
                }
                break;
            case 12803:
                titleLayout = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.p_weather_webservice_title, null);
                if (titleLayout != null) {
                    titleContainer.addView(titleLayout);
                }
                mainContainer.setBackgroundResource(R.drawable.p_weather_card_bg);
                // Converts 10 density-independent pixels to pixels using the system display
                // density, so with density 2.0 the top padding is 20 pixels.
                mRoot.setPadding(0, (int) (10 * Resources.getSystem().getDisplayMetrics().density), 0, 0);
                break;

        }
        gridContainer.addView(mGrid.getRoot());

    }

    public View getView() {
        return mRoot;
    }
}
