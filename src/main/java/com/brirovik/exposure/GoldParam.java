/*
 * Holds one ad place's request settings for a list load, and each setter returns the same instance
 * so calls can be chained. The loader leaves out a query parameter when tabindex, limit or
 * pageindex is still -1, or when keyword or uid is still empty.
 */
package com.brirovik.exposure;

import com.jalmelio.golden.util.AdsUtils;

public class GoldParam {
	String placeId = "";
	/**
	 * Becomes the task's count, which is passed along when the ade platform load starts.
	 */
	int gdtCount = 1;
	int tabindex = -1;
	int limit = -1;
	int flag;
	int pageindex = -1;
	String keyword = "";
	String uid = "";

	public String getPlaceId() {
		return placeId;
	}

	public GoldParam setPlaceId(String placeId) {
		this.placeId = placeId;
		return this;
	}

	public int getGdtCount() {
		return gdtCount;
	}

	public GoldParam setGdtCount(int gdtCount) {
		this.gdtCount = gdtCount;
		return this;
	}

	public int getTabindex() {
		return tabindex;
	}

	public GoldParam setTabindex(int tabindex) {
		this.tabindex = tabindex;
		return this;
	}

	public int getLimit() {
		return limit;
	}

	public GoldParam setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	public int getFlag() {
		return flag;
	}

	public GoldParam setFlag(int flag) {
		this.flag = flag;
		return this;
	}

	public int getPageindex() {
		return pageindex;
	}

	public GoldParam setPageindex(int pageindex) {
		this.pageindex = pageindex;
		return this;
	}

	public String getKeyword() {
		return keyword;
	}

	public GoldParam setKeyword(String keyword) {
		// Stored already encoded, so the loader appends getKeyword to the URL unchanged, while uid
		// is encoded only when the URL is built.
		this.keyword = AdsUtils.getEncodeStr(keyword);
		return this;
	}

	public String getUid() {
		return uid;
	}

	public GoldParam setUid(String uid) {
		this.uid = uid;
		return this;
	}
}
