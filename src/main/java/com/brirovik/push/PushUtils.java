/*
 * Builds URL query fragments whose values are read from the device and app at call time, plus
 * helpers for the app's own version code and name. getDynamicUrlParameter maps a fixed set of key
 * names to a runtime value and formats it as "&" + value + "=" + runtime value, so the config's
 * value field is the query parameter name. Unknown keys give an empty string, which callers append
 * without effect. The class is a lazily created singleton with no state.
 */
package com.brirovik.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.net.URLEncoder;

public class PushUtils {
    private static PushUtils pushUtils;

    private PushUtils() {

    }

    public static PushUtils getInstance() {
        if (pushUtils == null) {
            synchronized (PushUtils.class) {
                if (pushUtils == null) {
                    pushUtils = new PushUtils();
                }
            }
        }
        return pushUtils;
    }

    /**
     * 根据key值，获取对应的动态参数
     *
     * @param context
     * @param key
     * @return
     */
    public String getDynamicUrlParameter(Context context, String key, String value) {
        // For key "width" and value "w" on a screen 1080 pixels wide, the result is "&w=1080"; for
        // an unmatched key the builder stays empty.
        StringBuilder builder = new StringBuilder();
        if ("package".equals(key)) {
            String pkg = "";
            try {
                // Only package, model and the combined value in the last branch are URL-encoded;
                // other values are appended as returned. If encoding fails, the name is still sent
                // with an empty value.
                pkg = URLEncoder.encode(AdsUtils.getPackageName(context).trim(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The parameter name taken from value is never encoded.
            builder.append("&" + value + "=").append(pkg);
        } else if ("imei".equals(key)) {
            builder.append("&" + value + "=").append(MobileInfo.getDefaultImei(context));
        } else if ("channel".equals(key)) {
            builder.append("&" + value + "=").append(AdsUtils.getLauncherChannel(context));
        } else if ("language".equals(key)) {
            // The language value is fixed, not read from the device.
            builder.append("&" + value + "=").append("zh_CN");
        } else if ("version".equals(key)) {
            // "version" sends the numeric version code, while "ver" sends the version name string.
            builder.append("&" + value + "=").append(getAppVersionCode(context));
        } else if ("ver".equals(key)) {
            builder.append("&" + value + "=").append(getAppVersionName(context));
        } else if ("android_sdk".equals(key)) {
            builder.append("&" + value + "=").append(Build.VERSION.SDK_INT);
        } else if ("net".equals(key)) {
            builder.append("&" + value + "=").append(MobileInfo.getCurNetWorkForWifiOrG(context));
        } else if ("ipaddr".equals(key)) {
            builder.append("&" + value + "=").append(MobileInfo.getIp(context));
        } else if ("display".equals(key)) {
            // Width and height are joined with "*", e.g. 1080 and 1920 give "1080*1920".
            builder.append("&" + value + "=").append(Resources.getSystem().getDisplayMetrics().widthPixels + "*" + Resources.getSystem().getDisplayMetrics().heightPixels);
        } else if ("timestamp".equals(key)) {
            builder.append("&" + value + "=").append(System.currentTimeMillis());
        } else if ("model".equals(key)) {
            String mmodel = "";
            try {
                mmodel = URLEncoder.encode(Build.MODEL, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.append("&" + value + "=").append(mmodel);
        } else if ("manufacturer".equals(key)) {
            builder.append("&" + value + "=").append(Build.MANUFACTURER);
        } else if ("mac".equals(key)) {
            builder.append("&" + value + "=").append(MobileInfo.getDeviceMac(context));
        } else if ("android_id".equals(key)) {
            builder.append("&" + value + "=").append(MobileInfo.getAid(context));
        } else if ("width".equals(key)) {
            builder.append("&" + value + "=").append(Resources.getSystem().getDisplayMetrics().widthPixels);
        } else if ("height".equals(key)) {
            builder.append("&" + value + "=").append(Resources.getSystem().getDisplayMetrics().heightPixels);
        } else if ("taobao".equals(key)) {
            String taobaoMap = "";
            // IMEI and MAC are packed into one inner query "a=...&c=..." and encoded as a whole,
            // so its "&" and "=" become %26 and %3D and do not split the outer query.
            taobaoMap = "a=" + MobileInfo.getDefaultImei(context) + "&c=" + MobileInfo.getDeviceMac(context);
            try {
                taobaoMap = URLEncoder.encode(taobaoMap, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.append("&" + value + "=").append(taobaoMap);
        }
        return builder.toString();
    }


    /**
     * 获取app的版本号
     *
     * @param context
     * @return
     */
    public String getAppVersionCode(Context context) {
        // Returns an empty string if the package lookup throws.
        String versionCode = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode field is turned into text by concatenation.
            versionCode = info.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取app的版本名
     *
     * @param context
     * @return
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
