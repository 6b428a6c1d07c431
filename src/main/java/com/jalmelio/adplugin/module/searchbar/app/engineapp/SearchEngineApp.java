/*
 * Shows a titled grid of recommended apps that matches the current search text, loaded through
 * AppEngineLoader. updateInput filters the text, queues an AdLoadListener in mQueue and starts a
 * request, and when answers arrive out of order only the newest queued request may change mData.
 * Results reach the views when REFRESH_APP is posted to mHandler, which shows or hides the section
 * and hands the list to the adapter. refreshModule re-inflates the views for a new label's theme
 * and reapplies the data already held.
 */
package com.jalmelio.adplugin.module.searchbar.app.engineapp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirovik.app.AppEngineLoader;
import com.brirovik.app.RequestAppParam;
import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchAdapter;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.view.SubGridView;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.SearchFunciton;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineApp implements SearchFunciton {
	
	private final int REFRESH_APP =18;
	
	private List<BaseBean> mData;
	private SearchAdapter mAdapter;
	
	private View mRoot;
	private View line;
	private TextView title;

	private SubGridView grid;
	private FrameLayout groupRoot;
	Context mContext;
	private LabelData mLabel;
	
	private AppEngineLoader mLoader;
	private LabelFunction engineappFunction;
	
	/**
	 * Listeners of requests still waiting for an answer, oldest first, so the newest request is
	 * always last.
	 */
	List<AdLoadListener> mQueue = new ArrayList<AdLoadListener>();
	public SearchEngineApp(Context context, LabelData label) {
		mContext = context;
		mLabel = label;
		
		mLoader = new AppEngineLoader(mContext,label.labelId);
		
		if(groupRoot==null)
			groupRoot = (FrameLayout) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container, null);
		
		// Keeps the last app_recommend function; the label's function list must be non-null at
		// this point.
		for (int i = 0; i < mLabel.getFunctions().size(); i++) {

			if("app_recommend".equals(mLabel.getFunctions().get(i).getType()))
			engineappFunction = mLabel.getFunctions().get(i);
		}
		
		initView();
		
	}
	/**
	 * Bound to the looper of the thread that builds this object, so the view changes in
	 * handleMessage run on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			
			switch (msg.what) {
				case REFRESH_APP:
					// A null or empty list hides the whole section instead of showing an empty
					// grid.
					if (mData != null && mData.size() >0) {
						mRoot.setVisibility(View.VISIBLE);
					} else {
						mRoot.setVisibility(View.GONE);
					}						
					grid.setAdapter(mAdapter);
					mAdapter.setData(mData);
					break;
			}
			
		}
	};	
	private void initView() {
		
		// Themes 1, 2 and 3 select their own layout, and any other value uses the theme 1 layout.
		switch (mLabel.getTheme()) {
			case 1:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_trans_theme, null);	
				break;
			case 2:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_white_theme, null);	
				break;
			case 3:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_night_theme, null);	
				break;
			default:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_trans_theme, null);	
				break;
		}	
		
		title = (TextView) mRoot.findViewById(R.id.search_app_title).findViewById(R.id.search_item_title_tx);
		
		title.setText("热搜应用");
		
		grid = (SubGridView) mRoot.findViewById(R.id.app_grid);
		grid.setHorizontalSpacing(10);
		grid.setVerticalSpacing(20);
		grid.setPadding(0, 0, 0, 0);
		mAdapter = new SearchAdapter(mContext, "app_recommend", mLabel);
		grid.setAdapter(mAdapter);
		
		// groupRoot keeps only the newest inflated view, so when refreshModule calls initView
		// again the old section is replaced in place and getContentView still returns the same
		// container.
		groupRoot.removeAllViews();
		groupRoot.addView(mRoot);
	}
	
	public String getType() {
		return "app_recommend";
	}
	

	@Override
	public void updateInput(String input) {
		// input must be non-null; the filtered, trimmed text is what goes into the request URL.
		final String filtered = MxPluginUtils.StringFilterByRegEx2(input.toString()).trim();
		
		AdLoadListener listener = new AdLoadListener() {
			@Override
			public void onADStatusChanged(BaseBean bean) {}
			
			@Override
			public void onADLoaded(List<BaseBean> list) {
				
				// only the most recent request may update the shown data
				int myRequestIndex = mQueue.indexOf(this);
				
				// Example: requests A, B and C are queued. If B answers first, its index 1 is
				// below 2, so it is dropped. C then sits at index 1 of size 2, so it is shown and
				// the queue is cleared, and a late answer from A finds index -1 and is ignored.
				if(list!=null&&mQueue.size() >= 1 && myRequestIndex>=(mQueue.size()-1))
				{
				mData = list;
				mHandler.sendEmptyMessage(REFRESH_APP);
				mQueue.clear();
				}
				else
					mQueue.remove(this);
					
				
			}
			
			@Override
			public void onNoAD(int errorCode, String errorMsg) {
				
				int myRequestIndex = mQueue.indexOf(this);
				// A negative index means that a newer answer has already cleared the queue.
				if (myRequestIndex < 0 || myRequestIndex < mQueue.size() - 1) {
					mQueue.remove(this);
					return;
				}
				mQueue.clear();
				// A no-ad answer from the newest request empties the current list, so the refresh hides the section.
				if (mData != null) {
					mData.clear();
				}
				mHandler.sendEmptyMessage(REFRESH_APP);
			}
		};
		
		// The listener is queued before loading starts, so it is already in mQueue even if the
		// loader answers at once.
		mQueue.add(listener);
    	
		mLoader.loadApp(RequestAppParam.getAppUrl(mContext, mLabel.getPlaceId(),filtered),listener);
    	
	}
	
	public void searchAction(String input) {
	}



	@Override
	public View getContentView() {
		return groupRoot;
	}

	@Override
	public void destory() {
		
	}
	
	
	@Override
	public void refreshModule(ModuleBase module) {
		// Swaps in the new label and rebuilds the views and adapter, then shows or hides the
		// section from the data already held, without making a new request.
		mLabel = ((LabelData)module.getLabel());
		initView();
		if (mData != null && mData.size() > 0) {
			mRoot.setVisibility(View.VISIBLE);
		} else {
			mRoot.setVisibility(View.GONE);
		}
		
		grid.setAdapter(mAdapter);
		mAdapter.setData(mData);
	}
	

}
