/*
 * Holds one label module parsed from the label service's JSON, with public fields and matching
 * accessors. LabelParser fills it. A top-level module carries its index in the layout array. A
 * module of type "pagers" instead holds pages of child LabelData, and each child carries its index
 * within its page plus the page's index. Every instance parsed from a response gets that
 * response's backgroundcolor as its theme. labelId holds the placeId passed to the load, not a
 * value read from the JSON.
 */
package com.brirovik.label;

import java.util.List;

/**
 * 标签实体类
 */
public class LabelData {

    /**
     * 标签标识
     */
    public String labelId = "";

    /**
     * 标签所在位置
     */
    public String placeId = "";

    /**
     * 标签类型
     */
    public String type;

    /**
     * 详情展示方式
     */
    public String symbol;

    /**
     * 流量广告位
     */
    public String flowsource;

    /**
     * 流量广告代码位
     */
    public String flowadplaceId;

    /**
     * 模块位置
     */
    public int modulePosition;

    /**
     * 所在页的位置
     */
    public int pagePosition;

    /**
     * 标签宽度
     */
    public int width;
    /**
     * 高度
     */
    public int height;
    /**
     * 左右间距
     */
    public int colume;
    /**
     * 垂直间距
     */
    public int row;

    /**
     * Stays -1 unless param has a count; the parser also uses -1 as its default when the key is
     * absent.
     */
    public int count = -1;

    /**
     * 对齐方式
     */
    public String align;

    /**
     * 个人信息
     */
    public String uid;
    /**
     * 固定广告代码位
     */
    public String fixedId;
    /**
     * 标签主题
     */
    public int theme;

    /**
     * 分页数据，用于横板模块分页显示
     */
    public List<List<LabelData>> pagers;

    /**
     * Set by the parser only when param.contentid parses as a non-negative integer; otherwise it
     * keeps its default of 0.
     */
    public int contentId;
    /**
     * The decimal text of contentId when that parse succeeds, else the raw contentid string, so
     * "42" gives "42", while "abc" or "-5" are kept as written.
     */
    public String contentTag;
    /**
     * From param.url; the parser stores an empty string when the key is missing, and jsTag below
     * works the same way with param.jstag.
     */
    public String url;
    public String jsTag;

    /**
     * From param.shape; title below likewise comes from param.title, both defaulting to empty
     * strings.
     */
    public String shape;

    public String title;

    /**
     * Filled from the param key "placeholder".
     */
    public String placeholding;

    /**
     * Taken from the item's report_id and report_cid keys; both start as empty strings and the
     * parser also defaults them to empty strings.
     */
    public String reportId = "";
    public String reportCid = "";

    /**
     * Read from partner_id and reached through getPartner and setPartner.
     */
    public String partnerId;

    /**
     * One LabelFunction per object in param.function; null when that array is absent, and empty
     * when it holds no objects.
     */
    public List<LabelFunction> functions;

    public String getFixedId() {
        return fixedId;
    }

    public void setFixedId(String fixedId) {
        this.fixedId = fixedId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId(){
        return placeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlowsource() {
        return flowsource;
    }

    public void setFlowsource(String flowsource) {
        this.flowsource = flowsource;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(int modulePosition) {
        this.modulePosition = modulePosition;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getColume() {
        return colume;
    }

    public void setColume(int colume) {
        this.colume = colume;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<List<LabelData>> getPagers() {
        return pagers;
    }

    /**
     * Replaces pagers, the list of pages used only by modules of type "pagers".
     */
    public void setLabels(List<List<LabelData>> pagers) {
        this.pagers = pagers;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public String getFlowadplaceId() {
        return flowadplaceId;
    }

    public void setFlowadplaceId(String flowadplaceId) {
        this.flowadplaceId = flowadplaceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsTag() {
        return jsTag;
    }

    public void setJsTag(String jsTag) {
        this.jsTag = jsTag;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportCid() {
        return reportCid;
    }

    public void setReportCid(String reportCid) {
        this.reportCid = reportCid;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public List<LabelFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(List<LabelFunction> functions) {
        this.functions = functions;
    }

    public String getPlaceholding() {
        return placeholding;
    }

    public void setPlaceholding(String placeholding) {
        this.placeholding = placeholding;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPartner() {
        return partnerId;
    }

    public void setPartner(String partnerId) {
        this.partnerId = partnerId;
    }
}
