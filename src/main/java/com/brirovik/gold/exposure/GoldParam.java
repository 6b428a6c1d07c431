/*
 * Carries the settings for one ad request as a mutable holder whose setters all return the same
 * instance, so calls can be chained and the result handed to NativeAdFactory or SplashAdFactory.
 * Those factories check only that the ad place id is non-empty, and every other field keeps its
 * initial value unless its setter runs. The fields are package-private, so classes in
 * com.brirovik.gold.exposure can read them directly as well as through the getters.
 */
package com.brirovik.gold.exposure;

import com.jalmelio.golden.util.AdsUtils;

public class GoldParam {
    String adplaceId = "";
    /**
     * flag has no initializer, so it reads 0 until setFlag is called.
     */
    int flag;
    String newsPlaceId = "";
    /**
     * By default, one ad is requested.
     */
    int gdtCount = 1;
    /**
     * tabindex, limit, pageindex and content_id start at -1 and keep that value until their
     * setters run.
     */
    int tabindex = -1;
    int limit = -1;
    int pageindex = -1;
    String keyword = "";
    String uid = "";
    /**
     * Unlike the other String fields, content_tag starts null, so getNewsContentTag returns null
     * until setNewsContentTag is called.
     */
    String content_tag;
    int content_id = -1;
    String dataSource = "";//暂定用来标记来源
    /**
     * The default of 8000 matches the value AdListLoadTask gives its own timeout field, which it
     * uses as a delay in milliseconds.
     */
    int timeout = 8000;

    String symbol = "normal";//列表样式标记
    String fixedId = "";
    String reportId = "";
    String reportCid = "";
    String partnerId = "";

    public String getSymbol() {
        return symbol;
    }

    public GoldParam setSymbol(String symbol) {
        this.symbol = symbol;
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

    /**
     * A null id is accepted here, but the factories treat null like an empty string and skip the
     * request, because TextUtils.isEmpty is true for both.
     */
    public GoldParam setAdPlaceId(final String placeId) {
        this.adplaceId = placeId;
        return this;
    }

    public int getGdtCount() {
        return gdtCount;
    }

    /**
     * 广点通广告的请求条数，列表里使用
     */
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
        // The field stores the result of AdsUtils.getEncodeStr rather than the argument, so
        // getKeyword returns the transformed text and not what the caller passed in.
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

    public GoldParam setNewsContentTag(String ntag) {
        this.content_tag = ntag;
        return this;
    }

    public int getNewsContentId() {
        return content_id;
    }

    public GoldParam setNewsContentId(int nid) {
        this.content_id = nid;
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
}
