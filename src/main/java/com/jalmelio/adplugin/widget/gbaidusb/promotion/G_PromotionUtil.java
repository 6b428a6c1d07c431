/*
 * Static helpers for promotion listings: constants for source identifiers, download messages and
 * broadcast actions, formatting of size and download-count strings, recording install data for one
 * source in shared preferences, and an HTTP GET that returns the response body as text.
 */
package com.jalmelio.adplugin.widget.gbaidusb.promotion;

import android.content.Context;

import com.jalmelio.adplugin.util.SharePreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class G_PromotionUtil {

    public static final String G_WANGDOUJIA = "wandoujia";
    public static final String G_YINGYONGBAO = "myapp";
    public static final String G_DATA_WAY_MYAPP_ESSENTIAL = "myappessential";

    public static final int G_APPLISTCODE = 800701;
    public static final int G_APPLISTSOURCECODE = 0;

    public static final int G_MSG_DOWNLOAD_CANCEL = 9001;
    public static final int G_MSG_DOWNLOAD_COMPLETE = 9002;
    public static final int G_MSG_DOWNLOAD_PAUSE = 9003;
    public static final int G_MSG_DOWNLOAD_FAIL = 9004;
    public static final int G_MSG_DOWNLOAD_START = 9005;
    public static final int G_MSG_DOWNLOAD_PROGRESS = 9006;

    public static final String G_DOWNLOAD_EXTRAL_DIR_NAME = "/jalmelio/promotion/";
    public static final String G_PROMOTION_TASK_DOWNLOAD_STATUS_ACTION = "com.jalmelio.action.promotion.appdownload.complete";
    public static final String G_PROMOTION_TASK_INSTALL_OR_REMOVE_COMPLETE = "com.jalmelio.action.promotion.install.complete";
    public static final String G_INSTALL_OR_REMOVE_COMPLETED_TYPE = "type";
    public static final int G_INSTALL_OR_REMOVE_COMPLETED_TYPE_INSTALL = 1;
    public static final String G_INSTALL_OR_REMOVE_COMPLETED_PKG_NAME = "pkg_name";

    public static final String G_TEXT_ITEM_DATA = "itemdata";
    public static final String G_TEXT_TYPE = "type";


    /**
     * Does nothing unless the source identifier is exactly "wandoujia". It then stores the current
     * time and the transmit-install value, both keyed by the app's package name.
     */
    public static void setWangmengConfig(Context context, G_PromotionAppInfo promotionAppInfo) {
        if (promotionAppInfo == null) return;
        if (G_WANGDOUJIA.equals(promotionAppInfo.getSourceIden())) {
            SharePreferenceUtils.setWandoujiaDataInstallTime(context, promotionAppInfo.getAppPackageName(), System.currentTimeMillis());
            SharePreferenceUtils.setWandoujiaDataInstallUrl(context, promotionAppInfo.getAppPackageName(), promotionAppInfo.getTransmitInstallc());
        }
    }

    /**
     * Expects a decimal byte count: "5242880" gives 5.0 and "5M", while "100" truncates to 0 and
     * is raised to "1M". Null or empty input gives an empty string, and non-numeric text throws
     * NumberFormatException.
     */
    public static String getMBSize(String byteSize) {
        String mbSize = "";
        if (byteSize != null && !"".equals(byteSize)) {
            double filesize = Long.valueOf(byteSize) / (1048576.0);
            mbSize = Math.max(1, (int) filesize) + "M";//最小为1M
        }
        return mbSize;
    }

    public static boolean isTencentChannel(String sourceIden) {
        return G_YINGYONGBAO.equals(sourceIden) || G_DATA_WAY_MYAPP_ESSENTIAL.equals(sourceIden);
    }

    /**
     * Uses 万 for ten thousand before the suffix 人下载. "250000" gives 25.0, above 10, so "25万人下载".
     * "15000" gives 1.5 and "1.5万人下载" (the decimal separator follows the default locale). "8000"
     * gives 0.8, so the raw "8000人下载". Exactly "100000" is not above 10 and gives "10.0万人下载". Null
     * or empty input gives "0人下载".
     */
    public static String getDownload(String times) {
        String ret = "";
        if (times != null && !"".equals(times)) {
            double timesD = Long.valueOf(times) / (10000.0);
            if (timesD > 10.0) {
                ret = (int) timesD + "万人下载";
            } else if (timesD > 1.0) {
                ret = String.format("%.1f", (timesD)).toString() + "万人下载";
            } else {
                ret = times + "人下载";
            }
        } else {
            ret = "0人下载";
        }
        return ret;
    }

    /**
     * Returns the whole body, decoded with the platform default charset, on a 200 response, using
     * 5 second connect and read timeouts. It returns null for any other status or any exception
     * and disconnects whenever a connection was opened.
     */
    public static String getFolderRecommendAppDataFromNet(String downLoaderUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(downLoaderUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.connect();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                is.close();
                outputStream.close();
                return outputStream.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }


}
