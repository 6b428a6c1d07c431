/*
 * Request parameters for the xiaozhi feed, adding ad count, next page and a reset value to
 * NewsParam. clone copies these and the listed inherited fields into a fresh object, so each
 * XiaozhiNews holds an independent snapshot.
 */
package com.brirovik.flow.xiaozhi;

import com.jalmelio.golden.frame.NewsParam;

public class XiaozhiNewsParam extends NewsParam {

	public int ad_count;
	public int nextPage;
	public String reset;

	@Override
	public XiaozhiNewsParam clone() {
		XiaozhiNewsParam param = new XiaozhiNewsParam();
		param.ad_count = this.ad_count;
		param.content_type = this.content_type;
		param.nextPage = this.nextPage;
		param.reset = this.reset;
		param.channel_type = this.channel_type;
		param.server_time = this.server_time;
		param.t_expire_c = this.t_expire_c;
		param.uid = this.uid;
		param.request_callback = this.request_callback;
		param.placeid = this.placeid;
		param.datasource = this.datasource;
		param.refresh = this.refresh;
		param.loadmore = this.loadmore;
		param.extra_callback = this.extra_callback;
		param.pulldown_num = this.pulldown_num;
		param.upglide_num = this.upglide_num;
		return param;
	}

	public int getAd_count() {
		return ad_count;
	}

	public void setAd_count(int ad_count) {
		this.ad_count = ad_count;
	}


	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}


	public String getReset() {
		return reset;
	}

	public void setReset(String reset) {
		this.reset = reset;
	}

}
