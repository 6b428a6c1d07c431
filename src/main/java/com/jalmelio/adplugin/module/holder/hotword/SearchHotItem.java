/*
 * One cell of the hot word grid. The constructor inflates the layout for the label's theme.
 * setData fills the cell from a bean, shows the hot tag only for beans flagged hot, sends clicks
 * to Utils.clickAd with the label, and reports exposure on the root view.
 */
package com.jalmelio.adplugin.module.holder.hotword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BaseItem;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

public class SearchHotItem implements BaseItem {
    Context mContext;
    View mRoot;
    TextView mTitle;
    ImageView mHotTag;
    LabelData mLabel;

    public SearchHotItem(Context context, LabelData label) {
        this.mContext = context;
        this.mLabel = label;
        initView();
    }

    @Override
    public void initView() {
        // Theme 1 and any unknown theme share the transparent layout; theme 2 is white and theme 3
        // is night.
        switch (mLabel.getTheme()) {
            case 1:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_hot_item_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_hot_item_white_theme, null);
                break;
            case 3:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_hot_item_night_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_hot_item_trans_theme, null);
                break;
        }
        mTitle = (TextView) mRoot.findViewById(R.id.search_hot_title);
        mHotTag = (ImageView) mRoot.findViewById(R.id.search_hot_tag);
    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    @Override
    public void setData(int pos, final BaseBean itemdata, int count) {
        // It returns before any view is touched, so no text, listener or exposure is set for that
        // call.
        if (itemdata == null || mContext == null || mRoot == null) {
            return;
        }

        AdsUtils.eLog("greenhot", "set data===>" + itemdata.id + " pos id===>" + itemdata.posTag + " data source===>"
                + itemdata.dataSource + " type==>" + itemdata.type, mContext);
        mTitle.setText(itemdata.getDesc());
        if (itemdata.isHot()) {
            mHotTag.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the tag's space in the layout.
            mHotTag.setVisibility(View.GONE);
        }
        // The listener is replaced on each setData call, so a click acts on the bean passed most
        // recently.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemdata != null)
                    Utils.clickAd(mContext, itemdata, v, mLabel);
            }
        });

        // Exposure is reported only after the title, tag and listener are in place.
        itemdata.onExposured(mRoot);
    }
}
