/*
 * Loads word data by running one DefaultWordTask as a child in the inherited mTasks map, keyed by
 * its type, and reports the merged result to its own listener. loadData starts the child and arms
 * a delayed handler message as a fallback. Either the child's completion or that timeout posts the
 * message. Handling it runs finalReturn, which copies each child's data into mData, marks the
 * loader finished, clears pending messages and notifies the listener unless the loader was closed.
 */
package com.brirovik.word;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

import java.util.Set;

public class WordLoader extends BaseNativeTask implements BaseTask.TaskListener
{
	final int DEFAULT_RETURN = 0x03e9;
	Handler mHandler;
	
	public static final String WORD_LOADER_TYPE = "wordloader";
	
	public WordLoader(Context context, BaseTask.TaskListener listener) {
		super(context, listener);
		// The Handler binds to the constructing thread's Looper, so construct this on a thread
		// that has one.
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
		mType = WORD_LOADER_TYPE;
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
		BaseTask task = mTasks.get(DefaultWordTask.TYPE);
		if(task == null)
		{
			task = new DefaultWordTask(mContext, this);
			mTasks.put(task.getType(), task);
		}
		task.loadData(data);
		
		if(mHandler!=null){
			mHandler.removeMessages(DEFAULT_RETURN);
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
			AdsUtils.eLog("brirovik", "====>word loader final return ====>"+mData+" size===>"+mData.size(), mContext);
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
			// The !isFinished check ignores a child completion that arrives after the timeout has
			// already produced the final return.
			if(DefaultWordTask.TYPE.equals(task.getType()) && !isFinished){
				if(mHandler != null)
				{
					mHandler.removeMessages(DEFAULT_RETURN);
					mHandler.sendEmptyMessage(DEFAULT_RETURN);
				}
			}
		}
	}
}
