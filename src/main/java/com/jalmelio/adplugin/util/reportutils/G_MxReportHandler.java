/*
 * Hands out Android Handlers: one shared handler bound to the main looper, and named handlers that
 * each run on their own background HandlerThread. Named handlers are cached in a synchronized map,
 * so repeated calls with the same name return the same thread.
 */
package com.jalmelio.adplugin.util.reportutils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class G_MxReportHandler {
	private static Handler handler;
	private static Object lock = new Object();
	private static Map<String, Handler> mHandlers = Collections
			.synchronizedMap(new HashMap<String, Handler>());

	/**
	 * Double-checked locking on lock creates the main-looper handler only on first use, so posts
	 * through it run on the UI thread.
	 */
	public static Handler getInstance() {
		if (handler == null) {
			synchronized (lock) {
				if (handler == null) {
					handler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return handler;
	}

	/**
	 * The whole method is synchronized, so two callers asking for a new name cannot start two
	 * threads for it.
	 */
	public static synchronized Handler getHandle(String strHandler) {
		if (TextUtils.isEmpty(strHandler)) {
			// A null or empty name shares a single "default-thread" handler.
			strHandler = "default-thread";
		}
		Handler handler = null;
		if (mHandlers.containsKey(strHandler)) {
			handler = mHandlers.get(strHandler);
		} else {
			try {
				HandlerThread mHandlerThread = new HandlerThread(strHandler);
				mHandlerThread.start();

				// getLooper waits until the started thread has prepared its looper, so the Handler
				// is bound to that thread.
				Looper looper = mHandlerThread.getLooper();
				if (looper != null) {
					handler = new Handler(looper);
					mHandlers.put(strHandler, handler);
				} else {
					// Without a looper no handler is cached, the thread is stopped, and null is
					// returned.
					mHandlerThread.quit();
				}
			} catch (StackOverflowError error) {

			}
		}
		// Null here means the thread could not be set up, either because no looper came back or
		// because a StackOverflowError was caught.
		return handler;
	}

}
