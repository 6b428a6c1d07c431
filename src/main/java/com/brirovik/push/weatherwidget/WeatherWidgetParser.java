/*
 * Turns weather widget JSON into PushWeatherModel items, each tagged with type and data source
 * "dianou". parserWeather first reads the content as one object; when that throws a JSONException
 * it reads it as an array instead and builds at most ten models. Both paths copy the same fields,
 * append URL tracking parameters and hand exposure and click tracking arrays to PushDataParser.
 * Both return null when a mini-program entry needs a package that is not installed.
 */
package com.brirovik.push.weatherwidget;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.push.PushDataParser;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherWidgetParser {
	

	private WeatherWidgetParser() {
	}

	private static WeatherWidgetParser pendantDataParser;

	/**
	 * Creates the single instance on the first call, checking again inside the class lock so
	 * concurrent first calls end up with one instance.
	 */
	public static WeatherWidgetParser getInstance() {
		if (pendantDataParser == null) {
			synchronized (WeatherWidgetParser.class) {
				if (pendantDataParser == null) {
					pendantDataParser = new WeatherWidgetParser();
				}
			}
		}
		return pendantDataParser;
	}
	



	/**
	 * 天气挂件数据适配：单个对象，或最多 10 条的数组
	 */

	@SuppressWarnings("unchecked")
	public List<BaseBean> parserWeather(Context context, String content) {
		// Returned as the result; it stays empty for an empty array, and keeps the entries built
		// so far when a later array element throws.
		List<BaseBean> adResource = new ArrayList<BaseBean>();
		try {
			// Array content makes this constructor throw a JSONException, which is caught below so
			// that parsing falls through to the array branch.
			JSONObject obj = new JSONObject(content);
			if (obj != null) {
				PushWeatherModel pushPendantModel = new PushWeatherModel();
				String iconUrl = obj.optString("leftIcon");
				String bigImageUrl = obj.optString("bigImage");
				String url = obj.optString("url");
				String adtype = obj.optString("jumpType");
				// A mini-program entry is refused whole when the com.tencent.mm package is
				// missing, and the method returns null rather than an empty list.
				if ("miniprogram".equals(adtype)
						&& !AdsUtils.checkInstalled(context, "com.tencent.mm")) {
					return null;
				}
				// Tracking parameters are appended before the jump type is checked, so a
				// mini-program entry computes them but keeps wxPath as its url instead.
				if (!TextUtils.isEmpty(url) && !obj.isNull("urlTracking")) {
					url = PushDataParser.getInstance().appendUrlParams(context, url,
							obj.optJSONArray("urlTracking"));
				}
				if ("miniprogram".equals(adtype)) {
					pushPendantModel.url = obj.optString("wxPath", "");
					pushPendantModel.appId = obj.optString("wxId", "");
					pushPendantModel.subtype = "miniprogram";
				} else {
					pushPendantModel.subtype = "url";
					pushPendantModel.url = url;
				}
				pushPendantModel.title = obj.optString("title");

				pushPendantModel.posTag = obj.optString("adPosId");
				pushPendantModel.id = obj.optString("adId");
				pushPendantModel.imgurl = bigImageUrl;
				pushPendantModel.logourl = iconUrl;
				pushPendantModel.jumpPackage= obj.optString("packageName");
				pushPendantModel.jumpuri= obj.optString("uri");
				
				// The jump type follows only uri, not packageName: an entry with a package name
				// but an empty uri still gets "nothing".
				if(!TextUtils.isEmpty(pushPendantModel.jumpuri)){
					pushPendantModel.jumptype = "third-app";
				}else{
					pushPendantModel.jumptype = "nothing";
				}

				// Each tracking array is passed on only when it is present and non-empty, together
				// with its JSON key and the model being filled.
				JSONArray exTrackingArray = obj.optJSONArray("exTracking");
				if (exTrackingArray != null && exTrackingArray.length() > 0) {
					PushDataParser.getInstance().setTrackingUrl(context,
							exTrackingArray, "exTracking", pushPendantModel);
				}
				JSONArray cliTrackingArray = obj.optJSONArray("cliTracking");
				if (cliTrackingArray != null && cliTrackingArray.length() > 0) {
					PushDataParser.getInstance().setTrackingUrl(context,
							cliTrackingArray, "cliTracking", pushPendantModel);
				}
				pushPendantModel.type = "dianou";
				pushPendantModel.dataSource = "dianou";
				adResource.add(pushPendantModel);
				// An object yields a single-element list and never reaches the array path.
				return adResource;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray array = new JSONArray(content);
			if (array != null && array.length() >= 0) {
				// Stops at ten elements, e.g. an array of 15 objects gives at most 10 models.
				for (int i = 0; i < array.length() && i < 10; i++) {
					// getJSONObject throws for a non-object element; the catch below then ends the
					// loop and the models built so far are returned.
					JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						String adtype = obj.optString("jumpType");
						// Unlike the object path, this check runs before the model is built, and
						// returning null discards the models already added from earlier elements.
						if ("miniprogram".equals(adtype) && !AdsUtils.checkInstalled(context, "com.tencent.mm")) {
							return null;
						}
						PushWeatherModel pushPendantModel = new PushWeatherModel();
						String url = obj.optString("url");
						if (!TextUtils.isEmpty(url)
								&& !obj.isNull("urlTracking")) {
							url = PushDataParser.getInstance().appendUrlParams(
									context, url,
									obj.optJSONArray("urlTracking"));
						}
						if ("miniprogram".equals(adtype)) {
							pushPendantModel.url = obj.optString("wxPath", "");
							pushPendantModel.appId = obj.optString("wxId", "");
							pushPendantModel.subtype = "miniprogram";
						} else {
							pushPendantModel.subtype = "url";
							pushPendantModel.url = url;
						}
						String iconUrl = obj.optString("leftIcon");
						String bigImageUrl = obj.optString("bigImage");
						pushPendantModel.title = obj.optString("title");

						pushPendantModel.posTag = obj.optString("adPosId");
						pushPendantModel.id = obj.optString("adId");
						pushPendantModel.imgurl = bigImageUrl;
						pushPendantModel.logourl = iconUrl;
						pushPendantModel.jumpPackage = obj.optString("packageName");
						pushPendantModel.jumpuri = obj.optString("uri");
						
						if (!TextUtils.isEmpty(pushPendantModel.jumpuri)) {
							pushPendantModel.jumptype = "third-app";
						} else {
							pushPendantModel.jumptype = "nothing";
						}

						JSONArray exTrackingArray = obj
								.optJSONArray("exTracking");
						if (exTrackingArray != null
								&& exTrackingArray.length() > 0) {
							PushDataParser.getInstance().setTrackingUrl(
									context, exTrackingArray, "exTracking",
									pushPendantModel);
						}
						JSONArray cliTrackingArray = obj
								.optJSONArray("cliTracking");
						if (cliTrackingArray != null
								&& cliTrackingArray.length() > 0) {
							PushDataParser.getInstance().setTrackingUrl(
									context, cliTrackingArray, "cliTracking",
									pushPendantModel);
						}
						pushPendantModel.type = "dianou";
						pushPendantModel.dataSource = "dianou";
						adResource.add(pushPendantModel);
					}
				}
			} else {
				adResource = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Content that is neither an object nor an array fails both parses and ends here with the
		// empty list.
		return adResource;
	}

}
