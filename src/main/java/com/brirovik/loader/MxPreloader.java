/*
 * Keeps ad responses fetched from the network in shared preferences and rebuilds ad beans from
 * them later. cacheDataByplaceId downloads one place's ads, only on Wi-Fi and at most once per
 * five seconds overall and once per three hours per place. It stores the response under
 * PRELOAD_SPLASH and starts image downloads for some entries. getCacheDataByAdId reparses that
 * stored text to find one ad by id, and getLocalAdsByPlaceId parses one place from a response
 * stored under a caller-chosen name.
 */
package com.brirovik.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.utils.DataCacher;
import com.brirovik.utils.MxParser;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MxPreloader {

	/**
	 * Preference names under which raw response text is stored; PRELOAD_SPLASH is written by
	 * cacheDataByplaceId and read by getCacheDataByAdId.
	 */
	public static final String PRELOAD_SHARENAME = "preload_sharename";
	public static final String PRELOAD_SPLASH = "preload_splash";
	// 缓存控制
	private static long lastCacheTime = 0;

	/** fetch cached advertisements of a place from the given preference */
	public static List<BaseBean> getLocalAdsByPlaceId(Context context, String name, String posTag, int prior) {
		List<BaseBean> result = new ArrayList<BaseBean>();

		String strLoadedResource = AdSharedPreference.getPreloadResource(context, name);

		if (!TextUtils.isEmpty(strLoadedResource)) {
			try {
				JSONObject obj = new JSONObject(strLoadedResource);
				// A missing or non-numeric code throws here, so the catch below turns the whole
				// lookup into an empty list.
				int code = Integer.parseInt(obj.getString("code"));

				JSONObject data = obj.getJSONObject("data");
				// A place absent from data, or present as JSON null, gives an empty list rather
				// than an exception.
				if (data.isNull(posTag)) {
					return result;
				}

				JSONObject place = data.getJSONObject(posTag);

				result = MxParser.parseAds(context, place, posTag, prior);

			} catch (Throwable t) {
				t.printStackTrace();
				return result;
			}
		}
		return result;
	}

	/** preload json-format advertisement */
	public static void preloadAdJSON(final Context context) {

		String placeIdJson = "";
		try {
			if (placeIdJson.length() < 5) {
				return;
			}
			String url = AdsUtils.getMxPreAdResourceUrl(context, placeIdJson);

			new BD_NetworkUtils().get(url, new BD_NetworkCallback<String>() {
				@Override
				public void onSuccess(String s) {
					super.onSuccess(s);
					if (s != null && s.length() > 10) {
						AdSharedPreference.setPreloadResource(context, PRELOAD_SHARENAME, s);
					}
				}

				@Override
				public void onFailure(Throwable tt, int errorNo, String strMsg) {
					super.onFailure(tt, errorNo, strMsg);
					// save empty data
					AdSharedPreference.setPreloadResource(context, PRELOAD_SHARENAME, "");
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** cache the ads of a place, at most once per 5 seconds and once per 3 hours per place */
	public static void cacheDataByplaceId(final Context context, final String placeId) {
		try {
			long cur = System.currentTimeMillis();
			// The shared timestamp is updated before the place and Wi-Fi checks, so a call
			// rejected for those reasons still blocks any other call for the next five seconds.
			if (cur - lastCacheTime < 5000) { // 5-sec cache controller
				return;
			}
			lastCacheTime = cur;

			if (TextUtils.isEmpty(placeId) || !MobileInfo.hasWifi(context)) {
				return;
			}
			// time-control for 3-hour
			long interval = cur - AdSharedPreference.getLastTimePreloadByPlaceId(context, placeId);
			// 10800000 ms is 3 × 60 × 60 × 1000, three hours; the stored time is reset on every
			// successful response, even one too short to store, while a failed request leaves the
			// place eligible next time.
			if (interval < 10800000) {
				return;
			}

			String url = AdsUtils.getMxCacheAdUrl(context, placeId);
			new BD_NetworkUtils().get(url, new BD_NetworkCallback<String>() {
				@Override
				public void onSuccess(String s) {
					super.onSuccess(s);
					// Responses of ten characters or fewer are neither stored nor parsed.
					if (s != null && s.length() > 10) {
						// save
						AdSharedPreference.setPreloadResource(context, PRELOAD_SPLASH, s);

						try {
							JSONObject fullObj = new JSONObject(s);
							JSONObject data = fullObj.optJSONObject("data");
							// The place tag comes from the data object's own id field, or is empty
							// if that field is absent.
							String posTag = data.optString("id", "");
							List<BaseBean> ads = MxParser.parseAds(context, data, posTag, 0);

							if (ads != null && ads.size() > 0) {
								for (int i = 0; i < ads.size(); i++) {
									BaseBean adObj = ads.get(i);

									// Only dianou entries with show type "2" and an image URL
									// longer than ten characters get their image fetched, each on
									// a new thread.
									if ("dianou".equals(adObj.type)) {
										// fetch & save image
										if ("2".equals(adObj.getShowType())) {
											if (adObj.getImgUrl() != null && adObj.getImgUrl().length()>10) {
												new Thread(new DataCacher(context, adObj.getImgUrl())).start();
											}
										}
									}
								}
							} else {
								AdSharedPreference.setPreloadResource(context, MxPreloader.PRELOAD_SHARENAME, "");
							}
						} catch (Exception e) {
							AdSharedPreference.setPreloadResource(context, MxPreloader.PRELOAD_SHARENAME, "");
						}
					}

					// save last-time for current posId
					AdSharedPreference.setLastTimePreloadByPlaceId(context, placeId, System.currentTimeMillis());
				}

				@Override
				public void onFailure(Throwable tt, int errorNo, String strMsg) {
					super.onFailure(tt, errorNo, strMsg);
					// save empty data
					AdSharedPreference.setPreloadResource(context, MxPreloader.PRELOAD_SHARENAME, "");
				}
			});

		} catch (Exception e) {
		}
	}

	public static BaseBean getCacheDataByAdId(Context context, String adId) {
		if (TextUtils.isEmpty(adId)) {
			return null;
		}
		String strLoadedResource = AdSharedPreference.getPreloadResource(context, PRELOAD_SPLASH);

		try {
			// The whole stored response is reparsed on each call; if nothing parsable is stored,
			// or it has no data object, the exception is swallowed and null is returned.
			JSONObject fullObj = new JSONObject(strLoadedResource);
			JSONObject data = fullObj.optJSONObject("data");
			String posTag = data.optString("id", "");
			List<BaseBean> ads = MxParser.parseAds(context, data, posTag, 0);

			if (ads != null) {
				for (int i = 0; i < ads.size(); i++) {
					BaseBean adObj = ads.get(i);
					// Returns the first ad whose id equals adId; later duplicates are never
					// reached.
					if (adId.equals(adObj.id)) {
						return adObj;
					}
				}
			}

		} catch (Exception e) {
		}

		return null;
	}

}
