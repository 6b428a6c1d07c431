/*
 * Keeps two ad caches in shared preferences: a multi-place preload under PRELOAD_SHARENAME and a
 * single-place cache under PRELOAD_SPLASH. preloadAdJSON fetches the body for every place id
 * declared in a plugin constants class, and getLocalAdsByPlaceId later parses one place out of it.
 * cacheDataByplaceId fetches one place while on wifi and starts image downloads for some of its
 * ads; getCacheDataByAdId later finds an ad by id in that cache. A failed fetch writes an empty
 * string to the matching key.
 */
package com.brirovik.gold.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.utils.DataCacher;
import com.brirovik.gold.utils.MxParser;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MxPreloader {
	public static final String PRELOAD_SHARENAME = "preload_sharename";
	public static final String PRELOAD_SPLASH = "preload_splash";

	/**
	 * Returns an empty list when nothing is cached, when the cached data object has no entry or a
	 * null entry for placeId, or when parsing throws. Otherwise it returns the parsed ads for that
	 * place.
	 */
	public static List<BaseBean> getLocalAdsByPlaceId(Context context, String sharename, String placeId, int count) {
		List<BaseBean> adResource = new ArrayList<BaseBean>();
		String t = AdSharedPreference.getPreloadResource(context, sharename);
		if (!TextUtils.isEmpty(t)) {
			try {
				JSONObject jsonObject = new JSONObject(t);
				int status = Integer.parseInt(jsonObject.getString("code"));
				JSONObject data = jsonObject.getJSONObject("data");
				if (data.isNull(placeId)) {
					return adResource;
				}
				JSONObject object = data.getJSONObject(placeId);
				adResource = MxParser.parseAds(context, object, placeId, count);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return adResource;
	}

	public static void preloadAdJSON(final Context context) {
		try {
			// 插件的全部广告位 id（com.plugin.cons，Utils.getGreenPlaceId 读的同一张表），JSON 数组
			JSONArray ids = new JSONArray();
			// The debug sign selects which constants class is read. Each public field's static
			// value becomes one element of the id array.
			for (Field f : Class.forName("com.plugin.cons." + (AdConstant.getDebugSign(context) ? "DebugId" : "OfficialId")).getFields()) {
				ids.put(f.get(null));
			}
			String placeIdJson = ids.toString();
			// A short array string, such as an empty "[]", means there are no ids and skips the
			// request.
			if (placeIdJson.length() >= 5) {
				String url = AdsUtils.getMxPreAdResourceUrl(context, AdsUtils.getEncodeStr(placeIdJson));
				BD_NetworkUtils http = new BD_NetworkUtils();
				http.get(url, new BD_NetworkCallback<String>() {
					public void onSuccess(String t) {
						super.onSuccess(t);
						// A body of 10 characters or fewer leaves the earlier preload in place,
						// whereas a failure clears it.
						if (t != null && t.length() > 10) {
							AdSharedPreference.setPreloadResource(context, PRELOAD_SHARENAME, t);
						}
					}

					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						AdSharedPreference.setPreloadResource(context, PRELOAD_SHARENAME, "");
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static long lastCacheTime = 0;
	public static void cacheDataByplaceId(final Context context, final String placeId) {
		try {
			long current = System.currentTimeMillis();
			// This throttle is shared by all places: a call within five seconds of the previous
			// call that passed this check is dropped, even for a different placeId.
			if(current - lastCacheTime<5000){
				return;
			}
			lastCacheTime = current;
			// only on wifi, and at most once every three hours per place
			if (TextUtils.isEmpty(placeId) || !MobileInfo.hasWifi(context) || current - AdSharedPreference.getLastTimePreloadByPlaceId(context, placeId) < 10800000L ) {
				return;
			}
			String url = AdsUtils.getMxCacheAdUrl(context, placeId);
			BD_NetworkUtils http = new BD_NetworkUtils();
			http.get(url, new BD_NetworkCallback<String>() {
				public void onSuccess(String t) {
					super.onSuccess(t);
					if (t != null && t.length() > 10) {
						// The raw body is stored before parsing; it is cleared again if parsing
						// below fails or yields no ads.
						AdSharedPreference.setPreloadResource(context, PRELOAD_SPLASH, t);
						List<BaseBean> list = new ArrayList<BaseBean>();
						try {
							JSONObject jsonObject = new JSONObject(t);
							JSONObject data = jsonObject.optJSONObject("data");
							String posTag = data.optString("id","");
							list = MxParser.parseAds(context, data, posTag, 0);
							if (list != null && list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									// An image is fetched in the background only for ads whose
									// type and show type match these values and whose image URL is
									// longer than ten characters. Each match starts its own
									// thread.
									if ("dianou".equals(list.get(i).type) && "2".equals(list.get(i).getShowType())) {
										if (list.get(i).getImgUrl() != null && list.get(i).getImgUrl().length() > 10) {
											new Thread(new DataCacher(context, list.get(i).getImgUrl())).start();
										}
									}
								}
							} else {
								AdSharedPreference.setPreloadResource(context, PRELOAD_SPLASH, "");
							}
						} catch (Exception e) {
							AdSharedPreference.setPreloadResource(context, PRELOAD_SPLASH, "");
						}
					}
					// The timestamp is updated after every success callback, even when the body
					// was too short or failed to parse, so the three-hour wait starts again. A
					// failure callback does not update it.
					AdSharedPreference.setLastTimePreloadByPlaceId(context, placeId, System.currentTimeMillis());
				}

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					AdSharedPreference.setPreloadResource(context, PRELOAD_SPLASH, "");
				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * Parses the whole PRELOAD_SPLASH cache on each call and returns the first ad whose id equals
	 * adId. An empty cache, a missing data object or any parse error returns null.
	 */
	public static BaseBean getCacheDataByAdId(final Context context, String adId) {
		if (TextUtils.isEmpty(adId))
			return null;
		String t = AdSharedPreference.getPreloadResource(context, PRELOAD_SPLASH);
		try {
			JSONObject jsonObject = new JSONObject(t);
			JSONObject data = jsonObject.optJSONObject("data");
			String posTag = data.optString("id","");
			List<BaseBean> list = MxParser.parseAds(context, data, posTag,0);
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if(adId.equals(list.get(i).id)){
						return list.get(i);
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
