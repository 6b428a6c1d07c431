/*
 * Holds one themed cell of the suggestion grid: setData shows a word's text, records an exposure
 * on the cell, and makes a tap open the word, pass it to the shared SearchHistory and send a
 * report with position recommend.
 */
package com.jalmelio.adplugin.module.searchbar.words.engineword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchItem;
import com.jalmelio.adplugin.module.searchbar.words.history.SearchHistory;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.ReportUtils;

import java.util.LinkedHashMap;

public class SearchWordItem implements SearchItem {
    TextView mTitle;
    Context mContext;
    View mRoot;
    LabelData mLabel;
    LabelFunction mFunction;

    public SearchWordItem(Context context, LabelData label){

        mContext = context;
        mLabel = label;
        // Takes the first function of type search_engine; mFunction stays null when there is none,
        // and the report then falls back to baidu as its source.
        for(int i=0; i<label.getFunctions().size(); i++){
            if ("search_engine".equals(label.getFunctions().get(i).getType())) {

                mFunction = label.getFunctions().get(i);
                break;
            }
        }

        initView();

    }

    public void initView() {

        // Theme 1 and unknown themes use the transparent layout, 2 the white one, 3 the night one.
        switch (mLabel.getTheme()){
            case 1:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.m_search_hot_item_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.m_search_hot_item_white_theme, null);
                break;
            case 3:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.m_search_hot_item_night_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext).inflate(R.layout.m_search_hot_item_trans_theme, null);
                break;
        }
        mTitle = (TextView) mRoot.findViewById(R.id.search_hot_title);

    }

    @Override
    public View getRootView() {

        return mRoot;
    }


    @Override
    public void setData(final BaseBean bean) {
        // Without a bean or a view nothing is bound and no exposure is recorded.
        if (bean == null || mContext == null || mRoot == null) {
            return;
        }
        mTitle.setText(bean.getDesc());

        // The listener is replaced on every call, so a tap always acts on the bean bound most
        // recently.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {

                    Utils.clickAd(mContext, bean, v, mLabel);
                    SearchHistory.getInstance(mContext).updateHistory(bean.getDesc());

                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("position", "recommend");
                    params.put("source", mFunction==null ? "baidu":mFunction.getEngine_source());
                    params.put("word", bean.getDesc());
                    params.put("product", mLabel.getPlaceId());

                    ReportUtils.sendReportByAgent("Search_searchbehavior_LZS", params);
                }
            }

        });

        // Exposure is recorded each time data is bound, with the cell root as the exposed view.
        bean.onExposured(mRoot);

    }

}
