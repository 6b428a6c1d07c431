/*
 * Shows search history as up to two rows with two entries each, runs a new search when an entry is
 * tapped, and clears all history from a delete icon. refreshView walks t.history using the fields
 * historyIndex and rowCount, which it does not reset, so a later call on the same holder continues
 * from where the last call stopped. Once two rows exist, no more are added. textClicked reads the
 * tapped entry from the view tag, searches with the activity's engine, saves the word, then
 * reports it through the activity's poster. The delete icon clears the local database and then
 * notifies the adapter.
 */
package com.jalmelio.adplugin.widget.gbaidusb.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduHintsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.M_bd_SearchHistoryDao;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.view.TextViewItem;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.ArrayList;

/**
 * 历史记录
 */
public class HistoryHolder extends BaseHolder<InfosBeans> implements TextViewItem.TextClickCallback,View.OnClickListener {
	private LinearLayout rootView;
	/**
	 * Number of rows already built, capped at 2 by refreshView.
	 */
	private int rowCount = 0;
	/**
	 * Index of the next history entry to place, shared across refreshView calls.
	 */
	private int historyIndex = 0;
	private ImageView mDeletw;

	public HistoryHolder(GreenSearchActivity mActivity, DefaultAdapter mAdapter) {
		super(mActivity,mAdapter);
	}

	@Override
	protected View initView() {
		LinearLayout view = (LinearLayout) View.inflate(mActivity,R.layout.mx_holder_history_layout, null);
		rootView = (LinearLayout) view.findViewById(R.id.p_holder_history_container);
		mDeletw = (ImageView) view.findViewById(R.id.p_holder_history_delete);
		mDeletw.setOnClickListener(this);
		return view;
	}

	@Override
	protected void refreshView(InfosBeans t) {
		/** 获取历史记录对象 **/
		ArrayList<G_bd_BaiduHintsInfo> his = t.history; 
	
		/** 每行放两个历史记录,最多两行 **/
		while (rowCount < 2 && historyIndex < his.size()) {
			/** 添加一个布局 **/
			TextViewItem text = new TextViewItem(mActivity);
			
			/** 拿历史关键字对象,设置到文本显示处 **/
			text.setTextLeft(his.get(historyIndex++).getWord());
			// historyIndex was already advanced by the line above, so subtracting 1 tags the same
			// entry whose word was just shown.
			text.setLeftTag(his.get(historyIndex-1));
			
			/** 防止越界异常 **/
			if (historyIndex < t.history.size()) {
				// Example: with three entries, row one takes entries 0 and 1, and row two takes
				// entry 2 with no right side. rowCount then reaches 2.
				text.setTextRight(his.get(historyIndex++).getWord());
				text.setRightTag(his.get(historyIndex-1));
			}
			
			/** 注册点击事件 **/
			text.setTextClickCallback(this);
			rootView.addView(text);
			rowCount++;
		}
	}
	
	@Override
	public void textClicked(View v) {
        MxPluginUtils.hideInputMethod(mActivity, v);    //关闭键盘
		LinearLayout tv = (LinearLayout) v;
		// A view with no tag ends the click before any search is started or saved.
		if(mActivity == null || tv == null || tv.getTag() == null)
			return;
		
		/**拿到被点击的 G_bd_BaiduHintsInfo 对象**/
		G_bd_BaiduHintsInfo r = (G_bd_BaiduHintsInfo) tv.getTag();
		String text = r.getWord();
		if(TextUtils.isEmpty(text))
			return;
		
	

		// The search runs before the word is saved and posted, so an empty word has already
		// returned above.
		textItemClicked(text, mActivity.getEngine(),"HistorySearch");
		
		/**将关键字保存到本地数据库**/
		saveSearchKey(text);
		
        // Posting and the stat event are skipped together when the activity has no poster.
        if (mActivity.poster != null) {     /**搜索分发**/
            mActivity.poster.postSearchItem(mActivity, "s_search_history", "101010", text);
            MxStatAgent.onEvent("SYNDI_Search_Search_distribute_LYM", "search_distribute", "A_" + MxPluginUtils.getSearchEngine(mActivity));
        }

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.p_holder_history_delete:
			// The click is reported before the history is cleared.
			mActivity.poster.postClicked(mActivity, "s_search_history_delete", "101010");
			clearAllHistory();
			break;

		default:
			break;
		}
		
	}

	/**
	 * Deletes the stored history first, then asks the adapter to remove the section from the list.
	 */
	private void clearAllHistory() {
		M_bd_SearchHistoryDao.getInstance(mActivity).deleteAllHistory();
		mAdapter.deleteHistory();
	}

}
