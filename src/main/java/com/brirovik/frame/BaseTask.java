/*
 * Shared state for one ad place's load: the bean list, the place id, a count and two optional
 * listeners. Subclasses receive the parsed ads through setAdResource and report the outcome
 * through adFinalReturn.
 */
package com.brirovik.frame;

import android.content.Context;

import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.List;

public abstract class BaseTask {

	/*
	 * 下发的baseBeans
	 */
	public List<BaseBean> mxbeans;

	/*
	 * 广告位id
	 */
	public String placeid;

	/*
	 * 广点通个数
	 */
	public int mCount;
	
	/*
	 * listener
	 */
	public AdLoadListener mListener; 
	
	/*
	 * green listener
	 */
	public GreenListener gListener;
	
	/*
	 * context
	 */
	public Context mContext;
	
	/**
	 * 添加广告资源
	 */
	public abstract void setAdResource(List<BaseBean> ads);
	
	/*
	 * 广告回报
	 */
	public abstract void adFinalReturn();

}
