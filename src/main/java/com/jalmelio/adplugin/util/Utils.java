/*
 * Static helpers for an ad plugin. The main path routes a tapped ad bean to a WeChat mini program,
 * a mobile-data confirmation dialog, a dialog from PluginDialogFactory, or the bean's own
 * onClicked handler. When that handler fails, or for certain ad types afterwards, the ad's target
 * URL opens in OpenActivity or a browser activity through an explicit intent. Both clickAd
 * overloads share the static lastClick timestamp, so an accepted tap in either one blocks both for
 * three seconds. The class also holds preference access, list casts, dp conversion, a per-day
 * dialog counter and reflection-based clearing of references kept by system services.
 */
package com.jalmelio.adplugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.view.MxPluginDialog;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.ReportUtils;
import com.jalmelio.sdk.modload.DownloadService;
import com.jalmelio.sdk.modload.domain.DownloadInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class Utils {
    private final static String TAG = Utils.class.getName();

    /**
     * Name of the shared preference file that holds preload_weekday; reads and writes open it with
     * the mode from getConMode.
     */
    private final static String PLUGIN_PREFERENCES = "plugin_preferences";

    /**
     * Time in milliseconds of the last clickAd call that passed the three-second check. It is set
     * before the null-argument checks, so even a call with null arguments starts a new blocking
     * window.
     */
    private static long lastClick = 0;

    /**
     * Returns MODE_MULTI_PROCESS on API 14 and above, otherwise 0 (MODE_PRIVATE). The catch blocks
     * leave the result at 0 if anything throws.
     */
    public static int getConMode()
    {
        int mode = 0;
        try
        {
            if (Build.VERSION.SDK_INT >= 14)
                mode = Context.MODE_MULTI_PROCESS;
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
        catch (Exception localException)
        {
        }
        return mode;
    }

    public static int getReqWeekDayforPreload(Context context){
        SharedPreferences sp = context.getSharedPreferences(PLUGIN_PREFERENCES, Utils.getConMode());
        // Gives 0 when no weekday has been stored yet.
        return sp.getInt("preload_weekday", 0);
    }

    public static void setReqWeekDayforPreload(Context context,int weekd){
        SharedPreferences sp = context.getSharedPreferences(PLUGIN_PREFERENCES, Utils.getConMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("preload_weekday", weekd);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();

    }
    /**
     * Casts each element to GreenBase. Null or empty input gives null, not an empty list, so
     * callers must check for null. An element that is not a GreenBase throws ClassCastException
     * out of this method.
     */
    public static List<GreenBase> getGreenfromAd(List<BaseBean> ads) {
        List<GreenBase> greens = null;
        if (ads != null && ads.size() > 0) {
            greens = new ArrayList<>();
            for (BaseBean ad : ads) {
                greens.add((GreenBase) ad);
            }
        }
        return greens;
    }

    /**
     * The reverse cast of getGreenfromAd, with the same null result for null or empty input. Here
     * exceptions are caught, so a failing cast returns the list built up to that element.
     */
    public static List<BaseBean> getAdfromGreen(List<GreenBase> greens) {
        List<BaseBean> ads = null;
        try {
            if (greens != null && greens.size() > 0) {
                ads = new ArrayList<>();
                for (GreenBase green : greens) {
                    ads.add((BaseBean) green);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ads;
    }

    /**
     * Stops at the first child that is either a ViewGroup or an EditText. If that child is a
     * ViewGroup, only its subtree is searched. Example: with children [TextView, LinearLayout
     * holding no EditText, EditText], the LinearLayout is searched, gives null, and the loop
     * breaks, so the method returns null.
     */
    public static View findEditTextInGroup(ViewGroup group) {
        View view = null;
        for (int i = 0; i < group.getChildCount(); i++)
            if (group.getChildAt(i) instanceof ViewGroup) {
                view = findEditTextInGroup((ViewGroup) group.getChildAt(i));
                break;
            } else if (group.getChildAt(i) instanceof EditText) {
                view = group.getChildAt(i);
                break;
            }
        return view;
    }

    /**
     * Click path used with a position tag; pos_tag is passed to OpenActivity on the URL fallback
     * paths that use the string overload of handleUrl.
     */
    public static void clickAd(final Context mContext, final BaseBean adbean, final View container,String pos_tag) {
        long currentClick = System.currentTimeMillis();
        if (currentClick - lastClick < 3000) {//3秒内不允许重复点击
            return;
        }
        lastClick = currentClick;

        if (mContext == null || adbean == null || container == null)
            return;

        // Without a network, only adtype local or contacts, or green type pendant, may go on;
        // every other ad shows the "network unavailable" toast and stops.
        if (!MobileInfo.hasNetworkConnection(mContext) && !"local".equals(adbean.getAdtype()) && !"contacts".equals(adbean.getAdtype())&& !"pendant".equals(adbean.getGreenType())) {
            Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // ttnative ads end here with no action.
        if ("ttnative".equals(adbean.getAdtype())){
            return;
        }

        // For mini-program beans, onClicked runs first. The jump happens whether onClicked returns
        // normally or throws.
        if ("miniprogram".equals(adbean.subtype)){
            try {
                adbean.onClicked(container);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                jumpToMiniprogram(mContext,adbean);
                return ;
            }
            jumpToMiniprogram(mContext,adbean);
            return ;
        }

        // On mobile data, dispatch ads first show a confirmation dialog, and onClicked runs only
        // when it is confirmed.
        if (!MobileInfo.hasWifi(mContext) && "dispatch".equals(adbean.getAdtype())) {
            initAlartDialog(mContext,adbean,container,null);
        }else {
            BaseDialog baseDialog = null;
            try {
                // A factory dialog is requested only for beans where isAPP is true. When it yields
                // null, onClicked is called directly.
                if (adbean.isAPP()) {
                    baseDialog = PluginDialogFactory.getInstance(adbean.getJumpType(),adbean.getInteraction());
                }
                if (baseDialog != null) {
                    baseDialog.initMidpageDialog(mContext,adbean,container);
                } else {
                    adbean.onClicked(container);
                }
            } catch (Throwable throwable) {
                // If the factory, the dialog or onClicked throws, the target URL, when non-empty,
                // opens in OpenActivity, and the later hd and news checks are skipped.
                throwable.printStackTrace();
                if (!TextUtils.isEmpty(adbean.getTargetUrl())) {
                    handleUrl(mContext, adbean.getTargetUrl(), adbean.getTitle(),pos_tag);
                }
                return;
            }
            if ("hd".equals(adbean.getAdtype())) {
                // This overload takes the tag from bean.posTag instead of pos_tag and also passes
                // openJs.
                handleUrl(mContext, adbean);
            }
            // && binds tighter than ||, so this reads (type dianou and jumpType nothing) or adtype
            // news. The inner check lets news through always, and dianou only with subtype rc or
            // url.
            if ("dianou".equals(adbean.type)&&"nothing".equals(adbean.getJumpType())||"news".equals(adbean.getAdtype())) {
                if("rc".equals(adbean.subtype)||"url".equals(adbean.subtype)||"news".equals(adbean.getAdtype()))
                handleUrl(mContext, adbean.getTargetUrl(), adbean.getTitle(),pos_tag);
            }
        }

    }

    /**
     * Builds a launch request for the release build of the mini program whose original id is the
     * bean's appId. A null target URL is not equal to "", so req.path is then set to null. The
     * result of sendReq is ignored.
     */
    public static void jumpToMiniprogram(Context context,BaseBean adbean){
        final String APP_ID = "YOUR_WECHAT_APP_ID"; // 应用的appId
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = adbean.getAppId(); // 小程序原始id
        if (!"".equals(adbean.getTargetUrl())){
            req.path = adbean.getTargetUrl(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);
    }

    /**
     * Icon URL of the app for which the traffic reminder was last reported. The report fires only
     * when this differs from the current ad's icon URL.
     */
    static String lastAlertApp = "";

    /**
     * Label-driven click path. It requires a non-null label, because getLabelId is called on it
     * without a check. Compared with the other overload, offline pendant ads are not exempt, and
     * mini programs jump without calling onClicked. For labels x_browser_search and
     * x_browser_home, URLs go to openBrowserFromHome instead of OpenActivity.
     */
    public static void clickAd(final Context mContext, final BaseBean adbean, final View container, final LabelData label) {
        long currentClick = System.currentTimeMillis();
        if (currentClick - lastClick < 3000) {//3秒内不允许重复点击
            return;
        }
        lastClick = currentClick;
        if (mContext == null || adbean == null || container == null)
            return;
        boolean openBrowser = false;
        if ("x_browser_search".equals(label.getLabelId())||"x_browser_home".equals(label.getLabelId()))
            openBrowser = true;

        if (!MobileInfo.hasNetworkConnection(mContext) && !"local".equals(adbean.getAdtype()) && !"contacts".equals(adbean.getAdtype())) {
            Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("ttnative".equals(adbean.getAdtype())){
            return;
        }
        if ("miniprogram".equals(adbean.subtype)){
            jumpToMiniprogram(mContext,adbean);
            return ;
        }

        if (!MobileInfo.hasWifi(mContext) && "dispatch".equals(adbean.getAdtype())){
            initAlartDialog(mContext, adbean, container,label);
        }else {
            BaseDialog baseDialog = null;
            try {
                if (adbean.isAPP()) {
                    baseDialog = PluginDialogFactory.getInstance(adbean.getJumpType(), adbean.getInteraction());
                }
                if (baseDialog != null) {
                    baseDialog.initMidpageDialog(mContext,adbean,container);
                } else {
                    adbean.onClicked(container);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (!TextUtils.isEmpty(adbean.getTargetUrl())) {
                    // openBrowserFromHome has no try/catch, so a failure inside it leaves this
                    // catch block as an exception.
                    if (openBrowser)
                        openBrowserFromHome(mContext, adbean);
                    else
                        handleUrl(mContext, adbean);
                }
                return;
            }
            if ("hd".equals(adbean.getAdtype())) {
                handleUrl(mContext, adbean);
            }
            if ("dianou".equals(adbean.type)&&"nothing".equals(adbean.getJumpType())||"news".equals(adbean.getAdtype())) {
                if("rc".equals(adbean.subtype)||"url".equals(adbean.subtype)||"news".equals(adbean.getAdtype())) {
                    if (openBrowser)
                        openBrowserFromHome(mContext, adbean);
                    else
                        handleUrl(mContext, adbean);
                }
            }
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm calls onClicked and dismisses only if that does
     * not throw, so a failing click leaves the dialog showing. The traffic reminder is reported
     * with Entrance set to the label's place id, or x_search_integrate when the label or its place
     * id is null.
     */
    private static void initAlartDialog(Context mContext, final BaseBean adbean, final View container, LabelData label) {
        final MxPluginDialog dialog = new MxPluginDialog(mContext).initWrapContent(R.layout.p_alert_dialog, container);
        dialog.setOnClickEvent(R.id.alert_btn_cancel, "取消下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickEvent(R.id.alert_btn_confirm, "继续下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adbean.onClicked(container);
                    dialog.dismiss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        dialog.initLocateAnimation(240,80);
        dialog.show();

        // TextUtils.equals accepts nulls, so a null icon URL compares equal to a stored null.
        if (!TextUtils.equals(lastAlertApp, adbean.getIconUrl())){
            LinkedHashMap<String,String> data = new LinkedHashMap<>();
            String entrance = "x_search_integrate";
            if (label != null && label.getPlaceId() != null){
                entrance = label.getPlaceId() ;
            }
            data.put("Entrance",entrance);
            ReportUtils.sendReportByAgent("Search_Clickapp_Trafficreminder_YYN", data);
            lastAlertApp = adbean.getIconUrl();
        }
    }

    /**
     * Shows the ad icon and a button labelled with the ad description. The button behaves like the
     * confirm button in initAlartDialog. Each show then adds one to the per-day dialog count.
     */
    private static void initMidpageDialog(Context mContext, final BaseBean adbean, final View container) {
        final MxPluginDialog dialog = new MxPluginDialog(mContext).initWrapContent(R.layout.p_midpage_dialog, container);
        dialog.initLocateAnimation(240,80);
        dialog.setDialogIcon(R.id.plugin_tuijian_dialog_bg, adbean.getIconUrl());
        dialog.setOnClickEvent(R.id.plugin_tuijian_dialog_btn, adbean.getDesc(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adbean.onClicked(container);
                    dialog.dismiss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        dialog.initLocateAnimation(240,80);
        dialog.show();
        postShowDialogNumber(mContext);
    }

    /**
     * Opens OpenActivity in the com.jalmelio.adplugin package. FLAG_ACTIVITY_NEW_TASK lets the
     * start work from a context that is not an Activity. Exceptions such as
     * ActivityNotFoundException are printed and swallowed.
     */
    public static void handleUrl(Context context, String url, String title, String tag) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, "com.jalmelio.adplugin.green.OpenActivity");
            intent.setPackage("com.jalmelio.adplugin");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("tag", tag);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as the string overload, but every extra comes from the bean, plus the openjs
     * flag.
     */
    public static void handleUrl(Context context, BaseBean bean) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, "com.jalmelio.adplugin.green.OpenActivity");
            intent.setPackage("com.jalmelio.adplugin");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", bean.getTargetUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("openjs", bean.openJs);
            intent.putExtra("tag", bean.posTag);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens BrowserActivity with ACTION_VIEW on the parsed URL. The tag is prefixed, so tag "push"
     * becomes the extra "from-push".
     */
    public static void openBrowserFromOutside(Context context, String url, String tag) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName(context, "com.jalmelio.browser.BrowserActivity");
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("com.jalmelio.browser.application_id", "com.jalmelio.browser.id");
            intent.putExtra("from-tag", "from-" + tag);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other launchers, this has no try/catch. Uri.parse throws on a null target URL,
     * and an activity that cannot be resolved also throws to the caller.
     */
    public static void openBrowserFromHome(Context context, BaseBean bean) {
        Intent intent = new Intent("com.jalmelio.browser.home_page_search");
        intent.setClassName(context, "com.jalmelio.browser.BrowserActivity2");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(bean.getTargetUrl()));
        intent.putExtra("openjs", bean.openJs);
        context.startActivity(intent);
    }

    /**
     * Calls the Controller method handleHomePageIntent(String, String) by reflection, passing the
     * URL and the launcher package name. The Class object is passed as the receiver, which
     * Method.invoke ignores for a static method. The four checked reflection exceptions are
     * printed and swallowed.
     */
    public static void openBrowserFromHomepage(String url) {
        try {
            Class<?> control = Class.forName("com.jalmelio.browser.Controller");
            Method handleurl = control.getMethod("handleHomePageIntent", new Class[]{String.class, String.class});
            handleurl.invoke(control, url, "com.jalmelio.launcher");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflective call to Controller.handleInnerUrl(String), with the same receiver and error
     * handling as openBrowserFromHomepage.
     */
    public static void openBrowserFromInside(String url) {
        try {
            Class<?> control = Class.forName("com.jalmelio.browser.Controller");
            Method handleurl = control.getMethod("handleInnerUrl", new Class[]{String.class});
            handleurl.invoke(control, url);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a string resource by name in the host package at run time. getIdentifier returns 0
     * when the resource does not exist, and then the channel stays "".
     */
    public static String getLauncherChannel(Context context) {
        int id = context.getResources().getIdentifier("t_market_theme_manager_child", "string", context.getPackageName());
        String channel = "";
        if (id > 0)
            channel = context.getResources().getString(id);
        return channel;
    }

    /**
     * Only downloadurl is used to build the DownloadInfo passed to DownloadService. Any exception
     * from building or starting the download is printed and swallowed.
     */
    public static void downloadApk(Context c, String packageName, String title, String downloadurl, String reportUrl) {
        try {
            final DownloadInfo info = new DownloadInfo.Builder().setUrl(downloadurl).build(c);
            DownloadService.download(c, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the static String field named placeKey from com.plugin.cons.OfficialId, or from
     * DebugId when the debug sign is set, with "" passed as the fallback.
     */
    public static String getGreenPlaceId(Context context, String placeKey) {
        String className = "OfficialId";
        if(AdConstant.getDebugSign(context)){
            className = "DebugId";
        }
        String id = ReflectUtils.getStringFieldByName("com.plugin.cons." + className, placeKey, "");
        return id;
    }

    /**
     * Uses the system display density and truncates toward zero. Example: 10 dp at density 2.75
     * gives 27.5, which becomes 27 px.
     */
    public static int getPxfromDp(int dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
    /**
     * Separate timestamp from lastClick, used only by isRepeatClick.
     */
    private static long lastClickTime = 0;
    /**
     * A repeat does not move the timestamp, so the window is measured from the last accepted call.
     * A gap exactly equal to millseconds counts as a repeat. Example with 500: calls at 1000, 1400
     * and 1600 give false, true, false.
     */
    public static boolean isRepeatClick(int millseconds) {
        boolean isRepeat = false;
        if (System.currentTimeMillis() - lastClickTime > millseconds) {
            lastClickTime = System.currentTimeMillis();
        } else {
            isRepeat = true;
        }

        return isRepeat;
    }


    /**
     * The date string uses the default time zone. When the stored day differs from today, the
     * count restarts. Example: a count of 5 stored for yesterday becomes 1 on today's first
     * dialog.
     */
    private static void postShowDialogNumber(Context c){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ds = sdf.format(new Date());
        String spfDay = SharePreferenceUtils.getShowPluginDialogNumDay(c);
        int num = SharePreferenceUtils.getShowPluginDialogNumTime(c);
        if(!ds.equals(spfDay)){
            SharePreferenceUtils.setShowPluginDialogNumDay(c, ds);
            num = 0;
        }
        num++;
        SharePreferenceUtils.setShowPluginDialogNumTime(c, num);
    }
    /**
     * Logs Build.MODEL and returns true only when it matches one of the fixed model strings listed
     * here.
     */
    public static boolean isInjectFailModel(Context context){
        String model = Build.MODEL;
        AdsUtils.eLog("greenweb","phone module==>"+model,context);
        if("R7Plusm".equals(model)||"OPPO R7sm".equals(model)||"H7".equals(model)||
                "vivo X6D".equals(model)||"vivo X6Plus D".equals(model)||"vivo V3Max A".equals(model)||
                "IUNI N1".equals(model)||"M5".equals(model)||"XT1085".equals(model)||"8681-A01".equals(model)){
            return true;
        }
        return false;
    }

    /**
     * Clears each of the three InputMethodManager fields that holds a view belonging to
     * destContext. A field that is null or not a View is skipped. The loop stops at the first
     * field holding a view from another context. A reflection error on one field is printed and
     * the loop moves on.
     */
    public static void recycleInputMethodManager(Context destContext) {
        if (destContext == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Identity comparison: a view whose context is a wrapper around destContext
                    // does not match.
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /***
     * 释放无障碍服务
     */
    public static void disableAccessibility(Context context) {
        // Runs only on API 17 with a non-null context; on every other level it does nothing.
        if (Build.VERSION.SDK_INT != 17 || context == null){
            return;
        }
        try {
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am.isEnabled()) {
                Method setState = am.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                // Calls the hidden setState with 0 when accessibility is enabled. A null manager
                // or a missing method ends in one of the catch blocks.
                setState.invoke(am, 0);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
