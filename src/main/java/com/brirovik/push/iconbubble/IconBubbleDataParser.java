/*
 * Turns a JSON array string of icon bubble entries into IconBubbleModel beans, one per object
 * element, through a lazily created shared instance. When an element has no packageName, its jump
 * package is derived from its uri by AdsUtils. PushDataParser appends tracking params to the uri
 * and attaches the exposure and click tracking arrays to the model. A parse failure ends the loop,
 * and the elements already added are still returned.
 */
package com.brirovik.push.iconbubble;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.push.PushDataParser;
import com.brirovik.push.model.IconBubbleModel;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析图标气泡数据
 */
public class IconBubbleDataParser {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static IconBubbleDataParser iconBubbleDataParser;
	
	private IconBubbleDataParser(){}
	
	public static IconBubbleDataParser getInstance(){
		// The unlocked check skips the lock once the instance exists. The check inside the lock
		// stops two threads racing the first call from both constructing one.
		if(iconBubbleDataParser == null){
			synchronized (IconBubbleDataParser .class) {
				if(iconBubbleDataParser == null){
					iconBubbleDataParser = new IconBubbleDataParser();
				}
			}
		}
		return iconBubbleDataParser;
	}
	
	/**
	 * 解析图标气泡
	 * @param context
	 * @param itemData 图标气泡数据字符串
	 * @return
	 */
	public List<BaseBean> parserIconBubble(Context context, String itemData) {
		// The list is returned even when parsing throws, so input that is not a JSON array yields
		// an empty list.
		List<BaseBean> bubbleBaseBean = new ArrayList<BaseBean>();
		try {
			JSONArray jsonArray = new JSONArray(itemData);
			if ((jsonArray == null) || (jsonArray.length() < 0)) {
				return null;
			}

			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws for an element that is not an object, which ends the whole
				// loop through the catch below.
				JSONObject obj = jsonArray.getJSONObject(i);
				if (obj == null) {
					continue;
				}


				IconBubbleModel intentNativeInfo = new IconBubbleModel();
				// optString gives "" for a missing key, so these fields get empty strings rather
				// than null.
				intentNativeInfo.description = obj.optString("tips");
				intentNativeInfo.posTag = obj.optString("adPosId"); // 广告位ID
				intentNativeInfo.id = obj.optString("adId"); // 广告ID

				String uri = obj.optString("uri"); // 跳转uri
				String packageName = obj.optString("packageName"); // 跳转包名
				// The package is looked up from the raw uri, before any tracking params are
				// appended.
				if (TextUtils.isEmpty(packageName)) {  //未传packageName,由uri取出
					packageName = AdsUtils.getPkgNameByUri(context, uri);
				}
				intentNativeInfo.jumpPackage = packageName;

				//添加跳转链接追踪
				if(!TextUtils.isEmpty(uri) && !(obj.isNull("urlTracking"))){
					uri = PushDataParser.getInstance().appendUrlParams(context,
							uri, obj.optJSONArray("urlTracking"));
				}

				// The jump type is chosen after the params are appended, and an empty uri gives
				// "nothing".
				if(!TextUtils.isEmpty(uri)){
					intentNativeInfo.jumptype = "third-app";
				}else{
					intentNativeInfo.jumptype = "nothing";
				}
				intentNativeInfo.jumpuri = uri;

				//媒体展示链接追踪
				JSONArray exTrackingArray = obj.optJSONArray("exTracking");
				if(exTrackingArray != null && exTrackingArray.length()>0) {
					PushDataParser.getInstance().setTrackingUrl(context, exTrackingArray, "exTracking", intentNativeInfo);
				}
				//媒体点击链接追踪
				JSONArray cliTrackingArray = obj.optJSONArray("cliTracking");
				if(cliTrackingArray != null && cliTrackingArray.length()>0) {
					PushDataParser.getInstance().setTrackingUrl(context, cliTrackingArray,  "cliTracking", intentNativeInfo);
				}

				intentNativeInfo.type = "dianou";// 填写点优业务ID
				intentNativeInfo.subtype = "url";// 填写点优相关的业务类型。
				intentNativeInfo.dataSource = "dianou";// 设置数据来源

				bubbleBaseBean.add(intentNativeInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return bubbleBaseBean;
	}

}
