/*
 * Application that stores itself in a static field from its constructor. In onCreate it registers
 * an AdPluginCommand under command id 17 in PluginCommand.
 */
package com.jalmelio.adplugin;

import android.app.Application;

import com.jalmelio.adplugin.common.AdPluginCommand;
import com.jalmelio.common.PluginCommand;

/**
 * @packageName com.jalmelio.adplugin
 * @desc：广告插件
 */
public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private static AdApplication instance = null;

    public static AdApplication getInstance(){
        return instance;
    }

    public AdApplication(){
        instance = this;
    }

    public static void init(){
        PluginCommand.registerCommand(17,new AdPluginCommand());
        PluginCommand.Test = "FromPlugin";
    }
}
