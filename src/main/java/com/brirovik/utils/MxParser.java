/*
 * Builds ad beans from one place's JSON object by walking its adlist array and choosing a bean
 * class per entry type. Entries of type ade and baidu become third-party native info objects
 * filled from the entry's fields, dianou entries are handed to MxNativeParser, and entries of any
 * other type are skipped.
 */
package com.brirovik.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirovik.gold.bean.MxNativeParser;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MxParser {

	public static List<BaseBean> parseAds(Context context, JSONObject placeJsonObj, String posTag, int prior) {
		List<BaseBean> adResource = new ArrayList<BaseBean>();
		try {
			// A missing adlist, or any error outside the per-entry catches, ends parsing and
			// returns whatever was collected so far, possibly an empty list.
			JSONArray jsonADsList = placeJsonObj.getJSONArray("adlist");

			for (int j = 0; j < jsonADsList.length(); j++) {
				JSONObject jsonADsObj = jsonADsList.getJSONObject(j);
				String type = jsonADsObj.optString("type", "");

				if ("ade".equals(type)) {
					try {
						GdtNativeInfo gdtADs = new GdtNativeInfo("GDT_APP_ID");
						if (gdtADs == null || "GT-I9152".equals(Build.MODEL)) { // special for Samsung GT-I9152
							continue;
						}

						gdtADs.posId = jsonADsObj.optString("thirdId", "");
						// A third-party position id shorter than three characters, such as "12",
						// skips the entry before any other field is read.
						if (TextUtils.isEmpty(gdtADs.posId) || gdtADs.posId.length() < 3) {
							continue;
						}
						gdtADs.type = "ade";
						gdtADs.posTag = posTag;
						gdtADs.subtype = jsonADsObj.optString("subtype", "");
						gdtADs.adSource = jsonADsObj.optString("adsource", "");
						gdtADs.id = jsonADsObj.optString("id", "");
						gdtADs.mark = jsonADsObj.optString("identifier", "");
						// only add ads with a source and an id
						if (!TextUtils.isEmpty(gdtADs.adSource) && !TextUtils.isEmpty(gdtADs.id)) {
							adResource.add(gdtADs);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if ("baidu".equals(type)) {
					try {
						BaiduNativeInfo baiduADs = new BaiduNativeInfo("BAIDU_APP_ID");
						if (baiduADs == null) {
							continue;
						}

						baiduADs.posId = jsonADsObj.optString("thirdId", "");
						if (TextUtils.isEmpty(baiduADs.posId) || baiduADs.posId.length() < 3) {
							continue;
						}
						// Fields map the same way as in the ade branch, with the type fixed to
						// baidu and the caller's posTag.
						baiduADs.type = "baidu";
						baiduADs.posTag = posTag;
						baiduADs.subtype = jsonADsObj.optString("subtype", "");
						baiduADs.adSource = jsonADsObj.optString("adsource", "");
						baiduADs.id = jsonADsObj.optString("id", "");
						baiduADs.mark = jsonADsObj.optString("identifier", "");
						// only add ads with a source and an id
						if (!TextUtils.isEmpty(baiduADs.adSource) && !TextUtils.isEmpty(baiduADs.id)) {
							adResource.add(baiduADs);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if ("dianou".equals(type)) {
					// This branch has no catch of its own, so an exception from MxNativeParser
					// aborts the rest of the list through the outer catch.
					BaseBean infoADs = MxNativeParser.parseMxNative(context, jsonADsObj, posTag, "");
					if (infoADs != null) {
						adResource.add(infoADs);
					}
				}

			}
		} catch (Throwable t) {
			t.printStackTrace();
			return adResource;
		}

		return adResource;
	}
}
