package com.jalmelio.adplugin.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

/**
 * 插件通用工具：机型、系统版本、输入法、屏幕尺寸与关键词过滤
 */
public class MxPluginUtils {

    private static boolean modelChecked = false;
    private static boolean samsungPhone = false;
    private static boolean meizuPhone = false;

    /**
     * 区分手机厂商，结果供 isSamsungPhone / isMeiZu 使用
     */
    public static void destinguishPhomeModel() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        samsungPhone = manufacturer.contains("samsung") || brand.contains("samsung");
        meizuPhone = manufacturer.contains("meizu") || brand.contains("meizu");
        modelChecked = true;
    }

    public static boolean isSamsungPhone() {
        if (!modelChecked) {
            destinguishPhomeModel();
        }
        return samsungPhone;
    }

    public static boolean isMeiZu() {
        if (!modelChecked) {
            destinguishPhomeModel();
        }
        return meizuPhone;
    }

    public static boolean isLessThanAPI11() {
        return Build.VERSION.SDK_INT < 11;
    }

    public static boolean isLessThanAPI14() {
        return Build.VERSION.SDK_INT < 14;
    }

    /**
     * Android 5.0 (API 21) 及以上
     */
    public static boolean hasL() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * 当前搜索引擎（宿主下发的 searchfrom），没有时为 ""
     */
    public static String getSearchEngine(Context context) {
        String engine = SharePreferenceUtils.getBackUpSearchFrom(context);
        return engine == null ? "" : engine;
    }

    public static void hideInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 收起当前 Activity 焦点所在 View 的输入法
     */
    public static void hideInputMethod(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
                focus = ((Activity) context).getWindow().getDecorView();
            }
            hideInputMethod(context, focus);
        }
    }

    public static void showInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 去掉标点和符号（中英文），只留文字、数字与空白，如 "【热】新闻！" → "热新闻"
     */
    public static String StringFilterByRegEx(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[\\p{P}\\p{S}]", "");
    }

    /**
     * 用户输入的搜索词：去掉换行等控制字符和会破坏链接的引号、尖括号、反斜杠，其余保留（网址可照常输入）
     */
    public static String StringFilterByRegEx2(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[\\p{Cntrl}\"'<>\\\\]", "");
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }
}
