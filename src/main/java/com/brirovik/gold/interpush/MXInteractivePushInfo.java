/*
 * Holds one ad returned by InterPushTask: click URL, image, title and lists of click and show
 * tracking URLs. On exposure and click it sends reports through ReportUtils and fires each
 * tracking URL as a GET on its own thread, after replace fills the time placeholders. onExposured
 * reports only once per bean, using isShown, and onClicked skips clicks that
 * AdsUtils.isRepeatClick rejects.
 */
package com.brirovik.gold.interpush;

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

public class MXInteractivePushInfo extends BaseBean {
    public String posId = "";
    public String appId;
    public String url = "";
    public String title = "";
    public String imgUrl;
    public String logourl;
    public String souce = "";
    public String useragent;

    public List<String> clickTracking;
    public List<String> showTracking;

    /**
     * Copies the source bean through BaseBean, then sets type and dataSource to "hd" whatever the
     * source was.
     */
    public MXInteractivePushInfo(BaseBean nativeGdt) {
        super(nativeGdt);
        type = InterPushTask.TYPE;
        dataSource = InterPushTask.TYPE;
    }

    public MXInteractivePushInfo() {
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public String getIconUrl() {
        return imgUrl;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // This bean always reports itself as unavailable.
        return false;
    }

    @Override
    public String getReportName() {
        // A title of "Sale" gives "url|Sale|".
        return "url|" + getTitle() + "|";
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getGreenType() {
        return InterPushTask.TYPE;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getShowType() {
        return 0 + "";
    }

    @Override
    public int getNewsShowType() {
        // Values above 5 map to 6, all others to 5; for example 3 gives 5 and 7 gives 6.
        return newsShowtype>5?6:5;
    }

    @Override
    public int getNewsType() {
        return 0;
    }

    @Override
    public void onClicked(View view) {
        if (!AdsUtils.isRepeatClick()) {
            try {
                // Server reports need both id and posTag; the tracking URLs below fire either way.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                    ReportUtils.sendAdReport(1, view.getContext(), this);
                    ReportUtils.reportDianouStat(view.getContext(), "click", this);
                }
                if (clickTracking != null && clickTracking.size() > 0) {
                    for (int i = 0; i < clickTracking.size(); i++) {
                        String trackurl = clickTracking.get(i);
                        trackurl = replace(trackurl);
                        // After substitution, a URL that is empty or shorter than 5 characters is
                        // skipped.
                        if (!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5) {
                            reportAdMonitor(trackurl);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            // The impression time is stored before any tracking URL is built so replace can fill
            // it in, and useragent is set before the request threads read it.
            if (!this.isShown) {
                EVENT_IMP_TIME_START = "" + System.currentTimeMillis();
                useragent = MobileInfo.getPluginUserAgent(view.getContext());
                onExposAnyTime(view.getContext());
                ReportUtils.sendAdReport(0, view.getContext(), this);
                ReportUtils.reportDianouStat(view.getContext(), "show", this);
                isShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires every show tracking URL with no isShown guard, so it can run again for later
     * exposures; errors are swallowed.
     */
    public synchronized void onExposAnyTime(Context context) {
        try {
            if (showTracking != null && showTracking.size() > 0) {
                for (int i = 0; i < showTracking.size(); i++) {
                    String trackurl = showTracking.get(i);
                    trackurl = replace(trackurl);
                    if (!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5) {
                        reportAdMonitor(trackurl);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Time of the first exposure, filled into tracking urls.
     */
    public static String EVENT_IMP_TIME_START;

    /**
     * Starts one thread per URL. The response code is read only to make the request happen; the
     * body and any errors are ignored, and the connection is closed in finally.
     */
    private void reportAdMonitor(final String impUrl) {
        Thread thread = new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL adurl = new URL(impUrl.toString());
                    conn = (HttpURLConnection) adurl.openConnection();
                    if (useragent != null) {
                        conn.setRequestProperty("user-agent", useragent);
                    }
                    conn.setRequestMethod("GET");
                    if ("post".equals(reportType)) {
                        conn.setDoOutput(true);
                    }
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    // Below SDK 8, keep-alive is turned off through a system property, which
                    // affects the whole process.
                    if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                        System.setProperty("http.keepAlive", "false");
                    }
                    conn.getResponseCode();
                } catch (Exception e) {
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            }
        };
        thread.start();
    }

    /**
     * The impression placeholder becomes "=" plus the stored time, and both event placeholders
     * become the current milliseconds. Example: "t=__EVENT_TIME_START__" at 1000 ms becomes
     * "t=1000". Null or empty input is returned as it is.
     */
    public static String replace(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.replaceAll("__EVENT_IMP_TIME_START__", "=" + EVENT_IMP_TIME_START);
            url = url.replaceAll("(__EVENT_TIME_START__|__EVENT_TIME_END__)", System.currentTimeMillis() + "");
        }
        return url;
    }

    @Override
    public String getTargetUrl() {
        // The substitution runs on each call, so the time placeholders carry the time of the call.
        String clickUrl = url;
        clickUrl = replace(clickUrl);
        return clickUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getSouce() {
        return souce;
    }

    @Override
    public String toString() {
        return "id=" + id + "&posTag=" + posTag +

                "&showTracking=" + showTracking +

                "&&clickTracking=" + clickTracking +

                "&&imgUrl=" + imgUrl +

                "&&posId=" + posId + "&&url=" + url + "&&title=" + title + "&&source=" + souce;
    }
}
