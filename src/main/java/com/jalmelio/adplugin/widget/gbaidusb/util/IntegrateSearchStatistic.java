/*
 * Reports search-page statistics. Each post method passes fields to postDate, which builds a JSON
 * record with getSearchJson. When the device is offline the record goes to the local cache; when
 * online it goes to the report executor for upload. An instance is bound to a referer and to an
 * engine label chosen from searchRef. A main-looper Handler sends a browse event 3 seconds after
 * construction unless one was already sent. Every post method except postLoad also sends the
 * browse event on first use, and destroy cancels the pending one.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.adplugin.util.MxPluginPostUtils;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.G_CacheDataInsert;
import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.G_MxReportExecutorService;
import com.jalmelio.golden.util.MobileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页统计上报
 * 
 */
public class IntegrateSearchStatistic {

	/**
	 * Written as the act field of every record; TYPE below always fills the type field.
	 */
	public static final String ACT_TYPE = "s_manager";

	public static final String ACTION_SEARCH = "s_search_home";

	public static final String ACTION_SEARCH_DEFAULT = "s_search_home_default";

	public static final String ACTION_SEARCH_HINT = "s_search_home_recommend";

	public static final String ACTION_SEARCH_HISTORY = "s_search_history";

	public static final String ACTION_APP_CLICK = "app_click";

	public static final String ACTION_APP_SHOW = "app_show";

	public static final String ACTION_AD_CLICK = "ad_click";

	public static final String ACTION_AD_SHOW = "ad_show";

	public static final String ACTION_NEWS_MORE = "s_more";

	/**
	 * Engine labels go into search_distribute; only search and search-item records carry them.
	 */
	public static final String ENGINE_SOGOU = "A_sogou";

	public static final String ENGINE_BAIDU = "A_baidu";

	public static final String ENGINE_SHENMA = "A_shenma";

	public static final String ENGINE_LITTLE = "littleboy";

	public static final String ENGINE_FAT = "fatboy";

	/**
	 * Resource codes go into the business_resource field.
	 */
	public static final String BD_SEARCH_RESOURCE = "101010";

	public static final String BD_NAVIG_RESOURCE = "101020";

	public static final String BD_NEWS_RESOURCE = "101030";

	public static final String BD_ADBOX_RESOURCE = "101040";

	public static final String NAVIG_SLOT_ID = "1010";

	public static final String NEWSLIST_SLOT_ID = "1020";

	public static final String ADBOX_SLOT_ID = "1040";

	public static final String ACTION_CLICK = "s_click";

	public static final String ACTION_LOAD = "s_loading";

	public static final String ACTION_BROWSE = "s_browse";
	
	public static final String ACTION_CONTACTS_DIAL_CLICK = "s_dial";
	
	public static final String ACTION_CONTACTS_MSG_CLICK = "s_msg";
	
	public static final String ACTION_CONTACTS_CLICK = "s_contacts";
	
	public static final String ACTION_THEME_CLICK = "s_theme";

	public static final String ACTION_DELETE_HISTORY = "s_search_history_delete";
	
	public static final String AD_REF_GDT = "AA_GDT";
	
	public static final String AD_REF_SELF = "AA_SELFRUN";
	
	public static final String TYPE = "page";

	Context mContext;

	String mRef;

	String adFrom;

	String searchFrom;

	Handler handler;

	/**
	 * Becomes true after the first browse report or after destroy, so browse is sent at most once
	 * per instance.
	 */
	boolean hasBrowsed = false;

