/*
 * Fetches a suggestion source URL over HTTP, parses the reply into word beans and hands them to an
 * AdLoadListener. A reply with one or more words goes to onADLoaded. An empty or unparsable reply,
 * and a network failure, both end in onNoAD with code 0.
 */
package com.brirovik.word;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

/**
 * @desc：搜索词列表
 */
public class EngineWordLoader {

    /**
     * One client per loader, reused by every loadSource call.
     */
    BD_NetworkUtils http = new BD_NetworkUtils();
    Context mContext = null;

    public EngineWordLoader(Context context){
        this.mContext = context;
    }

    public void loadSource(String url, final AdLoadListener listener){
        AdsUtils.eLog("greenengine", "load source url===>" + url, mContext);
        http.get(url, new BD_NetworkCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                AdsUtils.eLog("greenengine", "load word source return===>" + s, mContext);
                // The parser returns null on bad JSON and an empty list when the array has fewer
                // than two elements; both take the onNoAD branch.
                List<BaseBean> datas = BaiduEngineWordParser.parseBaiduEngineword(s);
                if(datas != null && datas.size() > 0){
                    AdsUtils.eLog("greenengine", "load word source data===>" + datas.size(), mContext);
                    if(listener!=null){listener.onADLoaded(datas);}
                }else{
                    if(listener != null){
                        listener.onNoAD(0, "no engine source");
                    }
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if(listener != null){
                    listener.onNoAD(0, "no engine source");
                }
            }
        });
    }

}
