package com.jalmelio.golden.util.apputils;

import android.util.Base64;

public class BaseUtils {

    /**
     * 经纬度的 Base64 (no wrap)
     */
    public static String getLocationBase64(String location) {
        return Base64.encodeToString(location.getBytes(), Base64.NO_WRAP);
    }
}
