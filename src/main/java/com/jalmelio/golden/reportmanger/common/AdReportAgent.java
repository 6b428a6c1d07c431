package com.jalmelio.golden.reportmanger.common;

import android.content.Context;
import android.text.TextUtils;

public class AdReportAgent {
    private static String TAG = AdReportAgent.class.getName();

    /**
     * 记录一次用户行为
     *
     * @param json 记录用户行为的json字符串
     */
    public static boolean addEvent(Context ctx, String json, String common) {
        // This is a static value sent with every pooled event, so events pooled under other
        // common data are uploaded with it first.
        if (!TextUtils.equals(ReportManager.common, common)) {
            ReportManager.upload(ctx);
        }
        ReportManager.common = common;
        return EventPool.getInstance().addEvent(ctx, json);
    }

    /**
     * 上传事件池中的数据
     */
    public static void postToServer(Context c) {
        ReportManager.upload(c);
    }
}
