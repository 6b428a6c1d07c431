/*
 * Opens a URL at most once per second for each caller source, tracking the last accepted tap in
 * SharedPreferences. Each comefrom value gets its own preferences file, so sources are throttled
 * separately. The same value also picks how the URL opens: source 0 always uses the outside
 * browser, while sources 1 to 3 read a per-source preference flag and use either the outside
 * browser or Utils.handleUrl. Repeated taps inside the window show a short toast, and any
 * exception is swallowed.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.util.Utils;

public class G_BdHeZuoUtil {

	/**
	 * These values equal the comefrom cases 1 and 3 handled below.
	 */
	public static int taobao_icon = 1;
	public static int searcher_bar = 3;


	/**
	 * Minimum gap in milliseconds between two accepted opens from the same source.
	 */
	public static final int G_MIN_CLICK_DELAY_TIME = 1000;
	public static void OpenUrlByWebViewForce(Context context,String url , String from , String name , int comefrom){
		try{


			// Example: comefrom 2 reads and writes the file "web_view_click2", so its timer never
			// blocks taps from source 1.
			SharedPreferences mySharedPreferences = context.getSharedPreferences("web_view_click" + comefrom,Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			long lastClickTime = mySharedPreferences.getLong("lastClickTime" , 0);
			long curClickTime = System.currentTimeMillis();

			// The clock is earlier than the stored time, for instance after it was set back. The
			// current time is stored and the URL opens once; the gap checked below is then 0, so
			// neither a second open nor a toast follows.
			if (curClickTime < lastClickTime) {
				lastClickTime = curClickTime;
				editor.putLong("lastClickTime", lastClickTime);
				editor.commit();
				// A comefrom outside 0 to 3 opens nothing, but its timestamp has still been saved.
				switch (comefrom){
					case 0:
						Utils.openBrowserFromOutside(context , url , name);
						break;
					case 1:
						boolean force_icon = SharePreferenceUtils.getUseWebViewInLancherIcon(context);
						if(force_icon){

							Utils.openBrowserFromOutside(context , url , name);
						}else{
							Utils.handleUrl(context  , url , "爱淘宝" , name ) ;
						}
						break;
					case 2:
						boolean force_weahter = SharePreferenceUtils.getUseWebViewInWeather(context);
						if(force_weahter){

							Utils.openBrowserFromOutside(context , url , name);
						}else{
							Utils.handleUrl(context  , url , from , name ) ;
						}
						break;
					case 3:
						boolean force_searcher_bar = SharePreferenceUtils.getUseWebViewInSearcherBar(context);
						if(force_searcher_bar){
							Utils.openBrowserFromOutside(context , url , name);
						}else{
							Utils.handleUrl(context  , url , "" , name ) ;
						}

						break;
				}
			}

			// Example: last 5000, now 6500 gives a gap of 1500, so the time is stored and the URL
			// opens. Now 5800 gives a gap of 800 and shows the toast. A gap of exactly 1000 does
			// neither.
			if(curClickTime - lastClickTime >G_MIN_CLICK_DELAY_TIME){
				lastClickTime = curClickTime;
				editor.putLong("lastClickTime", lastClickTime);
				editor.commit();
				// 执行正常点击事件


				switch (comefrom){
					case 0:
						Utils.openBrowserFromOutside(context , url , name);
						break;
					case 1:
						boolean force_icon = SharePreferenceUtils.getUseWebViewInLancherIcon(context);
						if(force_icon){

							Utils.openBrowserFromOutside(context , url , name);
						}else{
							Utils.handleUrl(context  , url , "爱淘宝" , name ) ;
						}
						break;
					case 2:
						boolean force_weahter = SharePreferenceUtils.getUseWebViewInWeather(context);
						if(force_weahter){

							Utils.openBrowserFromOutside(context , url , name);
						}else{
							Utils.handleUrl(context  , url , from , name ) ;
						}
						break;
					case 3:
						boolean force_searcher_bar = SharePreferenceUtils.getUseWebViewInSearcherBar(context);
						if(force_searcher_bar){

							Utils.openBrowserFromOutside(context , url , name);
						}else{
							Utils.handleUrl(context  , url , "" , name ) ;
						}

						break;
				}
			}else{
				// 点击事件在最小延迟时间内

				if((curClickTime - lastClickTime) < 1000 && (curClickTime - lastClickTime > 0)){
					Toast.makeText(context, "亲，点一下就行了~",Toast.LENGTH_SHORT).show();
				}
			}
		}catch(Exception e ){}
	}

}
