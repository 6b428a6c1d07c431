/*
 * Base implementation of the whole IGolden contract, keeping an item's data in public mutable
 * fields that callers set directly. Most interface methods return fixed defaults: null for strings
 * and lists, 0 or false for numbers and flags, true for isEnable and 1 for getNewsShowType. A few
 * return fields instead: type, mark, status, progress, adShape, dataSource, title, logourl and
 * interaction. Apart from the constructors, the two report setters are the only methods that write
 * state, and the click and exposure callbacks do nothing.
 */
package com.jalmelio.golden.frame;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BaseBean implements IGolden{
	
	public String id;
	public String getId() {
		return id;
	}
	/**
	 * Defaults to "clickdown"; getInteraction returns it and the copy constructor carries it over.
	 */
	public String interaction = "clickdown";
	public String type;
	public String subtype;
	public String mark;
	public String title;
	public String logourl;
	public int status;
	public int progress;
	public List<String> installTracking;
	public List<String> downTracking;
	public String posTag = "";
	public boolean isShown = false;
	public boolean isClicked = false;
	public String dataSource = "";
	public int newsShowtype;
	public String report_id="";
	public String report_cid = "";
	public String reportType;
	public int parentType;
	/**
	 * Each instance gets a new random UUID, but the copy constructor overwrites it afterwards, so
	 * a copy reports the same uuid as its source.
	 */
	public String uuid = UUID.randomUUID().toString();
	public long showtime = 0;
	public String adShape = "0";
	public String openJs = "";
	public String channelName = "";
	public String placeid = "";
	public int commtype = 0;
	

	public BaseBean(){
		
	}
	/**
	 * Copies only id, posTag, subtype, type, dataSource, mark, uuid and interaction; title,
	 * logourl, status, progress, the tracking lists and the report ids keep their defaults. A null
	 * argument throws NullPointerException at the first field read.
	 */
	public BaseBean(BaseBean bean) {
		id = bean.id;
		posTag = bean.posTag;
		subtype = bean.subtype;
		type = bean.type;
		dataSource = bean.dataSource;
		mark = bean.mark;
		uuid = bean.uuid;
		interaction = bean.interaction;
	}
	
	@Override
	public boolean isAPP() {
		return false;
	}
	@Override
	public String getAdtype() {
		// Returns the raw type field, which stays null until a caller sets it.
		return type;
	}

	@Override
	public boolean isAdAvailable(Context context) {
		return false;
	}

	@Override
	public String getAdMark() {
		return mark;
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public boolean isHot() {
		return false;
	}

	@Override
	public List<String> getCovers() {
		return null;
	}

	// 获取图标地址
	@Override
	public String getIconUrl() {
		return null;
	}

	// 获取描述
	@Override
	public String getDesc() {
		return null;

	}

	@Override
	public String getTitle() {
		return null;
	}

	// 获取主要图片地址
	@Override
	public String getImgUrl() {
		return null;
	}

	// 获取app评分
	@Override
	public String getAPPScore() {
		return null;
	}

	// 获取APP包名
	@Override
	public String getPackageName() {
		return null;
	}

	// 获取APP下载地址
	@Override
	public String getDownloadUrl() {
		return null;
	}

	// 获取APP下载量
	@Override
	public String getDownloadCount() {
		return null;
	}

	// 获取APP下载状态
	@Override
	public int getAPPStatus() {
		// status and progress are plain fields with no range check; this method and getProgress
		// return whatever was last assigned.
		return status;
	}

	// 获取APP下载进度
	@Override
	public int getProgress() {
		return progress;
	}
	public String getCallback(){
		return "";
	}
	public String getFileSize(){
		return null;
	}
	@Override
	public void onClicked(View rootView) throws Throwable{
	}

	@Override
	public void onExposured(View rootView) {
	}
	@Override
	public void onExposAnyTime() {
	}
	@Override
	public String getShowType() {
		return null;
	}

	@Override
	public String getPrice() {
		return null;
	}

	@Override
	public String getDisPrice() {
		return null;
	}

	@Override
	public String getSellCount() {
		return null;
	}

	@Override
	public boolean isEnable() {
		return true;
	}

	@Override
	public List<BaseBean> getAdStack() {
		return null;
	}

	@Override
	public void setAdStack(List<BaseBean> stack) {
		
	}

	@Override
	public String getJumpType() {
		return null;
	}

	@Override
	public String getJumpUri() {
		return null;
	}

	@Override
	public String getJumpPackage() {
		return null;
	}
	
	@Override
	public String getJumpAction() {
		return null;
	}
	@Override
	public int getNewsType() {
		return 0;
	}

	@Override
	public int getNewsShowType() {
		// Always 1, whatever the newsShowtype field holds.
		return 1;
	}

	@Override
	public void setReportid(String id) {
		// report_id and report_cid start empty; these setters store whatever is passed, null
		// included.
		report_id = id;
	}

	@Override
	public void setReportcid(String cid) {
		report_cid = cid;
	}
	@Override
	public String getNewsSource() {
		return "";
	}
	@Override
	public NewsParam getFlowParam() {
		// Builds a new NewsParam on each call, so changes made to the returned object are not seen
		// by later calls.
		return new NewsParam();
	}
	@Override
	public String getReportName() {
		return null;
	}

	@Override
	public String getReportRefer() {
		return null;
	}
	@Override
	public String getReportUrl() {
		return null;
	}
	@Override
	public String getReportTitle() {
		return null;
	}

	@Override
	public String getReportDesc() {
		return null;
	}
	
	@Override
	public String getAdShape(){
		return adShape;
	}
	@Override
	public String getDataSource() {
		return dataSource;
	}
	@Override
	public String getGreenType() {
		return null;
	}

	
	public String getAppId() {
		return "";
	}
	@Override
	public String getTargetUrl() {
		return null;
	}

	@Override
	public String getContentId() {
		return null;
	}

	@Override
	public String getLeft() {
		return null;
	}

	@Override
	public String getRight() {
		return null;
	}

	@Override
	public String getFlag() {
		return null;
	}

	@Override
	public String getContentCallback() {
		return null;
	}

	@Override
	public String getDisplay() {
		return null;
	}

	@Override
	public int getAdCount() {
		return 0;
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getNextPage() {
		return 0;
	}

	@Override
	public String getReset() {
		return null;
	}
	@Override
	public String getChannelType() {
		return null;
	}

	@Override
	public String getServiceTime() {
		return null;
	}

	@Override
	public String getExpireC() {
		return null;
	}

	@Override
	public String getUid() {
		return null;
	}

	@Override
	public String getRequestCallback() {
		return null;
	}
	 
	@Override
	public String getContent() {
		return null;
	}
	public String getGreenPackage() {
		return null;
	}
	public String getGreenDesc() {
		return null;
	}
	@Override
	public ArrayList<String> getDialogs() {
		return null;
	}
	@Override
	public String getGreenTitle() {
		// Unlike getTitle, which returns null here, this returns the title field; getGreenIcon
		// likewise returns logourl rather than null.
		return title;
	}
	@Override
	public String getGreenImg() {
		return null;
	}
	@Override
	public String getGreenIcon() {
		return logourl;
	}
	public String getInteraction() {
		return interaction;
	}
}
