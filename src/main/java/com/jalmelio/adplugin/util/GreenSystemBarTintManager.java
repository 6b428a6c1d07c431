package com.jalmelio.adplugin.util;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class GreenSystemBarTintManager extends SystemBarTintManager {
    public GreenSystemBarTintManager(Activity activity) { super(activity); }
}
