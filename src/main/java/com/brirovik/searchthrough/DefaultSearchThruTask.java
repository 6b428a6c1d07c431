/*
 * Fetches search-through content for one ad place and keyword over HTTP, parses the reply into
 * beans and reports back to its listener. loadData starts a request only when the previous one has
 * finished. Otherwise it just reopens the task so the pending result can still reach the listener.
 * Both the success and failure paths set isFinished before the callback, which the guard in
 * loadData needs before another request is sent.
 */
package com.brirovik.searchthrough;

import android.content.Context;

import com.brirovik.app.RequestAppParam;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GoldParam;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class DefaultSearchThruTask extends BaseNativeTask {

	public static final String TYPE = "defaultsearchthr";
	
	public DefaultSearchThruTask(Context context, BaseTask.TaskListener listener) {
		super(context, listener);
		
		// The owning loader reads this through getTimeout as the delay before it returns without
		// waiting any longer.
		mTimeout = 3000;
		mType = TYPE;
	}

	@Override
	public void loadData(final Object param) {
		// A request is still in flight, so clearing isClosed lets its eventual callback reach the
		// listener instead of starting a second request.
		if (!isFinished) {
			isClosed = false;
		} else {
			super.loadData(param);
			
			final String url = RequestAppParam.getSearchThroughDataUrl(mContext, ((GoldParam)param).getAdPlaceId(),
					((GoldParam)param).getKeyword());
			AdsUtils.eLog("greenapp", "searchThrough url===>" + url, mContext);
			http.get(url, new BD_NetworkCallback<String>() {
				@Override
				public void onSuccess(String contentString) {
					super.onSuccess(contentString);
					
					List<BaseBean> contentList = SearchThroughContentParser.parserSearchThoughContent(contentString,
							((GoldParam)param).getAdPlaceId());
					if (contentList != null && contentList.size() > 0) {
						// An empty or unparseable reply leaves mData untouched, but the listener
						// below is still called.
						mData.addAll(contentList);
					}
					isFinished = true;
					// A task the caller has closed still finishes, but quietly, without a
					// callback.
					if (mListener != null && !isClosed) {
						mListener.taskCallback(DefaultSearchThruTask.this);
					}
				}
				
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					isFinished = true;
					if (mListener != null && !isClosed) {
						mListener.taskCallback(DefaultSearchThruTask.this);
					}
				}
			});
		}
	}
}
