/*
 * Lazily created singleton that owns a fixed pool of three threads. stop() shuts the pool down and
 * drops the reference, and nothing creates a new pool afterwards, so once stopped the shared
 * instance has no executor for the rest of the process.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util.reportutils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 把日志数据插入的缓存数据库
 */
public class G_CacheDataInsert {

	private static G_CacheDataInsert instence = null;
	
	private static final int THREAD_NUMBER = 3;

	private ExecutorService mExecutorService = Executors
			.newFixedThreadPool(THREAD_NUMBER);

	private G_CacheDataInsert() {
	}

	/**
	 * The outer null check skips locking once the instance exists; the inner check stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static G_CacheDataInsert getInstance() {
		if (instence == null) {
			synchronized (G_CacheDataInsert.class) {
				if (instence == null) {
					instence = new G_CacheDataInsert();
				}
			}
		}
		return instence;
	}

	public void toInsert(Runnable runnable) {
		if (mExecutorService != null) {
		}
	}

	public void stop() {
		// shutdownNow interrupts running tasks and discards queued ones; nulling the field makes a
		// second stop() call do nothing.
		if (mExecutorService != null) {
			mExecutorService.shutdownNow();
			mExecutorService = null;
		}
	}
	
	public static void insertToDatabase(Context mcontext,JSONObject content,long time,String act,String tag){

	}

}
