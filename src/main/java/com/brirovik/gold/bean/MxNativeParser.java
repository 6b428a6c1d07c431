/*
 * Turns one ad JSON object into the matching MxNativeInfo subclass, or into null when the ad is
 * rejected. parseMxNative picks a parser from subtype, jumptype, showtype and cover. Each type
 * parser first calls parseDianou to fill the shared fields and tracking lists, then sets id and
 * reads its own fields. parseIntent, parseApp and parseMiniprogram also check installed packages
 * through the Context and may return null. placeId is stored as posTag, which MxNativeInfo needs
 * before it sends show reports.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MxNativeParser {
	public static BaseBean parseMxNative(Context context,JSONObject jsonADsObj,String placeId,String adId){
		BaseBean nativeInfo = null;
		try {
			// id falls back to adId; an ad with no id or no adsource is dropped and null is
			// returned.
			String id = jsonADsObj.optString("id", adId);
			String adSource = jsonADsObj.optString("adsource", "");
			String subtype = jsonADsObj.optString("subtype", "app");
			String jumptype = jsonADsObj.optString("jumptype", "nothing");
			String showtype = jsonADsObj.optString("showtype", "0");
			String cover = jsonADsObj.optString("cover","");
			if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(adSource)){
				// The first three subtypes are routed whatever the cover; every other ad needs a
				// non-empty cover or nothing is built.
				if("miniprogram".equals(subtype)){
					nativeInfo = parseMiniprogram(context, jsonADsObj, placeId, id);
				}else if("rc".equals(subtype)){
					//rc类型，走 URL 标准处理流程
					nativeInfo = parseUrl(context, jsonADsObj, placeId, id);
				}else if("html".equals(subtype)){
					nativeInfo = parseHtml(context, jsonADsObj, placeId, id);
				}else if(!TextUtils.isEmpty(cover)){
					// Example: subtype "app" with a cover and no jumptype or showtype passes the
					// jumptype test (default "nothing") and the showtype test (default "0") and
					// reaches parseApp. Any jumptype other than empty, "nothing" or "midpage" goes
					// to parseIntent first.
					if(!TextUtils.isEmpty(jumptype) && !"nothing".equals(jumptype) && !"midpage".equals(jumptype)){
						nativeInfo = parseIntent(context, jsonADsObj, placeId, id);
					}else if("1".equals(showtype)){
						//电商类型，不需要判断 subtype
						nativeInfo = parseEcom(context, jsonADsObj, placeId, id);
					}else if(("url".equals(subtype) && "nothing".equals(jumptype)) || "rc".equals(subtype)){
						nativeInfo = parseUrl(context, jsonADsObj, placeId, id);
					}else if("app".equals(subtype)){
						nativeInfo = parseApp(context, jsonADsObj, placeId, id);
					}else if("static".equals(subtype)){
						nativeInfo = parseStatic(context, jsonADsObj, placeId, id);
					}
				}
			}
		} catch(Exception e){
			// Any parse failure is printed and null is returned, since the assignment to
			// nativeInfo is the last step of each branch.
			e.printStackTrace();
		}
		return nativeInfo;
	}

	public static BaseBean parseStatic(Context context,JSONObject jsonADsObj,String placeId,String adid){
		MxStaticInfo statiinfo = new MxStaticInfo();
		parseDianou(context, jsonADsObj, placeId, statiinfo);
		statiinfo.id = adid;
		return statiinfo;
	}

	public static BaseBean parseHtml(Context context,JSONObject jsonADsObj,String placeId,String adid){
		MxHtmlInfo htmlinfo = new MxHtmlInfo();
		parseDianou(context, jsonADsObj, placeId, htmlinfo);
		htmlinfo.id = adid;
		// Raw content string, "" when absent.
		htmlinfo.htmlcontent = jsonADsObj.optString("content", "");
		return htmlinfo;
	}

	public static BaseBean parseEcom(Context context,JSONObject jsonADsObj,String placeId,String adid){
		MxEcomNativeInfo ecomUrlNative = new MxEcomNativeInfo();
		parseDianou(context, jsonADsObj, placeId, ecomUrlNative);
		ecomUrlNative.id = adid;
		ecomUrlNative.url = jsonADsObj.optString("targeturl", "");
		// Prices and sales count stay as the strings sent, "" when absent.
		ecomUrlNative.price = jsonADsObj.optString("price", "");
		ecomUrlNative.disprice = jsonADsObj.optString("promoprice", "");
		ecomUrlNative.sellcount = jsonADsObj.optString("sell", "");
		return ecomUrlNative;
	}

	public static BaseBean parseIntent(Context context,JSONObject jsonADsObj,String placeId,String adid){
		MxIntentNativeInfo intentNative = new MxIntentNativeInfo();
		parseDianou(context, jsonADsObj, placeId, intentNative);
		intentNative.id = adid;
		// For jumptype "myapp", a positive count from getQqDownloadUpdateCount replaces the
		// summary text in description.
		if("myapp".equals(intentNative.jumptype)){
			int count = getQqDownloadUpdateCount(context);
			if(count > 0){
				intentNative.description = String.valueOf(count);
			}
		}
		intentNative.url = jsonADsObj.optString("targeturl", "");
		intentNative.jumpaction = jsonADsObj.optString("jumpaction", "");
		intentNative.jumpPackage = jsonADsObj.optString("jumppackage", "");
		intentNative.jumpuri = jsonADsObj.optString("jumpuri", "");
		intentNative.jumpversion = jsonADsObj.optInt("jumpversion",0);
		// When jumpuri reads as a web URL and targeturl is set, jumpuri is replaced by targeturl,
		// and a jumpPackage of "browser" becomes the package AdsUtils finds for that URI.
		if((URLUtil.isValidUrl(intentNative.jumpuri)||Patterns.WEB_URL.matcher(intentNative.jumpuri).matches())
				&& !TextUtils.isEmpty(intentNative.url)){
			intentNative.jumpuri = intentNative.url;
			if("browser".equals(intentNative.jumpPackage)){
				intentNative.jumpPackage = AdsUtils.getPkgNameByUri(context,intentNative.jumpuri);
			}
		}

		// The jump target is unusable when package or URI is empty, the package is not installed,
		// jumpversion is negative, or the installed version is below jumpversion. In that case the
		// ad is discarded only if it has no targeturl or its adsource is "dianou". Example:
		// jumpversion 120 with 110 installed, a targeturl and another adsource keeps the ad.
		if((TextUtils.isEmpty(intentNative.jumpPackage) || TextUtils.isEmpty(intentNative.jumpuri))||(// 无包名或无URI
				!AdsUtils.checkInstalled(context, intentNative.jumpPackage) ||  // 未安装
				intentNative.jumpversion <0 || MobileInfo.getApkVersion(context, intentNative.jumpPackage) < intentNative.jumpversion )){// 版本错误
			// 无可用的 url 或来源为 dianou 时丢弃
			if(TextUtils.isEmpty(intentNative.url) || "dianou".equals(intentNative.dataSource)){
				intentNative = null;
			}
		}
		return intentNative;
	}

	final static public int getQqDownloadUpdateCount(Context context) {
		int count =0 ;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Uri.parse("content://com.tencent.android.qqdownloader.external.provider/qube_app_update_info"),null,null,null,null);
			if (cursor != null && cursor.moveToFirst()){
				// Reads column index 1 of the first row as an integer; a missing provider, an
				// empty result or non-numeric text leaves 0.
				count = Integer.parseInt(cursor.getString(1).trim());
			}
		} catch (Exception e) {
		}finally{
			if (cursor != null){
				// Closed in finally even when parsing fails.
				cursor.close();
			}
		}
		return count;
	}
	
	public static BaseBean parseApp(Context context,JSONObject jsonADsObj,String placeId,String adid){
		MxAppNativeInfo moxNative = new MxAppNativeInfo();
		parseDianou(context, jsonADsObj, placeId, moxNative);
		moxNative.id = adid;
		moxNative.packageName = jsonADsObj.optString("package", "");
		moxNative.downloadurl = jsonADsObj.optString("downurl", "");
		moxNative.downnum = jsonADsObj.optString("downnum","");
		// grade defaults to 5 when absent.
		moxNative.grade = jsonADsObj.optInt("grade", 5);
		if(jsonADsObj.has("download_tracking")){
			try{
				// The list is created as soon as the key exists, so it stays empty, or partly
				// filled if a read fails, rather than null.
				moxNative.downTracking = new ArrayList<String>();
				JSONArray downTrack = jsonADsObj.getJSONArray("download_tracking");
				if(downTrack != null && downTrack.length() > 0){
					for(int i = 0; i < downTrack.length(); i++){
						String track = downTrack.getString(i);
						if(track != null && track.length() > 0){
							moxNative.downTracking.add(track);
						}
					}
				}
			}catch(Exception e){
			}
		}
		
		if(jsonADsObj.has("install_tracking")){
			try{
				// Same rules as download_tracking above.
				moxNative.installTracking = new ArrayList<String>();
				JSONArray installTrack = jsonADsObj.getJSONArray("install_tracking");
				if(installTrack != null && installTrack.length() > 0){
					for(int i = 0; i < installTrack.length(); i++){
						String track = installTrack.getString(i);
						if(track != null && track.length() > 0){
							moxNative.installTracking.add(track);
						}
					}
				}
			}catch(Exception e){
			}
		}
		// Reads subtype with the same "app" default that parseMxNative uses, so an ad without a
		// subtype field is checked like the app ad it was routed as.
		if ("app".equals(jsonADsObj.optString("subtype", "app")) &&
			(TextUtils.isEmpty(moxNative.packageName)||
			TextUtils.isEmpty(moxNative.downloadurl)||
			AdsUtils.checkInstalled(context, moxNative.packageName))){// 无包名或无下载链接 || 已经安装 -- 则返回null
			moxNative = null;
		}
		return moxNative;
	}
	
	public static BaseBean parseUrl(Context context,JSONObject jsonADsObj,String placeId,String adid){
		MxUrlNativeInfo moxNative = new MxUrlNativeInfo();
		parseDianou(context, jsonADsObj, placeId, moxNative);
		moxNative.id = adid;
		// targeturl becomes url without a presence check, so "rc" and "url" ads may carry an empty
		// url.
		moxNative.url = jsonADsObj.optString("targeturl", "");
		return moxNative;
	}

	//小程序
	public static BaseBean parseMiniprogram(Context context,JSONObject jsonADsObj,String placeId,String adid){
		// Returns null before any parsing when the required client package is not installed.
		boolean checkWx = AdsUtils.checkInstalled(context,"com.tencent.mm");//是否安装微信客户端
		if(!checkWx)return null;
		MxMiniProgramInfo moxNative = new MxMiniProgramInfo();
		parseDianou(context, jsonADsObj, placeId, moxNative);
		moxNative.id = adid;
		// targeturl is stored as the mini program path here, not as a web URL.
		moxNative.appPath = jsonADsObj.optString("targeturl", "");
		moxNative.appId = jsonADsObj.optString("appid", "");//小程序appid
		moxNative.jumpPackage = jsonADsObj.optString("jumppackage", "");
		moxNative.jumpaction = jsonADsObj.optString("jumpaction", "");
		moxNative.jumpuri = jsonADsObj.optString("jumpuri", "");
		moxNative.jumpversion = jsonADsObj.optInt("jumpversion", 0);
		return moxNative;
	}
	
	public static void parseDianou(Context context,JSONObject jsonADsObj,String posTag,MxNativeInfo moxNative){
		// type is set to "dianou" whatever adsource says; adsource itself goes to dataSource.
		moxNative.type = "dianou";
		moxNative.posTag = posTag;
		moxNative.title = jsonADsObj.optString("title", "");
		moxNative.description = jsonADsObj.optString("summary", "");
		moxNative.logourl = jsonADsObj.optString("icon", "");
		moxNative.imgurl = jsonADsObj.optString("cover", "");
		// A missing ishot defaults to -1, which counts as hot; only an explicit 0 is not hot.
		moxNative.isHot = jsonADsObj.optInt("ishot", -1) != 0;
		moxNative.position = jsonADsObj.optInt("locate", 0);
		moxNative.reportType = jsonADsObj.optString("httpmethod", "");
		moxNative.mark = jsonADsObj.optString("identifier", "");
		moxNative.dataSource = jsonADsObj.optString("adsource", "");
		// Unlike parseMxNative, subtype defaults to "" here, so an ad without it reports isAPP
		// false.
		moxNative.subtype = jsonADsObj.optString("subtype", "");
		moxNative.jumptype = jsonADsObj.optString("jumptype", "nothing");
		moxNative.showtype = jsonADsObj.optString("showtype", "0");
		moxNative.adShape = jsonADsObj.optString("ad_image_shape", "0");
		moxNative.applogo = jsonADsObj.optString("logo", "");
		moxNative.interaction = jsonADsObj.optString("interactiontype", "clickdown");//默认点击直接下载
		String adtype = jsonADsObj.optString("adtype", "chg");//chg-传统投放；exch_d-ad对换；exch_c-ad对换达到一定指标后进入创发；exch_s-创发直接导流
		// adtype maps to commtype: chg 0, exch_d 1, exch_c 2, exch_s 3, anything else 0.
		if("chg".equals(adtype)){
			moxNative.commtype = 0;
		}else if("exch_s".equals(adtype)){
			moxNative.commtype = 3;
		}else if("exch_c".equals(adtype)){
			moxNative.commtype = 2;
		}else if("exch_d".equals(adtype)){
			moxNative.commtype = 1;
		}else{
			moxNative.commtype = 0;
		}
		if(jsonADsObj.has("covers")){
			try{
				moxNative.covers = new ArrayList<String>();
				JSONArray coverss = jsonADsObj.getJSONArray("covers");
				if(coverss != null && coverss.length() > 0){
					for(int i=0;i<coverss.length();i++){
						// Every element is added in order, so covers keeps one slot per array
						// element, including empty strings.
						moxNative.covers.add(coverss.optString(i, ""));
					}
				}
			}catch(Exception e){
				
			}
		}
		if(jsonADsObj.has("exp_tracking")){
			try{
				// Each key of exp_tracking must hold an array, and keys with empty arrays are
				// skipped. A value that is not an array ends the loop but keeps the keys already
				// added. Example: {"0":[a],"3":[b]} fires a on the first exposure and b on an
				// exposure 3,000 to 3,999 ms later.
				moxNative.showTracking = new HashMap<String,List<String>>();
				JSONObject expTracking = jsonADsObj.getJSONObject("exp_tracking");
				Iterator<String> iter = expTracking.keys();
				while(iter.hasNext()){
					String key = iter.next();
					JSONArray expUrl = expTracking.getJSONArray(key);
					if(expUrl != null && expUrl.length() > 0){
						List<String> expUrlList = new ArrayList<String>();
						for(int x = 0; x < expUrl.length(); x++){
							String url = expUrl.getString(x);
							expUrlList.add(url);
						}
						if(expUrlList != null && expUrlList.size() > 0){
							moxNative.showTracking.put(key, expUrlList);
						}
					}
				}
			}catch(Exception e){
			}
		}

		if(jsonADsObj.has("cli_tracking")){
			try{
				// Empty strings are skipped; the list exists whenever the key is present.
				moxNative.clickTracking = new ArrayList<String>();
				JSONArray mclickTracking = jsonADsObj.getJSONArray("cli_tracking");
				if(mclickTracking != null && mclickTracking.length() > 0){
					for(int i = 0; i < mclickTracking.length(); i++){
						String track = mclickTracking.getString(i);
						if(track != null && track.length() > 0){
							moxNative.clickTracking.add(track);
						}
					}
				}
			}catch(Exception e){
			}
		}
	}
}
