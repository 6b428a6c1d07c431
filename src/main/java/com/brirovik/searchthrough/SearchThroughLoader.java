/*
 * Fetches search-through content for one placement over HTTP, parses it into beans and tells the
 * listener the outcome. The place id given at construction goes to the parser with every response.
 */
package com.brirovik.searchthrough;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class SearchThroughLoader {
	public BD_NetworkUtils http = new BD_NetworkUtils();
	public Context mContext;
	public String mPlaceId;
	
	public SearchThroughLoader(Context context, String placeId){
		mContext = context;
		mPlaceId = placeId;
	}
	
	/**
	 * The URL is logged and the GET is started; the listener hears the result only through the
	 * network callback.
	 */
	public void loadContent(String url, final AdLoadListener listener){
		AdsUtils.eLog("greenapp", "searchThrough url===>"+url, mContext);
		http.get(url, new BD_NetworkCallback<String>(){

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				List<BaseBean> data = SearchThroughContentParser.parserSearchThoughContent(t, mPlaceId);
				// A null or empty parse result is reported with the same code 0 and message as a
				// network failure, so the listener cannot tell the two apart.
				if (data != null && data.size()>0){
					if (listener != null){
						listener.onADLoaded(data);
					}
				} else {
					if (listener != null){
						listener.onNoAD(0, "no data");
					}					
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (listener != null){
					listener.onNoAD(0, "no data");
				}
			}
			
		});
	}
}
