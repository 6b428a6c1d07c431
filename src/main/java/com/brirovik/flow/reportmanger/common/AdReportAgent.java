package com.brirovik.flow.reportmanger.common;

import android.content.Context;

public class AdReportAgent {

    private static String TAG = AdReportAgent.class.getName();

    /**
     * 增加上报事件
     *
     * @param jsonString
     *            单条数据
     * @param common
     *            公共数据
     */
    public static boolean addEvent(Context c, String jsonString,String common) {
        // common is one static value; each call replaces it for every pending upload, not only
        // this event.
        ReportManager.common = common;
        return EventPool.getInstance().addEvent(c, jsonString);
    }

    public static void postToServer(Context c) {
        ReportManager.upload(c);
    }
}
