package com.jalmelio.golden.util.apputils;

import android.text.TextUtils;
import android.util.Base64;

public class BaseUtils {

    /**
     * 经纬度的 Base64 (UTF-8, no wrap)；为空时返回 ""
     */
    public static String getLocationBase64(String location) {
        if (TextUtils.isEmpty(location)) {
            return "";
        }
        try {
            return Base64.encodeToString(location.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
