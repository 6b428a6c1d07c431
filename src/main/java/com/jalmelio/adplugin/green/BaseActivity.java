/*
 * Hosts plugin screens in one common window. onCreate inflates one layout, sets its background
 * from a cached image file, then sets system-window fitting, status-bar translucency and tint, and
 * adds a status-bar overlay view. Resume, pause, destroy and key presses are passed to the
 * ActivityProxy objects added through registProxy, in the order they were added, so helpers can
 * hook in without overriding these methods. rootView must exist before setBackground and
 * fitSystemWindows run, and the order of onCreate ensures this.
 */
package com.jalmelio.adplugin.green;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.GreenSystemBarTintManager;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.util.reportutils.SaveUtils;
import com.jalmelio.common.green.ActivityProxy;
import com.jalmelio.sdk.imageloader.ImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    public ViewGroup mRoot;
    public View rootView;
    /**
     * Each proxy here receives onResume, onPause, onDestroy and onKeyDown in insertion order. The
     * list is never pruned, so a proxy registered twice is called twice.
     */
    public List<ActivityProxy> mProxyList = new ArrayList<>();
    protected String searchengine;

    public void registProxy(ActivityProxy proxy) {
        mProxyList.add(proxy);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MxPluginUtils.destinguishPhomeModel();
	    super.onCreate(savedInstanceState);
        //先设置主题后设置contentview
        setTheme(R.style.autocompletetextviewTheme);
        // rootView is kept because setBackground and fitSystemWindows work on it rather than on
        // the content frame.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_plugin , null);
		setContentView(rootView);
		// This lookup only succeeds after setContentView has attached rootView.
		mRoot = (ViewGroup) findViewById(R.id.plugin_container);
        setBackground();
        fitSystemWindows();
		initSystemBar();
		// Passing true skips the Samsung-only gate, so the overlay view is added on every device
		// at API 15 or higher.
		ApplyTransparentStatusBar(true);

	}

	@Override
	protected void onResume() {
		super.onResume();

		for(ActivityProxy proxy : mProxyList) {
			proxy.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		for(ActivityProxy proxy : mProxyList) {
			proxy.onPause();
		}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Proxies are told after the framework's onDestroy has run. The image memory cache is
		// cleared only after all proxies have returned.
		for(ActivityProxy proxy : mProxyList) {
			proxy.onDestroy();
		}

		ImageCache.getInstance().clearMemCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// The first proxy that returns true consumes the key, so later proxies and super.onKeyDown
		// are skipped. For example, BACK consumed by proxy 1 never reaches proxy 2.
		for(ActivityProxy proxy : mProxyList) {
			if(proxy.onKeyDown(keyCode, event)) {
				res = true;
				return res;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void setBackground() {
		// Reads the file vague0 from the wallpaper cache directory. If the file is absent, the
		// exception is logged and the layout's own background stays.
		String imageCache = SaveUtils.getVagueWallpaperCacheDir(this);
        File file = new File(imageCache , "vague0");
        if(file != null){
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                Bitmap bm = BitmapFactory.decodeStream(fis);
                // decodeStream gives null for an unreadable or non-image file, and then the
                // background is left untouched.
                if(bm != null) {
                    rootView.setBackgroundDrawable(new BitmapDrawable(getResources()
                            , bm));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released whether decoding succeeded or
                // threw.
                if(fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
	}

    protected void fitSystemWindows(){
        // Below API 11 nothing is set. Both branches apply the same rule: fitsSystemWindows is
        // true up to API 23 and false from API 24.
        if (!MxPluginUtils.isLessThanAPI11()) {
            if("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)){
                rootView.setFitsSystemWindows(Build.VERSION.SDK_INT > 23 ? false:true);
            } else {
                rootView.setFitsSystemWindows(Build.VERSION.SDK_INT > 23 ? false:true);
            }
        }
    }


    /** Applys a transparent status bar.
     * @param anycase true will apply, false the status bar would not set if its not samsung phone
     *
     * */
    @SuppressLint("NewApi")
    protected void ApplyTransparentStatusBar(boolean anycase){
        // Proceeds if the device is Samsung or anycase is true, and returns only when both are
        // false.
        if (!(MxPluginUtils.isSamsungPhone() || anycase)) {
            return;
        }
        // Nothing is added below API 15.
        if(Build.VERSION.SDK_INT  < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return;
        }
        Window window = this.getWindow();
        View mStatusBarTintView = new View(this);

        // The overlay height comes from statusBarHeight. When that lookup fails it is 0, so the
        // overlay takes no space.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight());
        mStatusBarTintView.setLayoutParams(params);

        // The stored hide-status-bar preference picks a flat theme color. Otherwise a drawable
        // mask is used.
        if(SharePreferenceUtils.getHideStatusbar(this)){
            //当设置页开关选中状态时
            mStatusBarTintView.setBackgroundColor(
                    getResources().getColor(R.color.m_module_bg_trans_theme));
        }else{
            mStatusBarTintView.setBackgroundResource(
                    R.drawable.green_transparent_status_bar_mask);
        }
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // The overlay goes on the decor view rather than rootView, and each call adds a new
        // overlay view.
        decorViewGroup.addView(mStatusBarTintView);

        // Only Samsung devices get their system UI visibility replaced. If the TouchWiz flag
        // cannot be found, 0 is passed, which sets no visibility flags.
        if(window != null && MxPluginUtils.isSamsungPhone()) {
            View decor = window.getDecorView();
            if (decor != null) {
                decor.setSystemUiVisibility(ResolveTransparentStatusBarFlag());
            }
        }
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels. Any failure, such as a missing class, field or resource, is logged and 0 is
     * returned.
     */
    protected int statusBarHeight() {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int tmp = Integer.parseInt(field.get(obj).toString());
            statusHeight = getResources().getDimensionPixelSize(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * On TouchWiz devices, reads the hidden SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND flag of View
     * by reflection; returns 0 when it is not available.
     */
    private int ResolveTransparentStatusBarFlag() {
        String feature = null;

        int flagValue = 0;
        // The flag name is chosen only when a shared library named touchwiz is installed. If there
        // is no such library, or View has no int field of that name, the result stays 0.
        String[] systemFeatures = getPackageManager().getSystemSharedLibraryNames();
        if (systemFeatures != null) {
            for (String sf : systemFeatures) {
                if (sf.equals("touchwiz")) {
                    feature = "SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND";
                }
            }

            if (feature != null) {
                try {
                    java.lang.reflect.Field field = android.view.View.class.getField(feature);
                    if (field.getType() == Integer.TYPE) {
                        // The field is static, so the receiver argument is null.
                        flagValue = field.getInt(null);
                    }
                } catch (Exception e) {
                }
            }
        }
        return flagValue;
    }

    /**
     * 初始化通知栏，通知栏全透明
     **/
    @SuppressLint("NewApi")
    protected void initSystemBar() {

        // From API 19, translucent status is switched on for API 19 to 23 and cleared from API 24.
        // Status and navigation tints are then both enabled with a fully transparent color from
        // either source.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setTranslucentStatus(false);
            } else {
                setTranslucentStatus(true);
            }
            GreenSystemBarTintManager tintManager = new GreenSystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            int color;
            if (MxPluginUtils.hasL()) {
                color = getResources().getColor(android.R.color.transparent);
            } else {
                color = Color.parseColor("#00000000");
            }
            tintManager.setTintColor(color);
        }
        // This check is independent of the API level: on MeiZu devices the navigation bar is
        // hidden.
        if (MxPluginUtils.isMeiZu()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only FLAG_TRANSLUCENT_STATUS and keeps the other window flags.
        // setAttributes is what applies the change to the window.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
