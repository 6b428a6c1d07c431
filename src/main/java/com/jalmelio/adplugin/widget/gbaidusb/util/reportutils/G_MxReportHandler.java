/*
 * Hands out Android Handlers: one shared Handler on the main looper, and named Handlers each
 * backed by its own HandlerThread. Named Handlers are cached in a synchronized map, so repeated
 * calls with the same name reuse one background thread instead of starting another.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util.reportutils;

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

	// 按线程名存放对应的Handler
	private static Map<String, Handler> mHandlers = Collections
			.synchronizedMap(new HashMap<String, Handler>());

	public static Handler getInstance() {

		// Lazily creates the main-looper Handler; the second check inside the lock keeps two
		// racing callers from each building one.
		if (handler == null) {
			synchronized (lock) {
				if (handler == null) {
					handler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return handler;
	}

	//根据code进行划分，并获取相应code的Handler

	public static Handler getHandle(String code) {
		// A null or empty code is mapped to "default-thread", so all unnamed callers share one
		// background thread.
		Handler handler = null;
		if (TextUtils.isEmpty(code))
			code = "default-thread";

		if (mHandlers.containsKey(code)) {
			handler = mHandlers.get(code);
		} else {
			try {
				HandlerThread mHandlerThread = new HandlerThread(code);
				mHandlerThread.start();
				// getLooper waits until the started thread has prepared its looper, and returns
				// null if the thread is not alive.
				Looper looper = mHandlerThread.getLooper();
				if (looper != null) {
					handler = new Handler(looper);
					mHandlers.put(code, handler);
				} else {
					// When no looper is available the thread is quit, nothing is cached and null
					// is returned. Null is also returned if the StackOverflowError below is
					// caught.
					mHandlerThread.quit();
				}
			} catch (StackOverflowError e) {
			}
		}

		return handler;
	}
}
