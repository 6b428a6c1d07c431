/*
 * Turns server responses into the beans the ad plugin shows: XML app search results, two shapes of
 * app detail JSON, a hot-word JSON array, and the home page section list. Each public method
 * builds its result from a single string and handles parse errors itself by printing them.
 * Depending on the method, the caller gets null, an empty bean or a partly filled result. The XML
 * path keeps one app object open between an app start tag and its end tag, and the child tags
 * write into it. The home page parser also writes into the passed adapter and into shared
 * preferences while it builds its sections.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util;

import android.content.Context;

import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduNewsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.bean.DetailAppBean;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.SaveUtils;
import com.jalmelio.adplugin.widget.informationflow.G_BaseModel;
import com.jalmelio.golden.util.AdsUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Stateless holder of static parsers; nothing here keeps data between calls.
 */
public class MxParserUtils {

	/**
	 * 百度搜索应用结果解析
	 */
	public static InfosBeans baiduSearchAppParser(String content) {
		InfosBeans bd_infosBeans = new InfosBeans();
		// Android's default charset is UTF-8, which matches the encoding given to the parser in
		// getMarketApps.
		InputStream is = new ByteArrayInputStream(content.getBytes());
		try {
			// Any exception here is printed and swallowed, so the caller always gets a bean, even
			// when the status code is not 0 or the XML is malformed.
			bd_infosBeans.promotionAppInfos.addAll(getMarketApps(is));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bd_infosBeans;
	}

	/**
	 * 通过xml解析应用列表，状态码不为0时返回null
	 */
	private static ArrayList<G_PromotionAppInfo> getMarketApps(InputStream xml)
			throws Exception {
		// The list is created on the START_DOCUMENT event, which is the parser's first event, so
		// it exists before any app is added.
		ArrayList<G_PromotionAppInfo> promotionAppInfos = null;
		G_PromotionAppInfo promotionAppInfo = null;
		// 实例化一个xml解析工厂
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		// 获取xml解析器
		XmlPullParser parser = factory.newPullParser();
		// 设置需要解析的xml数据
		parser.setInput(xml, "UTF-8");
		// 获取当前节点的事件类型
		int eventType = parser.getEventType();

		// Pull loop: every branch falls through to parser.next() at the bottom, and a tag read
		// with nextText() is consumed up to its end tag.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT: // 判断当前事件是否是文档开始事件
				promotionAppInfos = new ArrayList<G_PromotionAppInfo>(); // 初始化应用集合对象
				break;
			case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
				if ("statuscode".equals(parser.getName())) {
					String statuscode = parser.nextText();
					if (!"0".equals(statuscode)) {
						// A nonzero status stops parsing right away and discards any apps
						// collected so far.
						return null;
					}
				} else if ("app".equals(parser.getName())) { // 判断开始标签元素是否是app
					// Opens a new app; the child tags below assume this happened, since they write
					// into promotionAppInfo without a null check.
					promotionAppInfo = new G_PromotionAppInfo();
					break;
				} else if ("sname".equals(parser.getName())) {
					String sname = parser.nextText();
					promotionAppInfo.setAppTitle(sname);
				} else if ("size".equals(parser.getName())) {
					String size = parser.nextText();
					promotionAppInfo.setFileSize(size);
				} else if ("download_url".equals(parser.getName())) {
					String download = parser.nextText();
					promotionAppInfo.setAppDownloadedApkUrl(download);
				} else if ("package".equals(parser.getName())) {
					String actionName = parser.nextText();
					promotionAppInfo.setAppPackageName(actionName);
					// Marks the app as status 3 when an apk named after its package already exists
					// in the promotion folder.
					File saveFile = null;
					//判断外部是否拥有存储空间
					if(SaveUtils.hasExternalStorage()){
						saveFile = new File(SaveUtils.getSDcardAbsolutePath()+"/jalmelio/promotion/");
					}
					// With no external storage the parent is null, and the path then resolves as a
					// bare file name relative to the working directory.
					File apkNmaeFile = new File(saveFile, actionName + ".apk");
					if (apkNmaeFile.exists()) {
						promotionAppInfo.setStatus(3);
					}
				} else if ("iconhdpi".equals(parser.getName())) {

					String statuscode = parser.nextText();
					// An empty iconhdpi never overwrites an icon; a plain icon tag always does.
					// Whichever tag with a value comes later wins.
					if (statuscode != null && !"".equals(statuscode)) {
						promotionAppInfo.setAppIconUrl(statuscode);
					}

				} else if ("icon".equals(parser.getName())) {

					String statuscode = parser.nextText();
					promotionAppInfo.setAppIconUrl(statuscode);

				} else if ("all_download_pid".equals(parser.getName())) {
					String download = parser.nextText();
					promotionAppInfo.setDownloadNum(download);
				} else if ("aladdin_flag".equals(parser.getName())) {
					String download = parser.nextText();
					// Only the exact value "y" marks the app as official; anything else, including
					// "Y", clears the flag.
					if ("y".equals(download)) {
						promotionAppInfo.setOffcial(true);
					} else {
						promotionAppInfo.setOffcial(false);
					}
				} else if ("dl_callback".equals(parser.getName())) {
					String download = parser.nextText();
					promotionAppInfo.setCallbackUrl(download);
				}
				break;
			case XmlPullParser.END_TAG: // 判断当前事件是否是标签元素结束事件
				// Closing an app tag moves the finished object into the list and clears it, so
				// stray child tags after it hit a null object.
				if ("app".equals(parser.getName())) {
					if (promotionAppInfo != null) {
						promotionAppInfos.add(promotionAppInfo);// 将app添加到集合
					}
					promotionAppInfo = null;
				}
				break;
			}
			eventType = parser.next();
		}
		return promotionAppInfos;
	}

	/**
	 * 详情app 百度接口解析
	 */
	public static DetailAppBean detailAppBeanFromBaiduParseJson(String jsonStr,Context context) {
		DetailAppBean data = new DetailAppBean();
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			// A missing result or app object throws and the method returns null. Missing url
			// fields only fall back to "".
			JSONObject jsonData = jsonRoot.getJSONObject("result");
			JSONObject json = jsonData.getJSONObject("app");
			String downLoadUrl = json.optString("download_url", "");
			String callUrl = json.optString("dl_callback", "");
			// The callback is always set, even when empty, with the device report string appended.
			data.setCallBackUrl(callUrl+ MobileInfomationUtils.getDetailApReportStr(context));
			// Without a download link the bean keeps no download url, so no download starts.
			if (!downLoadUrl.isEmpty())
				data.setDowbloadUrl(downLoadUrl + MobileInfomationUtils.getDetailApReportStr(context));
		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * 详情app 自有接口解析
	 */
	public static DetailAppBean detailAppBeanFromMxParseJson(String jsonStr, Context context) {
		DetailAppBean data = new DetailAppBean();
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			JSONObject jsonData = jsonRoot.getJSONObject("data");
			// Unlike the Baidu variant, both fields are required here: if either is missing, the
			// method returns null.
			String downLoadUrl = jsonData.getString("download_url");
			String callUrl = jsonData.getString("dl_callback");
			data.setCallBackUrl(callUrl+ MobileInfomationUtils.getDetailApReportStr(context));
			data.setDowbloadUrl(downLoadUrl+ MobileInfomationUtils.getDetailApReportStr(context));
		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * 主页--搜索热词
	 */
	public static InfosBeans getHomeDownLoadUrl(String jsonStr) {
		InfosBeans bd_infosBeans = new InfosBeans();
		List<G_bd_BaiduNewsInfo> wordInfos = new ArrayList<G_bd_BaiduNewsInfo>();
		try {
			// Expects an array whose second element is a string array; for example ["q",["a","b"]]
			// yields two words. Shorter input yields an empty bean.
			JSONArray jsonArry = new JSONArray(jsonStr);
			int len = jsonArry.length();
			if (len >= 2) {
				JSONArray jsonObj = jsonArry.getJSONArray(1);
				for (int i = 0; i < jsonObj.length(); i++) {
					G_bd_BaiduNewsInfo word = new G_bd_BaiduNewsInfo();
					word.setWord(jsonObj.getString(i));
					wordInfos.add(word);
				}
				// Words are added only after the whole inner array has been read, so a failure
				// partway through adds none of them.
				bd_infosBeans.searchReferral.addAll(wordInfos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bd_infosBeans;
	}

	/**
	 * 主页网址导航json解析
	 */
	public static ArrayList<InfosBeans> parseJson(String jsonStr,Context context,DefaultAdapter mDefaultAdapter) {
		// Stays null when the root object has no data array. A JSON error later returns only the
		// sections built before it.
		ArrayList<InfosBeans> arrayList = null;
		try {
			JSONObject jsonOb = new JSONObject(jsonStr);
			JSONArray jsonAry = jsonOb.optJSONArray("data");
			if (jsonAry == null) {
				return arrayList;
			}
			arrayList = new ArrayList<InfosBeans>();
			int length = jsonAry.length();
			for (int i = 0; i < length; i++) {
				JSONObject childJson = jsonAry.optJSONObject(i);
				String type = childJson.optString("type");
				if ("chars".equals(type)) { // 主页热词列表
					InfosBeans allInfoBeans = new InfosBeans();
					ArrayList<G_bd_BaiduNewsInfo> allInfos = new ArrayList<G_bd_BaiduNewsInfo>();
					JSONArray dateAryData = childJson.optJSONArray("list");
					if (dateAryData == null) {
						continue;
					}
					int dateAryDataSize = dateAryData.length();
					for (int j = 0; j < dateAryDataSize; j++) {
						G_bd_BaiduNewsInfo baiduNewsInfo = new G_bd_BaiduNewsInfo();
						JSONObject json = dateAryData.optJSONObject(j);
						baiduNewsInfo.setWord(MxPluginUtils.StringFilterByRegEx(json.getString("title")));
						baiduNewsInfo.setTourl(json.getString("url"));
						// 是否为Hot
						boolean isHot = (Math.random() < (dateAryDataSize / 8) * 2 / (double) dateAryDataSize);
						if (isHot) {
							baiduNewsInfo.setType(1);
						} else {
							baiduNewsInfo.setType(0);
						}

						allInfos.add(baiduNewsInfo);
					}
					// A chars section is kept only when it has at least 10 words.
					if (allInfos.size() > 9) {
						allInfoBeans.type = type;
						allInfoBeans.typeTitle = childJson.getString("title");
						allInfoBeans.charsHot = allInfos;
						arrayList.add(allInfoBeans);
					}

				} else if ("news".equals(type)) { // 主页新闻列表
					JSONArray dateAryData = childJson.optJSONArray("list");
					InfosBeans allInfoBeans = new InfosBeans();
					if (dateAryData == null) {
						continue;
					}
					int dateAryDataSize = dateAryData.length();
					for (int j = 0; j < dateAryDataSize; j++) {
						JSONObject json = dateAryData.optJSONObject(j);
						G_BaseModel entity = new G_BaseModel();
						entity.setTitle(json.getString("title"));
						entity.setType(json.getString("type"));
						entity.setCid(json.getInt("cid"));
						entity.setCnum(json.getInt("cnum"));
						// Each entry with rules overwrites the adapter's rules, so the last such
						// news entry decides them.
						if (!json.isNull("rules")) {
							String ruleS = json.getString("rules");
							if (ruleS != null) {
								entity.setRule(ruleS.trim());
							}
							mDefaultAdapter.rules = entity.getRule();
						}
						if (!json.isNull("module")) {
							entity.setModule(json.getString("module"));
						}
						// Every news entry becomes its own InfosBeans carrying the section type
						// and title, so one section adds several items.
						allInfoBeans = new InfosBeans();
						allInfoBeans.newsBlock = entity;
						allInfoBeans.type = type;
						allInfoBeans.typeTitle = childJson.getString("title");
						arrayList.add(allInfoBeans);
					}
				} else if ("softs".equals(type)) { // 推荐应用
					InfosBeans allInfoBeans = new InfosBeans();

					JSONArray dateAryData = childJson.optJSONArray("list");

					ArrayList<G_PromotionAppInfo> promotionAppInfoArrayList = new ArrayList<G_PromotionAppInfo>();

					if (dateAryData == null) {
						continue;
					}

					int dateAryDataSize = dateAryData.length();
					for (int j = 0; j < dateAryDataSize; j++) {
						G_PromotionAppInfo promotionAppInfo = new G_PromotionAppInfo();
						JSONObject json = dateAryData.optJSONObject(j);
						promotionAppInfo.setAppDownloadedApkUrl(json.getString("fileurl"));
						promotionAppInfo.setAppPackageName(json.getString("package"));
						promotionAppInfo.setAppIconUrl(json.getString("icon"));
						promotionAppInfo.setAppTitle(json.getString("title"));
						promotionAppInfo.setFileSize(json.getString("filesize"));
						// Feature is optional: its errors are caught per app. By the end of the
						// loop the app holds the whole array.
						try {
							JSONArray jsonAryfeature = json.getJSONArray("feature");
							String[] strAryFeature = new String[jsonAryfeature.length()];
							for (int k = 0; k < jsonAryfeature.length(); k++) {
								strAryFeature[k] = jsonAryfeature.getString(k);
								promotionAppInfo.setFeature(strAryFeature);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						promotionAppInfo.setAppDescribe(json.getString("desc"));
						// Screenshot, desc, source_name and offcial are required; if one is
						// missing, the whole parse stops at the outer catch.
						JSONArray jsonAryScreenshot = json.getJSONArray("screenshot");
						String[] strAryScreenshot = new String[jsonAryScreenshot.length()];
						for (int h = 0; h < jsonAryScreenshot.length(); h++) {
							strAryScreenshot[h] = jsonAryScreenshot.getString(h);
							promotionAppInfo.setScreenshot(strAryScreenshot);
						}
						promotionAppInfo.setSourceName(json.getString("source_name"));
						promotionAppInfo.setOffcial(json.getBoolean("offcial"));
						// 是否安装
						if (!AdsUtils.checkInstalled(context, promotionAppInfo.getAppPackageName())) {
							promotionAppInfoArrayList.add(promotionAppInfo);
						}
					}
					allInfoBeans.type = type;
					allInfoBeans.typeTitle = childJson.getString("title");
					allInfoBeans.showAppInfos = promotionAppInfoArrayList;
					arrayList.add(allInfoBeans);
					// 将查看更多的链接保存起来
					SharePreferenceUtils.writeStrConfig("SHOW_MORE_APP_URL", childJson.getString("more"), context);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrayList;
	}

}
