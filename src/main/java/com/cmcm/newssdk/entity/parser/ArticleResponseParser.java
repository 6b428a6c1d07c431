/*
 * Entry point for a feed response string. It reads the envelope fields, hands "tips" to
 * ArticleResponseDataTipsParser and, on success only, hands "data" to ArticleParser. The result is
 * null for empty input or invalid JSON.
 */
package com.cmcm.newssdk.entity.parser;

import android.text.TextUtils;

import com.cmcm.newssdk.entity.ArticleResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleResponseParser {
	public static ArticleResponseData parseResponseData(String jsonString) {
		ArticleResponseData responseData = null;
		if(!TextUtils.isEmpty(jsonString)) {
			responseData = new ArticleResponseData();
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if(jsonObject != null) {
					// Defaults to -1 so a response with no "errno" is never taken as success.
					int errno = jsonObject.optInt("errno", -1);
					String msg = jsonObject.optString("msg", "");
					responseData.setErrCode(errno);
					responseData.setErrMsg(msg);
					responseData.setResponseTime(jsonObject.optLong("actiontime"));
					responseData.setReturnCount(jsonObject.optInt("total_number"));
					// optString returns a nested tips object as its JSON text, which the tips
					// parser parses again; an absent key gives "" and therefore null tips.
					responseData.setTips(ArticleResponseDataTipsParser.parseTips(jsonObject.optString("tips")));
					// Articles are parsed only when errno is 0 and msg equals "ok" in any case.
					// For example, errno 0 with "OK" passes, while errno 0 with msg missing
					// (defaulted to "") leaves articles null.
					if(errno == 0 && "ok".equalsIgnoreCase(msg)) {
						String data = jsonObject.optString("data");
						if(!TextUtils.isEmpty(data)) {
							responseData.setArticles(ArticleParser.parseArticleList(data));
						}
						else {
							responseData.setArticles(null);
						}
					}
					else {
						responseData.setArticles(null);
					}
				}
				else {
					responseData = null;
				}
			} catch (JSONException e) {
				responseData = null;
				e.printStackTrace();
			}
		}
		
		return responseData;
	}
}
