/*
 * A plain data holder for news feed request settings. Every string field starts as an empty string
 * and both counters start at zero, so a freshly built instance never returns null from its
 * getters. Each field is public, so it can be read or set directly or through its getter and
 * setter pair.
 */
package com.brirovik.flow;

public class NewsParam {
	public String content_type = "";
	
	public String channel_type = "";
	public String server_time = "";
	
	// 流量时间戳过期
	public String t_expire_c = "";
	// uid
	public String uid = "";
	// 自定义回传字段
	public String extra_callback = "";
	// 请求回传
	public String request_callback = "";

	public String placeid = "";
	// 广告来源
	public String datasource = "";
	// 刷新方式
	public String refresh = "";
	// 加载更多
	public String loadmore = "";

	/**
	 * Counters for upward swipes and pull-downs. Their accessors are named
	 * getUpglideNum/setUpglideNum and getPulldownNum/setPulldownNum rather than following the
	 * underscore field names used by the other accessors.
	 */
	public int upglide_num = 0;
	public int pulldown_num = 0;
	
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
	 * Unlike the other accessors, this one and the three below use camel case, so tools that map
	 * accessors to fields by name will not pair them with upglide_num and pulldown_num.
	 */
	public int getUpglideNum() {
		return upglide_num;
	}

	public void setUpglideNum(int num) {
		this.upglide_num = num;
	}
	public int getPulldownNum() {
		return pulldown_num;
	}

	public void setPulldownNum(int num) {
		this.pulldown_num = num;
	}

	public String getExtra_callback() {
		return extra_callback;
	}

	public void setExtra_callback(String extra_callback) {
		this.extra_callback = extra_callback;
	}

}
