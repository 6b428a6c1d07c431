/*
 * Shows recommended search words as up to two rows of two words each and runs a search when one is
 * tapped. refreshView pairs consecutive words into TextViewItem rows using local counters, so each
 * call starts again from the first word. textClicked takes the word object from the tapped view's
 * tag, searches with the activity's engine, saves the word and reports it through the activity's
 * poster.
 */
package com.jalmelio.adplugin.widget.gbaidusb.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduNewsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.view.TextViewItem;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.ArrayList;

/**
 * 搜索推荐
 */
public class SearchReferralHolder extends BaseHolder<InfosBeans> implements TextViewItem.TextClickCallback {

	private LinearLayout rootView;

	public SearchReferralHolder(GreenSearchActivity mActivity, DefaultAdapter mAdapter) {
		super(mActivity, mAdapter);
	}

	@Override
	protected View initView() {
		View view = View.inflate(mActivity, R.layout.mx_holder_search_referral, null);
		rootView = (LinearLayout) view.findViewById(R.id.p_holder_search_referral_container);
		return view;
	}

	@Override
	protected void refreshView(InfosBeans t) {
		/** 获取推荐词对象 **/
		ArrayList<G_bd_BaiduNewsInfo> referrals = t.searchReferral;

		if (!referrals.isEmpty()) {
			/** 每行放两个推荐词,最多两行 **/
			int count = referrals.size();
			// i is the index of the next word to place and j counts rows, so at most four words
			// are used.
			int i = 0;

			for (int j = 0; j < 2 && i < count; j++) {
				TextViewItem text = new TextViewItem(mActivity);
				text.setTextLeft(referrals.get(i).getWord());
				text.setLeftTag(referrals.get(i));
				
				/**主要是防止数组越界异常**/
				if (++i < count){
					// The ++i in the check already points at the right-hand word, and the i++
					// below moves past it.
					text.setTextRight(referrals.get(i).getWord());
					// Example: with three words, row one uses 0 and 1 and i becomes 2. Row two
					// uses word 2, ++i makes 3, which is not below 3, so no right side is set.
					text.setRightTag(referrals.get(i++));
				}
				
				/**注册一个点击事件**/
				text.setTextClickCallback(this);
				
				rootView.addView(text);
			}
		}

	}
	

	@Override
	public void textClicked(View v) {
        MxPluginUtils.hideInputMethod(mActivity, v);    //关闭键盘
		// A view without a tag yields null, and the click then does nothing.
		G_bd_BaiduNewsInfo r = (G_bd_BaiduNewsInfo) v.getTag();

		if(r != null) {
			textItemClicked(r.getWord(), mActivity.getEngine(),"HintSearch");
			/**将关键字保存到本地数据库**/
			saveSearchKey(r.getWord());
			
	        /**搜索分发**/
	        mActivity.poster.postSearchItem(mActivity, "s_search_home_recommend", "101010", r.getWord());
	        // The stat event records the current search engine with an "A_" prefix.
	        MxStatAgent.onEvent("SYNDI_Search_Search_distribute_LYM", "search_distribute", "A_" + MxPluginUtils.getSearchEngine(mActivity));
		}
		
	}

}
