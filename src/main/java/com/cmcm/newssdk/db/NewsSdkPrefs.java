/*
 * Static helpers over the SDK's shared preferences that read and write the article fetch count,
 * channel id, product id, debug flag and one fetch-success flag per column. initSdk is the setup
 * path: it stores these values, turns on debug logging, sets the HTTP base url, clears the default
 * column's success flag, then calls NewsSdkLogic.init. Each setter uses apply on API levels above
 * 8 and commit otherwise, and only prints any exception.
 */
package com.cmcm.newssdk.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.cmcm.newssdk.db.base.NewsSdkPreferences;
import com.cmcm.newssdk.http.HttpConfig;
import com.cmcm.newssdk.logic.NewsSdkLogic;
import com.cmcm.newssdk.util.DebugLog;

public class NewsSdkPrefs {

    /**
     * 获取拉取新闻条数
     */
    public static int getNewsArticleCount(Context context) {
        // Gives 6 when no count has been stored yet.
        return NewsSdkPreferences.getPreferences(context).getInt("get_news_article_count", 6);
    }

    /**
     * 获取渠道ID
     */
    public static String getAppChannelId(Context context) {
        // Gives an empty string until setAppChannelId has stored a value.
        return NewsSdkPreferences.getPreferences(context).getString("app_channel_id", "");
    }

    /**
     * 设置拉取新闻条数
     */
    public static void setNewsArticleCount(Context context, int count) {
        try {
            SharedPreferences prefs = NewsSdkPreferences.getPreferences(context);
            // apply writes to disk in the background and exists only from API 9; on older devices
            // commit writes synchronously instead.
            if (Build.VERSION.SDK_INT > 8) {
                prefs.edit().putInt("get_news_article_count", count).apply();
            } else {
                prefs.edit().putInt("get_news_article_count", count).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置取数据是否成功
     */
    public static void setDataFetchSuccess(Context context, int columnTypeId, int columnId, boolean success) {
        try {
            SharedPreferences prefs = NewsSdkPreferences.getPreferences(context);
            if (Build.VERSION.SDK_INT > 8) {
                // The key joins both ids as digits with no separator, so columnTypeId 1 with
                // columnId 23 and columnTypeId 12 with columnId 3 both give
                // app_get_data_success123 and share one flag.
                prefs.edit().putBoolean("app_get_data_success" + columnTypeId + columnId, success).apply();
            } else {
                prefs.edit().putBoolean("app_get_data_success" + columnTypeId + columnId, success).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 取数据是否成功 */
    public static boolean isDataFetchSuccess(Context context, int columnTypeId, int columnId) {
        // Gives false for any pair never stored, so an unknown column counts as not fetched.
        return NewsSdkPreferences.getPreferences(context).getBoolean("app_get_data_success" + columnTypeId + columnId, false);
    }

    /**
     * 初始化新闻SDK
     */
    public static void initSdk(Context context, int productId, String channelId, boolean initOnlyMain, int defalutColumn, int getNewsArticleCount, boolean isDebug, String url, String cmtSerct) {
        try {
            // The debug flag is stored and applied first, so the log call that follows already
            // uses it.
            setDebugMode(context, isDebug);
            DebugLog.DEBUG_ENABLED = isDebug;
            DebugLog.logDebug("CMNewsSDK::", "CMNewsSDK-->Application-->init");
            HttpConfig.url = url;
            setAppChannelId(context, channelId);
            setProductId(context, productId);
            setNewsArticleCount(context, getNewsArticleCount);
            // Only the default column's flag is reset, always under columnTypeId 0, before
            // NewsSdkLogic.init runs.
            setDataFetchSuccess(context, 0, defalutColumn, false);
            NewsSdkLogic.init(context,defalutColumn, initOnlyMain, cmtSerct);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地存储ProductID
     */
    public static int getProductId(Context context) {
        // Gives 0 until setProductId has stored a value.
        return NewsSdkPreferences.getPreferences(context).getInt("app_product_id", 0);
    }

    /**
     * 设置本地存储ProductID
     */
    public static void setProductId(Context context, int productId) {
        try {
            SharedPreferences prefs = NewsSdkPreferences.getPreferences(context);
            if (Build.VERSION.SDK_INT > 8) {
                prefs.edit().putInt("app_product_id", productId).apply();
            } else {
                prefs.edit().putInt("app_product_id", productId).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置渠道ID
     */
    public static void setAppChannelId(Context context, String channelId) {
        try {
            SharedPreferences prefs = NewsSdkPreferences.getPreferences(context);
            if (Build.VERSION.SDK_INT > 8) {
                prefs.edit().putString("app_channel_id", channelId).apply();
            } else {
                prefs.edit().putString("app_channel_id", channelId).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置DEBUG
     */
    public static void setDebugMode(Context context, boolean isDebug) {
        try {
            SharedPreferences prefs = NewsSdkPreferences.getPreferences(context);
            if (Build.VERSION.SDK_INT > 8) {
                prefs.edit().putBoolean("app_is_debug", isDebug).apply();
            } else {
                prefs.edit().putBoolean("app_is_debug", isDebug).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
