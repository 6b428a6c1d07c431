/*
 * Builds one themed chip for a stored search word; a tap opens the word through Utils.clickAd,
 * passes it to the shared SearchHistory, which rebuilds the history list, and sends a report with
 * position history. Nothing is built when label is null, so getContentView then returns null.
 */
package com.jalmelio.adplugin.module.searchbar.words.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.ReportUtils;

import java.util.LinkedHashMap;

public class SearchHistoryItem {

    TextView mHistory;
    Context mContext;
    View mRoot;
    LabelFunction mFunction;

    public SearchHistoryItem(Context context, final BaseBean history, final LabelData label) {

        mContext = context;
        if (label != null) {

            // Takes the first search_engine function, used only for the reported source, which
            // falls back to baidu.
            for (int i = 0; i < label.getFunctions().size(); i++) {
                if ("search_engine".equals(label.getFunctions().get(i).getType())) {

                    mFunction = label.getFunctions().get(i);
                    break;
                }
            }

            // 29 dp converted to pixels for the item height; the margins below are raw pixel
            // values, since setMargins takes pixels.
            int itemHeight = Utils.getPxfromDp(29);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);

            layoutParams.setMargins(0, 5, 10, 5);

            switch (label.getTheme()) {
                case 1:
                    mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                            R.layout.m_search_history_item_trans_theme, null);
                    break;
                case 2:
                    mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                            R.layout.m_search_history_item_white_theme, null);
                    break;
                case 3:
                    mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                            R.layout.m_search_history_item_night_theme, null);
                    break;
                default:
                    mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                            R.layout.m_search_history_item_trans_theme, null);
                    break;
            }
            mHistory = (TextView) mRoot.findViewById(R.id.p_text_history);
            // The fixed height and margins apply only to theme 1; unknown themes reuse the
            // transparent layout but keep its own sizing.
            if (label.getTheme() == 1) {
                mHistory.setLayoutParams(layoutParams);
            }
            mHistory.setText(history.getDesc());

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Utils.clickAd(mContext, history, v, label);
                    // updateHistory rebuilds the history list, so this item's view is replaced by
                    // a newly created one.
                    SearchHistory.getInstance(mContext).updateHistory(history.getDesc());

                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("position", "history");
                    params.put("source", mFunction==null ? "baidu":mFunction.getEngine_source());
                    params.put("word", history.getDesc());
                    params.put("product", label.getPlaceId());

                    ReportUtils.sendReportByAgent("Search_searchbehavior_LZS", params);

                }
            });

        }

    }

    /**
     * Null when the constructor got no label.
     */
    public View getContentView() {

        return mRoot;
    }
}
