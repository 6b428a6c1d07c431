/*
 * Fetches a URL's body as a string and passes it, or a failure, to a JsonLoadListener, under a
 * 3000 ms timeout. The constructor starts the request and queues the timeout message. A reply
 * removes that message, and a reply arriving after the timeout fired is not passed on.
 */
package com.brirovik.loader;

import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;

/*
 *  从网络加载json数据
 */
public class JsondataFetcher {

	final int JSONLOAD_TIMEOUT = 0X551;
	final int TIMEOUT = 3000;
	JsonLoadListener mListener;
	/**
	 * Set when the timeout fires. The network callbacks check it before calling the listener.
	 */
	volatile boolean mTimedOut;

	public JsondataFetcher(String url, final JsonLoadListener listener) {
		mListener = listener;
		BD_NetworkUtils http = new com.jalmelio.golden.network.BD_NetworkUtils();
		http.get(url, new BD_NetworkCallback<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (!mTimedOut) {
					listener.onSuccess(t);
				}
				mHandler.removeMessages(JSONLOAD_TIMEOUT);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (!mTimedOut) {
					listener.onFail(errorNo, strMsg);
				}
				mHandler.removeMessages(JSONLOAD_TIMEOUT);
			}
		});
		// mHandler is already set here, because field initializers run before the constructor
		// body.
		mHandler.sendEmptyMessageDelayed(JSONLOAD_TIMEOUT, TIMEOUT);
	}

	/**
	 * Bound to the looper of the thread that constructs the fetcher, which is where the timeout is
	 * delivered.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			if (msg.what == JSONLOAD_TIMEOUT) {
				mTimedOut = true;
				mListener.onFail(0, "json load time out");
				mHandler.removeMessages(JSONLOAD_TIMEOUT);
			}
		}
	};

	public interface JsonLoadListener {

		public void onSuccess(String t);

		public void onFail(int err, String errMsg);

	}
}
