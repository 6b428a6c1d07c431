/*
 * Reads GDT_APPID through AdConstant.getFieldString from the class named by the app's package plus
 * ".BuildConfig".
 */
package com.jalmelio.gdlibrary;

import android.content.Context;

public class GdConstant {

    public static String getGdtAppid(Context context){
        return  com.jalmelio.golden.util.AdConstant.getFieldString(context.getPackageName() + ".BuildConfig","GDT_APPID",context);
    }

}
