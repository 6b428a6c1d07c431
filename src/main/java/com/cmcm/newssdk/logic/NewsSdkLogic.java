package com.cmcm.newssdk.logic;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.concurrent.Executors;

/**
 * The one RequestQueue of the SDK.
 */
public class NewsSdkLogic {

	private static RequestQueue sRequestQueue;

	/**
	 * Called on every CMNewsSdk init; the queue is made once.
	 */
	public static void init(Context context, int defaultColumn, boolean initOnlyMain, String cmtSecret) {
		getRequestQueue();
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
