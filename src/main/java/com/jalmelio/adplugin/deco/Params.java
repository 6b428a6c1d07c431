/*
 * Holds the settings for one ad placement (position theme, display style, size, screen region,
 * report names, paging and flow-content fields) and carries them across a string boundary as JSON.
 * Callers chain setters to fill an instance, flatten it with getParamsString, and the other side
 * rebuilds it with getParams, which must read exactly the keys written. A fresh instance and one
 * parsed from JSON that lacks a key do not always get the same default, so the path an object took
 * decides some of its starting values.
 */
package com.jalmelio.adplugin.deco;

import android.content.res.Resources;
import android.graphics.Rect;

import com.jalmelio.golden.util.AdsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Params {
	int theme; // 什么位置
	int mode; // 什么样式
	/**
	 * Starts at -1 on a new object, but getParams falls back to 0 when the "controltype" key is
	 * missing.
	 */
	int controlType = -1; // Listview滑动控制类型
	int animtype;
	String placekey="";
	
	/**
	 * A new object starts with 0, while getParams uses 1.90 when the key is absent.
	 */
	float ratiowh;//宽高比
	
	int width;
	int height;
	//根据屏幕参数画定位的区域
	int left;
	int top;
	/**
	 * Right and bottom default to the screen width and height in pixels, read when the object is
	 * created. With left and top at 0, a 1080x2340 display gives the region (0,0,1080,2340), which
	 * is the whole screen.
	 */
	int right=Resources.getSystem().getDisplayMetrics().widthPixels;
	int bottom=Resources.getSystem().getDisplayMetrics().heightPixels;
	/**
	 * The values 0 and 1 are the same as PluginCons.LEFT_SIDE and RIGHT_SIDE.
	 */
	int dubaoside;//0左 1右
	/**
	 * Serialized under the key "dubaopercent". A new object starts with 0, but a parsed one
	 * without the key gets 0.30.
	 */
	double dubaopersent;//0.3-1
	/**
	 * A new object has 0 here, while getParams falls back to PluginCons.VERTICAL_SCROLL_MODE.
	 */
	int scrolltype;//滑动加载时候 广告滑动方向
	int roundconnerpx;//圆角,方形时候有效
	int scene;//场景化
	
	String reportname="";//集成方针对广告的公用命名,type+"_"+reportname+名称
	String reportrefer="";
	
	int colum=2;//设置新闻样式对应的列数，默认两列
	
	String keyword="";//搜索关键字
	
	int tabIndex = -1;//news和文库的标签索引
	int factoryFlag = 0;//本地离线判断标志，0表示不指定
	
	/**
	 * The value -1 for limit and page means unset. getParams uses the same -1 fallback, so an
	 * unset value survives a round trip.
	 */
	int limit = -1;//广告显示个数
	int page = -1;// 广告获取位置
	String uid="";

	/**
	 * These four start as null on a new object. JSONObject.put drops a key whose value is null, so
	 * getParamsString leaves them out, and getParams then returns "" instead of null.
	 */
	String adPlaceId;
	String newsPlaceId;
	String flowSource;
	int    flowContentId;
	String flowContentTag;

	int skipCounter = 3;
	
	public int getControlType() {
		return controlType;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained.
	 */
	public void setControlType(int controlType) {
		this.controlType = controlType;
	}

	public int getTheme() {
		return theme;
	}

	public Params setTheme(int theme) {
		this.theme = theme;
		return this;
	}

	public int getMode() {
		return mode;
	}

	public Params setMode(int mode) {
		this.mode = mode;
		return this;
	}
	
	
	
	public String getPlacekey() {
		return placekey;
	}

	public Params setPlacekey(String placeid) {
		this.placekey = placeid;
		return this;
	}

	public float getRatiowh() {
		return ratiowh;
	}

	public Params setRatiowh(float ratiowh) {
		this.ratiowh = ratiowh;
		return this;
	}


	public int getWidth() {
		return width;
	}

	public Params setWidth(int width) {
		this.width = width;
		return this;
	}

	public int getHeight() {
		return height;
	}

	public Params setHeight(int height) {
		this.height = height;
		return this;
	}
	
	/**
	 * Copies the four edges of the rectangle. Changing the Rect afterwards does not affect this
	 * object.
	 */
	public Params setWindowRect(Rect rect){
		this.left = rect.left;
		this.top = rect.top;
		this.right = rect.right;
		this.bottom = rect.bottom;
		return this;
	}

	public int getLeft() {
		return left;
	}

	public Params setLeft(int left) {
		this.left = left;
		return this;
	}

	public int getTop() {
		return top;
	}

	public Params setTop(int top) {
		this.top = top;
		return this;
	}

	public int getRight() {
		return right;
	}

	public Params setRight(int right) {
		this.right = right;
		return this;
	}

	public int getBottom() {
		return bottom;
	}

	public Params setBottom(int bottom) {
		this.bottom = bottom;
		return this;
	}

	public int getDubaoside() {
		return dubaoside;
	}

	public Params setDubaoside(int dubaoside) {
		this.dubaoside = dubaoside;
		return this;
	}

	public double getDubaopersent() {
		return dubaopersent;
	}

	public Params setDubaopersent(double dubaopersent) {
		this.dubaopersent = dubaopersent;
		return this;
	}

	
	public int getScrolltype() {
		return scrolltype;
	}

	
	public Params setScrolltype(int scrolltype) {
		this.scrolltype = scrolltype;
		return this;
	}

	public String getReportname() {
		return reportname;
	}

	public Params setReportname(String reportname) {
		this.reportname = reportname;
		return this;
	}

	public String getReportrefer() {
		return reportrefer;
	}

	public Params setReportrefer(String reportrefer) {
		this.reportrefer = reportrefer;
		return this;
	}

	public int getRoundconnerpx() {
		return roundconnerpx;
	}

	public Params setRoundconnerpx(int roundconnerpx) {
		this.roundconnerpx = roundconnerpx;
		return this;
	}
	

	
	public int getScene() {
		return scene;
	}

	public Params setScene(int scene) {
		this.scene = scene;
		return this;
	}

	public int getGridColum(){
		return colum;
	}

	public Params setGridColum(int colum) {
		this.colum = colum;
		return this;
	}

	public int getAnimtype() {
		return animtype;
	}

	public Params setAnimType(int animtype) {
		this.animtype = animtype;
		return this;
	}
	
	/**
	 * Returns the keyword passed through AdsUtils.getEncodeStr. getParamsString writes the raw
	 * keyword field, so the JSON carries the text before encoding.
	 */
	public String getKeyword(){
		return AdsUtils.getEncodeStr(keyword);
	}
	
	public Params setKeyword(String keyword){
		this.keyword = keyword;
		return this;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public Params setTabIndex(int pageIndex) {
		this.tabIndex = pageIndex;
		return this;
	}

	public int getFactoryFlag() {
		return factoryFlag;
	}

	public Params setFactoryFlag(int factoryFlag) {
		this.factoryFlag = factoryFlag;
		return this;
	}

	//page
	public int getAdFetchPosition() {
		return page;
	}

	public Params setAdFetchPosition(int page) {
		this.page = page;
		return this;
	}

	public int getAdShowCount() {
		return limit;
	}

	public Params setAdShowCount(int limit) {
		this.limit = limit;
		return this;
	}
	
	public String getUid(){
		return this.uid;
	}

	public Params setUid(String uid){
		this.uid = uid;
		return this;
	}

	public String getAdPlaceId() {
		return adPlaceId;
	}

	public Params setAdPlaceId(String adPlaceId) {
		this.adPlaceId = adPlaceId;
		return this;
	}

	public String getNewsPlaceId() {
		return newsPlaceId;
	}

	public Params setNewsPlaceId(String newsPlaceId) {
		this.newsPlaceId = newsPlaceId;
		return this;
	}

	public String getFlowSource() {
		return flowSource;
	}

	public Params setFlowSource(String flowSource) {
		this.flowSource = flowSource;
		return this;
	}

	public String getFlowContentTag() {
		return flowContentTag;
	}

	public Params setFlowContentTag(String flowContentTag) {
		this.flowContentTag = flowContentTag;
		return this;
	}

	public int getFlowContentId() {
		return flowContentId;
	}

	public Params setFlowContentId(int flowContentId) {
		this.flowContentId = flowContentId;
		return this;
	}

	public int getSkipCounter() {
		return skipCounter;
	}

	public Params setSkipCounter(int skipCounter) {
		this.skipCounter = skipCounter;
		return this;
	}

	/**
	 * Writes one key per field. put rejects a NaN or infinite ratiowh or dubaopersent. The
	 * exception is only printed, so the keys written before the failing one stay, and that partial
	 * object is still returned.
	 */
	public String getParamsString(){
		JSONObject json = new JSONObject();
		try {
			json.put("theme", theme);
			json.put("mode", mode);
			json.put("placekey", placekey);
			json.put("ratiowh", ratiowh);
			json.put("width", width);
			json.put("height", height);
			json.put("left", left);
			json.put("top", top);
			json.put("right", right);
			json.put("bottom", bottom);
			json.put("dubaoside", dubaoside);
			// The key is spelled "dubaopercent" while the field is dubaopersent. getParams reads
			// the same spelling, so both places must change together.
			json.put("dubaopercent", dubaopersent);
			json.put("scrolltype", scrolltype);
			json.put("reportname", reportname);
			json.put("reportrefer", reportrefer);
			json.put("roundconnerpx", roundconnerpx);
			json.put("scene", scene);
			json.put("colum", colum);
			json.put("animtype", animtype);
			json.put("factoryflag", factoryFlag);
			json.put("tabindex", tabIndex);
			json.put("keyword", keyword);
			json.put("limit", limit);
			json.put("page", page);
			json.put("uid", uid);
			json.put("adplaceid", adPlaceId);
			json.put("newsplaceid", newsPlaceId);
			json.put("flowsource", flowSource);
			json.put("flowcontentid", flowContentId);
			json.put("flowcontenttag", flowContentTag);
			json.put("controltype", controlType);
			// This is the only camelCase key, and getParams looks it up with exactly this case.
			json.put("skipCounter", skipCounter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	/**
	 * Starts from a fresh object. If the string is not valid JSON, the JSONObject constructor
	 * throws before any field is assigned, so the result keeps the field initializer defaults
	 * (controlType -1, ratiowh 0) rather than the opt fallbacks below.
	 */
	public static Params getParams(String param){
		Params p = new Params();
		try {
			JSONObject json = new JSONObject(param);
			p.theme = json.optInt("theme",0);
			p.mode = json.optInt("mode",0);
			p.placekey = json.optString("placekey","");
			// JSON stores the ratio as a double, so it is cast back to float.
			p.ratiowh = (float) json.optDouble("ratiowh",1.90);
			p.width = json.optInt("width",0);
			p.height = json.optInt("height",0);
			p.left = json.optInt("left", 0);
			p.top = json.optInt("top", 0);
			// Missing edges fall back to the screen size read at parse time, the same as the field
			// initializers.
			p.right = json.optInt("right",Resources.getSystem().getDisplayMetrics().widthPixels);
			p.bottom = json.optInt("bottom", Resources.getSystem().getDisplayMetrics().heightPixels);
			p.dubaoside = json.optInt("dubaoside", 0);
			p.dubaopersent = json.optDouble("dubaopercent", 0.30);
			p.scrolltype = json.optInt("scrolltype", PluginCons.VERTICAL_SCROLL_MODE);
			p.reportname = json.optString("reportname", "");
			p.reportrefer = json.optString("reportrefer","");
			p.roundconnerpx = json.optInt("roundconnerpx", 0);
			p.scene  = json.optInt("scene", 0);
			p.colum  = json.optInt("colum", 2);
			p.animtype  = json.optInt("animtype", 0);
			p.factoryFlag = json.optInt("factoryflag", 0);
			p.tabIndex = json.optInt("tabindex", -1);
			p.keyword = json.optString("keyword","");
			p.limit = json.optInt("limit", -1);
			p.page = json.optInt("page", -1);
			p.uid = json.optString("uid","");
			p.adPlaceId = json.optString("adplaceid", "");
			p.newsPlaceId = json.optString("newsplaceid", "");
			p.flowSource= json.optString("flowsource", "");
			p.flowContentId = json.optInt("flowcontentid", 0);
			p.flowContentTag = json.optString("flowcontenttag", "");
			p.controlType = json.optInt("controltype", 0);
			p.skipCounter = json.optInt("skipCounter", 3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return p;
	}
}
