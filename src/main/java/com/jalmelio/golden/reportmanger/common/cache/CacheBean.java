/*
 * Holds one cached report row, with its row id, payload and common query part, and treats a row
 * missing payload or common part as empty.
 */
package com.jalmelio.golden.reportmanger.common.cache;

import android.text.TextUtils;

/**
 * 缓存的上报数据
 *
 */
public class CacheBean {

    public String id;
    public String data;
    public String common;

    public CacheBean() {
    }

    @Override
    public String toString() {
        return "CacheBean [id =" + id + "&data =" + data + "&common =" + common + "]";
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(data) || TextUtils.isEmpty(common);
    }

}
