/*
 * Shows a themed list of search-through results under a search bar and refreshes it as the user
 * types. Each input change makes a new listener, appends it to mQueue and asks the loader for
 * results. When a reply arrives, only the listener at the end of the queue may replace mData, and
 * the queue is then cleared, so replies to older inputs are dropped. Views change only through
 * mHandler's REFRESH_CONTENT message, which hides the block when there is no data. The label's
 * theme picks the layout, and refreshModule rebuilds the views for a new label while keeping the
 * current data.
 */
package com.jalmelio.adplugin.module.searchbar.content;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovik.app.RequestAppParam;
import com.brirovik.label.LabelData;
import com.brirovik.searchthrough.SearchThroughLoader;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.content.adapter.SearchThroughListViewAdapter;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.SearchFunciton;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

public class SearchThroughContent implements SearchFunciton {
	
	private View mRoot;
	private FrameLayout mGroupRoot;
	private TextView title;
	private ListView mContentListView;
	private Context mContext;
	private LabelData mLabel;
	private List<BaseBean> mData;
	private SearchThroughListViewAdapter mListViewAdapter;
	
	private final int REFRESH_CONTENT = 20;
	/**
	 * Listeners for requests still waiting for a reply, oldest first; the last entry belongs to
	 * the newest input.
	 */
	List<AdLoadListener> mQueue = new ArrayList<AdLoadListener>();
	
	/**
	 * The no-argument Handler uses the looper of the thread that builds this object, so view
	 * changes run there rather than inside the network callback.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_CONTENT:
				// The block is visible only with at least one item; the adapter is reattached
				// before the new data is set on it.
				if (mData != null && mData.size()>0){
					mRoot.setVisibility(View.VISIBLE);
				} else {
					mRoot.setVisibility(View.GONE);
				}
				mContentListView.setAdapter(mListViewAdapter);
				mListViewAdapter.setData(mData);
				break;

			default:
				break;
			}
		}
	};

	private SearchThroughLoader mLoader;
	
	public SearchThroughContent(Context context, LabelData label){
		mContext = context;
		mLabel = label;
		
		mLoader = new SearchThroughLoader(context, label.placeId);
		
		// mGroupRoot is the one container that getContentView returns, and initView only swaps its
		// child, so callers keep the same view across theme changes.
		if (mGroupRoot == null){
			mGroupRoot = (FrameLayout) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container, null);
		}
		initView();
	}
	
	private void initView(){
		// Themes 1, 2 and 3 choose the transparent, white and night layouts; any other value falls
		// back to the transparent one.
		switch (mLabel.getTheme()) {
		case 1:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_through_trans_theme, null);
			break;
		case 2:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_through_white_theme, null);
			break;
		case 3:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_through_night_theme, null);
			break;
		default:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_through_trans_theme, null);
			break;
		}
		
		title = (TextView) mRoot.findViewById(R.id.search_through_title).findViewById(R.id.search_item_title_tx);
		title.setText(mContext.getApplicationContext().getResources().getString(R.string.search_through_item_title));
		mContentListView = (ListView) mRoot.findViewById(R.id.search_through_content_list);
		mListViewAdapter = new SearchThroughListViewAdapter(mContext, mLabel);
		mContentListView.setAdapter(mListViewAdapter);
		// Clearing the container first keeps exactly one themed root in it when refreshModule
		// calls initView again.
		mGroupRoot.removeAllViews();
		mGroupRoot.addView(mRoot);
	}
	
	@Override
	public void destory() {

	}

	public String getType() {
		return "search_content";
	}

	@Override
	public void updateInput(String input) {
		// input.toString() throws on a null input; the filtered and trimmed text is what goes into
		// the request URL.
		String str2 = MxPluginUtils.StringFilterByRegEx2(input.toString());
		input = str2.trim();
		
		AdLoadListener temp = new AdLoadListener() {
			@Override
			public void onNoAD(int errorNo, String strMsg) {
				// Only the newest request clears the shown list when it fails; older requests
				// still pending are superseded.
				if (mQueue.size() >= 1 && mQueue.indexOf(this) == mQueue.size() - 1) {
					mQueue.clear();
					if (mData != null) {
						mData.clear();
					}
					mHandler.sendEmptyMessage(REFRESH_CONTENT);
				} else {
					mQueue.remove(this);
				}
			}

			@Override
			public void onADLoaded(List<BaseBean> data) {
				// only the most recent request may update the list
				int i = mQueue.indexOf(this);
				if (data != null && mQueue.size() >= 1
						&& i >= mQueue.size() - 1) {
					mData = data;
					mHandler.sendEmptyMessage(REFRESH_CONTENT);
					mQueue.clear();

				} else {
					mQueue.remove(this);
				}
			}

			@Override
			public void onADStatusChanged(BaseBean bean) {

			}
		};
		
		// The listener joins the queue before the load starts, so it is already the newest entry
		// when its callback runs.
		mQueue.add(temp);
		mLoader.loadContent(
				RequestAppParam.getSearchThroughDataUrl(mContext,
						mLabel.getPlaceId(), input), temp);
	}
	
	public void searchAction(String input){
		
	}

	@Override
	public Object getContentView() {
		return mGroupRoot;
	}

	@Override
	public void refreshModule(ModuleBase module) {
		mLabel = (LabelData) module.getLabel();
		
		// initView makes a fresh adapter with no data, so the current mData is put back here at
		// once instead of waiting for the next request.
		initView();
		
		if (mData != null && mData.size()>0){
			mRoot.setVisibility(View.VISIBLE);
		} else {
			mRoot.setVisibility(View.GONE);
		}
		mContentListView.setAdapter(mListViewAdapter);
		mListViewAdapter.setData(mData);
	}
}
