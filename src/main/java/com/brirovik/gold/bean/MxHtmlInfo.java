/*
 * Promotional item whose content is the raw htmlcontent string, typed "html".
 */
package com.brirovik.gold.bean;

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
