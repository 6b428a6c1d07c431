/*
 * Supplies shared status-bar handling for the search widget's activities. Subclasses assign
 * rootView, then call fitSystemWindows, initSystemBar or ApplyTransparentStatusBar to make the
 * status bar translucent and to tint it or cover it with a view. statusBarHeight and
 * ResolveTransparentStatusBarFlag read system values through reflection and return 0 when the
 * lookup fails. On the overlay path that 0 becomes a zero-height view or no extra flag. The class
 * also holds the engine name and entry-source string that callers read through its getters.
 */
package com.jalmelio.adplugin.widget.gbaidusb.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.util.GreenSystemBarTintManager;

import java.lang.reflect.Field;

public class BaseActivity extends Activity{

	protected String searchengine;
	public String mComeWay = null;
	
	protected View rootView;
	
	/**
	 * rootView must be non-null before this is called. On API 11 and up, fitsSystemWindows is true
	 * through API 23 (M) and false above it, so SDK 24 gives false and content can draw under the
	 * status bar.
	 */
	protected void fitSystemWindows()
	{
		if(!MxPluginUtils.isLessThanAPI11()){
			String manufacturer = android.os.Build.MANUFACTURER;
			int level = android.os.Build.VERSION.SDK_INT;
			
			if("HUAWEI".equalsIgnoreCase(manufacturer))
			{
				rootView.setFitsSystemWindows(level > Build.VERSION_CODES.M ? false : true);
			}else{
				rootView.setFitsSystemWindows(level > Build.VERSION_CODES.M ? false : true);
			}
		}
	}
	/**
	 * 在状态栏位置加一层着色视图，三星机型上再设置透明背景标志
	 */
	@SuppressLint("NewApi")
	protected void ApplyTransparentStatusBar(boolean anycase)
	{
		// Runs on Samsung devices, or on any device when anycase is true, and only on API 15
		// (ICE_CREAM_SANDWICH_MR1) and up.
		if(MxPluginUtils.isSamsungPhone()||anycase){
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
				Window window = getWindow();
				// The overlay takes the height that statusBarHeight() returns, so a failed
				// reflection lookup gives a view with zero height.
				View mStatusBarTintView = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight());
				
				mStatusBarTintView.setLayoutParams(params);
				if( SharePreferenceUtils.getHideStatusbar(this) ){
					mStatusBarTintView.setBackgroundColor(getResources().getColor(R.color.half_transparent_background));
				} else {
					mStatusBarTintView.setBackgroundResource(R.drawable.green_transparent_status_bar_mask);
				}
				// The overlay is added as the decor view's last child, so it draws over the
				// earlier children, and each call adds one more overlay.
				ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
				decorViewGroup.addView(mStatusBarTintView);	
				if ( window != null ) {
					// The touchwiz flag is applied only on Samsung devices, even when anycase
					// forced the overlay on another device; setSystemUiVisibility replaces the
					// decor's current flags with that value.
					if( MxPluginUtils.isSamsungPhone() ){
						View decor = window.getDecorView();
						if (decor != null)
							decor.setSystemUiVisibility(ResolveTransparentStatusBarFlag());
					}
				}
			}
		}
	}
	/**
	 * 通过反射读取系统状态栏高度，失败时返回0
	 */
	protected int statusBarHeight() {
		int statusBarHeight = 0;
		try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();

            Field field = c.getField("status_bar_height");
            // The field holds a resource id, and this activity's resources resolve that id to a
            // pixel size.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusBarHeight;
	}	
	
	/**
	 * 在touchwiz系统上通过反射取得透明背景标志，否则返回0
	 */
	private int ResolveTransparentStatusBarFlag() {
		int statusFlag = 0;
		String[] ss = getPackageManager().getSystemSharedLibraryNames();
		String SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND = null;
		if (ss == null)
			return 0;
		Field field;
		for (String s : ss) {
			if (s.equals("touchwiz"))
				SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND = "SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND";
		}
			
		if (SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND != null) {
			try {
				// The constant is looked up by name on View. A missing field or a non-int type
				// leaves statusFlag at 0, and any exception is swallowed.
				field = View.class.getField(SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND);
				if (field.getType() == Integer.TYPE)
					statusFlag = field.getInt(null);
			} catch (Exception e) {
			}
		}		
		return statusFlag;
	}
	
	@SuppressLint("NewApi")
	protected void initSystemBar(){
		// On API 19 and up, translucent status is switched on for 19 to 23 and cleared from 24.
		// Both system bars then get a fully transparent tint.
		if (android.os.Build.VERSION.SDK_INT > 18)
		{
			if (Build.VERSION.SDK_INT >= 24) {
				setTranslucentStatus(false);
			}else{
				setTranslucentStatus(true);
			}
			
			GreenSystemBarTintManager tintManager = new GreenSystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);

			// 设置一个颜色给系统栏
			int actionBarColor  = 0;
			if( MxPluginUtils.hasL() ){
				actionBarColor = getResources().getColor(android.R.color.transparent);
			}else{
				actionBarColor = Color.parseColor("#00000000");
			}
			
			tintManager.setTintColor(actionBarColor);
		}
		// Runs on any API level, and it replaces the decor's current system UI flags with the
		// hide-navigation flag alone.
		if(MxPluginUtils.isMeiZu())
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Only the translucent-status bit is changed and the other window flags stay as they were;
		// setAttributes hands the edited parameters back to the window.
		win.setAttributes(winParams);
	}
	/**
	 * Returns searchengine, which stays null until something assigns it.
	 */
	public String getEngine(){
		return searchengine;
	}
	/**
	 * 获取入口方式统计，默认为null
	 * @return 入口方式
	 */
	public String getmComeWay() {
		return mComeWay;
	}
}
