/*
 * Loads one ad place's list. The server's bean list may contain entries typed ade or baidu, and
 * each of these types starts at most one platform load. That platform's result then replaces its
 * entries, or a failure or timeout removes them. A Handler settles each reply or timeout in turn.
 * stackMap holds the platforms still pending, and when it empties, the merged list or a no-ad
 * result goes to whichever listeners are set. setAdResource starts the loads, and adFinalReturn
 * reports the result.
 */
package com.brirovik.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirovik.frame.BaseTask;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.bdlibrary.BdLoader;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.gdlibrary.GdLoader;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdsUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * task 管理一个广告位的全部流程
 */
public class AdListLoadTask extends BaseTask {

	/**
	 * Set by GdtListener just before it posts HANDLE_GDT_RETURN, and read by the handler when it
	 * merges.
	 */
	List<BaseBean> gdtData;

	List<BaseBean> baiduData;

	/**
	 * Once non-null it stops later ade entries from starting a second load.
	 */
	GdLoader gdtLoader;

	BdLoader bdLoader;

	final int HANDLE_GDT_RETURN = 0X213;

	final int HANDLE_GDT_TIMEOUT = 0X214;

	final int HANDLE_BAIDU_RETURN = 0X215;

	final int HANDLE_BAIDU_TIMEOUT = 0X216;
	
	/**
	 * Milliseconds before a pending ade load is settled as failed. Baidu waits 5000.
	 */
	final int GDT_TIMEOUT = 8000;
	
	final int BAIDU_TIMEOUT = 5000;

	/**
	 * 广告栈
	 */
	Map<String, Object> stackMap = new HashMap<String, Object>();

	/**
	 * Runs on the looper of the thread that created the task. For each platform, only the first of
	 * its return or timeout messages acts: it merges or removes that platform's beans, drops its
	 * key and cancels its other queued messages. A later message finds the key gone and returns
	 * before the final check, so the place is never reported twice.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_GDT_RETURN:
				if (!stackMap.containsKey("ade"))
					return;
				addData("ade", gdtData);
				stackMap.remove("ade");
				mHandler.removeMessages(HANDLE_GDT_TIMEOUT);
				mHandler.removeMessages(HANDLE_GDT_RETURN);
				break;

			case HANDLE_BAIDU_RETURN:
				if (!stackMap.containsKey("baidu"))
					return;
				addData("baidu", baiduData);
				stackMap.remove("baidu");
				mHandler.removeMessages(HANDLE_BAIDU_TIMEOUT);
				mHandler.removeMessages(HANDLE_BAIDU_RETURN);
				break;

			case HANDLE_GDT_TIMEOUT:
				if (!stackMap.containsKey("ade"))
					return;
				// Index 0 removes every ade entry, since no loaded bean fills them.
				clearData("ade", 0);
				stackMap.remove("ade");
				mHandler.removeMessages(HANDLE_GDT_TIMEOUT);
				mHandler.removeMessages(HANDLE_GDT_RETURN);
				break;

			case HANDLE_BAIDU_TIMEOUT:
				if (!stackMap.containsKey("baidu"))
					return;
				clearData("baidu", 0);
				stackMap.remove("baidu");
				mHandler.removeMessages(HANDLE_BAIDU_TIMEOUT);
				mHandler.removeMessages(HANDLE_BAIDU_RETURN);
				break;

			}

			// Checked after every message for a platform still pending, so the final report goes
			// out on the message that finishes the last started platform.
			if (stackMap.isEmpty()) {
				AdsUtils.eLog("handler final return==>" + msg.what + " id==>" + placeid, mContext);
				adFinalReturn();
			}
		};
	};
	
	/*
	 * 输入参数：广告位/广点通个数/green
	 * 拉取广告后回报给green
	 */
	public AdListLoadTask(Context context, String placeId, int count, GreenListener listener) {
		mContext = context;
		placeid = placeId;
		mCount = count;
		gListener = listener;
	}

	/*
	 * 输入参数：广告位/广点通个数/listener
	 * 拉取广告后回报给listener
	 */
	public AdListLoadTask(Context context, String placeId, int count, AdLoadListener listener) {
		mContext = context;
		placeid = placeId;
		mCount = count;
		mListener = listener;
	}

	/**
	 * Fills the entries of the given type in list order, one loaded bean each. A matching entry
	 * that is last in the list is replaced by all the remaining loaded beans. Otherwise, loaded
	 * beans beyond the number of entries are not added. When the loaded beans run out, that entry
	 * and every later one of the type are removed. Example: [ade, x, ade, y] with [A] becomes [A,
	 * x, ade, y], and the second entry at index 2 is then cleared, giving [A, x, y]. Similarly,
	 * [x, ade] with [A, B] gives [x, A, B].
	 */
	private void addData(String type, List<BaseBean> source) {
		int sourceLeakIndex = -1;
		for (int i = 0; i < mxbeans.size(); i++) {
			if (type.equals(mxbeans.get(i).type)) {
				if (source != null && source.size() != 0) {
					if (i == mxbeans.size() - 1) {
						mxbeans.remove(mxbeans.size() - 1);
						mxbeans.addAll(source);
						source.clear();
						break;
					} else {
						mxbeans.set(i, source.get(0));
						source.remove(0);
						continue;
					}
				} else {
					sourceLeakIndex = i;
					break;
				}
			}
		}
		if (sourceLeakIndex > -1) {
			clearData(type, sourceLeakIndex);
		}
	}

