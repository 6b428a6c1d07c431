/*
 * Holds the shared state of a load task: the context, place id, requested count, bean list and two
 * kinds of listener. Beans enter through setAdResource, and the outcome leaves through
 * adFinalReturn.
 */
package com.brirovik.gold.frame;

import android.content.Context;

import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.List;

public abstract class BaseTask {
    public Context mContext;
    public String placeid;
    public int mCount;//请求的广告条数
    public List<BaseBean> mxbeans;

    public AdLoadListener mListener;
    public GreenListener gListener;


    public abstract void adFinalReturn();

    public abstract void setAdResource(List<BaseBean> as);
}
