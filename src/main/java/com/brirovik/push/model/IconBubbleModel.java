/*
 * Ad model whose click first opens the app named by its jump package, but only when its jump URI
 * passes either web URL check, then runs the inherited click handling.
 */
package com.brirovik.push.model;

import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import com.brirovik.gold.bean.MxIntentNativeInfo;
import com.jalmelio.golden.util.AdsUtils;

public class IconBubbleModel extends MxIntentNativeInfo {
	


	@Override
	public void onClicked(View view) throws Throwable {
		
		if (URLUtil.isValidUrl(jumpuri) || Patterns.WEB_URL.matcher(jumpuri).matches()) {  
		    //this is a valid url  
			AdsUtils.openAppByPackageName(view.getContext(), jumpPackage);
		}  
		
		super.onClicked(view);
	}
	
}
