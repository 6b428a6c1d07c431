/*
 * Builds an ArticleResponseDataTips from a JSON object string. It returns null for an empty string
 * or invalid JSON. Missing keys give an empty info, type 0 and an empty URL.
 */
package com.cmcm.newssdk.entity.parser;

import android.text.TextUtils;

import com.cmcm.newssdk.entity.ArticleResponseDataTips;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleResponseDataTipsParser {
	public static ArticleResponseDataTips parseTips(String jsonString) {
		ArticleResponseDataTips tips = null;
		if(!TextUtils.isEmpty(jsonString)) {
			tips = new ArticleResponseDataTips();
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				tips.setInfo(jsonObject.optString("display_info"));
				tips.setType(jsonObject.optInt("type"));
				tips.setUrl(jsonObject.optString("open_url"));
			} catch (JSONException e) {
				// The tips object is created before parsing, so it must be cleared here or a
				// half-filled object would be returned.
				tips = null;
				e.printStackTrace();
			}
		}
		
		return tips;
	}
}
