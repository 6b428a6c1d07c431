package com.brirovik.flow.reportmanger.common;

import android.content.Context;
import android.text.TextUtils;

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
        // common is one static value sent with every pending event, so events pooled under
        // other common data are uploaded with it first.
        if (!TextUtils.equals(ReportManager.common, common)) {
            ReportManager.upload(c);
        }
        ReportManager.common = common;
        return EventPool.getInstance().addEvent(c, jsonString);
    }

    public static void postToServer(Context c) {
        ReportManager.upload(c);
    }
}
