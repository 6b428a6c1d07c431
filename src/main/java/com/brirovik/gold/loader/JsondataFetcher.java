/*
 * Starts an HTTP GET as soon as it is constructed and reports either the body or the error to a
 * JsonLoadListener. It races the request against a three-second Handler message, which reports a
 * failure with code 0 instead. Once that message fires, mTimedOut makes the network callbacks drop
 * their result. Each network outcome also removes the pending timeout message.
 */
package com.brirovik.gold.loader;

import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;

public class JsondataFetcher{
	
	 public interface  JsonLoadListener{
		
		public void onSuccess(String s);
		public void onFail(int code,String s);
	}
	
	final int JSONLOAD_TIMEOUT = 0x551;
	final int TIMEOUT=3000;//the limit for json loading.
	
	/**
	 * This uses the no-argument Handler, so timeout messages run on the looper of the thread that
	 * constructs the fetcher.
	 */
	Handler mHandler = new Handler(){
			
			

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==JSONLOAD_TIMEOUT){
					
					mTimedOut = true;
					mListener.onFail(0, "json load time out");
					mHandler.removeMessages(JSONLOAD_TIMEOUT);
				}
			}
			
		};
		
	JsonLoadListener mListener;	
	boolean mTimedOut;
	public JsondataFetcher(String url,JsonLoadListener listener){
		
		mListener=listener;
		BD_NetworkUtils http = new BD_NetworkUtils();
		http.get(url, new BD_NetworkCallback<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (mTimedOut) return;
				listener.onSuccess(t);
				mHandler.removeMessages(JSONLOAD_TIMEOUT);
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			
				super.onFailure(t, errorNo, strMsg);
				if (mTimedOut) return;
				listener.onFail(errorNo,strMsg);
				mHandler.removeMessages(JSONLOAD_TIMEOUT);
				
			}
		});
		
		mHandler.sendEmptyMessageDelayed(JSONLOAD_TIMEOUT, TIMEOUT);
		
	}
	

}
