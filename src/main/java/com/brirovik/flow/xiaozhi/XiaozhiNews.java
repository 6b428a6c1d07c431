/*
 * A "xiaozhi" news feed item built on MxNews. It keeps its own copy of a XiaozhiNewsParam.
 * Request-level getters (ad count, page, reset, server time, uid, callbacks) read from that copy,
 * and item-level getters return fields filled in on the item. A click or an exposure posts a
 * ClickEven or ShowEven through a Poster built from the view's context and the same param. The
 * isClicked and isShown flags stop repeats.
 */
package com.brirovik.flow.xiaozhi;

import android.view.View;

import com.brirovik.flow.base.MxNews;
import com.brirovik.flow.event.ClickEven;
import com.brirovik.flow.event.Poster;
import com.brirovik.flow.event.ShowEven;
import com.jalmelio.golden.frame.NewsParam;

import java.util.List;

public class XiaozhiNews extends MxNews {

	public String cpack;
	public String flag;
	public String content_id;
	public String left;
	public String right;
	public String display;
	public XiaozhiNewsParam param;

	/**
	 * The param is cloned so that later changes to the caller's request param, such as the next
	 * page, do not reach this item; a null param throws here. id takes whatever uuid holds when
	 * the constructor body runs.
	 */
	public XiaozhiNews(XiaozhiNewsParam param) {
		this.type = "news";
		this.id = this.uuid;
		this.param = param.clone();
	}

	@Override
	public String getAdtype() {
		return "news";
	}

	@Override
	public List<String> getCovers() {
		return covers;
	}

	@Override
	public String getDesc() {
		return title;
	}

	@Override
	public String getImgUrl() {
		// Expects covers to hold at least one URL; an empty list makes get(0) throw.
		return covers.get(0);
	}

	@Override
	public void onClicked(View v) throws Throwable {
		super.onClicked(v);
		// The flag is set only after post returns, so if posting throws it stays false and the
		// next click tries again; otherwise one ClickEven is posted per item.
		if (!isClicked) {
			Poster p = new Poster(v.getContext(), param);
			p.post(new ClickEven(this));
			isClicked = true;
		}
	}

	@Override
	public void onExposured(View v) {
		super.onExposured(v);
		if (!isShown) {
			// showtime is stamped before ShowEven is created, so it holds the time of the first
			// exposure only.
			this.showtime = System.currentTimeMillis();
			Poster p = new Poster(v.getContext(), param);
			p.post(new ShowEven(this));
			isShown = true;
		}
	}

	@Override
	public String getShowType() {
		return super.getShowType();
	}

	@Override
	public String getGreenType() {
		return "xiaozhi";
	}

	@Override
	public String getJumpType() {
		return "nothing";
	}

	/**
	 * The title here is the news source, while getDesc returns the title field.
	 */
	@Override
	public String getTitle() {
		return this.newsSource;
	}

	@Override
	public String getReportName() {
		return super.getReportName();
	}

	@Override
	public String getReportRefer() {
		return super.getReportRefer();
	}

	@Override
	public String getReportUrl() {
		return super.getReportUrl();
	}

	@Override
	public String getReportTitle() {
		return super.getReportTitle();
	}

	@Override
	public String getReportDesc() {
		return super.getReportDesc();
	}

	@Override
	public String getTargetUrl() {
		return this.targetUrl;
	}

	@Override
	public int getNewsType() {
		return this.parentType;
	}

	@Override
	public int getNewsShowType() {
		return this.newsShowtype;
	}

	@Override
	public String getNewsSource() {
		return this.newsSource;
	}

	@Override
	public String getContentId() {
		return this.content_id;
	}

	@Override
	public String getLeft() {
		return this.left;
	}

	@Override
	public String getRight() {
		return this.right;
	}

	@Override
	public String getFlag() {
		return this.flag;
	}

	@Override
	public String getContentCallback() {
		return this.cpack;
	}

	@Override
	public String getDisplay() {
		return this.display;
	}

	/**
	 * Every item cloned from the same request param returns the same values from these getters.
	 */
	@Override
	public int getAdCount() {
		return this.param.ad_count;
	}

	@Override
	public String getContentType() {
		return this.param.content_type;
	}

	@Override
	public int getNextPage() {
		return this.param.nextPage;
	}

	@Override
	public String getReset() {
		return this.param.reset;
	}

	@Override
	public String getServiceTime() {
		return this.param.server_time;
	}

	@Override
	public String getChannelType() {
		return this.param.channel_type;
	}

	@Override
	public String getExpireC() {
		return this.param.t_expire_c;
	}

	@Override
	public String getUid() {
		return this.param.uid;
	}

	@Override
	public String getRequestCallback() {
		return this.param.request_callback;
	}

	@Override
	public NewsParam getFlowParam() {
		return this.param;
	}

}
