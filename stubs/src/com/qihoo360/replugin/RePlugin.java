// Stand-in for the host framework RePlugin (com.qihoo360.replugin): here the plug-in is its own host,
// so the host's class loader and context are the plug-in's, and layouts are inflated from the
// plug-in's own resources by name.
package com.qihoo360.replugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.adplugin.AdApplication;

public class RePlugin {

    public static ClassLoader getHostClassLoader() {
        return RePlugin.class.getClassLoader();
    }

    public static Context getHostContext() {
        return AdApplication.getInstance();
    }

    public static View fetchViewByLayoutName(String pluginName, String layoutName, ViewGroup root) {
        Context context = AdApplication.getInstance();
        int id = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        return LayoutInflater.from(context).inflate(id, root, false);
    }
}
