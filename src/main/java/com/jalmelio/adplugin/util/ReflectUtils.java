package com.jalmelio.adplugin.util;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 反射读取宿主或插件中的静态常量与资源 id
 */
public class ReflectUtils {

    /**
     * 读取类的静态 String 字段；类或字段不存在、或值为 null 时返回 def
     */
    public static String getStringFieldByName(String className, String fieldName, String def) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            Object value = field.get(null);
            return value == null ? def : String.valueOf(value);
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * 读取类的静态 boolean 字段；类或字段不存在时返回 def
     */
    public static boolean getBooleanFieldByName(String className, String fieldName, boolean def) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            return field.getBoolean(null);
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * 按名字查 context 所在包的 drawable，没有时为 0
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
