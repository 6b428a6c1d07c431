/*
 * Mutable set of paging and request values for a news feed. String fields default to empty strings
 * and the two counters to 0, so an unset field never reads as null unless a setter stores null.
 * Each getter and setter touches only its own field and validates nothing, and every field is also
 * public. BaseBean.getFlowParam returns a fresh instance, so values set on that result are not
 * kept.
 */
package com.jalmelio.golden.frame;

public class NewsParam {

	public String content_type = "";
	public String channel_type = "";
	public String server_time = "";
	public String t_expire_c = "";
	public String uid = "";
	public String extra_callback = "";
	public String request_callback = "";
	public String placeid = "";
	public String datasource = "";
	// 刷新队列
	public String refresh = "";
	// 追加队列
	public String loadmore = "";
	// 上滑次数
	public int upglide_num = 0;
	// 下拉次数
	public int pulldown_num = 0;

	/**
	 * refresh and loadmore are reachable both through these accessors and through the public
	 * fields, and both paths read and write the same value.
	 */
	public String getRefresh() {
		return refresh;
	}

	public void setRefresh(String refresh) {
		this.refresh = refresh;
	}

	public String getLoadmore() {
		return loadmore;
	}

	public void setLoadmore(String loadmore) {
		this.loadmore = loadmore;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getChannel_type() {
		return channel_type;
	}

	public void setChannel_type(String channel_type) {
		this.channel_type = channel_type;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public String getT_expire_c() {
		return t_expire_c;
	}

	public void setT_expire_c(String t_expire_c) {
		this.t_expire_c = t_expire_c;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRequest_callback() {
		return request_callback;
	}

	public void setRequest_callback(String request_callback) {
		this.request_callback = request_callback;
	}

	public String getPlaceid() {
		return placeid;
	}

	public void setPlaceid(String placeid) {
		this.placeid = placeid;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	/**
	 * The counter accessors use camel case while the fields keep underscores, so getUpglideNum
	 * reads upglide_num and getPulldownNum reads pulldown_num.
	 */
	public int getUpglideNum() {
		return upglide_num;
	}

	/**
	 * Stores any int, negative included, with no bound check; setPulldownNum behaves the same way
	 * for pulldown_num.
	 */
	public void setUpglideNum(int upglide_num) {
		this.upglide_num = upglide_num;
	}

	public int getPulldownNum() {
		return pulldown_num;
	}

	public void setPulldownNum(int pulldown_num) {
		this.pulldown_num = pulldown_num;
	}

	/**
	 * extra_callback is a separate value from request_callback, and each has its own accessor
	 * pair.
	 */
	public String getExtra_callback() {
		return extra_callback;
	}

	public void setExtra_callback(String extra_callback) {
		this.extra_callback = extra_callback;
	}

}
