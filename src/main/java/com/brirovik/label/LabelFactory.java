/*
 * Fetches labels for a placeId over HTTP and reports the result to a LabelListener, racing the
 * request against a 3-second timeout. A pending LABEL_TIMEOUT message marks a request as in
 * flight. The success callback parses into the shared datas field and hands off to mHandler, which
 * delivers the result. Each step proceeds only while that message exists and its request id
 * matches mRequestId.
 */
package com.brirovik.label;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.List;

/**
 * 标签工厂类
 */
public class LabelFactory {

     Context mContext;

     List<LabelData> datas;

     LabelListener lListener;

     BD_NetworkUtils http = new BD_NetworkUtils();

    public LabelFactory(Context c,LabelListener listener){
        mContext = c;
        lListener = listener;
    }

    public void loadData(final String placeId){
        // A pending timeout means an earlier request is still in flight, so this call is dropped
        // without notifying the listener.
        if(mHandler.hasMessages(LABEL_TIMEOUT))
            return;

        // Each load gets a fresh id; callbacks and messages carrying an older id are ignored.
        final int requestId = ++mRequestId;
        // Posted before the request so the checks in the callbacks can see it; when it fires after
        // 3000 ms, failure is reported.
        mHandler.sendEmptyMessageDelayed(LABEL_TIMEOUT, LABEL_TIMEOUT_TIME);
        String url = LabelConstants.getLabelUrl(mContext) + "&placeid=" + placeId + MobileInfo.getUrlParam(mContext);

        AdsUtils.eLog("load label url--->"+System.currentTimeMillis()+url,mContext);

        http.get(url,new BD_NetworkCallback<String>(){

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                AdsUtils.eLog("load label url--->"+System.currentTimeMillis()+s,mContext);
                // Drops the response if a newer request started or the timeout already fired.
                if(requestId != mRequestId || !mHandler.hasMessages(LABEL_TIMEOUT))
                    return;
                datas = LabelParser.parseLabel(s,placeId);
                // arg1 carries the request id so handleMessage can repeat the staleness check.
                mHandler.sendMessage(mHandler.obtainMessage(LABEL_RETURN, requestId, 0));
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                AdsUtils.eLog("load label url fail--->"+System.currentTimeMillis(),mContext);
                if(requestId != mRequestId || !mHandler.hasMessages(LABEL_TIMEOUT))
                    return;

                // Failure is reported directly from this callback, not through mHandler.
                if(lListener != null)
                    lListener.onLabelLoadFail("no data");
                // Clearing the in-flight marker lets loadData accept the next call.
                mHandler.removeMessages(LABEL_TIMEOUT);
            }
        });
    }

    final int LABEL_TIMEOUT = 345;
    final int LABEL_RETURN = 346;
    final int LABEL_TIMEOUT_TIME = 3000;

    volatile int mRequestId;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so handleMessage runs on
     * that thread.
     */
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case LABEL_TIMEOUT:
                    mHandler.removeMessages(LABEL_TIMEOUT);
                    if(lListener!=null)
                        lListener.onLabelLoadFail("no data");

                    break;
                case LABEL_RETURN:
                    // Re-checked because the timeout may have fired between posting and handling.
                    if(msg.arg1 != mRequestId || !mHandler.hasMessages(LABEL_TIMEOUT))
                        break;
                    mHandler.removeMessages(LABEL_TIMEOUT);
                    // A null or empty parse result counts as a failure.
                    if(datas!=null && datas.size()>0) {
                        if(lListener!=null)
                            lListener.onLabelLoaded(datas);
                    }else{
                        if(lListener!=null)
                            lListener.onLabelLoadFail("no data");
                    }
                    break;
				default:
					break;

            }

        }
    };

}
