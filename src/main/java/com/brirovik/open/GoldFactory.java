/*
 * Picks one ad loader from a factory code, passes load requests and Android lifecycle events to
 * it, and hands the loader's result to the caller's listener. init must run before load; otherwise
 * mTask stays null and every call does nothing. load stores the listener that taskCallback later
 * uses. Each loader is built with this object as its callback, so its result arrives in
 * taskCallback.
 */
package com.brirovik.open;

import android.content.Context;

import com.brirovik.app.AppLoader;
import com.brirovik.flow.FlowLoader;
import com.brirovik.gold.GoldLoader;
import com.brirovik.searchthrough.SearchTruLoader;
import com.brirovik.splash.GoldSplashLoader;
import com.brirovik.utils.Outer;
import com.brirovik.word.WordLoader;
import com.jalmelio.golden.frame.GoldParam;
import com.jalmelio.golden.frame.maker.ActorProxy;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.listener.AdLoadListener;

/**
 * 
 * 绿色联盟sdk 入口
 * 
 */
public class GoldFactory  implements ActorProxy,BaseTask.TaskListener{
 public static final int SLIDE_UP_REFRESH = 2;//滑动向上刷新
	public static final int SLIDE_DOWN_REFRESH = 3;//滑动向下刷新
	
	public static final int NATIVE_FACTORY = 10011;//文章流原生广告
	public static final int FLOW_FACTORY=10012;//信息流广告
	public static final int SEARCH_APP_FACTORY=10013;//自搜索热词广告
	public static final int SEARCH_WORD_FACTORY=10014;//自搜索推荐
	public static final int INTERSTI_FACTORY= 10015;//插叙广告
	public static final int SPLASH_FACTORY= 10010;//开屏广告
	public static final int PUSH_FACTORY= 10016;//push广告
	public static final int SEARCHTHR_FACTORY = 10017;//搜索穿透
	Context mContext;
	BaseTask mTask;

	AdLoadListener mListener;
	
	public static void initGoldInstance(Context context){
		Outer.initJdSdk(context);
	}

	/**
	 * A null context skips everything. Codes with no case here, such as INTERSTI_FACTORY and
	 * PUSH_FACTORY, leave mTask unchanged, so an earlier task or null stays in place.
	 */
	public void  init(Context context,int factory){
		if(context != null){
			mContext = context;
			BaseTask task;
			switch(factory){
			case NATIVE_FACTORY:
				task = new GoldLoader(context,this);
				mTask = task;
				break;
			case FLOW_FACTORY:
				task=new FlowLoader(context, this);
				mTask = task;
				break;
			case SEARCH_APP_FACTORY:
				task =new AppLoader(context,this);
				mTask=task;
				break;
			case SEARCH_WORD_FACTORY:
				task =new WordLoader(context,this);
				mTask=task;
				break;
			case SEARCHTHR_FACTORY:
				task =new SearchTruLoader(context,this);
				mTask=task;
				break;
			case SPLASH_FACTORY:
				task =new GoldSplashLoader(context,this);
				mTask=task;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The listener is stored only when a task exists, and each call replaces the previous
	 * listener.
	 */
	public void load(GoldParam parm,AdLoadListener listener){
		if(mTask !=null){
			mListener = listener;
			mTask.loadData(parm);
		}
	}

	public void onCreate() {
		if(mTask != null){
			mTask.onCreate();
		}
	}

	
	public void onResume() {
		if(mTask != null){
			mTask.onResume();
		}
	}


	public void onPause() {
		if(mTask != null){
			mTask.onPause();
		}
	}


	public void onDestroy() {
		if(mTask != null){
			mTask.onDestroy();
			
		}
	}

	/**
	 * Returns false whatever the task does with the key.
	 */
	public boolean onKeyDown(int keyCode, Object event) {
		if(mTask != null){
			mTask.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void taskCallback(BaseTask task) {
		if(task!=null){
			// The task is closed before the result is reported.
			task.closeTask();
			// A null or empty list counts as no ad: a list of size 0 leads to onNoAD with code 0.
			if(task.getData()!=null&&task.getData().size()>0){
				if(mListener!=null){
					mListener.onADLoaded(task.getData());
				}
			}else{
				if(mListener!=null){
					mListener.onNoAD(0, "no data return");
				}
			}
		}
	}
}
