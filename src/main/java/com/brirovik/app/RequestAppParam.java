/*
 * Builds query-string fragments that carry device data to Baidu's app promotion service, for
 * keyword app lookups, downloads and reports. getAppUrl adds its parameters to a configured base
 * URL, and getSearchThroughDataUrl moves that query onto a second base URL. The four Baidu
 * builders each collect location, IMEI (or a random 15-digit substitute), IP, connection type,
 * screen and build values. They then grow two strings side by side: sign, whose keys stay in
 * alphabetical order and whose MD5 becomes the sign parameter, and url, the "&"-prefixed fragment
 * they return. getConnWay supplies bdi_bear for three of the builders.
 */
package com.brirovik.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brirovik.searchthrough.SearchThroughConstants;
import com.jalmelio.golden.reportmanger.MobileInformation;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.apputils.AESTilityUtils;
import com.jalmelio.golden.util.apputils.BaseUtils;

import java.net.URLEncoder;
import java.util.Random;

/**
 * 请求百度推广数据
 *
 */
public class RequestAppParam {

    /**
     * Every parameter is added with a leading "&", so the base URL from getSearchAppUrl must
     * already contain a query. Only word and loc pass through getEncodeStr here.
     */
    public static String getAppUrl(Context c, String placeid, String word) {
        StringBuffer sb = new StringBuffer(EngineAppConstants.getSearchAppUrl(c));
        // word and loc are URL-encoded, but mobileInfo, placeid and the plugin version code are
        // appended as they are, so those values must already be safe to place in a query string.
        sb.append("&word=").append(AdsUtils.getEncodeStr(word))
                .append("&mobileInfo=").append(MobileInformation.getInstance(c).toString())
                .append("&loc=").append(AdsUtils.getEncodeStr(MobileInfo.getBaiduLocation(c)))
                .append("&placeid=").append(placeid)
                .append("&pluginvcode=").append(AdsUtils.getPluginVersionCode(1801));
        return sb.toString();
    }

    /**
     * 搜索直达内容地址，参数同 getAppUrl
     */
    public static String getSearchThroughDataUrl(Context c, String placeid, String word) {
        // Calls getAppUrl and cuts off as many leading characters as getSearchAppUrl returns,
        // leaving only the "&word=..." suffix; for a 30-character base URL that is substring(30).
        // Both calls to getSearchAppUrl must return a string of the same length, or the cut lands
        // in the wrong place.
        return SearchThroughConstants.getSearchThroughDataUrl(c)
                + getAppUrl(c, placeid, word).substring(EngineAppConstants.getSearchAppUrl(c).length());
    }

    /**
     * Sent as req_biz by getBaiduDownloadUrlParam, both in the returned fragment and in the signed
     * string.
     */
    private static final String REQEUST_BIZ = "1";
    private static final String BAIDU_APP_SRC = "YOUR_BAIDU_APP_SRC";
    /**
     * The secret and the IV below are used only as arguments to AESTilityUtils.encode when the
     * IMEI is encrypted.
     */
    private static final String BAIDU_APP_SECRET = "YOUR_BAIDU_APP_SECRET";
    private static final String BAIDU_APP_IV = "YOUR_BAIDU_APP_IV";
    /**
     * Sent as token; it takes part in the hash in getBaiduApps and getBaiduDownloadUrlParam.
     */
    private static final String BAIDU_APP_TOKEN = "YOUR_BAIDU_APP_TOKEN";
    private static final String BAIDU_APP_UID = "YOUR_BAIDU_APP_UID";
    /**
     * Used twice: as the value of the from parameter and as an argument to the AES encoding of the
     * IMEI.
     */
    private static final String BAIDU_APP_FROM = "YOUR_BAIDU_APP_FROM";

