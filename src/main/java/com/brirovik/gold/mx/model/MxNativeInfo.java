/*
 * Base bean for self-run native ads: holds the parsed content fields, maps them onto the BaseBean
 * getters and handles exposure and click reporting. Exposure goes through onExposAnyTime, which
 * fires third-party show tracking on every call. The own report and stat are sent only once per
 * bean, guarded by isShown. reportAdMonitor requests each third-party URL on a new thread. Show
 * URLs in showTracking are keyed by seconds since the first exposure and removed once fired.
 */
package com.brirovik.gold.mx.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.ReportUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 自投广告信息
 */
public class MxNativeInfo extends BaseBean {
    public String imgurl = "";
    public String title;
    public String applogo;
    public List<String> covers;
    public String description;
    public String logourl;

    public String showtype = "0";

    public int position;
    public String jumptype;
    public String tag = ""; // 广告标签

    public List<String> clickTracking; // 第三方监测
    /**
     * Keys are seconds as strings, "0" for the first exposure; each list fires at most once
     * because its key is removed.
     */
    public Map<String, List<String>> showTracking; // 第三方监测

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public String getDesc() {
        return description;
    }

    @Override
    public String getIconUrl() {
        // applogo wins when non-empty; otherwise logourl is returned, which may be null.
        return !TextUtils.isEmpty(applogo) ? applogo : logourl;
    }

    @Override
    public String getImgUrl() {
        return imgurl;
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public boolean isAPP() {
        return "app".equals(subtype);
    }

    public boolean isHot;
    public long lastExposTime;
    public String reportType;
    public String useragent;


    @Override
    public List<String> getCovers() {
        return covers;
    }

    @Override
    public String getJumpType() {
        return jumptype;
    }

    public String getAdTag() {
        return tag;
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isHot() {
        return isHot;
    }

    @Override
    public String getReportUrl() {
        return "";
    }

    @Override
    public String getReportRefer() {
        // Any commtype above 0 reports as AA_SELFRUN_N; 0 or negative reports as AA_SELFRUN_Y.
        return commtype > 0 ? "AA_SELFRUN_N" : "AA_SELFRUN_Y";
    }

    @Override
    public String getReportTitle() {
        return AdsUtils.getEncodeStr(title);
    }

    @Override
    public String getReportDesc() {
        return AdsUtils.getEncodeStr(description);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getShowType() {
        return showtype;
    }

    @Override
    public String getGreenIcon() {
        // Null is replaced and stored as an empty string, so later reads of logourl also see "".
        if (logourl == null)
            logourl = "";

        return logourl;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public int getNewsShowType() {
        return newsShowtype;
    }

    @Override
    public int getNewsType() {
        return parentType;
    }

    @Override
    public boolean isAdAvailable(Context con) {
        return true;
    }

    /**
     * 广告曝光上报：第三方监测每次都上报，自有上报只报一次
     */
    public synchronized void onExposAnyTime(Context context) {
        if (context != null) {
            // Third-party tracking runs before the id and posTag checks, so it fires even for
            // beans that never send the own report.
            reportThirdExpose();

            // Tracking threads read useragent when they run, not when they are started, so they
            // may see either the old value or this refreshed one.
            useragent = MobileInfo.getPluginUserAgent(context);

            if (!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                ReportUtils.sendAdReport(0, context, this);
                ReportUtils.reportDianouStat(context, "show", MxNativeInfo.this);
                isShown = true;
            }
        }
    }

    /**
     * Any exception from onExposAnyTime is swallowed, so callers of this method never see a
     * failure.
     */
    public void reportExposure(Context context) {
        try {
            onExposAnyTime(context);
        } catch (Exception e) {
        }
    }

    private void reportThirdExpose() {
        try {
            if (showTracking != null) {
                List<String> curShowlog = null;
                int showTime = 0;
                // The first exposure fires key "0" and records the time. lastExposTime is never
                // updated again, so later delays are measured from that first exposure.
                if (lastExposTime == 0) {
                    curShowlog = showTracking.get(showTime + "");
                    showTracking.remove("0");
                    lastExposTime = System.currentTimeMillis();
                } else {
                    // Elapsed seconds are rounded up with a 1-second floor: 0.4 s gives key "1"
                    // and 2.3 s gives "3". A key that is absent or already fired yields null, and
                    // nothing is sent.
                    double lasttimeD = (System.currentTimeMillis() - lastExposTime) / 1000.0;
                    if (lasttimeD < 1.0) {
                        lasttimeD = 1.0;
                    }

                    showTime = (int) Math.ceil(lasttimeD);
                    curShowlog = showTracking.get(showTime + "");
                    showTracking.remove(showTime + "");
                }

                startTracking(curShowlog);
            }
        } catch (Exception e) {

        }
    }

    public void startTracking(List<String> trackingUrl) {
        if (trackingUrl != null && trackingUrl.size() > 0) {
            for (int i = 0; i < trackingUrl.size(); i++) {
                String trackurl = trackingUrl.get(i);
                // Null or empty entries and entries shorter than 5 characters are skipped.
                if (!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5) {
                    reportAdMonitor(trackurl);
                }
            }
        }
    }

    private void reportAdMonitor(final String impUrl) {
        // One thread per URL, so a list of three URLs starts three threads; failures are swallowed
        // and nothing is retried.
        Thread thread = new Thread() {
            public void run() {

                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) (new URL(impUrl.toString()))
                            .openConnection();

                    if (useragent != null) {
                        conn.setRequestProperty("user-agent", useragent);
                    }
                    conn.setRequestMethod("GET");
                    if ("post".equals(reportType)) {
                        conn.setDoOutput(true);
                    }
                    conn.setDoInput(true);
                    conn.setUseCaches(false);

                    // Build.VERSION.SDK is the API level as a string; below 8, HTTP keep-alive is
                    // switched off for the whole process.
                    if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                        System.setProperty("http.keepAlive", "false");
                    }
                    // Reading the response code is what sends the request; the body is never read.
                    conn.getResponseCode();
                } catch (Exception e) {
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    public void onExposured(View view) {
        if (view != null) {
            try {
                onExposAnyTime(view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClicked(View view) throws Throwable {
        if (!AdsUtils.isRepeatClick() && view != null) {
            // Click tracking and both click reports run on every accepted click, with no once-only
            // flag like the one exposure has.
            startTracking(MxNativeInfo.this.clickTracking);
            ReportUtils.sendAdReport(1, view.getContext(), this);
            ReportUtils.reportDianouStat(view.getContext(), "click", this);
        }
    }

}
