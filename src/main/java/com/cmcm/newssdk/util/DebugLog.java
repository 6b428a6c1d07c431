/*
 * Wraps android.util.Log so that every call does nothing unless DEBUG_ENABLED is true.
 */
package com.cmcm.newssdk.util;

import android.util.Log;

public class DebugLog {
	public final static String TAG = DebugLog.class.getSimpleName();
	/**
	 * Public, mutable and false by default, so logging stays off until some code sets it to true.
	 */
	public static boolean DEBUG_ENABLED = false;

	public static void logDebug(String tag, String message) {
		if(!DEBUG_ENABLED){
			return;
		}
		Log.d(tag, message);
	}

	public static void logDebugWithThrowable(String tag, String message, Throwable throwable){
		if(!DEBUG_ENABLED){
			return;
		}
		Log.d(tag, message, throwable);
	}

	public static void logError(String tag, String message){
		if(!DEBUG_ENABLED){
			return;
		}
		Log.e(tag, message);
	}

	public static void logErrorWithThrowable(String tag, String message, Throwable throwable){
		if(!DEBUG_ENABLED){
			return;
		}
		Log.e(tag, message, throwable);
	}

	public static void logInfo(String tag, String message) {
		if(!DEBUG_ENABLED){
			return;
		}
		Log.i(tag, message);
	}
}
