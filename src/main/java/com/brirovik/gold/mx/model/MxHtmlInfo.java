/*
 * Self-run HTML ad whose content getter returns the raw htmlcontent string, with green type
 * "html".
 */
package com.brirovik.gold.mx.model;

/**
 * 自投广告中的HTML
 */
public class MxHtmlInfo extends MxNativeInfo {
    public String htmlcontent;

    @Override
    public String getContent() {
        return htmlcontent;
    }

    @Override
    public String getGreenType() {
        return "html";
    }
}
