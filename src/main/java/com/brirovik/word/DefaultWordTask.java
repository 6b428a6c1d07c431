/*
 * Fetches a word list from a GoldParam's URL with the inherited http client, parses the response
 * into beans and notifies its listener on completion. A call made while a load is pending only
 * reopens the task. Success and failure both set isFinished and notify the listener unless the
 * task was closed; failure leaves mData unchanged.
 */
package com.brirovik.word;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GoldParam;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class DefaultWordTask extends BaseNativeTask{
	static final String TYPE = "defaultword";
	
	public DefaultWordTask(Context context, BaseTask.TaskListener listener)
	{
		super(context, listener);
		mTimeout = 3*1000;
		mType = TYPE;
	}

	@Override
	public void loadData(Object data)
	{
		if(!isFinished)
		{
			isClosed = false;
			return;
		}
		super.loadData(data);
		// data must be a GoldParam; any other type throws ClassCastException here, after
		// super.loadData has already run.
		GoldParam param = (GoldParam)data;
		http.get(param.getUrl(), new BD_NetworkCallback<String>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				isFinished = true;
				if(mListener != null && !isClosed)
				{
					mListener.taskCallback(DefaultWordTask.this);
				}
			}
			
			@Override
			public void onSuccess(String t)
			{
				super.onSuccess(t);
				AdsUtils.eLog("greenengine", "load word source return===>"+t, mContext);
				List<BaseBean> datas = BaiduEngineWordParser.parseBaiduEngineword(t);
				if(datas!=null&&datas.size()>0)
				{
					AdsUtils.eLog("greenengine", "load word source data===>"+datas.size(), mContext);
					mData.addAll(datas);
				}
				
				isFinished = true;
				if(mListener != null && !isClosed)
				{
					mListener.taskCallback(DefaultWordTask.this);
				}
			}
		});
	}
}
