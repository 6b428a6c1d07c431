package com.cmcm.newssdk.logic;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.cmcm.newssdk.util.DebugLog;

import java.util.concurrent.Executors;

/**
 * SDK state kept for the process: the default column, the secret and the one RequestQueue.
 */
public class NewsSdkLogic {

	private static final String TAG = NewsSdkLogic.class.getSimpleName();

	private static int sDefaultColumn;
	private static String sCmtSecret;
	private static RequestQueue sRequestQueue;

	/**
	 * Called on every CMNewsSdk init; later calls only update the kept values, the queue is made
	 * once.
	 */
	public static synchronized void init(Context context, int defaultColumn, boolean initOnlyMain, String cmtSecret) {
		sDefaultColumn = defaultColumn;
		sCmtSecret = cmtSecret;
		getRequestQueue();
		DebugLog.logDebug(TAG, "init column " + defaultColumn);
	}

	/**
	 * Responses are delivered on a worker thread, not the main thread, so a sync request may wait
	 * on any thread.
	 */
	public static synchronized RequestQueue getRequestQueue() {
		if (sRequestQueue == null) {
			sRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 2,
					new ExecutorDelivery(Executors.newSingleThreadExecutor()));
			sRequestQueue.start();
		}
		return sRequestQueue;
	}
}
