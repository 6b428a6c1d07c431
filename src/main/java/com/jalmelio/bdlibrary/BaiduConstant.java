/*
 * Reads BAIDU_APPID through AdConstant.getFieldString from the class named by the app's package
 * plus ".BuildConfig".
 */
package com.jalmelio.bdlibrary;

import android.content.Context;

public class BaiduConstant {

    public static String getBaiduAppid(Context context){
            return  com.jalmelio.golden.util.AdConstant.getFieldString(context.getPackageName() + ".BuildConfig","BAIDU_APPID",context);
    }

}
