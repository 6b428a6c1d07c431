/*
 * Runs one HTTP GET and reports to a JsonLoadListener at most once. Whichever of success, failure
 * or the 3-second timeout comes first sets mFinished, and the later ones return early. The timeout
 * is a delayed Handler message posted after the request starts and removed when a network callback
 * wins. The Handler is built in an instance initializer, which runs before the constructor body,
 * so mHandler is already set when the callbacks and the timeout post use it.
 */
package com.brirovik.gold.mx;

import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;

/**
 * 一次性的HTTP请求，超时后回调失败
 */
public class JsondataFetcher {
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper and the
     * timeout is delivered on that thread.
     */
    Handler mHandler;
    JsonLoadListener mListener;
    boolean mFinished;

    public JsondataFetcher(String url, final JsonLoadListener listener) {
        mListener = listener;

        BD_NetworkUtils http = new BD_NetworkUtils();
        http.get(url, new BD_NetworkCallback<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (mFinished) return;
                mFinished = true;
                listener.onSuccess(t);
                mHandler.removeMessages(JSONLOAD_TIMEOUT);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if (mFinished) return;
                mFinished = true;
                listener.onFail(errorNo, strMsg);
                mHandler.removeMessages(JSONLOAD_TIMEOUT);
            }

        });

        // If a callback already fired inside get, mFinished is true and this later timeout message
        // is ignored when it arrives.
        mHandler.sendEmptyMessageDelayed(JSONLOAD_TIMEOUT, TIMEOUT);
    }

    final int JSONLOAD_TIMEOUT = 1361;
    final int TIMEOUT = 3000; //3s


    {
        mHandler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == JSONLOAD_TIMEOUT){
                    if (mFinished) return;
                    mFinished = true;
                    mListener.onFail(0,"json load time out");
                    mHandler.removeMessages(JSONLOAD_TIMEOUT);
                }
            }
        };
    }


    public interface JsonLoadListener {
        void onSuccess(String res);

        void onFail(int code, String errmsg);
    }

}