    /**
     * str is the search word. word, from, token and type go into the hashed sign string but are
     * not appended to the returned fragment, so the fragment carries their hash without the values
     * themselves.
     */
    public static String getBaiduApps(Context context, String str) {
        String bdi_loc = MobileInfo.getBaiduLocation(context);//经纬度
        String bdi_imei = MobileInfo.getMobileIMEI(context);//IMEI号
        if (TextUtils.isEmpty(bdi_imei)) {
            // With no IMEI a random one is made in the range 10^14 inclusive to 2×10^14 exclusive,
            // always 15 digits with a leading 1; nextDouble 0.25 gives 100000000000000 +
            // 25000000000000 = 125000000000000. After this step bdi_imei is never null or empty.
            long aa = (long) Math.pow(10, 14);
            Random random = new Random();
            bdi_imei = (aa + (long) (random.nextDouble() * aa)) + "";
        }
        String bdi_uip = MobileInfo.getIp(context);//ip地址
        String bdi_bear = MobileInfo.getConnStatus(context);//网络状态(2G,3G,4G，未知网)
        // Resources.getSystem() reports the whole display's metrics rather than those of the given
        // context, joined as width_height, for example "1080_1920".
        int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;//屏幕宽
        int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;//屏幕高
        String resolution = windowWidth + "_" + windowHeight;//分辨率
        // dpi is a float here, so it is written as "480.0"; the other builders hold it as an int
        // and write "480". The signed text differs between them for that reason.
        float dpi = Resources.getSystem().getDisplayMetrics().densityDpi;//dpi
        int apilevel = Build.VERSION.SDK_INT;//系统版本号
        String os_version = Build.VERSION.RELEASE;
        String brand = getManufacturer();//手机品牌
        String model = Build.MODEL;//手机型号


        String url = "";
        // The sign string must keep its keys in alphabetical order (apilevel, bdi_bear, bdi_imei,
        // bdi_loc, bdi_uip, brand, dpi, from, ...). Any new parameter has to go into its sorted
        // place, or the MD5 changes.
        String sign = "apilevel=" + URLEncoder.encode(apilevel + "") + "&bdi_bear=" + URLEncoder.encode(bdi_bear);
        if (bdi_imei != null && !"".equals(bdi_imei)) {
            // The IMEI is AES-encoded and then URL-encoded, and the location goes through
            // getLocationBase64; the same expressions are written into both sign and url so that
            // the hash covers exactly the values that are sent.
            sign += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        } else {
            sign += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        }
        // With no IP the bdi_uip key is still written with an empty value in both strings, so the
        // key set and its order inside the hash stay the same.
        if (bdi_uip != null && !"".equals(bdi_uip)) {
            // Carries on the sorted keys from bdi_uip through word. pver is fixed at 3, and type
            // is always "app".
            sign += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&brand=" + URLEncoder.encode(brand) + "&dpi=" + URLEncoder.encode(dpi + "") + "&from=" + URLEncoder.encode(BAIDU_APP_FROM)
                    + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version) + "&pver=" + URLEncoder.encode(3 + "")
                    + "&resolution=" + URLEncoder.encode(resolution) + "&token=" + URLEncoder.encode(BAIDU_APP_TOKEN) + "&type=" + URLEncoder.encode("app") + "&word=" + URLEncoder.encode(str);
            // url lists the same device fields in a different order, because only the sign string
            // needs sorting. The hash is the upper-cased MD5 of the finished sign text, so sign
            // has to be complete before this line.
            url += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&dpi=" + URLEncoder.encode(dpi + "") + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) +
                    "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&pver=3" + "&sign=" + AESTilityUtils.toMd5(sign).toUpperCase();
        } else {
            sign += "&bdi_uip=" + "&brand=" + URLEncoder.encode(brand) + "&dpi=" + URLEncoder.encode(dpi + "") + "&from=" + URLEncoder.encode(BAIDU_APP_FROM)
                    + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version) + "&pver=" + URLEncoder.encode(3 + "") + "&resolution=" + URLEncoder.encode(resolution) + "&token=" + URLEncoder.encode(BAIDU_APP_TOKEN) + "&type=" + URLEncoder.encode("app") + "&word=" + URLEncoder.encode(str);
            url += "&bdi_uip=" + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&dpi=" + URLEncoder.encode(dpi + "") + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) + "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&pver=3" + "&sign=" + AESTilityUtils.toMd5(sign).toUpperCase();

        }
        return url;
    }
    /**
     * Builds the signed fragment for one package download. Unlike getBaiduApps, it also puts
     * package, from, token, type and req_biz into the returned fragment.
     */
    public static String getBaiduDownloadUrlParam(Context context, String pkg) {
        String url = "";
        // These leading parameters go into url now, and the same values are added to the sign
        // string later at their alphabetical positions.
        url += "&package=" + URLEncoder.encode(pkg) + "&from=" + URLEncoder.encode(BAIDU_APP_FROM) + "&token=" + URLEncoder.encode(BAIDU_APP_TOKEN) + "&type=" + URLEncoder.encode("app") + "&req_biz="
                + URLEncoder.encode(REQEUST_BIZ);

        String bdi_loc = MobileInfo.getBaiduLocation(context);
        String bdi_imei = MobileInfo.getMobileIMEI(context);
        if (TextUtils.isEmpty(bdi_imei)) {
            long aa = (long) Math.pow(10, 14);
            Random random = new Random();
            bdi_imei = (aa + (long) (random.nextDouble() * aa)) + "";
        }
        String bdi_uip = MobileInfo.getIp(context);//ip地址
        // bdi_bear comes from getConnWay here ("0", "2G", "3G", "4G" or "WF"), while getBaiduApps
        // uses MobileInfo.getConnStatus.
        String bdi_bear = getConnWay(context);
        int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        String resolution = windowWidth + "_" + windowHeight;
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        int apilevel = Build.VERSION.SDK_INT;
        String os_version = Build.VERSION.RELEASE;
        String brand = getManufacturer();
        String model = Build.MODEL;
        // A throwaway WebView supplies the user agent, and only its first space-separated token is
        // kept; "Mozilla/5.0 (Linux; ...)" becomes "Mozilla/5.0". The WebView is destroyed at
        // once. Creating a WebView needs a thread the platform allows for WebView, normally the
        // main thread.
        WebView webView = new WebView(context);
        String ua = webView.getSettings().getUserAgentString().split(" ")[0];
        webView.destroy();
        String sign = "apilevel=" + URLEncoder.encode(apilevel + "") + "&bdi_bear=" + URLEncoder.encode(bdi_bear);
        // Seconds since the epoch, worked out once so that sign and url carry the same value;
        // 12345678 ms becomes "12345".
        String show_time = System.currentTimeMillis() / 1000 + "";
        if (bdi_imei != null && !"".equals(bdi_imei)) {
            sign += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        } else {
            sign += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        }
        if (bdi_uip != null && !"".equals(bdi_uip)) {
            // Adds package, refer_tag, req_biz, show_time and ua to the sign string at their
            // sorted positions; refer_tag comes before req_biz because "f" sorts before "q".
            sign += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&brand=" + URLEncoder.encode(brand) + "&dpi=" + URLEncoder.encode(dpi + "") + "&from=" + URLEncoder.encode(BAIDU_APP_FROM)
                    + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version) + "&package=" + URLEncoder.encode(pkg) + "&pver=" + URLEncoder.encode(3 + "") + "&refer_tag=" + URLEncoder.encode("query")
                    + "&req_biz=" + URLEncoder.encode(REQEUST_BIZ) + "&resolution=" + URLEncoder.encode(resolution) + "&show_time=" + URLEncoder.encode(show_time) + "&token=" + URLEncoder.encode(BAIDU_APP_TOKEN) + "&type=" + URLEncoder.encode("app") + "&ua=" + URLEncoder.encode(ua);
            // The MD5 is upper-cased, as in getBaiduApps. format=json is added after sign and is
            // not part of the hashed text.
            url += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&dpi=" + URLEncoder.encode(dpi + "") + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) + "&brand=" + URLEncoder.encode(brand)
                    + "&model=" + URLEncoder.encode(model) + "&pver=3" + "&ua=" + URLEncoder.encode(ua) + "&show_time=" + URLEncoder.encode(show_time) + "&refer_tag=" + URLEncoder.encode("query") + "&sign=" + AESTilityUtils.toMd5(sign).toUpperCase() + "&format=json";
        } else {
            sign += "&bdi_uip=" + "&brand=" + URLEncoder.encode(brand) + "&dpi=" + URLEncoder.encode(dpi + "") + "&from=" + URLEncoder.encode(BAIDU_APP_FROM)
                    + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version) + "&package=" + URLEncoder.encode(pkg) + "&pver=" + URLEncoder.encode(3 + "") + "&refer_tag=" + URLEncoder.encode("query")
                    + "&req_biz=" + URLEncoder.encode(REQEUST_BIZ) + "&resolution=" + URLEncoder.encode(resolution) + "&show_time=" + URLEncoder.encode(show_time) + "&token=" + URLEncoder.encode(BAIDU_APP_TOKEN) + "&type=" + URLEncoder.encode("app") + "&ua=" + URLEncoder.encode(ua);
            url += "&bdi_uip=" + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&dpi=" + URLEncoder.encode(dpi + "") + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) + "&brand=" + URLEncoder.encode(brand)
                    + "&model=" + URLEncoder.encode(model) + "&pver=3" + "&ua=" + URLEncoder.encode(ua) + "&show_time=" + URLEncoder.encode(show_time) + "&refer_tag=" + URLEncoder.encode("query") + "&sign=" + AESTilityUtils.toMd5(sign).toUpperCase() + "&format=json";
        }
        return url;
    }

    /**
     * Builds a shorter signed fragment: no dpi, from, token, type, package or word goes into the
     * sign string or the url. The hash is appended as toMd5 returns it, without upper-casing.
     */
    public static String getBaiduDownloadParam(Context context) {


        String bdi_loc = MobileInfo.getBaiduLocation(context);
        String bdi_imei = MobileInfo.getMobileIMEI(context);
        if (TextUtils.isEmpty(bdi_imei)) {
            long aa = (long) Math.pow(10, 14);
            Random random = new Random();
            bdi_imei = (aa + (long) (random.nextDouble() * aa)) + "";
        }
        String bdi_uip = MobileInfo.getIp(context);//ip地址
        String bdi_bear = getConnWay(context);
        int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        String resolution = windowWidth + "_" + windowHeight;
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        int apilevel = Build.VERSION.SDK_INT;
        String os_version = Build.VERSION.RELEASE;
        String brand = getManufacturer();
        String model = Build.MODEL;

        // Keys stay sorted here too: apilevel, bdi_bear, bdi_imei, bdi_loc, bdi_uip, brand, model,
        // os_version, pver, resolution.
        String sign = "apilevel=" + URLEncoder.encode(apilevel + "") + "&bdi_bear=" + URLEncoder.encode(bdi_bear);
        String url = "";
        if (bdi_imei != null && !"".equals(bdi_imei)) {
            sign += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        } else {
            sign += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        }
        if (bdi_uip != null && !"".equals(bdi_uip)) {
            sign += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version)
                    + "&pver=" + URLEncoder.encode(3 + "") + "&resolution=" + URLEncoder.encode(resolution);
            // Unlike getBaiduApps and getBaiduDownloadUrlParam, the MD5 is not upper-cased, so a
            // change to letter case alters the sign value that is sent.
            url += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) + "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model)
                    + "&pver=" + URLEncoder.encode(3 + "") + "&sign=" + AESTilityUtils.toMd5(sign);
        } else {
            sign += "&bdi_uip=" + "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version)
                    + "&pver=" + URLEncoder.encode(3 + "") + "&resolution=" + URLEncoder.encode(resolution);
            url += "&bdi_uip=" + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) + "&brand=" + URLEncoder.encode(brand)
                    + "&model=" + URLEncoder.encode(model) + "&pver=" + URLEncoder.encode(3 + "") + "&sign=" + AESTilityUtils.toMd5(sign);
        }
        return url;
    }
    /**
     * Builds the same fields, in the same order and with the same hashing, as
     * getBaiduDownloadParam. Only the random IMEI fallback can make two results differ on one
     * device.
     */
    public static String getBaiduReportParam(Context context) {
        String bdi_loc = MobileInfo.getBaiduLocation(context);
        String bdi_imei = MobileInfo.getMobileIMEI(context);
        if(TextUtils.isEmpty(bdi_imei)){
            long aa = (long) Math.pow(10, 14);
            Random random = new Random();
            bdi_imei = (aa + (long) (random.nextDouble() * aa)) + "";
        }
        String bdi_uip = MobileInfo.getIp(context);//ip地址
        String bdi_bear = getConnWay(context);
        int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        String resolution = windowWidth + "_" + windowHeight;
        int apilevel = Build.VERSION.SDK_INT;
        String os_version = Build.VERSION.RELEASE;
        String brand = getManufacturer();
        String model = Build.MODEL;
        String sign = "apilevel=" + URLEncoder.encode(apilevel + "") + "&bdi_bear=" + URLEncoder.encode(bdi_bear);
        String url = "";
        if (bdi_imei != null && !"".equals(bdi_imei)) {
            sign += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + URLEncoder.encode(AESTilityUtils.encode(bdi_imei, BAIDU_APP_FROM, BAIDU_APP_SECRET, BAIDU_APP_IV)) + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        } else {
            sign += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
            url += "&bdi_imei=" + "&bdi_loc=" + URLEncoder.encode(BaseUtils.getLocationBase64(bdi_loc));
        }
        if (bdi_uip != null && !"".equals(bdi_uip)) {
            sign += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version)
                    + "&pver=" + URLEncoder.encode(3 + "") + "&resolution=" + URLEncoder.encode(resolution);
            url += "&bdi_uip=" + URLEncoder.encode(bdi_uip) + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) +
                    "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&pver=" + URLEncoder.encode(3 + "") + "&sign=" + AESTilityUtils.toMd5(sign);
        } else {
            sign += "&bdi_uip=" + "&brand=" + URLEncoder.encode(brand) + "&model=" + URLEncoder.encode(model) + "&os_version=" + URLEncoder.encode(os_version)
                    + "&pver=" + URLEncoder.encode(3 + "") + "&resolution=" + URLEncoder.encode(resolution);
            url += "&bdi_uip=" + "&bdi_bear=" + URLEncoder.encode(bdi_bear) + "&resolution=" + URLEncoder.encode(resolution) + "&apilevel=" + URLEncoder.encode(apilevel + "") + "&os_version=" + URLEncoder.encode(os_version) + "&brand=" + URLEncoder.encode(brand)
                    + "&model=" + URLEncoder.encode(model) + "&pver=" + URLEncoder.encode(3 + "") + "&sign=" + AESTilityUtils.toMd5(sign);
        }
        return url;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager t = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return t;

    }

    /**
     * Maps the NetStatus from MobileInfo to a short code: none becomes "0", the mobile generations
     * become "2G", "3G" and "4G", and Wi-Fi becomes "WF". Any other status keeps the default "0".
     */
    public static String getConnWay(Context context) {

        String m_conn = "0";

        MobileInfo.NetStatus netStatus = MobileInfo.getCurNetWorkForWifiOrG(context);

        if (netStatus.equals(MobileInfo.NetStatus.noNetStatus)) {
            m_conn = "0";
        } else if (netStatus.equals(MobileInfo.NetStatus.twoGNetStatus)) {
            m_conn = "2G";
        } else if (netStatus.equals(MobileInfo.NetStatus.threeGNetStatus)) {
            m_conn = "3G";
        } else if (netStatus.equals(MobileInfo.NetStatus.fourNetStatus)) {
            m_conn = "4G";
        } else if (netStatus.equals(MobileInfo.NetStatus.wifiNetStatus)) {
            m_conn = "WF";
        }

        return m_conn;
    }
}
