/*
 * Turns a flow response body into a list of news beans. parseFlow reads the "data" object and
 * dispatches on its "source" field: "cmnews" and "TXnews" get a shallow parser that copies only
 * list-level fields into CmNews or TencentNews beans, and any other source goes to the full parser
 * that builds XiaozhiNews beans from one shared parameter object. Each parser returns null rather
 * than an empty list when nothing is produced or parsing fails, so callers must check for null.
 */
package com.brirovik.flow;

import android.text.TextUtils;

import com.brirovik.flow.cm.CmNews;
import com.brirovik.flow.xiaozhi.XiaozhiNews;
import com.brirovik.flow.xiaozhi.XiaozhiNewsParam;
import com.brirovik.tencent.TencentNews;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDataParser {

	// 小知数据
	public static List<BaseBean> parseXiaozhiFlow(JSONObject objData, String placeid, String title) {
		if (objData != null) {
			try {
				List<BaseBean> flowList = new ArrayList<BaseBean>();
				// One param object is built per response and the same instance is handed to every
				// XiaozhiNews built from this list.
				XiaozhiNewsParam param = new XiaozhiNewsParam();
				param.datasource = objData.optString("source", "");
				param.ad_count = objData.optInt("ad_count", 0);
				param.content_type = objData.optString("channel_content_type", "");
				param.nextPage = objData.optInt("nextPage", 0);
				param.reset = objData.optString("reset", "");
				param.uid = objData.optString("uid", "");
				param.server_time = objData.optString("server_response_time", "");
				param.channel_type = objData.optString("channel_type", "");
				param.request_callback = objData.optString("request_callback", "");
				param.extra_callback = objData.optString("extra_callback", "");
				param.refresh = objData.optString("refresh", "");
				param.loadmore = objData.optString("loadmore", "");
				param.upglide_num = objData.optInt("upglide_num", 0);
				param.pulldown_num = objData.optInt("pulldown_num", 0);
				// t_expire_c falls back to "600" when absent, whereas the other string fields
				// default to empty.
				param.t_expire_c = objData.optString("t_expire_c", "600");
				param.placeid = placeid;

				JSONArray array = objData.optJSONArray("list");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						XiaozhiNews xiaozhiNews = new XiaozhiNews(param);
						// getJSONObject throws if an element is not an object; the catch below
						// then discards the whole list, not just that item.
						JSONObject item = array.getJSONObject(i);
						xiaozhiNews.dataSource = param.datasource;
						xiaozhiNews.parentType = item.optInt("parentType", 1);
						xiaozhiNews.newsShowtype = item.optInt("type", 1);
						xiaozhiNews.type = "news";
						xiaozhiNews.subtype = "url";
						xiaozhiNews.report_id = item.optString("report_id", "");
						xiaozhiNews.report_cid = item.optString("report_cid", "");
						xiaozhiNews.posTag = placeid;
						xiaozhiNews.channelName = title;
						// Items with parentType 0 or 3 are kept with only list-level fields; every
						// other type needs a "data" object, and an item without one is dropped.
						if (xiaozhiNews.parentType != 0 && xiaozhiNews.parentType != 3) {
							JSONObject objNewInnerInfo = item.optJSONObject("data");
							if (objNewInnerInfo != null) {
								xiaozhiNews.content_id = objNewInnerInfo.optString("content_id", "");
								xiaozhiNews.title = objNewInnerInfo.optString("title", "");
								xiaozhiNews.targetUrl = objNewInnerInfo.optString("linkUrl", "");
								xiaozhiNews.flag = objNewInnerInfo.optString("flag", "");
								xiaozhiNews.newsSource = objNewInnerInfo.optString("source", "");
								xiaozhiNews.left = objNewInnerInfo.optString("left", "");
								xiaozhiNews.right = objNewInnerInfo.optString("right", "");
								xiaozhiNews.cpack = objNewInnerInfo.optString("content_callback", "");
								xiaozhiNews.display = objNewInnerInfo.optString("display", "");
								xiaozhiNews.covers = new ArrayList<String>();
								// A non-empty imageUrl wins over imgList, e.g. both present gives
								// one cover; with neither, covers stays an empty list.
								if (!TextUtils.isEmpty(objNewInnerInfo.optString("imageUrl"))) {
									xiaozhiNews.covers.add(objNewInnerInfo.optString("imageUrl"));
								} else if (objNewInnerInfo.optJSONArray("imgList") != null) {
									JSONArray arrayS = objNewInnerInfo.optJSONArray("imgList");
									for (int j = 0; j < arrayS.length(); j++) {
										xiaozhiNews.covers.add(arrayS.getString(j));
									}
								}
								flowList.add(xiaozhiNews);
							}
						} else {
							flowList.add(xiaozhiNews);
						}
					}
					// A list whose items were all dropped yields null, the same as a missing list.
					if (flowList.size() > 0) {
						return flowList;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static List<BaseBean> parseCmNewsFlow(JSONObject objData, String placeid, String title) {
		if (objData != null) {
			try {
				List<BaseBean> flowList = new ArrayList<BaseBean>();
				String datasource = objData.optString("source", "");
				int ad_count = objData.optInt("ad_count", 0);
				JSONArray array = objData.optJSONArray("list");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						// Only parentType, show type, report ids and placement fields are filled;
						// no title, URL or cover is read from the item.
						CmNews cmNews = new CmNews();
						JSONObject item = array.getJSONObject(i);
						cmNews.parentType = item.optInt("parentType", 1);
						cmNews.newsShowtype = item.optInt("type", 1);
						cmNews.report_id = item.optString("report_id", "");
						cmNews.report_cid = item.optString("report_cid", "");
						cmNews.type = "news";
						cmNews.subtype = "url";
						cmNews.posTag = placeid;
						cmNews.channelName = title;
						flowList.add(cmNews);
					}
					if (flowList.size() > 0) {
						return flowList;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	// 腾讯
	public static List<BaseBean> parseTencentNewsFlow(JSONObject objData, String placeid, String title) {
		if (objData != null) {
			try {
				List<BaseBean> flowList = new ArrayList<BaseBean>();
				String datasource = objData.optString("source", "");
				int ad_count = objData.optInt("ad_count", 0);
				JSONArray array = objData.optJSONArray("list");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						// Same shallow mapping as parseCmNewsFlow, producing TencentNews beans.
						TencentNews cmNews = new TencentNews();
						JSONObject item = array.getJSONObject(i);
						cmNews.parentType = item.optInt("parentType", 1);
						cmNews.newsShowtype = item.optInt("type", 1);
						cmNews.report_id = item.optString("report_id", "");
						cmNews.report_cid = item.optString("report_cid", "");
						cmNews.type = "news";
						cmNews.subtype = "url";
						cmNews.posTag = placeid;
						cmNews.channelName = title;
						flowList.add(cmNews);
					}
					if (flowList.size() > 0) {
						return flowList;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static List<BaseBean> parseFlow(String data, String placeid, String title) {
		// Bodies of 10 characters or fewer are rejected before JSON parsing, e.g. "{}" returns
		// null.
		if (data != null && data.length() > 10) {
			try {
				JSONObject obj = new JSONObject(data);
				JSONObject objdata = obj.optJSONObject("data");
				if (objdata != null) {
					String datasource = objdata.optString("source", "");
					if ("cmnews".equals(datasource)) {
						return parseCmNewsFlow(objdata, placeid, title);
					} else if ("TXnews".equals(datasource)) {
						return parseTencentNewsFlow(objdata, placeid, title);
					}
					// Any other source, including a missing one, goes to the Xiaozhi parser.
					return parseXiaozhiFlow(objdata, placeid, title);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