	/**
	 * Removes the beans of the type at or after leakIndex, counting positions as they stood before
	 * removal. Loaded beans placed before that index stay. Removing through the iterator keeps the
	 * scan valid while the list shrinks.
	 */
	private void clearData(String type, int leakIndex) {
		Iterator<BaseBean> iter = mxbeans.iterator();
		int iterIndex = -1;
		while (iter.hasNext()) {
			iterIndex++;
			BaseBean gdtbean = iter.next();
			if (type.equals(gdtbean.type)) {
				if (iterIndex >= leakIndex) {
					iter.remove();
				}
			}
		}
	}

	@Override
	public void setAdResource(List<BaseBean> ads) {
		// An empty or null list reports no ad at once, and no platform is started.
		if (ads == null || ads.size() <= 0) {
			adFinalReturn();
			return;
		}
		mxbeans = ads;
		loadPlatform(mxbeans);
	}

	@Override
	public void adFinalReturn() {
		// mxbeans is still null when the fetch or parsing failed before setAdResource ran, and it
		// is empty when timeouts removed every entry. Both cases take the no-ad branch.
		if (mxbeans != null && mxbeans.size() > 0) {
			if (mListener != null)
				mListener.onADLoaded(mxbeans);
			List<GreenBase> greens = AdsUtils.getGreenfromAd(mxbeans);
			if (gListener != null)
				gListener.greenLoaded(greens);
			AdsUtils.eLog("ad final return list ad return==>" + mxbeans + " time==>" + System.currentTimeMillis()
					+ " id==>" + placeid, mContext);
		} else {
			if (mListener != null)
				mListener.onNoAD(0, "no ad");
			if (gListener != null)
				gListener.greenLoadFail("no ad");
			AdsUtils.eLog("ad final return list no ad==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
		}

	}

	/*
	 * 加载广告
	 */
	private void loadPlatform(List<BaseBean> adbeans) {
		// 轮循加载广告
		if (adbeans == null || adbeans.size() <= 0)
			return;
		for (int i = 0; i < adbeans.size(); i++) {
			String type = adbeans.get(i).type;
			// Only the first ade entry starts a request, using that entry's info and mCount. Any
			// later ade entries are filled from the same result.
			if ("ade".equals(type) && gdtLoader == null) {
				gdtLoader = new GdLoader(mContext, new GdtListener());
				gdtLoader.loadGdtAdDefault(((GdtNativeInfo) adbeans.get(i)), mCount);
				mHandler.sendEmptyMessageDelayed(HANDLE_GDT_TIMEOUT, GDT_TIMEOUT);
				stackMap.put("ade", gdtLoader);
			} else if ("baidu".equals(type) && bdLoader == null) {
				bdLoader = new BdLoader(mContext, new BaiduListener());
				bdLoader.loadBaiduAdDefault(((BaiduNativeInfo) adbeans.get(i)));
				mHandler.sendEmptyMessageDelayed(HANDLE_BAIDU_TIMEOUT, BAIDU_TIMEOUT);
				stackMap.put("baidu", bdLoader);
			} else if ("mad".equals(type)) {

			} else if ("dianou".equals(type)) {

			}
		}
		// With no ade or baidu entry nothing is pending, so the list is reported as the server
		// sent it.
		if (stackMap.isEmpty()) {
			adFinalReturn();
		}
	}

	/*
	 * 广点通listener
	 */
	class GdtListener implements AdLoadListener {

		@Override
		public void onADLoaded(List<BaseBean> refs) {
			// A null list posts nothing, which leaves the ade entries to the 8000 ms timeout. An
			// empty list posts a return whose merge removes them.
			if (refs != null) {
				gdtData = refs;
				mHandler.sendEmptyMessage(HANDLE_GDT_RETURN);
				AdsUtils.eLog(
						"list gdt loaded-->" + refs.size() + " time-->" + System.currentTimeMillis() + " id==>" + placeid,
						mContext);
			}
		}

		@Override
		public void onNoAD(int errorCode, String errorStr) {
			// Failure reuses the timeout message, so the ade entries are removed at once.
			mHandler.sendEmptyMessage(HANDLE_GDT_TIMEOUT);
			AdsUtils.eLog("load gdt fail==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
		}

		@Override
		public void onADStatusChanged(BaseBean ref) {
			// Status changes of the ade platform's beans are forwarded to whichever listeners are
			// set.
			if (mListener != null)
				mListener.onADStatusChanged(ref);
			if (gListener != null)
				gListener.greenChanged(ref);
		}

	}

	/*
	 * 百度listener
	 */
	class BaiduListener implements AdLoadListener {

		@Override
		public void onADLoaded(List<BaseBean> refs) {
			if (refs != null) {
				baiduData = refs;
				mHandler.sendEmptyMessage(HANDLE_BAIDU_RETURN);
				AdsUtils.eLog("list baidu loaded-->" + refs.size() + " time-->" + System.currentTimeMillis() + " id==>"
						+ placeid, mContext);
			}
		}

		@Override
		public void onNoAD(int errorCode, String errorStr) {
			// Failure only logs, so the baidu entries remain until the 5000 ms timeout removes
			// them.
			AdsUtils.eLog("load baidu fail==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
		}

		@Override
		public void onADStatusChanged(BaseBean ref) {
			
		}
	}
}
