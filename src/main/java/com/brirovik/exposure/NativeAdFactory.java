/*
 * Collects ad places into one shared list loader and starts them together. Each addAdPlace call
 * registers a place with its own listener, and build then loads every registered place.
 */
package com.brirovik.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.frame.BaseFactory;
import com.brirovik.loader.MxListLoader;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.listener.AdLoadListener;

/*
 * 控制层
 */
public class NativeAdFactory extends BaseFactory {
	
	private MxListLoader superLoader;	//list广告loader
	
	public NativeAdFactory(Context activity) {
		superLoader = new MxListLoader(activity);
	}

	/*
	 * 广告位+adlistener
	 */
	public NativeAdFactory addAdPlace(GoldParam param , GreenListener listener){
		// A place with an empty id or a null listener is skipped without error, and the call still
		// returns this. param itself must not be null.
		if(!TextUtils.isEmpty(param.getPlaceId()) && listener != null ){
			superLoader.addAdPlace(param , listener );
		}
		return this;
	}
	
	public NativeAdFactory addAdPlace(GoldParam param , AdLoadListener listener){
		if(!TextUtils.isEmpty(param.getPlaceId()) && listener != null ){
			superLoader.addAdPlace(param , listener );
		}
		return this;
	}

	@Override
	public void build() {
	    if(superLoader != null) 
	    	superLoader.loadAd();
	}



}
