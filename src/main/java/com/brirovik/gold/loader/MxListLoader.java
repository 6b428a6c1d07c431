/*
 * Each place is loaded independently of the others. When the device is offline and the place's
 * flag equals the offline flag, the place is served from JSON cached in shared preferences.
 * Otherwise a URL with optional query parameters is fetched through JsondataFetcher. Both routes
 * end in handleJson, which either fills the task from the parsed body or ends it with no ad.
 */
package com.brirovik.gold.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.frame.BaseLoader;
import com.brirovik.gold.utils.MxParser;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Queues one AdListLoadTask per addAdPlace call, and loadAd fetches every queued task. Each task
 * reads the GoldParam passed with its own addAdPlace call.
 */
public class MxListLoader extends BaseLoader {
	/**
	 * The map is keyed by identity, so each task finds exactly the param it was added with, even
	 * if two tasks compare equal.
	 */
	private final Map<AdListLoadTask, GoldParam> mTaskParams = new IdentityHashMap<AdListLoadTask, GoldParam>();

	public MxListLoader(Context context) {
		this.mContext = context;
	}

	public void addAdPlace(GoldParam param, GreenListener listener) {
		AdListLoadTask task = new AdListLoadTask(mContext, param.getAdPlaceId(), param.getGdtCount(), param.getTimeout(), listener);
		mTaskParams.put(task, param);
		tasks.add(task);
	}

	public void addAdPlace(GoldParam param, AdLoadListener listener) {
		AdListLoadTask task = new AdListLoadTask(mContext, param.getAdPlaceId(), param.getGdtCount(), param.getTimeout(), listener);
		mTaskParams.put(task, param);
		tasks.add(task);
	}

	/**
	 * The catch sits outside the loop, so an exception thrown while starting one place skips every
	 * place after it.
	 */
	public void loadAd() {
		try {
			if (tasks.size() < 1)
				return;
			AdsUtils.eLog("list load start-->" + System.currentTimeMillis(), mContext);
			for (int i = 0; i < tasks.size(); i++) {
				loadSinglePlace(tasks.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadSinglePlace(final AdListLoadTask task) {
		final GoldParam mParam = mTaskParams.get(task);
		// offline with flag 13107: serve the cached json for this place
		if (!MobileInfo.hasNetworkConnection(mContext) && mParam.getFlag() == AdConstant.OFFLINE_FLAG) {
			String json = AdSharedPreference.getAdResourceByPlaceId(mContext, task.placeid);
			handleJson(json, task);
		} else {
			String mxUrl = AdsUtils.getMxAdResourceUrl(mContext, task.placeid);
			// Each optional parameter is appended only when it is set. The keyword is added when
			// non-empty; tabindex, limit and pageindex are added when above -1; and the uid is
			// passed through AdsUtils.getEncodeStr as extra. For example, an empty keyword,
			// tabindex 2, limit -1, pageindex 0 and no uid append "&index=2&position=0".
			mxUrl += (TextUtils.isEmpty(mParam.getKeyword()) ? "" : "&keyword=" + mParam.getKeyword()) + (mParam.getTabindex() > -1 ? "&index=" + mParam.getTabindex() : "") + (mParam.getLimit() > -1 ? "&adcount=" + mParam.getLimit() : "") + 
					(mParam.getPageindex() > -1 ? "&position=" + mParam.getPageindex() : "") + (!TextUtils.isEmpty(mParam.getUid()) ? "&extra=" + AdsUtils.getEncodeStr(mParam.getUid()) : "");
			AdsUtils.eLog("list LOADER-->" + mxUrl, mContext);
			JsondataFetcher fetcher = new JsondataFetcher(mxUrl, new JsondataFetcher.JsonLoadListener() {
				public void onSuccess(String t) {
					handleJson(t, task);
				}

				// A timeout and a network failure both end the task with no ad through
				// adFinalReturn.
				public void onFail(int err, String errMsg) {
					AdsUtils.eLog("FAIL-->" + err + " str-->" + errMsg, mContext);
					task.adFinalReturn();
				}
			});
		}
	}

	private void handleJson(String t, AdListLoadTask task) {
		GoldParam mParam = mTaskParams.get(task);
		try {
			// Bodies of 20 characters or fewer, including a null cached value, end the task with no
			// ad.
			if (t != null && t.length() > 20) {
				JSONObject jsonObject = new JSONObject(t);
				int status = Integer.parseInt(jsonObject.getString("code"));
				JSONObject object = jsonObject.optJSONObject("data");
				AdsUtils.eLog("id==>" + task.placeid + " list json-->" + t, mContext);
				if (object != null) {
					String posTag = object.optString("id","");
					List<BaseBean> list = MxParser.parseAds(mContext, object, posTag,task.mCount);
					task.setAdResource(list);
				} else {
					task.adFinalReturn();
				}
				// The cache is rewritten after every response long enough to parse. Places without
				// the offline flag store an empty string, while offline-flagged places store this
				// body for the offline branch of loadSinglePlace.
				if (mParam.getFlag() != AdConstant.OFFLINE_FLAG) {
					AdSharedPreference.setAdResourceByPlaceId(mContext, task.placeid, "");
				} else {
					AdSharedPreference.setAdResourceByPlaceId(mContext, task.placeid, t);
				}
			} else {
				task.adFinalReturn();
			}
		} catch (Throwable e) {
			// Any parse failure, including a missing or non-numeric code field, ends the task with
			// no ad.
			task.adFinalReturn();
			e.printStackTrace();
		}
	}
}
