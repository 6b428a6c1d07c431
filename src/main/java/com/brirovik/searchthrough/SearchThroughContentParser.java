/*
 * Turns the JSON reply of the search-through endpoint into SearchThroughBean items for one ad
 * place. Only a reply with code 200 and a non-empty data.list yields a list. Each entry needs an
 * info object, and entries without one are skipped. The result is null for a different code, a
 * missing or empty list, or any parse error, so callers must check for null.
 */
package com.brirovik.searchthrough;

import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchThroughContentParser {

	public static List<BaseBean> parserSearchThoughContent(String contentString, String placeId) {
		// Stays null unless a non-empty list is found, so replies without items give null rather
		// than an empty list.
		List<BaseBean> contentList = null;
		
		try {
			JSONObject contentJsonObject = new JSONObject(contentString);
			int code = contentJsonObject.optInt("code");
			if (code == 200) {
				JSONObject dataObject = contentJsonObject.optJSONObject("data");
				if (dataObject != null) {
					JSONArray listArray = dataObject.optJSONArray("list");
					if (listArray != null && listArray.length() > 0) {
						// If every entry lacks info, this list is returned empty rather than null.
						contentList = new ArrayList<BaseBean>();
						for (int i = 0; i < listArray.length(); i++) {
							// getJSONObject throws when an entry is not an object, and the catch
							// below then drops the whole result, not just that entry.
							JSONObject itemObject = listArray.getJSONObject(i);
							if (itemObject != null) {
								int itemtype = itemObject.optInt("type");
								JSONObject infoObject = itemObject.optJSONObject("info");
								if (infoObject != null) {
									SearchThroughBean bean = new SearchThroughBean();
									
									bean.mPlaceId = placeId;
									
									bean.itemtype = itemtype;
									// The empty fallbacks turn missing fields into empty strings
									// for the getters and report maps.
									bean.title = infoObject.optString("title", "");
									bean.desc = infoObject.optString("desc", "");
									bean.icon = infoObject.optString("icon", "");
									bean.tag = infoObject.optString("tag", "");
									bean.commercial = infoObject.optString("commercial", "");
									bean.detailUrl = infoObject.optString("detailUrl", "");
									bean.btnUrl = infoObject.optString("btnUrl", "");
									bean.btnText = infoObject.optString("btnText", "");
									
									// The JSON key is package, stored as packageName, which
									// getGreenPackage returns.
									bean.packageName = infoObject.optString("package", "");
									
									bean.source = infoObject.optString("source", "");
									
									// A missing array leaves exp_tracking null, which the report
									// helper treats as nothing to send.
									JSONArray exp_tracking = infoObject.optJSONArray("exp_tracking");
					                if (exp_tracking != null) {
					                	List<String> exp_trackingList = new ArrayList<String>();
					                    for (int j = 0; j < exp_tracking.length(); j++) {
					                    	String urlString = exp_tracking.getString(j);
					                    	if (urlString != null) {
					                    		exp_trackingList.add(urlString);
					                    	}
					                    }
					                    bean.exp_tracking = exp_trackingList;
					                }
					                
					                // Click tracking follows the same rules as exposure tracking
					                // above.
					                JSONArray cli_tracking = infoObject.optJSONArray("cli_tracking");
					                if (cli_tracking != null) {
					                	List<String> cli_trackingList = new ArrayList<String>();
					                    for (int j = 0; j < cli_tracking.length(); j++) {
					                    	String urlString = cli_tracking.getString(j);
					                    	if (urlString != null) {
					                    		cli_trackingList.add(urlString);
					                    	}
					                    }
					                    bean.cli_tracking = cli_trackingList;
					                }
					                
									// These two values are fixed for every item, while the reply's
									// type field goes only into itemtype.
									bean.type = "dianou";
									bean.subtype = "url";

									contentList.add(bean);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception discards the items parsed so far and yields null.
			return null;
		}
		
		return contentList;
	}
}
