/*
 * Builds one feed list by using a default news list as a template and filling some of its slots
 * with items from ad, fixed-ad and partner-news sub-tasks. Sub-tasks live in mTasks, keyed by type
 * string, and report back through taskCallback. taskCallback posts a message to mHandler, whose
 * handler moves the results into the buffer lists and then calls finalReturn. finalReturn builds
 * mData only when every sub-task has finished and the default list has items. A delayed
 * FINAL_RETURN message acts as the overall timeout, and lifecycle and key events are passed on to
 * each sub-task.
 */
package com.brirovik.flow;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brirovik.flow.cm.CmNewsTask;
import com.brirovik.flow.gd.GdContentTask;
import com.brirovik.flow.xiaozhi.DefaultNewsTask;
import com.brirovik.gold.GoldLoader;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GoldParam;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLoader extends BaseNativeTask implements BaseTask.TaskListener{
	
	public static final String TYPE = "flowloader";
	final String FIXAD_TYPE = "fixadloader";
	
	
	/**
	 * Message codes, one per sub-task result plus the timeout; handleMessage runs on the looper of
	 * the thread that created this loader.
	 */
	final int FINAL_RETURN = 1051;
	final int TXNEWS_RETURN = 1052;
	final int AD_RETURN = 1053;
	final int FIXAD_RETURN = 1054;
	final int CMNEWS_RETURN = 1055;
	final int DEFAULT_RETURN = 1056;
	
	/**
	 * Buffers of fetched items waiting for a matching template slot; nothing here clears them, so
	 * leftovers carry into the next merge.
	 */
	List<BaseBean> mCurrentAds = new ArrayList<BaseBean>();
	List<BaseBean> mCurrentFixedAds = new ArrayList<BaseBean>();
	List<BaseBean> mCurrentCmNews = new ArrayList<BaseBean>();
	List<BaseBean> mCurrentTxNews = new ArrayList<BaseBean>();
	Handler mHandler = new Handler() {
		
		 // Every case ends in finalReturn, so whichever message arrives once all tasks are
		 // finished triggers the merge; the timeout case first closes every sub-task.
		 public void handleMessage(android.os.Message msg) {
			 super.handleMessage(msg);
			 switch (msg.what) {
			 case FINAL_RETURN:
				 	closeAll();
				 	finalReturn();
				 	// With no default news to merge, the load still completes on timeout.
				 	if (!isFinished && !defaultHasData()) {
				 		isFinished = true;
				 		if (mListener != null && !isClosed) {
				 			mListener.taskCallback(FlowLoader.this);
				 		}
				 	}
					break;
				
			 case TXNEWS_RETURN:
				 	txNewsReturn();
				 	finalReturn();
				 	break;
			 case AD_RETURN:
				 adReturn();
				 finalReturn();
					break;
			 case FIXAD_RETURN:
				 fixAdReturn();
				 finalReturn();
				 break;
			 case CMNEWS_RETURN:
				 cmNewsReturn();
				 finalReturn();
				 break;
			 case DEFAULT_RETURN:
				 defaultReturn();
				 finalReturn();
					break;
				
				default:
					break;
				}
			};
	};

	
	public FlowLoader(Context mContext, BaseTask.TaskListener listener) {
		super(mContext, listener);
		// Baseline timeout in milliseconds; loadDataTask raises it to the largest timeout of any
		// sub-task it starts.
		mTimeout = 3000;
		mType = TYPE;
	}
	
	private void closeAll() {
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null) {
				t.closeTask();
			}
		}
	}
	
	/**
	 * Stops at the first non-null task that is not finished; an empty task map counts as all
	 * returned.
	 */
	private boolean isAllReturned() {
		boolean ret = true;
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null && !t.isFinished()) {
				ret = false;
				return ret;
			}
		}
		return ret;
	}

	@Override
	public void loadData(Object param) {
		// While a previous load is still running, a new call only reopens the loader so that
		// load's callback can reach the listener; sub-tasks restart only after isFinished is set.
		if(!isFinished) {
			isClosed = false;
		}else {
			super.loadData(param);
			loadDefaultNews();
			loadAd();
			loadFixAd();
			loadTxNews();
			loadCmNews();
		}
	}


	
	private void loadDefaultNews() {
		AdsUtils.eLog("brirovik", "====> flow loader load default native news===>" + mParam.getNewsPlaceId(), mContext);
		if (mParam != null && !TextUtils.isEmpty(mParam.getNewsPlaceId())) {
			loadDataTask("defaultnews");
		}
	}
	
	private void loadFixAd() {
		AdsUtils.eLog("brirovik", "====> flow loader load fixed ad===>" + mParam.getFixedId(), mContext);
		if (mParam != null && !TextUtils.isEmpty(mParam.getFixedId())) {
			// Refill only when the buffer is low: at most 1 buffered fixed ad, 3 ads, 7 TX news or
			// 8 cm news; e.g. 4 buffered ads means no new ad request.
			if (mCurrentFixedAds.size() <= 1) {
				loadDataTask(FIXAD_TYPE);
			}
		}

	}

	private void loadAd() {
		AdsUtils.eLog("brirovik", "====> flow loader load ads===>" + mParam.getAdPlaceId(), mContext);
		if (mParam != null && !TextUtils.isEmpty(mParam.getAdPlaceId())) {
			if (mCurrentAds.size() <= 3) {
				loadDataTask("goldloader");
			}
		}
	}

	private void loadTxNews() {
		AdsUtils.eLog("brirovik", "====> flow loader load tx news===>" + mParam.getDataSource() + " partnerid==>" + mParam.getPartnerId()
				+ " cid===>" + mParam.getNewsContentId(), mContext);
		// TX news also needs a partner id, a report cid and report id, and a content id of at
		// least 0.
		if (mParam != null && "TXnews".equals(mParam.getDataSource())) {
			if (!TextUtils.isEmpty(mParam.getPartnerId())) {
				if (!TextUtils.isEmpty(mParam.getReportCid()) && !TextUtils.isEmpty(mParam.getReportId())) {
					//全是cid，要保证cid>=0，只需要判断cid>=0
					if (mParam.getNewsContentId() >= 0) {
						if (mCurrentTxNews.size() <= 7) {
							loadDataTask("TXnews");
						}
					}
				}
			}
		}
	}

	private void loadCmNews() {
		AdsUtils.eLog("brirovik", "====> flow loader load cm news===>" + mParam.getDataSource() + " cid===>" + mParam.getNewsContentId(), mContext);
		if (mParam != null && "cmnews".equals(mParam.getDataSource())) {
			if (mParam.getNewsContentId() >= 0) {
				if (mCurrentCmNews.size() <= 8) {
					loadDataTask("cmnews");
				}
			}
		}
	}

	/**
	 * Reuses the task already stored under this type and creates one only if none exists, so
	 * repeated refills restart the same task object.
	 */
	private void loadDataTask(String type) {
		BaseTask t = mTasks.get(type);
		// A clone is passed so per-task changes, such as the fixed ad place id below, leave mParam
		// untouched.
		GoldParam p = mParam.clone();
		
		switch (type) {
			case "cmnews":
				if (t == null) {
					t = new CmNewsTask(mContext,this);
				}
			break;
			case "TXnews":
				if (t == null) {
					t = new GdContentTask(mContext, this);
				}
			break;
			case "goldloader":
				if (t == null) {
					t = new GoldLoader(mContext, this);
				}
			break;
			// Fixed ads use the same loader class as ordinary ads, but under their own key and
			// with the fixed id as the ad place id.
			case "fixadloader":
				if (t == null && t == null) {
					t = new GoldLoader(mContext, this);
				}
				p.setAdPlaceId(mParam.getFixedId());
			break;
			case "defaultnews":
				if (t == null) {
					t = new DefaultNewsTask(mContext,this);
				}
			break;
			default:
			break;
		}
		
		mTasks.put(type, t);
		if (t != null) {
			t.loadData(p);
		}

		// Each start re-arms FINAL_RETURN with the largest timeout seen so far, so the timeout
		// counts from the most recent request; e.g. a 5000 ms sub-task makes every later arm wait
		// 5000 ms.
		if (t.getTimeout() > mTimeout) {
			mTimeout = t.getTimeout();
		}

		if (mHandler != null) {
			mHandler.removeMessages(FINAL_RETURN);
			mHandler.sendEmptyMessageDelayed(FINAL_RETURN, mTimeout);
		}
	}

	/**
	 * Only logs; the default list stays in its task until finalReturn reads it.
	 */
	private void defaultReturn() {
		if (mTasks.get("defaultnews")!=null&&mTasks.get("defaultnews").getData()!=null) {
			AdsUtils.eLog("brirovik", "====> flow loader default return===>" + mTasks.get("defaultnews").getData().size(), mContext);
		}
	}

	private void fixAdReturn() {
		BaseTask t = mTasks.get(FIXAD_TYPE);
		if (t != null) {
			List<BaseBean> data = t.getData();
			if (data != null) {
				mCurrentFixedAds.addAll(data);
				AdsUtils.eLog("brirovik", "====> flow loader fixed ad return===>" + mCurrentFixedAds.size(), mContext);
			}
		}

	}

	private void adReturn() {
		BaseTask t = mTasks.get("goldloader");
		if (t != null) {
			List<BaseBean> data = t.getData();
			if (data != null) {
				mCurrentAds.addAll(data);
				AdsUtils.eLog("brirovik", "====> flow loader ad return===>" + mCurrentAds.size(), mContext);
			}
		}
	}

	private void txNewsReturn() {
		BaseTask t = mTasks.get("TXnews");
		if (t != null) {
			List<BaseBean> data = t.getData();
			if (data != null) {
				mCurrentTxNews.addAll(data);
				AdsUtils.eLog("brirovik", "====> flow loader txnews return===>" + mCurrentTxNews.size(), mContext);
			}
			
			// The TX task can also supply ads, and these join the shared ad buffer used for news
			// type 0 slots.
			List<BaseBean> ads = t.getAds();
			if (ads != null) {
				mCurrentAds.addAll(ads);
			}
		}
	}

	private void cmNewsReturn() {
		BaseTask t = mTasks.get("cmnews");
		if (t != null) {
			List<BaseBean> data = t.getData();
			if (data != null) {
				mCurrentCmNews.addAll(data);
				AdsUtils.eLog("brirovik", "====> flow loader cmnews return===>" + mCurrentCmNews.size(), mContext);
			}
		}
	}
	
	/**
	 * True only when the default news task exists and holds at least one item.
	 */
	private boolean defaultHasData() {
		BaseTask t = mTasks.get("defaultnews");
		if (t != null && t.getData() != null && t.getData().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Runs only when all tasks have returned and the template has items. It walks the template in
	 * order: a matching slot takes the head of its buffer, or adds nothing if that buffer is
	 * empty, and any other item is copied as is. Example: template [type 0, type 2, type 3], with
	 * 2 ads and 0 fixed ads buffered, gives mData [ad, type-2 item].
	 */
	private void finalReturn() {
		boolean isReturn = isAllReturned();
		if(isReturn&&defaultHasData()) {
			//loop list change list position
			BaseTask t = mTasks.get("defaultnews");
			if (t != null && t.getData() != null) {
				List<BaseBean> defaultNews = t.getData();
				AdsUtils.eLog("brirovik", "====> flow loader final return native news size===>" + defaultNews.size(), mContext);
				for (int i = 0;i<defaultNews.size();i++) {
					if(defaultNews.get(i).getNewsType() == 3 && "news".equals(defaultNews.get(i).getAdtype())) {
						if(mCurrentFixedAds!=null&&mCurrentFixedAds.size()>0) {
							BaseBean b = mCurrentFixedAds.remove(0);
							// The replacing item takes on the slot's display attributes so it
							// renders in that slot's position and style.
							b.parentType = defaultNews.get(i).getNewsType();
							b.newsShowtype = defaultNews.get(i).getNewsShowType();
							AdsUtils.eLog("brirovik", "====> flow loader final return fixed ad===>" + b, mContext);
							mData.add(b);
						}
						
						// A refill attempt after each slot, limited by the buffer thresholds in
						// the load methods.
						loadFixAd();
					}else if (defaultNews.get(i).getNewsType() == 0 
							&& "news".equals(defaultNews.get(i).getAdtype())) {
						if(mCurrentAds!=null&&mCurrentAds.size()>0) {
							BaseBean b = mCurrentAds.remove(0);
							b.newsShowtype = defaultNews.get(i).getNewsShowType();
							AdsUtils.eLog("brirovik", "====> flow loader final return ad===>" + b, mContext);
							mData.add(b);
						}
						
						loadAd();
					}else if("cmnews".equals(mParam.getDataSource())
							&&defaultNews.get(i).getNewsType() == 1 
							&& "news".equals(defaultNews.get(i).getAdtype())
							&& !defaultNews.get(i).isEnable()) {
						if(mCurrentCmNews!=null&&mCurrentCmNews.size()>0) {
							BaseBean b = mCurrentCmNews.remove(0);
							b.newsShowtype = defaultNews.get(i).getNewsShowType();
							b.posTag = defaultNews.get(i).posTag;
							b.report_id = defaultNews.get(i).report_id;
							b.channelName = defaultNews.get(i).channelName;
							AdsUtils.eLog("brirovik", "====> flow loader final return cm news===>" + b, mContext);
							mData.add(b);
						}
						
						loadCmNews();
					}else if("TXnews".equals(mParam.getDataSource())
							&&defaultNews.get(i).getNewsType() == 1 
							&& "news".equals(defaultNews.get(i).getAdtype())
							&& !defaultNews.get(i).isEnable()) {
						if(mCurrentTxNews!=null&&mCurrentTxNews.size()>0) {
							BaseBean b = mCurrentTxNews.remove(0);
							AdsUtils.eLog("brirovik", "====> flow loader final return tx news===>" + b, mContext);
							mData.add(b);
						}
						
						loadTxNews();
					}else {
						AdsUtils.eLog("brirovik", "====> flow loader final return native news===>" + String.valueOf(defaultNews.get(i)), mContext);
						mData.add(defaultNews.get(i));
					}
					
				}
				
				// Emptying the template makes defaultHasData false, so later messages do not
				// append the template a second time.
				t.getData().clear();
				
			}

			// Marks the load complete so the next loadData starts fresh sub-tasks.
			isFinished = true;
			if (mContext != null) {
				AdsUtils.eLog("brirovik", "====>flow loader final return ====>" + mData + " size===>" + mData.size(), mContext);
			}
			if (mListener != null) {
				if (!isClosed) {
					mListener.taskCallback(this);
				}
			}
			
			// Also cancels the FINAL_RETURN timers that the refill calls inside the loop re-armed.
			if (mHandler != null) {
				mHandler.removeMessages(DEFAULT_RETURN);
				mHandler.removeMessages(FINAL_RETURN);
			}
		}
		
	}

	/**
	 * Closes the reporting task and defers its handling to mHandler, so the buffers and merge are
	 * only touched from handleMessage.
	 */
	@Override
	public void taskCallback(BaseTask task) {
		if (task != null) {
			task.closeTask();
			AdsUtils.eLog("brirovik", "====> flow loader callback===>" + task.getType(), mContext);
			if ("goldloader".equals(task.getType())) {
				mHandler.sendEmptyMessage(AD_RETURN);
			}
			
			if ("defaultnews".equals(task.getType())) {
				mHandler.sendEmptyMessage(DEFAULT_RETURN);
			}
			
			if ("cmnews".equals(task.getType())) {
				mHandler.sendEmptyMessage(CMNEWS_RETURN);
			}
			if ("TXnews".equals(task.getType())) {
				mHandler.sendEmptyMessage(TXNEWS_RETURN);
			}
			if (FIXAD_TYPE.equals(task.getType())) {
				mHandler.sendEmptyMessage(FIXAD_RETURN);
			}
		}

	}
	
	/**
	 * Each lifecycle call runs the base handling first and then forwards to every stored sub-task.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null) {
				t.onCreate();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null) {
				t.onResume();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null) {
				t.onPause();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null) {
				t.onDestroy();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, Object event) {
		for (String k : mTasks.keySet()) {
			BaseTask t = mTasks.get(k);
			if (t != null) {
				t.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
