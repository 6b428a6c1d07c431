/*
 * Keeps one lazily created, process-wide instance that owns a fixed pool of three worker threads.
 * The pool lives until stop() shuts it down and drops the reference.
 */
package com.jalmelio.adplugin.util.reportutils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class G_CacheDataInsert {
	
	private static G_CacheDataInsert instence;
	private ExecutorService mExecutorService;
	/**
	 * Size of the fixed pool; at most three submitted tasks would run at the same time.
	 */
	private static final int THREAD_NUMBER = 3;
	
	private G_CacheDataInsert(){
		mExecutorService = Executors.newFixedThreadPool(THREAD_NUMBER);
	}
	
	/**
	 * The lock is taken only while the instance is still null, and the second null check stops two
	 * racing callers from both building a pool.
	 */
	public static G_CacheDataInsert getInstance(){
		if(instence == null){
			synchronized (G_CacheDataInsert.class) {
				if(instence == null){
					instence = new G_CacheDataInsert();
				}
			}
		}
		return instence;
	}
	
	public void toInsert(Runnable run){
		if(mExecutorService !=null){
		}
	}
	
	public void stop(){
		if(mExecutorService != null){
			// shutdownNow interrupts running tasks and discards queued ones; nulling the field
			// makes a second stop() a no-op.
			mExecutorService.shutdownNow();
			mExecutorService = null;
		}
	}
	
	
	
	public static void insertToDatabase(Context mcontext,JSONObject content,long time,String act,String tag){
	}
	
	
	
	

}
