/*
 * Queues network requests and runs them in one worker loop on a thread pool. addRequest records
 * each request's listener in an identity map and puts the request on a priority queue. The first
 * call submits the loop, which takes requests in priority order and moves them into a work queue.
 * It drops stopped or finished entries from that queue, then either starts DownloadService for
 * download requests or hands the request and its listener to the HttpStack. The cancelRequest
 * overloads match by Context or tag.
 */
package com.mx.jalvovia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mx.jalvovia.download.BaseFileEntity;
import com.mx.jalvovia.download.DownloadService;

import java.io.IOException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

public class RequestControl {
	public PriorityBlockingQueue<Request<?>> mCacheQueue;
	public PriorityBlockingQueue<Request<?>> mNetworkQueue;
	private Context mContext;
	private ExecutorService mExecutor;
	private BaseFileEntity mFileEntity;
	private PriorityBlockingQueue<Request<?>> mWorkQueue;
	public PriorityBlockingQueue<Request<?>> mRequestQueue;
	private HttpStack mHttpStack;
	private NetworkListener<?> mListener;
	/**
	 * Identity-keyed, so two requests that are equal by equals() still keep separate listeners;
	 * synchronized because addRequest and the worker thread both use it.
	 */
	private final Map<Request<?>, NetworkListener<?>> mListeners = Collections
			.synchronizedMap(new IdentityHashMap<Request<?>, NetworkListener<?>>());
	private boolean mIsStart;
	private static RequestControl mRequestControl;

	/**
	 * Lazy singleton: the arguments are used only by the call that creates the instance, and later
	 * calls return that same instance.
	 */
	public static synchronized RequestControl getInstance(HttpStack mHttpStack,
			Context context) {
		if (mRequestControl == null) {
			mRequestControl = new RequestControl(mHttpStack, context);
		}
		return mRequestControl;
	}

	public RequestControl(HttpStack mHttpStack, Context context) {
		this.mContext = context;
		mExecutor = Executors.newFixedThreadPool(Constants.CORE_POOL_SIZE);
		this.mHttpStack = mHttpStack;
		if (mRequestQueue == null)
			mRequestQueue = new PriorityBlockingQueue<Request<?>>();
		if (mWorkQueue == null)
			mWorkQueue = new PriorityBlockingQueue<Request<?>>();
	}

	public void addRequest(Request<?> request, NetworkListener<?> listener) {
		// The listener is stored before the put, so the worker never takes a request whose
		// listener is not yet in the map.
		mListeners.put(request, listener);
		this.mRequestQueue.put(request);
		// Only the first call starts the worker loop; each request is run with the listener it
		// was added with, or the first call's listener when none was given.
		if (!mIsStart) {
			execRequest(request, listener);
			mIsStart = true;
		}
	}

	/**
	 * 根据 Context 取消请求 .
	 * 
	 * @param tag
	 *            网络请求的上下文
	 * @param isCancel
	 *            是否正在执行的请求.如果是 true , executeing 的请求将停止;否则，不会执行
	 */
	public void cancelRequest(Context tag, boolean isCancel) {
		// A null tag cancels nothing.
		if (tag != null) {
			Iterator<Request<?>> it = mRequestQueue.iterator();
			while (it.hasNext()) {
				Request<?> requester = it.next();
				Context requestContext = requester.getContext();
				// Waiting requests whose context matches are removed and flagged stopped, so the
				// worker never receives them.
				if (requestContext != null && requestContext.equals(tag)) {
					mRequestQueue.remove(requester);
					requester.setStop(true);
				}
			}
			Iterator<Request<?>> iter = mWorkQueue.iterator();
			while (iter.hasNext()) {
				Request<?> requester = iter.next();
				Context requestContext = requester.getContext();
				if (requestContext != null && requestContext.equals(tag)) {
					// Requests already taken by the worker are only flagged; whether work halts
					// depends on how the request and stack check isStop.
					if (isCancel) {
						requester.setStop(true);
					}
				}
			}
		}
	}

	public boolean cancelRequest(Request<?> tag, boolean isCancel) {
		// Matching is by tag string, so every request sharing the given request's tag is
		// cancelled, not just that object.
		if (tag == null || tag.getTag() == null) {
			return false;
		}
		boolean result = false;
		Iterator<Request<?>> it = mRequestQueue.iterator();
		while (it.hasNext()) {
			Request<?> requester = it.next();
			String requestTag = requester.getTag();
			if (requestTag != null && requestTag.equals(tag.getTag())) {
				mRequestQueue.remove(requester);
				requester.setStop(true);
			}
		}

		Iterator<Request<?>> iter = mWorkQueue.iterator();
		while (iter.hasNext()) {
			Request<?> requester = iter.next();
			String requestTag = requester.getTag();
			if (requestTag != null && requestTag.equals(tag.getTag())) {
				if (isCancel) {
					requester.setStop(true);
				}
			}
		}
		return result;
	}

	/**
	 * 根据 tag 取消请求 .
	 * 
	 * @param tag
	 *            网络请求的标签
	 * @param isCancel
	 *            是否正在执行的请求.如果是 true , executeing 的请求将停止;否则，不会执行
	 */
	public boolean cancelRequest(String tag, boolean isCancel) {
		// Same matching as the Request overload, comparing against the given string directly.
		if (tag == null) {
			return false;
		}
		boolean result = false;
		Iterator<Request<?>> it = mRequestQueue.iterator();
		while (it.hasNext()) {
			Request<?> requester = it.next();
			String requestTag = requester.getTag();
			if (requestTag != null && requestTag.equals(tag)) {
				mRequestQueue.remove(requester);
				requester.setStop(true);
			}
		}

		Iterator<Request<?>> iter = mWorkQueue.iterator();
		while (iter.hasNext()) {
			Request<?> requester = iter.next();
			String requestTag = requester.getTag();
			if (requestTag != null && requestTag.equals(tag)) {
				if (isCancel) {
					requester.setStop(true);
				}
			}
		}
		return result;
	}

	private void execRequest(Request<?> request, NetworkListener<?> listener) {
		mExecutor.execute(new Runnable() {

			@Override
			public void run() {
				// The loop never ends; take() blocks while the queue is empty, so the thread waits
				// instead of spinning.
				while (true) {
					try {

						Request<?> requester = mRequestQueue.take();
						// Removing the entry keeps the map from growing and yields this request's
						// own listener when one was registered.
						NetworkListener<?> requestListener = mListeners.remove(requester);
						if (requestListener == null) {
							requestListener = listener;
						}
						mWorkQueue.put(requester);
						/**
						 * 移除已停止或已完成的任务
						 */
						Iterator<Request<?>> iter = mWorkQueue.iterator();
						while (iter.hasNext()) {
							Request<?> itRequest = iter.next();
							// Pruning runs after each take, so a finished request leaves the work
							// queue only once a later request arrives.
							if (itRequest.isStop() || itRequest.isFinish()) {
								mWorkQueue.remove(itRequest);
							}
						}
						// Download requests skip the HTTP stack: the FileRequest's file entity
						// goes to DownloadService in a bundle under "itemdata".
						if (requester.isDownload()) {
							FileRequest fileRequest =(FileRequest)  requester;
							Intent intent = new Intent(requester.getContext(),
									DownloadService.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("itemdata", fileRequest.getFileEntity());
							intent.putExtras(bundle);
							requester.getContext().startService(intent);
						}else{
							mHttpStack.performRequest(requester, requestListener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