	public IntegrateSearchStatistic(Context context, String ref, String gdtAd,
			String searchRef) {
		try {
			mContext = context;
			mRef = ref;
			adFrom = gdtAd;
			// Any unrecognised value, such as "google", maps to A_baidu. A null searchRef throws
			// before the handler is created, so no delayed browse is scheduled, and destroy
			// tolerates the null handler.
			if (searchRef.equals("sogou")) {
				this.searchFrom = ENGINE_SOGOU;
			} else if (searchRef.equals("shenma")) {
				this.searchFrom = ENGINE_SHENMA;
			} else if (searchRef.equals("littleboy")) {
				this.searchFrom = ENGINE_LITTLE;
			} else if (searchRef.equals("fatboy")) {
				this.searchFrom = ENGINE_FAT;
			} else {
				this.searchFrom = ENGINE_BAIDU;
			}
			// Built on the main looper, so the delayed browse check runs on the main thread.
			handler = new Handler(context.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (!hasBrowsed) {
						postBrowse(mContext);
					}
				}
			};// 尚未上报浏览时由Handler补发浏览统计
			handler.sendEmptyMessageDelayed(0, 3000);// 延迟3秒发送消息
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 销毁handler终止延迟统计信息
	 */
	public void destroy() {
		if (handler != null) {
			// Passing null removes every pending message. Setting hasBrowsed afterwards also stops
			// later post methods from sending browse.
			handler.removeCallbacksAndMessages(null);
		}
		hasBrowsed = true;
	}
	
	private void postDate(final Context context,final String action,final String bdResource,
			final String naviIcon, final String naviUrl, final String adSlot, 
			final String adName,final String adRef,final String searchWord,final String searchEng,
			final String newsType,final String newsRef,final String ref,final String loadType) {
		// Offline records are stamped with the current time and stored under "s_manager" and
		// "postThemeDate" for later delivery. In both branches the JSON is built inside the
		// runnable, when it runs.
		if (!MobileInfo.hasNetworkConnection(context)) {
			G_CacheDataInsert.getInstance().toInsert(new Runnable() {
				@Override
				public void run() {
					JSONObject cacheObject = getSearchJson(context, action, bdResource, naviIcon, naviUrl, adSlot, adName, adRef, searchWord, searchEng, newsType, newsRef, ref, loadType);
					G_CacheDataInsert.insertToDatabase(context, cacheObject,
							System.currentTimeMillis(), "s_manager", "postThemeDate");
				}
			});			
		}else{
			G_MxReportExecutorService.getInstance().report(
					new Runnable() {
						@Override
						public void run() {
							// Each online upload gets a fresh random 8-character code passed to
							// postInfo.
							String desCode = MxPluginUtils.getRandomString(8);
							JSONObject statisticsObject = getSearchJson(context, action, bdResource, naviIcon, naviUrl, adSlot, adName, adRef, searchWord, searchEng, newsType, newsRef, ref, loadType);
							MxPluginPostUtils.postInfo(
									context, statisticsObject, null, desCode,
									null, null, "postThemeDate", 0);
						}
					});			
		}	
	}
	
    /**
     * 添加统计
     * @param context 上下文对象
     */
	public void postBrowse(final Context context) {
		// Browse records carry only the action and referer; every other field is empty.
		postDate(context, ACTION_BROWSE, "", "", "", "", "", "", "", "", "", "", mRef, "");
		// Set as soon as the report is queued, whether or not the upload later succeeds.
		hasBrowsed = true;
	}

	/**
	 * 统计搜索动作
	 * @param context 上下文对象
	 * @param action 具体动作
	 * @param searchWord 搜索关键字
	 */
	public void postSearch(final Context context, final String action, final String searchWord) {
		// The browse fallback uses mContext from the constructor, not the context passed in.
		postDate(context, action, BD_SEARCH_RESOURCE, "", "", "", "", "", searchWord, searchFrom, "", "", mRef, "");
		if (!hasBrowsed) {
			postBrowse(mContext);
		}
	}

	/**
	 * 统计点击搜索button
	 * @param context
	 */
	public void postSearchClick(Context context) {
		postDate(context, ACTION_CLICK, BD_SEARCH_RESOURCE, "", "", "", "", "", "", "", "", "", mRef, "");
		if (!hasBrowsed) {
			postBrowse(mContext);
		}
	}

	/**
	 * 统计加载loading状态
	 * @param context
	 * @param loadStatus
	 */
	public void postLoad(Context context, String loadStatus) {
		// The loading status fills loading_type, and unlike the other post methods this one never
		// triggers the browse fallback.
		postDate(context, ACTION_LOAD, 
				BD_NEWS_RESOURCE, "", "", "", "", "", "", "", "", "", mRef, loadStatus);
	}

	/**
	 * 统计点击拨打电话或发送短信时候
	 * @param context
	 * @param tag
	 */
	public void postContactsClicked(Context context, String tag) {
		postDate(context, tag, BD_ADBOX_RESOURCE, "", "", "", "", "", 
				"", "", "", "", mRef, "");
		if (!hasBrowsed) {
			postBrowse(mContext);
		}
	}
	
	/**
	 * 统计历史搜索记录以及搜索桌面提示词记录
	 * @param context
	 * @param tag
	 * @param resourceId
	 * @param word
	 */
	public void postSearchItem(Context context, String tag, String resourceId, String word) {
		postDate(context, tag, resourceId, "", "", "", "", "", word, searchFrom, "", "", mRef, "");
		if (!hasBrowsed) {
			postBrowse(mContext);
		}
	}
	
	/**
	 * 统计其他点击情况
	 * @param context
	 * @param tag
	 * @param resourceId
	 */
	public void postClicked(Context context, String tag, String resourceId) {
		postDate(context, tag, resourceId, "", "", "", "", "", "", "", "", "", mRef, "");
		if (!hasBrowsed) {
			postBrowse(mContext);
		}
	}

	/**
	 * Adds 104 to the number and appends three zeros; for example 2 gives 106 and then "106000".
	 */
	private String getMoreNewsType(int className) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(className + 104);
		buffer.append("000");
		return buffer.toString();
	}

    /**
     * Parameters map by position to JSON keys, in the same order postDate passes them, for example
     * bdResource to business_resource and naviIcon to navigation_icon. If a put fails, the partly
     * filled object is still returned.
     */
    private static JSONObject getSearchJson(Context context , String action, String  busiResource,
								String imageAlt,String imageUrl, String bannerL,String bannerId,
			 String sProviderId,String keyword,String searchEngine,String appCate,String appId,String refenerceId,String loadingType){
		JSONObject json = new JSONObject();
		try{
			json.put("act", ACT_TYPE);

			json.put("act_type", action) ;

			json.put("type" , TYPE);

			json.put("business_resource" , busiResource);

			json.put("navigation_icon" , imageAlt);

			json.put("navigation_icon_url" , imageUrl );
			
			json.put("aa_slot_id" , bannerL);
			
			json.put("aa_name" , bannerId);

			json.put("aa_referer" , sProviderId);
			
			json.put("search_wd" , keyword);

			json.put("search_distribute" , searchEngine);

			json.put("news_type" , appCate);

			json.put("news_referer" , appId);
			
			json.put("referer" , refenerceId);

			json.put("loading_type" , loadingType);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
    }
}
