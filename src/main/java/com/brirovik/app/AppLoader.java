/*
 * Gathers app entries by running one child DefaultAppTask, kept in mTasks under its type, and
 * waiting for the first of two events: the child's callback or a delayed DEFAULT_RETURN message.
 * Both events go through the handler, where mReturned lets finalReturn run at most once per load.
 * finalReturn copies each child's data into mData, marks the loader finished and notifies its own
 * listener.
 */
package com.brirovik.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

public class AppLoader extends BaseNativeTask implements BaseTask.TaskListener {

	public static final String TYPE = "apploader";

	public AppLoader(Context mContext, TaskListener mListener) {
		super(mContext, mListener);
		this.mTimeout = 3000;
		this.mType = TYPE;
	}

	final int DEFAULT_RETURN = 1021;
	/**
	 * Starts true, so a DEFAULT_RETURN message that arrives before any load is ignored. loadData
	 * clears it, and the handler sets it again before returning.
	 */
	private boolean mReturned = true;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this loader, so the
	 * timeout and the early-return message are both handled on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case DEFAULT_RETURN:
					if (!mReturned) {
						mReturned = true;
						defaultReturn();
						finalReturn();
					}
					break;
			}
		}
	};

	@Override
	public void loadData(Object obj) {
		if (isFinished) {
			super.loadData(obj);
			// The child task is reused across loads. A new one is made only when mTasks has none
			// stored under its type.
			BaseTask task = mTasks.get(DefaultAppTask.TYPE);
			if (task == null) {
				task = new DefaultAppTask(mContext, this);

				if (mTasks != null) {
					mTasks.put(task.getType(), task);
				}
			}
			if (task != null) {
				task.loadData(obj);
			}

			mReturned = false;
			if (mHandler != null) {
				mHandler.removeMessages(DEFAULT_RETURN);
				// The wait uses the child's timeout, not the 3000 ms set on the loader.
				mHandler.sendEmptyMessageDelayed(DEFAULT_RETURN,
						task.getTimeout());
			}
		} else {
			isClosed = false;
		}
	}

	public void finalReturn() {
		for (String k : mTasks.keySet()) {
			BaseTask task = mTasks.get(k);
			if (task.getData() != null) {
				for (int i = 0; i < task.getData().size(); i++) {
					mData.add(task.getData().get(i));
				}
			}
		}
		isFinished = true;
		if (this.mContext != null) {
			AdsUtils.eLog("brirovik", "====>app loader final return ====>" + mData.toString() + " size===>" + mData.size(), this.mContext);
		}
		if (mListener != null) {
			mListener.taskCallback(AppLoader.this);
		}

		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	private void defaultReturn() {
	}

	@Override
	public void taskCallback(BaseTask task) {
		if (task != null) {
			task.closeTask();
			if (DefaultAppTask.TYPE.equals(task.getType())) {
				if (mHandler != null) {
					mHandler.removeMessages(DEFAULT_RETURN);
					// Replaces the pending timeout with an immediate message, so a child that
					// finishes early returns at once. A callback that comes after the timeout
					// finds mReturned already true and does nothing.
					mHandler.sendEmptyMessage(DEFAULT_RETURN);
				}
			}
		}
	}

}
