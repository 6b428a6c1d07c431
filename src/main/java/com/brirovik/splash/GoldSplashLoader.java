/*
 * Loads splash ads by running one child ad task, kept in the inherited mTasks map, and reports the
 * result through its own listener. loadData starts the child and arms a delayed handler message as
 * a timeout. The child's taskCallback or that timeout posts the same message. Handling it runs
 * finalReturn, which copies every child's data into mData, marks the loader finished and notifies
 * the listener unless the loader was closed.
 */
package com.brirovik.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirovik.gold.mx.MxAdTask;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

import java.util.Set;

public class GoldSplashLoader extends BaseNativeTask implements BaseTask.TaskListener
{
	final int DEFAULT_RETURN = 0x0407;
	Handler mHandler;
	static final String TYPE = "splashloader";
	
	public GoldSplashLoader(Context context, BaseTask.TaskListener listener) 
	{
		super(context, listener);
		// A no-argument Handler binds to the calling thread's Looper, so the constructor must run
		// on a thread that has one, and finalReturn then runs on that thread.
		mHandler = new Handler(){

			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
				case DEFAULT_RETURN:
					defaultReturn();
					finalReturn();
					break;

				}
			};
		};
		mTimeout = 3*1000;
		mType = TYPE;
	}

	@Override
	public void loadData(Object data) 
	{
		// While a load is still running, a repeat call only reopens the loader so the pending
		// result is delivered, without starting a second load.
		if(!isFinished)
		{
			isClosed = false;
			return;
		}
		super.loadData(data);
		BaseTask task = mTasks.get("mxad");
		if(task == null)
		{
			task = new MxAdTask(mContext, this);
			mTasks.put(task.getType(), task);
		}
		task.loadData(data);
		
		if(mHandler!=null){
			mHandler.removeMessages(DEFAULT_RETURN);
			// The fallback uses the child's timeout rather than this loader's 3000 ms; removing
			// first keeps a single pending message.
			mHandler.sendEmptyMessageDelayed(DEFAULT_RETURN, task.getTimeout());
		}
	}

	private void defaultReturn()
	{
		
	}
	public void finalReturn()
	{
		Set<String> keys = mTasks.keySet();
		for (String key : keys)
		{
			BaseTask task = mTasks.get(key);
			if(task.getData() != null)
			{
				for (int i = 0; i < task.getData().size(); i++)
				{
					mData.add(task.getData().get(i));
				}
			}
		}
		
		isFinished = true;
		if(mContext!=null){
			AdsUtils.eLog("brirovik", "====>splash loader final return ====>"+mData+" size===>"+mData.size(), mContext);
		}
		if(mHandler != null)
		{
			mHandler.removeCallbacksAndMessages(null);
		}
		if(mListener != null && !isClosed)
		{
			mListener.taskCallback(this);
		}
	}
	@Override
	public void taskCallback(BaseTask task)
	{
		if(task != null)
		{
			task.closeTask();
			if("mxad".equals(task.getType())){
				if(mHandler != null)
				{
					// Replaces the pending timeout so finalReturn runs at the handler thread's
					// next turn instead of after the full delay.
					mHandler.removeMessages(DEFAULT_RETURN);
					mHandler.sendEmptyMessage(DEFAULT_RETURN);
				}
			}			
		}
	}
}
