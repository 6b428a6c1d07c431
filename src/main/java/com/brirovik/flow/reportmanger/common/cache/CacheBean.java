/*
 * Holds one cached report row (its database id, the form data and the common query fragment) and
 * treats it as empty when data or common is null or zero-length.
 */
package com.brirovik.flow.reportmanger.common.cache;

import android.text.TextUtils;

public class CacheBean {

	//	ID--String--ID
    public String id;
//  	DATA--String--数据
    public String data;
//  	COMMON--String--header
    public String common;

    @Override
    public String toString() {
        return "CacheBean [id =" + id + "&data =" + data + "&common =" + common + "]";
    }

    /**
     * The id is not checked, so a row with data and common but no id still counts as non-empty.
     */
    public boolean isEmpty() {

        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(common)) {
            return true;
        }

        return false;
    }
}
