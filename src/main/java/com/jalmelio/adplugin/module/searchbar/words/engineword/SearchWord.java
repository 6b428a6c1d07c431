/*
 * Shows a two-column grid of suggested search words from the label's search engine and runs
 * searches for typed or tapped words. The constructor picks the engine function and builds the
 * themed view inside a fixed container. updateInput queues one listener per request, so only the
 * newest response changes mData, and results reach the grid through mHandler. refreshModule
 * rebuilds the view for a new label, and searchAction opens a word, records it in the shared
 * SearchHistory and sends a report.
 */
package com.jalmelio.adplugin.module.searchbar.words.engineword;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.brirovik.word.BaiduEngineWord;
import com.brirovik.word.EngineWordLoader;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchAdapter;
import com.jalmelio.adplugin.module.searchbar.words.history.SearchHistory;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.view.SubGridView;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.SearchFunciton;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchWord implements SearchFunciton {
    Context mContext;
    private FrameLayout groupRoot;
    private View mRoot;
    private SubGridView grid;
    private TextView title;
    private View line;
    private SearchAdapter mAdapter;
    private List<BaseBean> mData;
    private LabelData mLabel;
    /**
     * Pending suggestion listeners in request order; a response is applied only when its listener
     * is last here, and applying it removes it and every older entry.
     */
    List<AdLoadListener> mQueue = new ArrayList<AdLoadListener>();
    private LabelFunction searchFunction;
    EngineWordLoader mLoader;
    final int REFRESH_WORD = 16;

    /**
     * Built with the default constructor, so it runs messages on the looper of the thread that
     * created this object; loader callbacks hand results over through it instead of touching the
     * views directly.
     */
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_WORD:

                    // Null or empty data hides the whole section rather than showing an empty
                    // grid.
                    if(mData == null||mData.size()<=0){
                        mRoot.setVisibility(View.GONE);

                    }else{
                        mRoot.setVisibility(View.VISIBLE);
                    }

                    grid.setAdapter(mAdapter);
                    mAdapter.setData(mData);

                    break;

                default:
                    break;
            }
        }

    };


    public SearchWord(Context context, LabelData labelData) {
        mContext = context;
        mLoader = new EngineWordLoader(mContext);
        this.mLabel = labelData;
        if(groupRoot == null){
            groupRoot = (FrameLayout) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container, null);
        }

        // There is no break, so if several functions have type search_engine the last one wins;
        // refreshModule does not repeat this search, so searchFunction keeps the engine found
        // here.
        for(int i = 0; i < mLabel.getFunctions().size(); i++){

            if ("search_engine".equals(mLabel.getFunctions().get(i).getType())) {

                searchFunction = mLabel.getFunctions().get(i);

            }
        }

        initView();
    }


    private void initView() {

        // Theme 1 and any unknown theme use the transparent layout, 2 the white one and 3 the
        // night one.
        switch (mLabel.getTheme()){
            case 1:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_word_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_word_white_theme, null);
                break;
            case 3:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_word_night_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_word_trans_theme, null);
                break;

        }

        title = (TextView) mRoot.findViewById(R.id.search_word_title).findViewById(R.id.search_item_title_tx);
        grid = (SubGridView) mRoot.findViewById(R.id.word_grid);
        grid.setNumColumns(2);
        grid.setHorizontalSpacing(MxPluginUtils.dp2px(6.0F, mContext));
        grid.setVerticalSpacing(MxPluginUtils.dp2px(10.0F, mContext));
        grid.setPadding(0, 0, 0, 0);

        mAdapter = new SearchAdapter(mContext, "search_engine", mLabel);
        title.setText("热点推荐");
        // Swapping the child keeps groupRoot as the one view returned by getContentView, so a
        // rebuild shows without the caller fetching it again.
        groupRoot.removeAllViews();
        groupRoot.addView(mRoot);

    }

    @Override
    public void refreshModule(ModuleBase moduleBase) {
        // initView inflates a fresh root, grid and adapter for the new theme, so the current mData
        // is applied to them here rather than waiting for the next suggestion response.
        mLabel = (LabelData) moduleBase.getLabel();
        initView();
        if(mData == null||mData.size()<=0){
            mRoot.setVisibility(View.GONE);

        }else{
            mRoot.setVisibility(View.VISIBLE);
        }

        grid.setAdapter(mAdapter);
        mAdapter.setData(mData);
    }


    @Override
    public View getContentView() {
        return groupRoot;
    }

    /**
     * Filters and trims the word, wraps it with the engine function so Utils.clickAd can open it,
     * adds it to the shared history, then reports it with position home.
     */
    public void searchAction(String word) {

        word = MxPluginUtils.StringFilterByRegEx2(word.toString()).trim();
        BaiduEngineWord bean;
        bean = new BaiduEngineWord(word, searchFunction);

        Utils.clickAd(mContext, bean, mRoot, mLabel);
        SearchHistory.getInstance(mContext).updateHistory(word);

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("position", "home");
        params.put("source", searchFunction.getEngine_source());
        params.put("word", word);
        params.put("product", mLabel.getPlaceId());

        ReportUtils.sendReportByAgent("Search_searchbehavior_LZS", params);

    }

    @Override
    public void destory() {
        SearchHistory.getInstance(mContext).recycle();
    }

    public String getType() {
        return "search_engine";

    }

    @Override
    public void updateInput(String input) {
        input = MxPluginUtils.StringFilterByRegEx2(input.toString()).trim();

        final AdLoadListener mListener = new AdLoadListener() {

            @Override
            public void onADLoaded(List<BaseBean> beans) {
                // Example: with queue [A, B, C], B answering finds index 1 below size minus one
                // and is only removed; C at index 2 applies its words and clears all three, and a
                // late reply from A finds index -1 and changes nothing.
                int index = mQueue.indexOf(this);

                // only the most recently queued request may update the words
                if (beans != null && mQueue.size() >= 1 && index >= mQueue.size() - 1) {

                    // Each suggestion gets a search URL of the engine prefix plus its encoded
                    // text, and the engine source used in reports.
                    for (int i = 0; i < beans.size(); i++) {
                        ((BaiduEngineWord)beans.get(i)).url = searchFunction.getEngine_url() + AdsUtils.getEncodeStr(beans.get(i).getDesc());
                        ((BaiduEngineWord)beans.get(i)).dataSource = searchFunction.getEngine_source();
                    }
                    mData = beans;
                    mHandler.sendEmptyMessage(REFRESH_WORD);
                    // older pending requests are now stale, so they are dropped with this one
                    mQueue.subList(0, index + 1).clear();

                } else {
                    mQueue.remove(this);
                }
            }

            @Override
            public void onNoAD(int status, String msg) {
                // Only a failure of the most recently queued request empties the current words.
                int index = mQueue.indexOf(this);
                // An index of -1 means a newer response has already cleared this listener.
                if (index < 0 || index < mQueue.size() - 1) {
                    mQueue.remove(this);
                    return;
                }
                mQueue.subList(0, index + 1).clear();
                // This empties mData in place, so the refresh message that follows hides the
                // section.
                if (mData != null) {
                    mData.clear();
                }

                mHandler.sendEmptyMessage(REFRESH_WORD);

            }

            @Override
            public void onADStatusChanged(BaseBean baseBean) {

            }
        };
        mQueue.add(mListener);
        // The filtered input is appended to the suggest prefix URL-encoded.
        mLoader.loadSource(searchFunction.getEngine_suggest() + AdsUtils.getEncodeStr(input), mListener);


    }

}
