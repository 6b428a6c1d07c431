/*
 * Mutable settings bag for ad and news requests: placement ids, counts, paging, timeout, keyword,
 * report ids and refresh type, each with a default. Every setter returns this, so calls chain,
 * e.g. new GoldParam().setAdPlaceId(id).setLimit(10). setKeyword stores the keyword through
 * AdsUtils.getEncodeStr, so getKeyword hands back the encoded form. clone builds a new instance
 * field by field, so settings can be adjusted for one request without touching the source object.
 */
package com.jalmelio.golden.frame;

import com.jalmelio.golden.util.AdsUtils;

public class GoldParam {
    String url = "";
    String adplaceId = "";
    String type = "";
    /**
     * Defaults to one item per request until setGdtCount is called.
     */
    int gdtCount = 1;
    /**
     * -1 until setLimit is called.
     */
    int limit = -1;
    int flag;
    String keyword = "";
    /**
     * Returned as set by getTimeout; no unit is applied here.
     */
    int timeout =8000;

    String newsPlaceId = "";
    /**
     * Like pageindex and content_id, this stays -1 until its setter runs.
     */
    int tabindex = -1;
    int pageindex = -1;
    String uid = "";
    int content_id = -1;
    /**
     * No default, so it is null until setNewsContentTag is called.
     */
    String content_tag;

    String dataSource = "";

    /**
     * Every new instance starts as "normal".
     */
    String symbol = "normal";

    String fixedId = "";//固定id
    String reportId = "";
    String reportCid = "";

    //多麦
    String partnerId = "";

    int refreshType = 0;
    /**
     * Read through getMultiProcess and defaults to false.
     */
    boolean multiProcess = false;

    public GoldParam() {
    }

    /**
     * Copies each field into a fresh GoldParam instead of using Object.clone; the copied values
     * are Strings and primitives, so later setters on either object do not affect the other.
     */
    @Override
    public GoldParam clone() {
        GoldParam pp = new GoldParam();
        pp.url = url;
        pp.adplaceId = adplaceId;
        pp.type = type;
        pp.gdtCount = gdtCount;
        pp.limit = limit;
        pp.flag = flag;
        pp.keyword = keyword;
        pp.timeout = timeout;
        pp.newsPlaceId = newsPlaceId;
        pp.tabindex = tabindex;
        pp.pageindex = pageindex;
        pp.uid = uid;
        pp.content_id = content_id;
        pp.content_tag = content_tag;
        pp.dataSource = dataSource;
        pp.symbol = symbol;
        pp.fixedId = fixedId;
        pp.reportCid = reportCid;
        pp.reportId = reportId;
        pp.partnerId = partnerId;
        pp.refreshType = refreshType;
        return pp;
    }

    public String getSymbol() {
        return symbol;
    }

    public GoldParam setSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public boolean getMultiProcess() {
        return multiProcess;
    }

    public GoldParam setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public GoldParam setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getAdPlaceId() {
        return adplaceId;
    }

    public GoldParam setAdPlaceId(String adplaceId) {
        this.adplaceId = adplaceId;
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
        // Stores the encoded keyword, not the raw argument, so getKeyword returns the encoded
        // text.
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

    public String getNewsPlaceId() {
        return newsPlaceId;
    }

    public GoldParam setNewsPlaceId(String newsPlaceId) {
        this.newsPlaceId = newsPlaceId;
        return this;
    }

    public String getNewsContentTag() {
        return content_tag;
    }

    public GoldParam setNewsContentTag(String content_tag) {
        this.content_tag = content_tag;
        return this;
    }

    public int getNewsContentId() {
        return content_id;
    }

    public GoldParam setNewsContentId(int content_id) {
        this.content_id = content_id;
        return this;
    }

    public String getDataSource() {
        return dataSource;
    }

    public GoldParam setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public String getFixedId() {
        return fixedId;
    }

    public GoldParam setFixedId(String fixedId) {
        this.fixedId = fixedId;
        return this;
    }

    public String getReportId() {
        return reportId;
    }

    public GoldParam setReportId(String reportId) {
        this.reportId = reportId;
        return this;
    }

    public String getReportCid() {
        return reportCid;
    }

    public GoldParam setReportCid(String reportCid) {
        this.reportCid = reportCid;
        return this;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public GoldParam setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public String getType() {
        return type;
    }

    public GoldParam setType(String type) {
        this.type = type;
        return this;
    }

    public GoldParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public GoldParam setRefreshType(int refreshType) {
        this.refreshType = refreshType;
        return this;
    }

    public int getRefreshType() {
        return refreshType;
    }
}
