/*
 * Loads pages of news for a native placement over HTTP and hands each result to the task listener.
 * loadData builds the request URL from mParam and per-task paging state: the refresh and loadmore
 * tokens, extra_callback, and counts of refresh types 2 and 3. onSuccess updates that state and
 * the stored uid and expiry from the first item carrying a NewsParam, then appends the items to
 * mData. isFinished blocks overlapping loads, and isClosed suppresses the listener callback.
 * onPause may post a pause event, after which onResume restarts the viewing timer.
 */
package com.brirovik.flow.xiaozhi;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.flow.FlowConstant;
import com.brirovik.flow.NewsDataParser;
import com.jalmelio.golden.frame.NewsParam;
import com.brirovik.flow.event.PauseEven;
import com.brirovik.flow.event.Poster;
import com.brirovik.flow.reportmanger.common.ReportSharePreference;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultNewsTask extends BaseNativeTask {

    public static final String TYPE = "defaultnews";
    List<BaseBean> currentNews = new ArrayList<>();
    NewsParam mNewsParam;
    /**
     * Both tokens start as the creation time in milliseconds and are replaced by server values
     * only when those are non-empty.
     */
    String refresh = String.valueOf(System.currentTimeMillis());
    String loadmore = String.valueOf(System.currentTimeMillis());
    /**
     * The counters are never reset, so they count every load of their type over the task's life.
     */
    int upglide_num = 0;
    int pulldown_num = 0;
    String extra_callback = "";
    int currentPage=0;
    boolean postedPause=false;
    long starttime=System.currentTimeMillis();
    public DefaultNewsTask(Context context, BaseTask.TaskListener listener) {
        super(context, listener);
        mTimeout = 3*1000;
        mType = TYPE;
    }

    @Override
    public void loadData(Object object) {
        // While a load is still pending, a new call is dropped and only isClosed is cleared, so
        // the pending load's result still reaches the listener.
        if (!isFinished) {
            isClosed = false;
            return;
        }
        super.loadData(object);
        // The counters are bumped before the URL is built, so the first type-2 load already sends
        // upglide_num=1.
        if(mParam.getRefreshType() == 2){
            upglide_num++;
        } else if(mParam.getRefreshType() == 3){
            pulldown_num++;
        }
        // onCreate runs on every load and renews the sid whenever it has expired.
        onCreate();
        // fixedid is added only when non-empty, and extra_callback is encoded because it carries
        // server text; the first request sends it empty.
        String url = FlowConstant.getRequestDataUrl(mContext, mParam.getNewsContentTag(),
                mParam.getNewsPlaceId(), mParam.getPageindex(), mParam.getRefreshType(), mParam.getDataSource(),
                ReportSharePreference.getNativeUid(mContext, mParam.getNewsPlaceId(), mParam.getDataSource()),
                refresh, loadmore)+ "&symbol=" + mParam.getSymbol() +(!TextUtils.isEmpty(mParam.getFixedId()) ? "&fixedid=" + mParam.getFixedId() : "")
                + "&extra_callback=" + AdsUtils.getEncodeStr(extra_callback) + "&upglide_num=" + upglide_num
                + "&pulldown_num=" + pulldown_num;

        AdsUtils.eLog("load native news url--->"+System.currentTimeMillis() + url + " page==>" + currentPage, mContext);

        http.get(url, new BD_NetworkCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                AdsUtils.eLog("load native news--->"+System.currentTimeMillis() + msg + " page==>" + currentPage, mContext);
                List<BaseBean> beans = NewsDataParser.parseFlow(msg, mParam.getNewsPlaceId(), mParam.getKeyword());
                // An empty or unparsable reply leaves currentNews and mData unchanged but still
                // finishes the task and calls back.
                if (beans != null && beans.size() > 0) {
                    currentNews = beans;
                    for(BaseBean bean : currentNews) {
                        // Only the first bean carrying a NewsParam supplies the new state; the
                        // break stops the rest from overwriting it.
                        if(bean.getFlowParam() != null && bean.getFlowParam() instanceof NewsParam) {
                            mNewsParam = bean.getFlowParam();

                            // An expired record first gets its time reset, then its new expiry
                            // stored, so the expiry is measured from now.
                            if (ReportSharePreference.isExpired(mContext, mParam.getNewsPlaceId(), mParam.getDataSource())) {
                                ReportSharePreference.setCurrentTime(mContext, mParam.getNewsPlaceId(), mParam.getDataSource());
                            }
                            ReportSharePreference.setNativeTexpire(mContext, mNewsParam.getT_expire_c(), mParam.getNewsPlaceId(), mParam.getDataSource());
                            ReportSharePreference.setNativeUid(mContext, mNewsParam.getUid(), mParam.getNewsPlaceId(), mParam.getDataSource());
                            if(!TextUtils.isEmpty(mNewsParam.getRefresh())) {
                                refresh = mNewsParam.getRefresh();
                            }
                            if(!TextUtils.isEmpty(mNewsParam.getLoadmore())) {
                                loadmore = mNewsParam.getLoadmore();
                            }
                            // Unlike refresh and loadmore, extra_callback is taken even when
                            // empty, which clears the previous value.
                            extra_callback = mNewsParam.getExtra_callback();
                            break;
                        }
                    }

                    // Items are appended rather than replaced, so mData accumulates across pages.
                    mData.addAll(currentNews);
                }

                // isFinished is set before the callback so that a listener starting another load
                // from inside taskCallback is not dropped by the guard in loadData.
                isFinished = true;

                if (mListener != null && !isClosed) {
                    mListener.taskCallback(DefaultNewsTask.this);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failure also frees the task and calls back, with no new items.
                super.onFailure(t, errorNo, strMsg);
                isFinished = true;
                if (mListener != null && !isClosed) {
                    mListener.taskCallback(DefaultNewsTask.this);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(ReportSharePreference.isSidExpired(mContext, mParam.getNewsPlaceId(), mParam.getDataSource())) {
            ReportSharePreference.setSid(mContext, mParam.getNewsPlaceId(), mParam.getDataSource());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // starttime is reset only after a pause was posted, so the next pause event measures from
        // this resume.
        if(postedPause){
            starttime = System.currentTimeMillis();
            postedPause=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!AdsUtils.isValidTrigger(3000)){
            if(mNewsParam!=null) {
                //cmnews TXnews两条线不接增加pause事件的上报
                if (!"cmnews".equals(mParam.getDataSource()) && !"TXnews".equals(mParam.getDataSource())) {
                    // The event covers the span from starttime to the moment of exit.
                    PauseEven pauseEven = new PauseEven(mNewsParam);
                    pauseEven.setStartTime(starttime);
                    pauseEven.setExitTime();
                    new Poster(mContext, mNewsParam).post(pauseEven);
                }
                // postedPause is set even for the two sources that skip the event, so onResume
                // still restarts their timer.
                postedPause = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit time is recorded per placement and data source.
        ReportSharePreference.setExitTime(mContext, mParam.getNewsPlaceId(), mParam.getDataSource());
    }

    @Override
    public boolean onKeyDown(int keyCode, Object event) {
        super.onKeyDown(keyCode, event);
        return false;
    }
}
