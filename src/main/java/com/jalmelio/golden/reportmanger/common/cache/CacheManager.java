package com.jalmelio.golden.reportmanger.common.cache;

import android.content.Context;

/**
 * 上报缓存：无网络或上报失败时存入 ad_stat.db，服务端返回 200 后逐条取出补报。
 * One instance per process, because CacheDBHelper keeps the id of the next row to read.
 */
public class CacheManager {

    private static CacheManager instance;

    private final CacheDBHelper helper;

    private CacheManager(Context context) {
        helper = new CacheDBHelper(context);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public synchronized void addCache(String data, String common) {
        helper.addCache(data, common);
    }

    /**
     * 取出并删除一条缓存，没有时返回 null
     */
    public synchronized CacheBean getCache() {
        return helper.popCache();
    }
}
