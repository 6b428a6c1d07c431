/*
 * Holds the event batch size and the report endpoints. getReportUrl returns the test endpoint when
 * the debug sign is set and the production one otherwise.
 */
package com.brirovik.flow.reportmanger.common;

import android.content.Context;

import com.jalmelio.golden.util.AdConstant;

public class ReportConstants {

    /**
     * Number of pooled events at which EventPool triggers an upload.
     */
    public static final int REPORT_CACHE_LIMIT = 30;

    public static final String REPORT_URL = "http://report.example/news.php?do=Report";

    public static final String REPORT_URL_TEST = "http://report-test.example/news.php?do=Report";

    public static final String REPORT_URL_TEST_TOUTIAO = " http://dev.example/~devuser/launcher_dev/public/news.php?do=Report";

    public static String getReportUrl(Context c){
        return AdConstant.getDebugSign(c) ?
                REPORT_URL_TEST : REPORT_URL;
    }

}
