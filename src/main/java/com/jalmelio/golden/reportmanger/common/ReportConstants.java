/*
 * Report endpoints and the event batch size; getReportUrl picks the test endpoint when
 * AdConstant.getDebugSign returns true, otherwise the production one.
 */
package com.jalmelio.golden.reportmanger.common;

import android.content.Context;

import com.jalmelio.golden.util.AdConstant;

public class ReportConstants {
    public static final String REPORT_URL = "http://launcher.example/news.php?do=Report";


    public static final String REPORT_URL_TEST = "http://launcher-test.example/news.php?do=Report";//测试使用1

    public static final String REPORT_URL_TEST_TOUTIAO = " http://dev.example/~devuser/launcher_dev/public/news.php?do=Report";//内网

    /**
     * EventPool uploads as soon as it holds this many events.
     */
    public static final int REPORT_CACHE_LIMIT = 30;

    public static String getReportUrl(Context c) {
        boolean DEB = AdConstant.getDebugSign(c);
        if (DEB) {
            return REPORT_URL_TEST;
        } else {
            return REPORT_URL;
        }
    }
}
