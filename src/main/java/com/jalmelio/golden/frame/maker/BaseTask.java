/*
 * Holds the shared state of an asynchronous ad-fetching task: context, listener, two result lists,
 * child tasks, an HTTP helper, a type string and a timeout. Subclasses implement loadData, which
 * is where work starts; closeTask and the finished flag together decide what isFinished reports.
 * The ActorProxy lifecycle callbacks only log, and only while a context is set, so after destroy
 * clears the context they do nothing.
 */
package com.jalmelio.golden.frame.maker;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :
 * <p/>
 * 异步任务，不同来源的广告信息获取，抽象类
 * <p/>
 * 日志会输出
 */
public abstract class BaseTask implements ActorProxy {

    public Context mContext;

    public TaskListener mListener; //任务监听器

    /**
     * Starts true, so a task whose loadData has not run yet already reports finished; the loadData
     * overrides in BaseNativeTask and BaseThirdTask set it false.
     */
    public boolean isFinished = true;

    public boolean isClosed = false;

    public List<BaseBean> mData = new ArrayList<>();

    public List<BaseBean> mAds = new ArrayList<>();

    public Map<String, BaseTask> mTasks = new HashMap<>();//子任务集合

    public BD_NetworkUtils http = new BD_NetworkUtils();

    public String mType = "";

    /**
     * In milliseconds: 3 * 1000 = 3000, that is three seconds.
     */
    public int mTimeout = 3 * 1000; //超时时间，默认3秒

    public BaseTask(Context mContext, TaskListener mListener) {
        this.mListener = mListener;
        this.mContext = mContext;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public abstract void loadData(Object param);

    public void closeTask() {
        isClosed = true;
    }

    /**
     * A closed task counts as finished even if its own work never completed.
     */
    public boolean isFinished() {
        return (isFinished || isClosed);
    }

    public List<BaseBean> getData() {
        return mData;
    }

    public List<BaseBean> getAds() {
        return mAds;
    }

    /**
     * Drops the listener and context references; later lifecycle callbacks then skip logging
     * because mContext is null.
     */
    public void destroy() {
        this.mListener = null;
        this.mContext = null;
    }

    /**
     * 任务监听器
     */
    public interface TaskListener {
        void taskCallback(BaseTask task);
    }

    @Override
    public void onCreate() {
        if (null != mContext) {
            AdsUtils.eLog("brirovik", "====>task on create", mContext);
        }
    }

    @Override
    public void onResume() {
        if (null != mContext) {
            AdsUtils.eLog("brirovik", "====>task on resume", mContext);
        }
    }

    @Override
    public void onPause() {
        if (null != mContext)
            AdsUtils.eLog("brirovik", "====>task on pause", mContext);
    }

    @Override
    public void onDestroy() {
        if (null != mContext)
            AdsUtils.eLog("brirovik", "====>task on destroy", mContext);
    }

    @Override
    public boolean onKeyDown(int key, Object event) {
        if (null != mContext)
            AdsUtils.eLog("brirovik", "====>task on key down", mContext);
        // Always returns false, leaving the key event unconsumed.
        return false;
    }

}
