/*
 * Wraps a DefaultSearchThruTask behind a deadline. loadData starts or reuses the child task and
 * schedules a DEFAULT_RETURN message for after the child's timeout. Either the delayed message or
 * the child's callback, which posts the same message at once, reaches handleMessage first.
 * handleMessage then runs finalReturn, which gathers data from every task in mTasks and calls the
 * loader's own listener. The loader is itself the child's listener, and the finishing work runs on
 * the looper of the thread that built the loader.
 */
package com.brirovik.searchthrough;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

import java.util.Set;

public class SearchTruLoader extends BaseNativeTask implements BaseTask.TaskListener {

	public static final String TYPE = "searchthrloader";

	/**
	 * Both the timeout and the child's early callback use this message code; it is removed before
	 * each send, so at most one stays pending.
	 */
	final int DEFAULT_RETURN = 1011;

	Handler mHandler;

	public SearchTruLoader(Context context, BaseTask.TaskListener listener) {
		super(context, listener);

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case DEFAULT_RETURN:
					defaultReturn();
					finalReturn();
					break;

				default:
					break;
				}
			}
		};
		mType = TYPE;

		mTimeout = 3000;
	}

	@Override
	public void loadData(Object param) {
		if (!isFinished) {
			isClosed = false;
		} else {
			super.loadData(param);
		
			// The child is cached in mTasks under its type, so later loads reuse the same
			// instance.
			BaseTask t = mTasks.get(DefaultSearchThruTask.TYPE);
			if (t == null) {
				t = new DefaultSearchThruTask(mContext, this);

				if (mTasks != null) {
					mTasks.put(t.getType(), t);
				}
			}
			
			t.loadData(param);
			
			if (mHandler != null) {
				// Clearing any earlier message restarts the deadline for this load. With the
				// child's 3000 ms timeout, the loader returns about 3 s after loadData unless the
				// child answers first.
				mHandler.removeMessages(DEFAULT_RETURN);
				mHandler.sendEmptyMessageDelayed(DEFAULT_RETURN,
						t.getTimeout());
			}
		}
	}

	private void defaultReturn() {

	}

	public void finalReturn() {
		// Appends the data of every cached task to mData, one task at a time in the map's
		// iteration order.
		Set<String> tasksSet = mTasks.keySet();
		for (String k : tasksSet) {
			BaseTask t = mTasks.get(k);

			if (t.getData() != null) {
				for (int i = 0; i < t.getData().size(); i++) {
					mData.add(t.getData().get(i));
				}
			}
		}

		isFinished = true;
		if (mContext != null) {
			AdsUtils.eLog("brirovik", "====>search through loader final return ====>"
					+ mData + " size===>" + mData.size(), mContext);
		}

		if (mHandler != null) {
			// Drops every pending message, so a timeout still queued cannot run finalReturn again
			// for this load.
			mHandler.removeCallbacksAndMessages(null);
		}

		if (mListener != null && !isClosed) {
			mListener.taskCallback(this);
		}
	}

	@Override
	public void taskCallback(BaseTask task) {

		if (task != null) {
			// Only a callback from the search-through child triggers an immediate return; tasks of
			// any other type are just closed.
			task.closeTask();
			
			if (DefaultSearchThruTask.TYPE.equals(task.getType())) {
				if (mHandler != null) {
					mHandler.removeMessages(DEFAULT_RETURN);
					// Posting the message instead of calling finalReturn directly keeps the return
					// on the handler's thread, after any pending timeout has been removed.
					mHandler.sendEmptyMessage(DEFAULT_RETURN);
				}
			}

		}
	}
}
