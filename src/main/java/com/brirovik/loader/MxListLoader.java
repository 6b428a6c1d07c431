/*
 * Loads list ads for several places. addAdPlace pairs each new task with its GoldParam. loadAd
 * then builds each task's request URL from that param, or reads the cached response when offline
 * with the offline flag. handleJson parses the response into beans for the task and then saves or
 * clears the place's cache depending on the flag. A failed fetch, a short response or an error in
 * handleJson ends with the task's no-ad report.
 */
package com.brirovik.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.exposure.GoldParam;
import com.brirovik.frame.BaseLoader;
import com.brirovik.utils.MxParser;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loader的主管 负责加载列表广告
 * 输入多个广告位 异步处理多个广告位
 *
 */
public class MxListLoader extends BaseLoader {

	/*
	 * 每个广告位对应的参数
	 */
	private final Map<AdListLoadTask, GoldParam> mParams = new HashMap<AdListLoadTask, GoldParam>();

	public MxListLoader(Context context) {
		mContext = context;
	}

	/**
	 * 添加广告位
	 */
	public void addAdPlace(GoldParam param, GreenListener listener) {
		// Each place keeps its own param. At load time every place uses its own keyword, flag,
		// indexes and uid.
		AdListLoadTask task = new AdListLoadTask(mContext, param.getPlaceId(), param.getGdtCount(), listener);
		// The task object is the key, so two places with the same id keep separate params.
		mParams.put(task, param);
		tasks.add(task);
	}
	
	public void addAdPlace(GoldParam param, AdLoadListener listener) {
		AdListLoadTask task = new AdListLoadTask(mContext, param.getPlaceId(), param.getGdtCount(), listener);
		mParams.put(task, param);
		tasks.add(task);
	}

	/**
	 * 加载广告
	 */
	public void loadAd() {
		try {
			// With no places registered, nothing is fetched and no listener is called.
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
		// 判断网络状态
		final GoldParam param = mParams.get(task);
		// The cache is read only when there is no connection and the place uses the offline flag.
		// In every other case a network fetch is attempted.
		if (!MobileInfo.hasNetworkConnection(mContext) && param.getFlag() == AdConstant.OFFLINE_FLAG) {
			String json = AdSharedPreference.getAdResourceByPlaceId(mContext, task.placeid);
			handleJson(json, task);
		} else {
			String adUrl = AdsUtils.getMxAdResourceUrl(mContext, task.placeid);
			// A setting is appended only when it differs from its default. Example: tabindex 2 and
			// limit 5, with everything else default, add &index=2&adcount=5.
			adUrl = adUrl + 
					(TextUtils.isEmpty(param.getKeyword()) ? "" : ("&keyword=" + param.getKeyword())) + 
					(param.getTabindex() > -1 ? ("&index=" + param.getTabindex()) : "") + 
					(param.getLimit() > -1 ? ("&adcount=" + param.getLimit()) : "") +
					(param.getPageindex() > -1 ? ("&position=" + param.getPageindex()) : "") +
					(!TextUtils.isEmpty(param.getUid()) ? ("&extra=" + AdsUtils.getEncodeStr(param.getUid())) : "");
			AdsUtils.eLog("list LOADER-->" + adUrl, mContext);
			new JsondataFetcher(adUrl, new JsondataFetcher.JsonLoadListener() {
				@Override
				public void onSuccess(String t) {
					handleJson(t, task);
				}

				@Override
				public void onFail(int err, String errMsg) {
					AdsUtils.eLog("FAIL-->" + err + " str-->" + errMsg, mContext);
					// A failed or timed-out fetch is reported as no ad for this task.
					task.adFinalReturn();
				}
			});
		}
	}

	/*
	 * 解析广告
	 */
	private void handleJson(String t, final AdListLoadTask task) {
		try {
			// A null response, or one of 20 characters or fewer, reports no ad for this task.
			if (t == null || t.length() <= 20) {
				task.adFinalReturn();
				return;
			}
			JSONObject jsonObject = new JSONObject(t); // json解析
			// code 字段必须为整数
			Integer.parseInt(jsonObject.getString("code"));
			JSONObject data = jsonObject.optJSONObject("data");

			AdsUtils.eLog("id==>" + task.placeid + " list json-->" + t, mContext);

			if (data != null) {
				// If id is missing, an empty tag is passed to the parser.
				String posTag = data.optString("id", "");
				List<BaseBean> ads = MxParser.parseAds(mContext, data, posTag, task.mCount);
				// Platform loads start here, before the cache write below, which keeps t only for
				// offline-flag places and clears the entry for the rest.
				task.setAdResource(ads);
			} else
				task.adFinalReturn();
			// 加载完成后保存广告json（缓存用）
			if (mParams.get(task).getFlag() != AdConstant.OFFLINE_FLAG)
				AdSharedPreference.setAdResourceByPlaceId(mContext, task.placeid, "");
			else
				AdSharedPreference.setAdResourceByPlaceId(mContext, task.placeid, t);
		} catch (Throwable e) {
			// Invalid JSON or any other error is reported as no ad for the task.
			task.adFinalReturn();
			e.printStackTrace();
		}
	}
}
