/*
 * Collects device and app details once, at first use, into one shared instance and serializes them
 * for report requests. The constructor fills the fields through private helpers and the util
 * classes. Field initializers read build values first, so the helpers can rework them, as getModel
 * does with the model. toString turns the instance fields into JSON through Gson and passes the
 * result to AdsUtils.getEncodeStr. toBaseUrl writes a subset of the fields as a query fragment
 * whose every pair starts with an ampersand.
 */
package com.jalmelio.golden.reportmanger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class MobileInformation {
    public static final String TAG = MobileInformation.class.getName();

    /**
     * Single shared instance, built on the first getInstance call and never reset afterwards.
     */
    private static MobileInformation sMe = null;

    String  androidID;

    /**
     * 当前软件名称和版本号，例如1.0.0
     */
    String ver ="";

    int versionCode = 0;

    /**
     * Starts as the raw build model; getModel later replaces it with its URL-encoded form, which
     * toBaseUrl and the imei fallback both use.
     */
    String model = android.os.Build.MODEL;

    /**
     * 系统版本
     */
    String release = setReplace(android.os.Build.VERSION.RELEASE);

    /**
     * 手机厂商
     */
    String mfr = android.os.Build.MANUFACTURER;

    /**
     * 运营商信息
     */
    String imsi = "none1103";

    /**
     * 手机唯一识别码或虚拟ID
     */
    String imei = "";

    /**
     * 手机mac地址
     */
    String mac = "";

    /**
     * 手机分辨率
     */
    String dpi = "";

    /**
     * Launcher package name read from preferences by getCurHome, defaulting to
     * com.android.adwlauncher.
     */
    String curhome = "";

    String apilevel = String.valueOf(android.os.Build.VERSION.SDK_INT);


    /**
     * Set from AdsUtils.getLauncherChannel during construction and sent as the child parameter.
     */
    String child = "";

    /**
     * Screen density in dpi, unlike dpi, which holds the pixel size; density, conn and ua go only
     * into the toString JSON, not into toBaseUrl.
     */
    String density= "";
    String conn ="";
    String ua = "";

    /**
     * Call order matters: getModel must run before getImsiAndImeiAndUniquelyCode, because the
     * MAC-based imei fallback appends the already encoded model.
     */
    private MobileInformation(Context context) {
        getVersionNameAndCode(context);
        getModel();
        getImsiAndImeiAndUniquelyCode(context);
        child = AdsUtils.getLauncherChannel(context);
        curhome = getCurHome(context);
        getDpi();
        getAndroidId(context);
        density = String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi);
        conn = MobileInfo.getConnStatus(context);
        ua = MobileInfo.getPluginUserAgent(context);
    }
    /**
     * Lazily creates the instance; only the Context of the first call is used, and later calls get
     * the same object whatever Context they pass.
     */
    public static MobileInformation getInstance(Context context){
        if(sMe ==null) {
            sMe = new MobileInformation(context);
        }
        return sMe;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //private
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void getVersionNameAndCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // On NameNotFoundException ver stays empty and versionCode stays 0.
            ver = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getModel(){
        try {
            // Encodes the model for use in a URL, so for example spaces become '+'; if encoding
            // throws, the raw model is kept.
            model = URLEncoder.encode(model,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void getImsiAndImeiAndUniquelyCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mac = MobileInfo.getDeviceMac(context);
        // imsi gets a different fallback marker for each outcome: none1103 for a null or empty ID,
        // none1101 for a SecurityException, none1102 for any other exception. SecurityException is
        // caught first because it is a subclass of Exception.
        try {
            imsi = tm.getSubscriberId();
            if (imsi == null || imsi.equals("")) {
                imsi = "none1103";
            }
        } catch (SecurityException e) {
            imsi = "none1101";
        } catch (Exception e) {
            imsi = "none1102";
        }

        // A failed getDeviceId leaves imei empty, which sends it into the fallback below.
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a device ID, imei is built from the MAC, the encoded model and the space-free
        // release; if the MAC is empty too, imei becomes the fixed string imei1.
        if (TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(mac)) {
                imei = "rmac" + mac + model + release;
            } else {
                imei = "imei1";
                if (imei.length() <= 2) {
                    int aa = (int)Math.pow(10, 14);
                    Random random = new Random();
                    imei = "rrand" + random.nextInt(aa) + aa;
                }
            }
        }
    }

    /**
     * Static so it can be called without building the instance; returns the default when the key
     * is missing or reading the preferences throws.
     */
    public static String getCurHome(Context context){
        String curhome = "com.android.adwlauncher";
        try {
            SharedPreferences sp = context.getSharedPreferences("jalmelio_theme_config", Context.MODE_PRIVATE);
            curhome = sp.getString("current_home_package_name", "com.android.adwlauncher");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curhome;
    }

    private void getDpi() {
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;
        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Pixel size written as width X height, for example 1080X1920.
        dpi = String.valueOf(w) + "X" + String.valueOf(h);
    }

    private void getAndroidId(Context cxt) {
        androidID = Settings.Secure.getString(cxt.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //public
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public String toString() {

        Gson gson = new Gson();

        // Gson skips static fields, so TAG and sMe are left out of the JSON.
        String moblieInformation = gson.toJson(this);
        return AdsUtils.getEncodeStr(moblieInformation);
    }

    public String toBaseUrl() {
        StringBuffer buffer = new StringBuffer();
        // Every pair is prefixed with '&', so the result is meant to be appended to an existing
        // query. Only model, encoded in the constructor, and manufacturer are URL-encoded; the
        // other values go in as they are.
        buffer.append("&ver=").append(ver)
                .append("&vcode=").append(versionCode)
                .append("&model=").append(model)
                .append("&release=").append(release)
                .append("&manufacturer=").append(encodeValue(mfr))
                .append("&imsi=").append(imsi)
                .append("&imei=").append(imei)
                .append("&mac=").append(mac)
                .append("&dpi=").append(dpi)
                .append("&curhome=").append(curhome)
                .append("&androidID=").append(androidID)
                .append("&apilevel=").append(apilevel)
                .append("&child=").append(child);
        return buffer.toString();
    }

    /**
     * Returns the value unchanged if UTF-8 encoding throws.
     */
    private String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Removes only plain spaces, e.g. '8.1 beta' becomes '8.1beta'; tabs and other whitespace
     * stay.
     */
    private String setReplace(String str){
        String str_replace = str.replace(" ","");
        return str_replace;
    }
}
